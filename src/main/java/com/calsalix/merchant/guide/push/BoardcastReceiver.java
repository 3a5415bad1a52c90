/*
 * Handles JPush broadcasts by action. Registration IDs, custom messages and arriving notifications
 * are logged, and an arriving notification is cleared from the tray while the shared
 * Contains.APP_STATE holds the foreground value. When a notification is opened, its extra JSON is
 * read and its remark field becomes a MessagesBean through Gson; for the CALL, MEETING, MESSAGE
 * and BROWSE behaviors, SplashsActivity is started with that bean. In the foreground, vibration is
 * stopped first, whatever the action.
 */
package com.calsalix.merchant.guide.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.app.Contains;
import com.calsalix.merchant.guide.bean.MessagesBean;
import com.calsalix.merchant.guide.view.activity.SplashsActivity;

import org.json.JSONObject;

public class BoardcastReceiver extends BroadcastReceiver {
    /**
     * Shared tag for the Log.d calls; the opened-notification branch logs under LOGS instead.
     */
    private static final String TAG = "PushMessageReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras are read once here; each branch below takes only the keys for its own action.
        Bundle bundle = intent.getExtras();
        // Runs before the action check, so in the foreground vibration is stopped for every
        // broadcast this receiver gets, not only for notifications.
        if (Contains.APP_STATE.equals("前台")) {
            Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();//停止震动
            Log.d(TAG, Contains.APP_STATE);
        }
        Log.d(TAG, "onReceive - " + intent.getAction());
        // The registration ID is only logged; it is not stored here.
        if(JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())){
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())){
            Log.d(TAG, "收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())){
            Log.d(TAG, "收到了通知" + bundle.getString(JPushInterface.EXTRA_EXTRA));
            // The ID lets the foreground branch clear exactly this notification; in the background
            // it stays in the tray.
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            if (Contains.APP_STATE.equals("前台")) {
                Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.cancel();//停止震动
                Log.d(TAG, Contains.APP_STATE);
                JPushInterface.clearNotificationById(context, notificationId);
            }
        } else if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())){
            Log.d(TAG, "用户点击打开了通知");
            // The whole opened branch sits in one catch-all try, so a missing key, bad remark JSON
            // or a null behavior only prints a stack trace and opens nothing.
            try {
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                if (extra != null) {
                    // Each getString throws when its key is missing, so the extras must carry all
                    // four of bizId, clientTypeId, content and remark before any activity can
                    // start.
                    String bizId = new JSONObject(extra).getString("bizId");
                    String clientTypeId = new JSONObject(extra).getString("clientTypeId");
                    String content = new JSONObject(extra).getString("content");
                    String remark = new JSONObject(extra).getString("remark");
                    Gson gson = new Gson();
                    // remark holds JSON text of its own, decoded here into the bean whose behavior
                    // picks the branch.
                    MessagesBean messagesBean = gson.fromJson(remark, MessagesBean.class);
                    Log.e("LOGS", messagesBean.getBehavior() + "状态");
                    // All four listed behaviors start SplashsActivity the same way and pass the
                    // bean itself under cid; any other behavior opens nothing.
                    if (messagesBean.getBehavior().equals("CALL")) {
                        Log.e("LOGS", messagesBean.getBehavior() + "CALL");
                        // NEW_TASK is required because a receiver's context is not an activity.
                        Intent it = new Intent(context, SplashsActivity.class).putExtra("cid", messagesBean).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    }  else if (messagesBean.getBehavior().equals("MEETING")) {
                        Log.e("LOGS", messagesBean.getBehavior() + "MEETING");
                        Intent it = new Intent(context, SplashsActivity.class).putExtra("cid", messagesBean).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    } else if (messagesBean.getBehavior().equals("MESSAGE")) {
                        Log.e("LOGS", messagesBean.getBehavior() + "MESSAGE");
                        Intent it = new Intent(context, SplashsActivity.class).putExtra("cid", messagesBean).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    } else if (messagesBean.getBehavior().equals("BROWSE")) {
                        Log.e("LOGS", messagesBean.getBehavior() + "BROWSE");
                        Intent it = new Intent(context, SplashsActivity.class).putExtra("cid", messagesBean).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other JPush action is logged and otherwise ignored.
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }

    }

}
