/*
 * Holds an upload result: code, msg, and a DataBean that pairs a fileId with a filePath, both kept
 * as strings.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 图片上传
 */

public class ImageLoadBean {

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

        /**
         * fileId and filePath are stored independently, and nothing keeps them consistent; data
         * itself is null until set, so check it before reading either.
         */
        private String fileId;
        private String filePath;

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
