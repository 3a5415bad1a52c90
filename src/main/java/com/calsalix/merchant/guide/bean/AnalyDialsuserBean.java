/*
 * Holds one page of a customer's visit log: a status code, a message, and a DataBean with the
 * entries and the cursor for the next page. Each ListBean carries a behavior code, a duration, a
 * scene name and a start time, which the log adapter turns into an icon and a caption. The adapter
 * reads the fields as they are, with no conversion here.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 用户访问日志
 */

public class AnalyDialsuserBean {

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

    /**
     * date is the paging cursor for the next request; null when the list is complete.
     */
    public static class DataBean {

        private String date;
        /**
         * Stays null when the response carries no list.
         */
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * The log adapter recognises BROWSE, MESSAGE, CALL, MEETING, BROWSE_END, SWITCH and
             * SHARE; it shows any other value as it is.
             */
            private String behavior;
            /**
             * Seconds spent in a meeting, read only for MEETING entries; it is 0 when the response
             * leaves it out.
             */
            private int duration;
            private String sceneName;
            /**
             * Kept as the server's text and shown without parsing; the adapter shows null as
             * empty.
             */
            private String startTime;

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
        }
    }
}
