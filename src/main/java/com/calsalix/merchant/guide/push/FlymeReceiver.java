/*
 * Registers a Meizu push receiver whose callbacks all do nothing, so clicks, arrivals,
 * registration, switch, tag and alias results from that channel are dropped here. Handling any of
 * these events means filling in the matching override; the class keeps no state.
 */
package com.calsalix.merchant.guide.push;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * 魅族推送接收器，所有回调均为空实现
 */
public class FlymeReceiver extends MzPushMessageReceiver {

    /**
     * Android creates manifest-declared receivers through a public no-argument constructor, so
     * this one must stay public.
     */
    public FlymeReceiver() {
        super();
    }

    /**
     * 通知点击回调
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage message) {

    }

    /**
     * 通知到达回调
     */
    @Override
    public void onNotificationArrived(Context context, MzPushMessage message) {

    }

    /**
     * 注册状态回调
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus status) {

    }

    /**
     * 取消注册状态回调
     */
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus status) {

    }

    /**
     * 推送开关状态回调
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus status) {

    }

    /**
     * 标签订阅状态回调
     */
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus status) {

    }

    /**
     * 别名订阅状态回调
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus status) {

    }
}
