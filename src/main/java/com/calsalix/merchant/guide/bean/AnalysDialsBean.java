/*
 * Holds the per-customer statistics response: a status code, a message, and a DataBean whose
 * records each describe one customer. Each record has an id, avatar, name, share and browse
 * counts, and a last visit time. The statistics list adapter binds one record per row, reading the
 * avatar, name, counts and time. Unset ints read 0 and unset strings stay null.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 用户数据
 */

public class AnalysDialsBean {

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
         * Stays null when the response carries no records.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * browse and share are ints and read 0 when the response leaves them out.
             */
            private int browse;
            /**
             * The key is cid in lower case here, unlike cId in the other beans.
             */
            private String cid;
            private String headUrl;
            /**
             * Kept as text and shown without parsing; the list shows null as empty.
             */
            private String lastTime;
            private int share;
            /**
             * When this is null, the list row shows "访客".
             */
            private String username;

            public int getBrowse() {
                return browse;
            }

            public void setBrowse(int browse) {
                this.browse = browse;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getLastTime() {
                return lastTime;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }

            public int getShare() {
                return share;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
