/*
 * Holds a staff ranking result: code, msg, and a list of DataBean rows, each with a staff name and
 * several int counters. Each row carries every counter plus queryType, so one row type serves all
 * ranking kinds.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 导购排名
 */

public class RankBean {

    private int code;
    private Object msg;
    /**
     * data is a list itself, not a wrapper with records, so rows are read as getData().get(i), and
     * data may be null.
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

    public static class DataBean {

        /**
         * All counters are primitive ints that read 0 when absent, and a counter that queryType
         * does not select still holds whatever value it was given.
         */
        private int browse;
        private int calls;
        private int interpret;
        /**
         * meetingTime is in seconds.
         */
        private int meetingTime;
        private int message;
        /**
         * queryType (1-6) selects which counter the row shows.
         */
        private int queryType;
        private int share;
        private String staffName;

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public int getCalls() {
            return calls;
        }

        public void setCalls(int calls) {
            this.calls = calls;
        }

        public int getInterpret() {
            return interpret;
        }

        public void setInterpret(int interpret) {
            this.interpret = interpret;
        }

        /**
         * The value is in seconds. For example, 125 shows as 2 min 5 s: divide by 60 for the
         * minutes and take the remainder for the seconds.
         */
        public int getMeetingTime() {
            return meetingTime;
        }

        public void setMeetingTime(int meetingTime) {
            this.meetingTime = meetingTime;
        }

        public int getMessage() {
            return message;
        }

        public void setMessage(int message) {
            this.message = message;
        }

        public int getQueryType() {
            return queryType;
        }

        public void setQueryType(int queryType) {
            this.queryType = queryType;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }
    }
}
