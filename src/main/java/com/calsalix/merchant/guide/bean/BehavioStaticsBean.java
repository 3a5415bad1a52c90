/*
 * Holds one customer's behavior statistics: a status code, a message, and a DataBean with id,
 * name, avatar, phone, star count, and browse, meeting and message counts. Everything is reached
 * through plain getters and setters.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 用户行为统计
 */

public class BehavioStaticsBean {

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
         * The counters are ints and read 0 when the response leaves them out.
         */
        private int browseNum;
        private String cId;
        private String cName;
        private String headUrl;
        private int meetingNum;
        private int messageNum;
        /**
         * Kept as text, so leading zeros and symbols survive.
         */
        private String phone;
        /**
         * An int; the customer list fills up to three stars from a value of this kind.
         */
        private int stars;

        public int getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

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

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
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

        public int getStars() {
            return stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }
    }
}
