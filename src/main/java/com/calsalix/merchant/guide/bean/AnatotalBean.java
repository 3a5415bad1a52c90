/*
 * Holds the analysis overview response: a status code, a message, and a DataBean with six int
 * counters. The values are only stored and read back through the getters; nothing here adds them
 * up or checks them.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 数据分析总览
 */

public class AnatotalBean {

    private int code;
    private Object msg;
    /**
     * Stays null when the response carries no data, so getData needs a check before its counters
     * are read.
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
     * The counters read 0 when never set.
     */
    public static class DataBean {

        /**
         * Being ints, the counters hold only whole numbers.
         */
        private int browseCust;
        private int callCnt;
        private int interpretCnt;
        private int messageCust;
        private int phoneCust;
        private int share;

        public int getBrowseCust() {
            return browseCust;
        }

        public void setBrowseCust(int browseCust) {
            this.browseCust = browseCust;
        }

        public int getCallCnt() {
            return callCnt;
        }

        public void setCallCnt(int callCnt) {
            this.callCnt = callCnt;
        }

        public int getInterpretCnt() {
            return interpretCnt;
        }

        public void setInterpretCnt(int interpretCnt) {
            this.interpretCnt = interpretCnt;
        }

        public int getMessageCust() {
            return messageCust;
        }

        public void setMessageCust(int messageCust) {
            this.messageCust = messageCust;
        }

        public int getPhoneCust() {
            return phoneCust;
        }

        public void setPhoneCust(int phoneCust) {
            this.phoneCust = phoneCust;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }
    }
}
