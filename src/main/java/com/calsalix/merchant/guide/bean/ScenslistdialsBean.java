/*
 * Holds a response envelope made of a numeric code, a msg of any type and one DataBean. The
 * DataBean holds counts of browse, share, calls and interpret for a scene identified by nodeId and
 * scenceId. Accessors are plain and unchecked; data is null until set and the counts read 0.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 每天场景点击率
 */

public class ScenslistdialsBean {

    private int code;
    private Object msg;
    /**
     * A single object rather than a list, so one response carries one set of counts; it is null
     * until setData is called.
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

    public static class DataBean {

        /**
         * The four counts are ints defaulting to 0, and nothing keeps them non-negative or
         * consistent with each other.
         */
        private int browse;
        private int calls;
        private int interpret;
        private String nodeId;
        private String scenceId;
        /**
         * scenceName and ymd are Object, so their runtime type must be checked before use.
         */
        private Object scenceName;
        private int share;
        private Object ymd;

        public Object getYmd() {
            return ymd;
        }

        public void setYmd(Object ymd) {
            this.ymd = ymd;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public String getScenceId() {
            return scenceId;
        }

        public void setScenceId(String scenceId) {
            this.scenceId = scenceId;
        }

        public Object getScenceName() {
            return scenceName;
        }

        public void setScenceName(Object scenceName) {
            this.scenceName = scenceName;
        }

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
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
    }
}
