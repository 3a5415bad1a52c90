/*
 * Stand-in for OpenClientPushMessageReceiver of the vivo push SDK (not served; it needs the phone's vivo
 * push service). A BroadcastReceiver whose callback does nothing; nothing calls it here.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    /**
     * This method is empty here, while the vivo SDK's receiver dispatches push intents to its
     * callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
