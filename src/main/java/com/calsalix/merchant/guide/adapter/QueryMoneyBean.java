/*
 * Holds the account balance response: a status code, a message and a DataBean with three amounts,
 * exposed through plain getters and setters with no logic.
 */
package com.calsalix.merchant.guide.adapter;

/**
 * 账户余额
 */

public class QueryMoneyBean {

    private int code;
    /**
     * Typed Object, so it can hold whatever value the response carries, text or not.
     */
    private Object msg;
    /**
     * Stays null when the response carries no data, so getData needs a check before its amounts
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
     * Amounts in yuan; they read 0 when never set.
     */
    public static class DataBean {

        /**
         * The amounts are doubles, so fractions such as 12.5 are kept.
         */
        private double expenditure;
        private double totalBalance;
        private double vrBalance;

        public double getExpenditure() {
            return expenditure;
        }

        public void setExpenditure(double expenditure) {
            this.expenditure = expenditure;
        }

        public double getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(double totalBalance) {
            this.totalBalance = totalBalance;
        }

        public double getVrBalance() {
            return vrBalance;
        }

        public void setVrBalance(double vrBalance) {
            this.vrBalance = vrBalance;
        }
    }
}
