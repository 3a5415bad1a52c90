/*
 * Carries a parsed server reply in three levels: a top-level code and msg, a DataBean with
 * merchant details and a scene count, and a list of ListBean records, one per scene. Each getter
 * returns the stored reference and each setter stores the given one, with no copying or checking.
 * Strings, lists and Object fields are null and ints are 0 until set. ScensAdapter reads sceneName
 * and picUrl from the ListBean records to draw its rows.
 */
package com.tencent.qcloud.tuikit.tuichat.setting;

import java.util.List;

public class ScenceHomeBean {

    /**
     * Plain int that stays 0 until set; nothing here gives any value a meaning.
     */
    private int code;
    /**
     * Typed Object, so it holds whatever was stored; read it as a String only after an instanceof
     * check.
     */
    private Object msg;
    /**
     * Null until setData is called, so getData().getList() throws a NullPointerException unless
     * the caller checks data first.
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

    /**
     * Static nested, so it can be built and filled without a ScenceHomeBean instance.
     */
    public static class DataBean {

        /**
         * Stored apart from list; nothing here keeps it equal to list.size().
         */
        private int classicSceneCount;
        private String merchantName;
        private String merchantId;
        /**
         * ScensAdapter calls size() and get() on the list it receives, so a null list must not be
         * handed to it.
         */
        private List<ListBean> list;

        public int getClassicSceneCount() {
            return classicSceneCount;
        }

        public void setClassicSceneCount(int classicSceneCount) {
            this.classicSceneCount = classicSceneCount;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        /**
         * Returns the very list that was set, so edits made through it change this bean too.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One scene record; the adapter shows one row per record, labelled with sceneName and
         * pictured from picUrl.
         */
        public static class ListBean {

            private String sceneId;
            /**
             * This and the other Object fields (staffName, qrcode, staffPhone, startTime) accept
             * any value and need a type check before a cast.
             */
            private Object staffId;
            private String sceneUrl;
            private String sceneName;
            private String sceneAddress;
            /**
             * These counters and myStoreState take any int, including negatives; no range is
             * enforced here.
             */
            private int shareNum;
            private int browseNum;
            private int meetingNum;
            private int myStoreState;
            /**
             * Handed to Glide by ScensAdapter as the row image source.
             */
            private String picUrl;
            private Object staffName;
            private Object qrcode;
            private Object staffPhone;
            private Object startTime;
            /**
             * endTime uses yyyy-MM-dd HH:mm:ss and is null for a scene without a licence end.
             */
            private String endTime;
            private String saleName;
            private String salePhone;
            private String storeNodeId;
            private String storeName;

            public String getSceneId() {
                return sceneId;
            }

            public void setSceneId(String sceneId) {
                this.sceneId = sceneId;
            }

            public Object getStaffId() {
                return staffId;
            }

            public void setStaffId(Object staffId) {
                this.staffId = staffId;
            }

            public String getSceneUrl() {
                return sceneUrl;
            }

            public void setSceneUrl(String sceneUrl) {
                this.sceneUrl = sceneUrl;
            }

            /**
             * Used by ScensAdapter as the text of each row.
             */
            public String getSceneName() {
                return sceneName;
            }

            public void setSceneName(String sceneName) {
                this.sceneName = sceneName;
            }

            public String getSceneAddress() {
                return sceneAddress;
            }

            public void setSceneAddress(String sceneAddress) {
                this.sceneAddress = sceneAddress;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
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

            public Object getStaffName() {
                return staffName;
            }

            public void setStaffName(Object staffName) {
                this.staffName = staffName;
            }

            public Object getQrcode() {
                return qrcode;
            }

            public void setQrcode(Object qrcode) {
                this.qrcode = qrcode;
            }

            public Object getStaffPhone() {
                return staffPhone;
            }

            public void setStaffPhone(Object staffPhone) {
                this.staffPhone = staffPhone;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            /**
             * Stored exactly as given; no format is parsed or checked here.
             */
            public void setEndTime(String endTime) {
                this.endTime = endTime;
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

            public String getStoreNodeId() {
                return storeNodeId;
            }

            public void setStoreNodeId(String storeNodeId) {
                this.storeNodeId = storeNodeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }
        }
    }
}
