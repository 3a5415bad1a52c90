/*
 * Holds an update check reply: code and msg, then a DataBean with release notes in comment, a
 * forced flag, a download url and a version string.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 版本更新
 */

public class VersionBean {

    private int code;
    private Object msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String comment;
        /**
         * forced is a primitive boolean, so a reply that never sets it reads as false.
         */
        private boolean forced;
        private String url;
        /**
         * version is dotted numbers, e.g. 1.2.3; url points at the apk.
         */
        private String version;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public boolean isForced() {
            return forced;
        }

        public void setForced(boolean forced) {
            this.forced = forced;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * version comes back as text. Comparing dotted strings as plain text puts 1.10.0 before
         * 1.9.0, so compare the parts numerically one by one.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
