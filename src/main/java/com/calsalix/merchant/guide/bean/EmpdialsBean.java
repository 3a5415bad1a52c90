/*
 * Carries one staff member's profile: the numeric result code, a msg of any type, and a DataBean
 * of display strings such as names, phone and image references. The outer and inner classes are
 * plain mutable holders with no checks, so a field that was never set is null for strings and 0
 * for code.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 员工详情
 */

public class EmpdialsBean {

    /**
     * code defaults to 0 when it was never set, which a caller can't tell apart from an explicit
     * 0.
     */
    private int code;
    private Object msg;
    /**
     * data is null when the profile was never filled, so read it only after a null check.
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

        private String enterpriseName;
        /**
         * headImg and qrcode are stored as the strings given, and nothing here fetches or decodes
         * them.
         */
        private String headImg;
        private String phone;
        private String qrcode;
        private String roleName;
        private String staffName;
        private String storeName;

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
