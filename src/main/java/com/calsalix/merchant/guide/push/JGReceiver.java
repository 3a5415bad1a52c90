/*
 * Receives JPush SDK callbacks. Tag, alias and mobile-number results are reposted unchanged on the
 * default EventBus, and most other events are only logged. When a notification arrives while
 * Contains.APP_STATE holds the foreground value, vibration stops and that notification is cleared.
 * When a notification is opened, the remark inside its extras becomes a MessagesBean. A CALL
 * behavior dials the bean's phone and posts the notice as read, using the stored token. Any other
 * behavior hands the raw remark to SplashsActivity. Extras that cannot be read are printed and
 * dropped.
 */
package com.calsalix.merchant.guide.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsalix.merchant.guide.app.Contains;
import com.calsalix.merchant.guide.bean.ForgetsmscoedeBean;
import com.calsalix.merchant.guide.bean.MessagesBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.view.activity.SplashsActivity;
import com.calsalix.merchant.guide.weiht.PhoneUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JGReceiver extends JPushMessageReceiver {
    /**
     * Tag for the LogUtils calls and for the Log calls in the arrival and settings callbacks.
     */
    private static final String TAG = "极光";


    /**
     * 标签操作结果回调，结果转发到 EventBus
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        // Four callbacks post the same JPushMessage type, so a subscriber cannot tell tag,
        // tag-check, alias and mobile results apart by event class; it must look at the message
        // fields.
        EventBus.getDefault().post(jPushMessage);
    }

    /**
     * 检查标签结果回调，结果转发到 EventBus
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        EventBus.getDefault().post(jPushMessage);
    }

    /**
     * 别名设置的回调，结果转发到 EventBus
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        EventBus.getDefault().post(jPushMessage);
    }

    /**
     * 手机号设置的回调，结果转发到 EventBus
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        EventBus.getDefault().post(jPushMessage);
    }

    /**
     * 推送id返回的回调
     *
     * @param context      上下文
     * @param registerID 推送id
     */
    @Override
    public void onRegister(Context context, String registerID) {
        super.onRegister(context, registerID);
        // The registration ID is only logged; nothing in this class keeps it.
        LogUtils.e(TAG,"自带广播注册成功回调"+registerID);
    }


    /**
     * TCP 连接状态的监听
     *
     * @param context   上下文
     * @param isConnect 长连接状态 true 长连接成功 false 长连接失败
     */
    @Override
    public void onConnected(Context context, boolean isConnect) {
        super.onConnected(context, isConnect);
        LogUtils.e(TAG,"自带广播长连接状态回调");
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        // Only the command's error code is logged, whatever the command was.
        LogUtils.e(TAG,"自带广播注册失败回调"+cmdMessage.errorCode);
    }

    //通知的MultiAction回调
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        LogUtils.e(TAG,"通知的MultiAction回调"+"\n");
    }

    /**
     * 通知到达的回调
     *
     * @param context             上下文
     * @param notificationMessage 通知相关的实体类
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtils.e(TAG,"自带广播收到通知回调"+"\n"+notificationMessage.toString());
        // The ID is read so the foreground branch can remove exactly this notification from the
        // tray; in the background it stays shown.
        int notificationId = notificationMessage.notificationId;
        if (Contains.APP_STATE.equals("前台")) {
            Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();//停止震动
            Log.d(TAG, Contains.APP_STATE);
            JPushInterface.clearNotificationById(context, notificationId);
        }
    }

    /**
     * 通知点击的回调
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        Log.d("Opens", "JGReceiverJGReceiver用户点击打开了通知++@#!@3");
        // notificationExtras is the JSON object string sent with the push; when it is null, the
        // tap does nothing here.
        String extra = message.notificationExtras;
        if (extra != null) {
            try {
                // getString throws when a key is missing, so extras lacking any one of bizId,
                // clientTypeId, content or remark end in the catch below and the tap does nothing.
                String bizId = new JSONObject(extra).getString("bizId");
                String clientTypeId = new JSONObject(extra).getString("clientTypeId");
                String content = new JSONObject(extra).getString("content");
                String remark = new JSONObject(extra).getString("remark");
                Gson gson = new Gson();
                // remark is JSON text nested inside the extras and is parsed a second time here;
                // text that is not valid JSON raises JsonSyntaxException.
                MessagesBean messagesBean = gson.fromJson(remark, MessagesBean.class);
                // An empty remark or one without a behavior is unreadable, like a remark that is no JSON.
                if (messagesBean == null || messagesBean.getBehavior() == null) {
                    throw new JSONException("remark without behavior");
                }
                // CALL dials the bean's phone, then marks the notice read, passing its ID as a
                // string.
                if (messagesBean.getBehavior().equals("CALL")) {
                    PhoneUtils.call(context, messagesBean.getCPhone());
                    initcallread(messagesBean.getNoticeId() + "");
                } else {
                    // Every other behavior, listed or not, opens SplashsActivity with the raw
                    // remark string under the key cn.jpush.android.EXTRA.
                    Intent mIntent = new Intent(context, SplashsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("cn.jpush.android.EXTRA", remark);
                    mIntent.putExtras(mBundle);
                    // NEW_TASK is required to start an activity from a receiver's context;
                    // CLEAR_TOP drops activities above an existing SplashsActivity in that task.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mIntent);
                }
            } catch (JSONException | JsonSyntaxException e) {
                // Only JSON and Gson parse errors are caught; any other runtime exception from
                // dialing or starting the activity still leaves the callback.
                e.printStackTrace();
            }
        }
    }



    /**
     * Marks one notice read on the server. For noticeId "42", the body is {"list":["42"]}, sent as
     * JSON with a Bearer header built from the value stored under the key token. The request is
     * queued with a callback, so this returns before any reply.
     */
    private void initcallread(String noticeId) {
        Map<String, Object> map = new HashMap<>();
        List<Object> list = new ArrayList<>();
        list.add(noticeId);
        map.put("list", list);
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))//内容格式
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .url("https://merchant-api.example/merchant-app/notice/setIsRead").content(new Gson().toJson(map))//传递的请求内容
                .build().execute(new StringCallbacks() {
            // The reply is parsed into ForgetsmscoedeBean, but no state or UI changes whatever it
            // says.
            @Override
            public void onResponse(String response, int id) {
                ForgetsmscoedeBean reply = new Gson().fromJson(response, ForgetsmscoedeBean.class);
                reply.getCode();
            }

            // A failed request is dropped without retry or message.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }
    /**
     * 清除通知回调
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        // Dismissal is logged only; nothing is cleared or reported.
        super.onNotifyMessageDismiss(context, message);
        LogUtils.e(TAG,"清除通知回调");
    }

    /**
     * 自定义消息的回调
     *
     * @param context 上下文
     * @param message 自定义消息
     */
    @Override
    public void onMessage(Context context, CustomMessage message) {
        // Custom messages are logged only; their content is not read.
        super.onMessage(context, message);
        LogUtils.e(TAG,"自带广播收到自定义消息回调");
    }


    //通知设置状态检查回调
    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
