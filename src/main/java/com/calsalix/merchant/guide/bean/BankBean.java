/*
 * Holds the bank card list response: a status code, a message, and a list of cards, each with
 * number, bank name, card id, owner and delFlag. The card adapter reads the number, name and
 * delFlag to choose between a full and a masked number. The host can change delFlag locally to
 * switch a card between the two.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 银行卡列表
 */

public class BankBean {

    private int code;
    private Object msg;
    /**
     * Here data is a JSON array, so it maps to a list of DataBean instead of one object; it stays
     * null when absent.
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

        /**
         * The full number as received. Masking happens only when a row is drawn, so the stored
         * value is never changed by the list.
         */
        private String bankCardNum;
        private String bankName;
        private String cardId;
        private String cardOwner;
        /**
         * delFlag is also set locally ("1"/"0") to toggle showing the full card number.
         */
        private String delFlag;

        public String getBankCardNum() {
            return bankCardNum;
        }

        public void setBankCardNum(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCardOwner() {
            return cardOwner;
        }

        public void setCardOwner(String cardOwner) {
            this.cardOwner = cardOwner;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }
    }
}
