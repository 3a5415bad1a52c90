/*
 * Holds the detail of one callback notice: a status code, a message, and a DataBean about the
 * customer and the visit. The DataBean carries name, avatar, phone, stars, meeting and message
 * counts, a duration, the last behavior time, the scene name, a picture and a start time. Fields
 * the response leaves out stay null or 0.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 回电通知详情
 */

public class CallPhonesBean {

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

        private String cName;
        /**
         * A whole number. The customer list treats its own during field as seconds, showing 125 as
         * 2分5秒.
         */
        private int during;
        private String headUrl;
        /**
         * The times here are kept as server text and are not parsed.
         */
        private String lastBehaviorTime;
        private int meetingNum;
        private int messageNum;
        private String phone;
        /**
         * picUrl and headUrl are separate image addresses, and either may be null.
         */
        private String picUrl;
        private String sceneName;
        /**
         * An int star count, read 0 when absent.
         */
        private int stars;
        private String startTime;

        public String getCName() {
            return cName;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }

        public int getDuring() {
            return during;
        }

        public void setDuring(int during) {
            this.during = during;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getLastBehaviorTime() {
            return lastBehaviorTime;
        }

        public void setLastBehaviorTime(String lastBehaviorTime) {
            this.lastBehaviorTime = lastBehaviorTime;
        }

        public int getMeetingNum() {
            return meetingNum;
        }

        public void setMeetingNum(int meetingNum) {
            this.meetingNum = meetingNum;
        }

        public int getMessageNum() {
            return messageNum;
        }

        public void setMessageNum(int messageNum) {
            this.messageNum = messageNum;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public int getStars() {
            return stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
