/*
 * Holds a response envelope made of a numeric code, a msg of any type and a list of DataBean
 * entries. Each entry carries one scene's ids, URL and address, sale contact fields, counters and
 * two int states. Only accessors are defined, with no validation. The list and all String and
 * Object fields are null until set, and the ints read 0.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 场景详情
 */

public class Scenlistsbean {

    private int code;
    private Object msg;
    /**
     * getData returns this same list reference, so changes made through it are visible in the
     * bean; it is null until set.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built without an enclosing Scenlistsbean.
     */
    public static class DataBean {

        /**
         * browseNum, meetingNum and shareNum default to 0 and accept any int, negative values
         * included.
         */
        private int browseNum;
        private Object endTime;
        private int meetingNum;
        /**
         * myStoreState and status are plain ints; this class attaches no meaning or allowed range
         * to their values.
         */
        private int myStoreState;
        /**
         * picId is a String while picUrl is an Object, so the two are read and checked
         * differently.
         */
        private String picId;
        private Object picUrl;
        /**
         * saleName, salePhone and endTime are Object-typed and returned exactly as stored, so
         * callers must cast them themselves.
         */
        private Object saleName;
        private Object salePhone;
        private String sceneAddress;
        private String sceneId;
        /**
         * sceneName is Object although sceneAddress and sceneUrl are String, so check its runtime
         * type before displaying it.
         */
        private Object sceneName;
        private String sceneUrl;
        private int shareNum;
        private int status;
        private String storeNodeId;

        public String getSceneId() {
            return sceneId;
        }

        public void setSceneId(String sceneId) {
            this.sceneId = sceneId;
        }

        public String getSceneUrl() {
            return sceneUrl;
        }

        public void setSceneUrl(String sceneUrl) {
            this.sceneUrl = sceneUrl;
        }

        public Object getSceneName() {
            return sceneName;
        }

        public void setSceneName(Object sceneName) {
            this.sceneName = sceneName;
        }

        public String getSceneAddress() {
            return sceneAddress;
        }

        public void setSceneAddress(String sceneAddress) {
            this.sceneAddress = sceneAddress;
        }

        public String getPicId() {
            return picId;
        }

        public void setPicId(String picId) {
            this.picId = picId;
        }

        public String getStoreNodeId() {
            return storeNodeId;
        }

        public void setStoreNodeId(String storeNodeId) {
            this.storeNodeId = storeNodeId;
        }

        public Object getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(Object picUrl) {
            this.picUrl = picUrl;
        }

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public int getMeetingNum() {
            return meetingNum;
        }

        public void setMeetingNum(int meetingNum) {
            this.meetingNum = meetingNum;
        }

        public int getMyStoreState() {
            return myStoreState;
        }

        public void setMyStoreState(int myStoreState) {
            this.myStoreState = myStoreState;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getSalePhone() {
            return salePhone;
        }

        public void setSalePhone(Object salePhone) {
            this.salePhone = salePhone;
        }

        public Object getSaleName() {
            return saleName;
        }

        public void setSaleName(Object saleName) {
            this.saleName = saleName;
        }
    }
}
