/*
 * Defines the custom payload attached to an IM message about a customer. Only the nested
 * CloudCustomDataBean holds state: thirteen strings naming the behaviour, merchant node, scene,
 * store, staff and customer, plus a heartbeat time and a start time. The outer class has no fields
 * of its own.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 发送给用户的 IM 自定义数据
 */

public class UserVrBean {

    /**
     * Sent as the message cloudCustomData through fastjson, which writes the getters, and read
     * on the other side as MessagesBean, so the keys match its fields.
     */
    public static class CloudCustomDataBean {

        private String behavior;
        private String merchantNodeId;
        private String sceneId;
        private String sceneName;
        private String storeId;
        private String storeName;
        private String staffId;
        private String staffName;
        private String cId;
        private String cName;
        private String cPhone;
        /**
         * heartTime and startTime are strings with no format fixed here, so sender and reader must
         * agree on one.
         */
        private String heartTime;
        private String startTime;

        /**
         * The no-arg constructor lets reflection-based JSON libraries create an instance before
         * calling the setters. It leaves every field null, and fastjson by default leaves null
         * values out of its output, so unset keys are absent on the receiving side.
         */
        public CloudCustomDataBean() {
        }

        /**
         * The arguments are positional and all Strings, in the order behavior, merchantNodeId,
         * sceneId, sceneName, storeId, storeName, staffId, staffName, cId, cName, cPhone,
         * heartTime, startTime. Swapping two of them, such as cName and cPhone, still compiles but
         * sends the wrong values under those keys.
         */
        public CloudCustomDataBean(String behavior, String merchantNodeId, String sceneId, String sceneName,
                String storeId, String storeName, String staffId, String staffName, String cId, String cName,
                String cPhone, String heartTime, String startTime) {
            this.behavior = behavior;
            this.merchantNodeId = merchantNodeId;
            this.sceneId = sceneId;
            this.sceneName = sceneName;
            this.storeId = storeId;
            this.storeName = storeName;
            this.staffId = staffId;
            this.staffName = staffName;
            this.cId = cId;
            this.cName = cName;
            this.cPhone = cPhone;
            this.heartTime = heartTime;
            this.startTime = startTime;
        }

        public String getBehavior() {
            return behavior;
        }

        public void setBehavior(String behavior) {
            this.behavior = behavior;
        }

        public String getMerchantNodeId() {
            return merchantNodeId;
        }

        public void setMerchantNodeId(String merchantNodeId) {
            this.merchantNodeId = merchantNodeId;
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

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        /**
         * The key written for cId comes from this getter's name, so renaming getCId changes what
         * the receiver sees.
         */
        public String getCId() {
            return cId;
        }

        public void setCId(String cId) {
            this.cId = cId;
        }

        public String getCName() {
            return cName;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }

        public String getCPhone() {
            return cPhone;
        }

        public void setCPhone(String cPhone) {
            this.cPhone = cPhone;
        }

        public String getHeartTime() {
            return heartTime;
        }

        public void setHeartTime(String heartTime) {
            this.heartTime = heartTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
