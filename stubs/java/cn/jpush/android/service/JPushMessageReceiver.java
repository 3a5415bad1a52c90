/*
 * Stand-in for JPushMessageReceiver of the JPush SDK (not served). The callbacks do nothing by themselves.
 * A push is delivered by the broadcast the SDK uses for this receiver, action
 * "cn.jpush.android.intent.RECEIVE_MESSAGE", with the extras "message" (a NotificationMessage) and "event":
 * JPushInterface.ACTION_NOTIFICATION_RECEIVED calls onNotifyMessageArrived,
 * JPushInterface.ACTION_NOTIFICATION_OPENED calls onNotifyMessageOpened.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"cn.jpush.android.intent.RECEIVE_MESSAGE".equals(intent.getAction())) {
            return;
        }
        NotificationMessage message = (NotificationMessage) intent.getSerializableExtra("message");
        String event = intent.getStringExtra("event");
        // Only these two events are dispatched; onRegister, onConnected, onMessage and the
        // operator results are never called here, unlike the SDK, which delivers them through this
        // receiver.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(event)) {
            onNotifyMessageArrived(context, message);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(event)) {
            onNotifyMessageOpened(context, message);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
