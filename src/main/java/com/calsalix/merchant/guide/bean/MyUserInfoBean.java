/*
 * Holds a response envelope made of a numeric code, a msg of any type and a single DataBean. That
 * DataBean carries one user's profile strings, two int fields, several Object-typed ids and a
 * nested SenceCountBean with two counts. Members are plain getters and setters with no checks.
 * data, senceCount and every String start null until set, so a chain such as
 * getData().getSenceCount().getCount() needs a null check at each step.
 */
package com.calsalix.merchant.guide.bean;

public class MyUserInfoBean {

    private int code;
    private Object msg;
    /**
     * A single object here, unlike the list in HistoryTodayBean; it is null until setData is
     * called.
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

        private String enterprise;
        private String headUrl;
        /**
         * idNum, individualId and stroe are Object, so their runtime type depends on what was
         * assigned and must be checked before casting.
         */
        private Object idNum;
        private Object individualId;
        /**
         * isCard and isIndividual are ints rather than booleans, read through getIsCard and
         * getIsIndividual; any int value is accepted.
         */
        private int isCard;
        private int isIndividual;
        /**
         * name and realname are separate fields with separate accessors, so setting one leaves the
         * other unchanged.
         */
        private String name;
        private String phone;
        private String position;
        private String realname;
        private SenceCountBean senceCount;
        private Object stroe;
        /**
         * wxEwm and wxEwmId are stored independently, and nothing keeps them consistent with each
         * other.
         */
        private String wxEwm;
        private String wxEwmId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWxEwm() {
            return wxEwm;
        }

        public void setWxEwm(String wxEwm) {
            this.wxEwm = wxEwm;
        }

        public String getWxEwmId() {
            return wxEwmId;
        }

        public void setWxEwmId(String wxEwmId) {
            this.wxEwmId = wxEwmId;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public Object getStroe() {
            return stroe;
        }

        public void setStroe(Object stroe) {
            this.stroe = stroe;
        }

        public String getEnterprise() {
            return enterprise;
        }

        public void setEnterprise(String enterprise) {
            this.enterprise = enterprise;
        }

        public int getIsIndividual() {
            return isIndividual;
        }

        public void setIsIndividual(int isIndividual) {
            this.isIndividual = isIndividual;
        }

        public Object getIndividualId() {
            return individualId;
        }

        public void setIndividualId(Object individualId) {
            this.individualId = individualId;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public Object getIdNum() {
            return idNum;
        }

        public void setIdNum(Object idNum) {
            this.idNum = idNum;
        }

        public int getIsCard() {
            return isCard;
        }

        public void setIsCard(int isCard) {
            this.isCard = isCard;
        }

        public SenceCountBean getSenceCount() {
            return senceCount;
        }

        public void setSenceCount(SenceCountBean senceCount) {
            this.senceCount = senceCount;
        }

        /**
         * Static nested inside DataBean; its two counts default to 0, so an absent count reads the
         * same as zero.
         */
        public static class SenceCountBean {

            private int count;
            private int soonCount;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getSoonCount() {
                return soonCount;
            }

            public void setSoonCount(int soonCount) {
                this.soonCount = soonCount;
            }
        }
    }
}
