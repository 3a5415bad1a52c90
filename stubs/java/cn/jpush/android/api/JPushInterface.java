/*
 * Stand-in for JPushInterface of the JPush SDK (cn.jpush.android, not served; it needs JPush's servers).
 * No connection is made: the registration id is generated once per install and kept in the app's
 * SharedPreferences, alias and reports only log, and clearing a notification cancels it locally.
 * Pushes reach the app as the broadcast JPushMessageReceiver describes.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static final String TAG = "JPush";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debugMode) {
            Log.d(TAG, "init, registration id " + id);
        }
    }

    /**
     * Always returns an id, generated on first call; the real SDK returns an empty string until
     * registration with its servers succeeds.
     */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /**
     * Only logs: nothing is sent and onAliasOperatorResult is never called, unlike the SDK, which
     * reports the outcome through the receiver.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.d(TAG, "setAlias " + sequence + " " + alias);
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Log.d(TAG, "reportNotificationOpened " + msgId + " " + whichPushSDK);
    }
}
