/*
 * Stand-in for NotificationMessage of the JPush SDK (not served): a notification push, as delivered to
 * JPushMessageReceiver (Serializable so it can ride in a broadcast).
 */
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * JPush's class also carries title, content and msgId.
 */
public class NotificationMessage implements Serializable {
    public int notificationId;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", notificationExtras='" + notificationExtras + "'}";
    }
}
