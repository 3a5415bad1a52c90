/*
 * Wraps one scene's details: a numeric code, a loosely typed msg, and a nested DataBean carrying
 * the scene, its store and its sale contact as plain strings. Every field is a mutable property
 * with a matching getter and setter, and nothing checks or converts values. Callers should read
 * data only after checking that it is non-null.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 场景详情
 */

public class DetailBean {

    private int code;
    /**
     * msg is typed Object, so it can hold text or any other value, and callers must check its type
     * before treating it as a String.
     */
    private Object msg;
    /**
     * data stays null until setData is called, so getData().getSceneName() throws when the detail
     * was never filled.
     */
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
         * endTime uses yyyy-MM-dd HH:mm:ss.
         */
        private String endTime;
        private String picUrl;
        private String saleName;
        private String salePhone;
        /**
         * sceneId and storeNodeId are kept as strings, so any numeric use needs parsing by the
         * caller.
         */
        private String sceneId;
        private String sceneName;
        private String sceneUrl;
        private String storeName;
        private String storeNodeId;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getSaleName() {
            return saleName;
        }

        public void setSaleName(String saleName) {
            this.saleName = saleName;
        }

        public String getSalePhone() {
            return salePhone;
        }

        public void setSalePhone(String salePhone) {
            this.salePhone = salePhone;
        }

        public String getSceneId() {
            return sceneId;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public String getSceneUrl() {
            return sceneUrl;
        }

        public void setSceneUrl(String sceneUrl) {
            this.sceneUrl = sceneUrl;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreNodeId() {
            return storeNodeId;
        }

        public void setStoreNodeId(String storeNodeId) {
            this.storeNodeId = storeNodeId;
        }
    }
}
