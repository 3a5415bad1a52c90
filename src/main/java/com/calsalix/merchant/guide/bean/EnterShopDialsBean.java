/*
 * Holds a ranked staff page: code, msg, and a DataBean pairing a records list with a total count.
 * Each record carries an avatar, a staff name and three int counters. Records are kept in list
 * order as given, and nothing here sorts them.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 导购排行
 */

public class EnterShopDialsBean {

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
         * records can be null, so check it before iterating.
         */
        private List<RecordsBean> records;
        /**
         * Nothing ties total to records.size(), so the two can differ.
         */
        private int total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Each record's counters are ints defaulting to 0, so a staff member with no activity and
         * a missing value look the same.
         */
        public static class RecordsBean {

            /**
             * avatar is kept as a string, and an empty or null value is stored as is.
             */
            private String avatar;
            private int browseCnt;
            private int browseCust;
            private int shareCnt;
            private String staffName;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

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

            public String getStaffName() {
                return staffName;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }
        }
    }
}
