/*
 * Declares two void presenter calls: one taking platform and app type, and one taking staff,
 * device and registration IDs with a device type.
 */
package com.calsalix.merchant.guide.presenter.inter;

public interface IMainAPresenter {

    //获取版本
    void getversion(String platform, String appType);

    void getsave(String staffId, String deviceId, String registrationId, String deviceType);


}
