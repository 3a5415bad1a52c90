/*
 * Model for a version query by platform and app type, and for saving device registration details,
 * both reporting through CallBack.
 */
package com.calsalix.merchant.guide.model.inter;

import com.calsalix.merchant.guide.presenter.callback.CallBack;

public interface IMainAModel {
    <T> void setversion(String platform, String appType, CallBack callBack);
    <T> void setsave(String staffId, String deviceId, String registrationId, String deviceType, CallBack callBack);
}
