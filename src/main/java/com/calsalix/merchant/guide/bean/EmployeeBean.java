/*
 * Holds a staff list result: code and msg, plus a DataBean whose records list holds one
 * RecordsBean per staff member with node, phone, id, name and status. Each of the nested levels
 * must be checked, since data, records and each element can be null.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 员工列表
 */

public class EmployeeBean {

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
         * records keeps the order it was given in, and it can be empty or null; only the empty
         * list can be iterated without a null check.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String nodeName;
            private String phone;
            private String staffId;
            private String staffName;
            /**
             * status: 0 awaiting review, 1 active, 2 stopped.
             */
            private int status;

            public String getNodeName() {
                return nodeName;
            }

            public void setNodeName(String nodeName) {
                this.nodeName = nodeName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getStaffId() {
                return staffId;
            }

            public void setStaffId(String staffId) {
                this.staffId = staffId;
            }

            public String getStaffName() {
                return staffName;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }

            /**
             * Any value outside 0 to 2 is returned unchanged, and an absent status reads as 0, the
             * same as awaiting review.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
