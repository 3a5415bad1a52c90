/*
 * Holds a set of notices: code and msg, then a DataBean whose records list has one RecordsBean per
 * notice. Each record has an id, a long bizId, create and send times, an int readFlag and a nested
 * BehaviorBean body with customer, staff, store, scene and order details. Behaviour and order
 * notices share this one record shape, so the fields that belong to the other kind are simply left
 * unset. readFlag changes only through setReadFlag, so a local list stays stale until it is
 * updated or reloaded.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

/**
 * 消息通知
 */

public class UnitreateBean {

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
         * records is returned as stored and is null when unset. Its order is the order given, with
         * no sorting by sendTime or createTime here.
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
             * behavior holds the whole notice body and is null when unset, so guard it before
             * reading its fields.
             */
            private BehaviorBean behavior;
            /**
             * The notice id, sent back in setIsRead's list.
             */
            private String id;
            /**
             * bizId is 0 for a customer behaviour notice, anything else marks an order notice.
             */
            private long bizId;
            /**
             * createTime and sendTime are separate unparsed strings, and nothing here relates one
             * to the other.
             */
            private String createTime;
            /**
             * readFlag is 0 while unread.
             */
            private int readFlag;
            private String sendTime;

            public BehaviorBean getBehavior() {
                return behavior;
            }

            public void setBehavior(BehaviorBean behavior) {
                this.behavior = behavior;
            }

            public String getId() {
                return id;
            }

            /**
             * bizId is a primitive long, so test it with == 0: a value of 0 gives the behaviour
             * case and one such as 1024 gives the order case. Ids up to 2^63-1 fit without
             * overflow.
             */
            public long getBizId() {
                return bizId;
            }

            public void setBizId(long bizId) {
                this.bizId = bizId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Only 0 has a meaning stated on this field. The bean does no mapping, so the caller
             * decides how to treat every other value.
             */
            public int getReadFlag() {
                return readFlag;
            }

            public void setReadFlag(int readFlag) {
                this.readFlag = readFlag;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            /**
             * The notice body; end and reject only apply to MEETING, the order fields only when bizId is not 0.
             */
            public static class BehaviorBean {

                /**
                 * This String is separate from the RecordsBean field of the same name, which holds
                 * the whole BehaviorBean.
                 */
                private String behavior;
                private String cId;
                private String cName;
                private String cPhone;
                private String content;
                /**
                 * end and reject are primitive booleans, so when they are never set they read as
                 * false. A notice that is not MEETING therefore looks not ended and not rejected,
                 * rather than unknown.
                 */
                private boolean end;
                private String message;
                private String name;
                private String orderTime;
                private boolean reject;
                private String sceneId;
                private String sceneName;
                private String staffId;
                private String staffName;
                private String startTime;
                private String storeName;
                private String title;
                /**
                 * type is a free string, and nothing here limits it to known values such as
                 * MEETING, so compare it with equals.
                 */
                private String type;

                public String getBehavior() {
                    return behavior;
                }

                public void setBehavior(String behavior) {
                    this.behavior = behavior;
                }

                public String getCId() {
                    return cId;
                }

                public void setCId(String cId) {
                    this.cId = cId;
                }

                public String getCName() {
                    return cName;
                }

                public void setCName(String cName) {
                    this.cName = cName;
                }

                public String getCPhone() {
                    return cPhone;
                }

                public void setCPhone(String cPhone) {
                    this.cPhone = cPhone;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                /**
                 * The boolean accessors use the is prefix (isEnd, isReject), while every other
                 * accessor uses get.
                 */
                public boolean isEnd() {
                    return end;
                }

                public void setEnd(boolean end) {
                    this.end = end;
                }

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getOrderTime() {
                    return orderTime;
                }

                public void setOrderTime(String orderTime) {
                    this.orderTime = orderTime;
                }

                public boolean isReject() {
                    return reject;
                }

                public void setReject(boolean reject) {
                    this.reject = reject;
                }

                public String getSceneId() {
                    return sceneId;
                }

                public void setSceneId(String sceneId) {
                    this.sceneId = sceneId;
                }

                public String getSceneName() {
                    return sceneName;
                }

                public void setSceneName(String sceneName) {
                    this.sceneName = sceneName;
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

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public String getStoreName() {
                    return storeName;
                }

                public void setStoreName(String storeName) {
                    this.storeName = storeName;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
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
}
