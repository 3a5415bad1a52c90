/*
 * Holds a visitor's trajectory: code and msg, then a list of DataBean, each tagged with a date
 * string and holding a browse count, a duration and a nested list of ListBean steps. Each step
 * records a behaviour, its scene and sub-scene names, a start time and its own duration. The
 * day-level browseNum and duration are stored values, not computed, so they can differ from the
 * count and sum of the steps.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 用户轨迹
 */

public class TrajeBean {

    private int code;
    private Object msg;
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

    public static class DataBean {

        private int browseNum;
        /**
         * date here and startTime in each step are raw strings. Nothing parses or sorts them, so
         * the order of the lists is whatever order was set.
         */
        private String date;
        /**
         * This day-level duration is independent of the steps: for steps of 30 and 45, nothing
         * here makes it 75, so whoever fills the bean must keep the two consistent.
         */
        private int duration;
        private List<ListBean> list;

        public int getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Nested two static levels deep, so from outside it is named TrajeBean.DataBean.ListBean.
         */
        public static class ListBean {

            private String behavior;
            /**
             * Durations are in seconds.
             */
            private int duration;
            private String sceneName;
            private String startTime;
            private String subSceneName;

            public String getBehavior() {
                return behavior;
            }

            public void setBehavior(String behavior) {
                this.behavior = behavior;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getSceneName() {
                return sceneName;
            }

            public void setSceneName(String sceneName) {
                this.sceneName = sceneName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getSubSceneName() {
                return subSceneName;
            }

            public void setSubSceneName(String subSceneName) {
                this.subSceneName = subSceneName;
            }
        }
    }
}
