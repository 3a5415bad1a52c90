/*
 * Holds the merchant lookup reply: code and msg as in the other beans, plus a DataBean with an
 * enterprise id and a node name. The getters only echo what the setters stored, so data is null
 * when no DataBean was set and must be checked before reading enterpriseId.
 */
package com.calsalix.merchant.guide.bean;

/**
 * 商户信息
 */

public class ScenMyMerchantBean {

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

        private String enterpriseId;
        private String nodeName;

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }
    }
}
