/*
 * Holds a response envelope made of a numeric code, a msg of any type and a list of DataBean rows.
 * Each row carries a name, phone and head URL, flags for call, meeting and message with their
 * notice and scene ids, and several int counters. All members are plain getters and setters with
 * no validation and no copying. Nothing is set at construction, so references start null, ints
 * start at 0 and booleans start false.
 */
package com.calsalix.merchant.guide.bean;

import java.util.List;

public class HistoryTodayBean {

    /**
     * Defaults to 0 when never set, so a 0 code cannot be told apart from an unset one here.
     */
    private int code;
    /**
     * Typed as Object, so callers must check its runtime type before treating it as text.
     */
    private Object msg;
    /**
     * Null until setData is called, so callers that iterate it need a null check.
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

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows can be created without an enclosing HistoryTodayBean instance.
     */
    public static class DataBean {

        /**
         * The notice and scene ids for call, meeting and message are all Object, so their runtime
         * type depends on what was assigned.
         */
        private Object callNoticeId;
        private Object callSceneId;
        private String cId;
        private String cName;
        /**
         * during, online and stars are ints that read 0 when unset; nothing here limits their
         * range.
         */
        private int during;
        private Object firstVisitTime;
        /**
         * The three have-flags default to false and are read through isHaveCall, isHaveMeeting and
         * isHaveMessage.
         */
        private boolean haveCall;
        private boolean haveMeeting;
        private boolean haveMessage;
        private String headUrl;
        private Object lastBehavior;
        private Object lastBehaviorHeart;
        /**
         * Kept as an unparsed String, while firstVisitTime is an Object; any date handling is left
         * to the caller.
         */
        private String lastBehaviorTime;
        private Object meetingNoticeId;
        private Object meetingSceneId;
        private Object messageNoticeId;
        private Object messageSceneId;
        private int online;
        private String phone;
        private String staffId;
        private int stars;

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

        public int getStars() {
            return stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public Object getCallNoticeId() {
            return callNoticeId;
        }

        public void setCallNoticeId(Object callNoticeId) {
            this.callNoticeId = callNoticeId;
        }

        public Object getCallSceneId() {
            return callSceneId;
        }

        public void setCallSceneId(Object callSceneId) {
            this.callSceneId = callSceneId;
        }

        /**
         * Accessor names capitalise the field name, so cId is read through getCId and cName
         * through getCName.
         */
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

        public int getDuring() {
            return during;
        }

        public void setDuring(int during) {
            this.during = during;
        }

        public Object getFirstVisitTime() {
            return firstVisitTime;
        }

        public void setFirstVisitTime(Object firstVisitTime) {
            this.firstVisitTime = firstVisitTime;
        }

        public boolean isHaveCall() {
            return haveCall;
        }

        public void setHaveCall(boolean haveCall) {
            this.haveCall = haveCall;
        }

        public boolean isHaveMeeting() {
            return haveMeeting;
        }

        public void setHaveMeeting(boolean haveMeeting) {
            this.haveMeeting = haveMeeting;
        }

        public boolean isHaveMessage() {
            return haveMessage;
        }

        public void setHaveMessage(boolean haveMessage) {
            this.haveMessage = haveMessage;
        }

        public Object getLastBehavior() {
            return lastBehavior;
        }

        public void setLastBehavior(Object lastBehavior) {
            this.lastBehavior = lastBehavior;
        }

        public Object getLastBehaviorHeart() {
            return lastBehaviorHeart;
        }

        public void setLastBehaviorHeart(Object lastBehaviorHeart) {
            this.lastBehaviorHeart = lastBehaviorHeart;
        }

        public String getLastBehaviorTime() {
            return lastBehaviorTime;
        }

        public void setLastBehaviorTime(String lastBehaviorTime) {
            this.lastBehaviorTime = lastBehaviorTime;
        }

        public Object getMeetingNoticeId() {
            return meetingNoticeId;
        }

        public void setMeetingNoticeId(Object meetingNoticeId) {
            this.meetingNoticeId = meetingNoticeId;
        }

        public Object getMeetingSceneId() {
            return meetingSceneId;
        }

        public void setMeetingSceneId(Object meetingSceneId) {
            this.meetingSceneId = meetingSceneId;
        }

        public Object getMessageNoticeId() {
            return messageNoticeId;
        }

        public void setMessageNoticeId(Object messageNoticeId) {
            this.messageNoticeId = messageNoticeId;
        }

        public Object getMessageSceneId() {
            return messageSceneId;
        }

        public void setMessageSceneId(Object messageSceneId) {
            this.messageSceneId = messageSceneId;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }
    }
}
