/*
 * Holds the store list reply: code and msg, then data as a list of DataBean, one per store. Each
 * store has an address, enterprise and store names, node and staff ids, a position and an isClick
 * string. Apart from isClick, no field marks a store, and isClick is a String, so compare it with
 * equals and not ==.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 门店列表
 */

public class SwishShopBean {

    private int code;
    private Object msg;
    /**
     * data is the list itself rather than a wrapper object. It is null when unset, so check it
     * before iterating.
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

        private String address;
        private String enterpriseName;
        /**
         * isClick is "1" for the store currently in use.
         */
        private String isClick;
        /**
         * Each entry carries its own nodeId and staffId, and nothing here keeps nodeIds unique
         * across the list.
         */
        private String nodeId;
        private String position;
        private String staffId;
        private String storeName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getIsClick() {
            return isClick;
        }

        public void setIsClick(String isClick) {
            this.isClick = isClick;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }
}
