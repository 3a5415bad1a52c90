/*
 * Holds a totals result: code, a loosely typed msg, and a DataBean with three int counters for
 * browsing and sharing.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 企业 / 门店排行汇总
 */

public class EnterBean {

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
         * The counters are primitive ints, so a missing count reads as 0 and no value above
         * Integer.MAX_VALUE can be held; browseCnt and browseCust are separate totals, and neither
         * is derived from the other.
         */
        private int browseCnt;
        private int browseCust;
        private int shareCnt;

        public int getBrowseCnt() {
            return browseCnt;
        }

        public void setBrowseCnt(int browseCnt) {
            this.browseCnt = browseCnt;
        }

        public int getBrowseCust() {
            return browseCust;
        }

        public void setBrowseCust(int browseCust) {
            this.browseCust = browseCust;
        }

        public int getShareCnt() {
            return shareCnt;
        }

        public void setShareCnt(int shareCnt) {
            this.shareCnt = shareCnt;
        }
    }
}
