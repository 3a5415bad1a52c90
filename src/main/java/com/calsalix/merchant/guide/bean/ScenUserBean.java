/*
 * Holds the visitors of a scene: code and msg, then a DataBean with two int counters and a list of
 * ListBean entries. Each entry has a customer id and name, an avatar address, a phone, the last
 * behaviour and its time, an int duration, an int online value and an int star count. The counters
 * are set on their own and never computed from the list, so onlineCount and visitCount need not
 * equal list.size().
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 场景当前访客
 */

public class ScenUserBean {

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
         * The getter returns the same list reference that was set, so a caller's changes to it
         * show through this bean. It is null, not empty, when never set.
         */
        private List<ListBean> list;
        private int onlineCount;
        private int visitCount;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public int getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(int visitCount) {
            this.visitCount = visitCount;
        }

        public static class ListBean {

            /**
             * The accessors are spelled getCId and setCId with a capital C while the field is cId,
             * so rename the field and both accessors together to keep the pair matched.
             */
            private String cId;
            private String cName;
            private int during;
            private String headUrl;
            /**
             * lastBehaviorTime is kept as unparsed text, so any formatting or ordering by time is
             * left to the caller.
             */
            private String lastBehavior;
            private String lastBehaviorTime;
            /**
             * online and stars are ints with no range check here, so any stored value, negative or
             * large, comes back unchanged.
             */
            private int online;
            private String phone;
            private int stars;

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

            public String getLastBehavior() {
                return lastBehavior;
            }

            public void setLastBehavior(String lastBehavior) {
                this.lastBehavior = lastBehavior;
            }

            public String getLastBehaviorTime() {
                return lastBehaviorTime;
            }

            public void setLastBehaviorTime(String lastBehaviorTime) {
                this.lastBehaviorTime = lastBehaviorTime;
            }

            public int getOnline() {
                return online;
            }

            public void setOnline(int online) {
                this.online = online;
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
}
