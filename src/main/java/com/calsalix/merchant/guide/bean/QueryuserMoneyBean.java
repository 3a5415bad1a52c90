/*
 * Holds an income and expense list: code, msg, and a DataBean whose records each give money, note,
 * payStatus, time and type as strings. All values stay text, so any sum or date comparison needs
 * parsing by the caller.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 收支明细
 */

public class QueryuserMoneyBean {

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
         * records may be null or empty, and only an empty list can be iterated without a null
         * check.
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
             * money keeps the text as sent, so a leading "-" marks an expense.
             */
            private String money;
            private String note;
            /**
             * payStatus and type are strings, not enums, so any value is accepted and callers
             * compare text.
             */
            private String payStatus;
            /**
             * time is kept as text, so sorting records by it compares strings; that matches date
             * order only when every value uses one fixed-width format.
             */
            private String time;
            private String type;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(String payStatus) {
                this.payStatus = payStatus;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
