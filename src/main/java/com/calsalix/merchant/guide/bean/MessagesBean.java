/*
 * Carries the custom data attached to an instant or push message: the customer, the staff member,
 * store and scene the message concerns, and timing strings. It is Serializable, so an instance can
 * be passed whole. Its identity is the customer id alone: equals and hashCode both use only cId,
 * so list and set operations treat any two messages from one customer as the same entry.
 */
package com.calsalix.merchant.guide.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * IM / 推送消息的自定义数据（cloudCustomData 或推送 remark 中的 JSON）
 */

public class MessagesBean implements Serializable {

    /**
     * serialVersionUID is fixed at 1, so older serialized forms stay readable only while field
     * changes remain compatible; changing the number breaks reading them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The keys match UserVrBean.CloudCustomDataBean, which sends the same JSON. Times use
     * yyyy-MM-dd HH:mm:ss.
     */
    private String behavior;
    private String merchantNodeId;
    private String sceneId;
    private String sceneName;
    private String storeId;
    private String storeName;
    private String staffId;
    private String staffName;
    private String cId;
    private String shareCId;
    private String vrsrc;
    private String headUrl;
    private String cName;
    private String cPhone;
    private String heartTime;
    private String startTime;
    private String endTime;
    /**
     * noticeId only comes with push messages and is not part of the copy constructor.
     */
    private String noticeId;

    /**
     * The no-argument constructor leaves every field null, for code that fills the bean through
     * setters.
     */
    public MessagesBean() {
    }

    /**
     * The constructor assigns each parameter to its field in order. All seventeen parameters are
     * Strings, so swapping two arguments still compiles, and callers must match the parameter
     * order exactly.
     */
    public MessagesBean(String behavior, String merchantNodeId, String sceneId, String sceneName,
            String storeId, String storeName, String staffId, String staffName, String cId, String shareCId,
            String vrsrc, String headUrl, String cName, String cPhone, String heartTime, String startTime,
            String endTime) {
        this.behavior = behavior;
        this.merchantNodeId = merchantNodeId;
        this.sceneId = sceneId;
        this.sceneName = sceneName;
        this.storeId = storeId;
        this.storeName = storeName;
        this.staffId = staffId;
        this.staffName = staffName;
        this.cId = cId;
        this.shareCId = shareCId;
        this.vrsrc = vrsrc;
        this.headUrl = headUrl;
        this.cName = cName;
        this.cPhone = cPhone;
        this.heartTime = heartTime;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public String getMerchantNodeId() {
        return merchantNodeId;
    }

    public void setMerchantNodeId(String merchantNodeId) {
        this.merchantNodeId = merchantNodeId;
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

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getShareCId() {
        return shareCId;
    }

    public void setShareCId(String shareCId) {
        this.shareCId = shareCId;
    }

    public String getVrsrc() {
        return vrsrc;
    }

    public void setVrsrc(String vrsrc) {
        this.vrsrc = vrsrc;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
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

    public String getHeartTime() {
        return heartTime;
    }

    public void setHeartTime(String heartTime) {
        this.heartTime = heartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNoticeId() {
        return noticeId;
    }

    /**
     * noticeId does not take part in equality, so setting it changes neither equals nor hashCode.
     */
    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    /**
     * Two messages are equal when they come from the same customer (cId), so a repeated request
     * from one customer replaces the earlier one in a list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false, and an instance of a subclass
        // can still equal a MessagesBean.
        if (!(o instanceof MessagesBean)) {
            return false;
        }
        // Only cId is compared, so messages that differ in behavior, scene or times are still
        // equal. Two beans whose cId are both null also count as equal, because Objects.equals
        // treats two nulls as equal.
        return Objects.equals(cId, ((MessagesBean) o).cId);
    }

    @Override
    public int hashCode() {
        // hashCode uses the same single field as equals, so equal beans share a hash, and a null
        // cId hashes to 0. Changing cId while the bean sits in a HashSet, or while it is a HashMap
        // key, strands it under its old hash.
        return Objects.hashCode(cId);
    }
}
