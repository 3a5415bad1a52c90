/*
 * Holds a real-name verification reply as plain mutable fields: a numeric code, a msg typed as
 * Object, and a nested DataBean with the person's name, ID number and both ID card pictures.
 * Nothing is checked or derived, so each getter returns exactly what its setter last stored, and
 * unset fields read as null or 0.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 实名信息
 */

public class RealnameInfoBean {

    private int code;
    /**
     * msg is an Object rather than a String, so callers must test its type or call toString()
     * before treating it as text, and it is null when never set.
     */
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

    /**
     * Static nested, so it can be built without an outer instance; the outer data field stays null
     * until setData is called, so check it before reading the name or ID fields.
     */
    public static class DataBean {

        private String idNum;
        /**
         * idPicFront and idPicBack are file ids; the Url fields are the image addresses.
         */
        private String idPicBack;
        private String idPicBackUrl;
        private String idPicFront;
        private String idPicFrontUrl;
        private String name;

        public String getIdNum() {
            return idNum;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public String getIdPicBack() {
            return idPicBack;
        }

        public void setIdPicBack(String idPicBack) {
            this.idPicBack = idPicBack;
        }

        public String getIdPicBackUrl() {
            return idPicBackUrl;
        }

        public void setIdPicBackUrl(String idPicBackUrl) {
            this.idPicBackUrl = idPicBackUrl;
        }

        public String getIdPicFront() {
            return idPicFront;
        }

        public void setIdPicFront(String idPicFront) {
            this.idPicFront = idPicFront;
        }

        public String getIdPicFrontUrl() {
            return idPicFrontUrl;
        }

        public void setIdPicFrontUrl(String idPicFrontUrl) {
            this.idPicFrontUrl = idPicFrontUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
