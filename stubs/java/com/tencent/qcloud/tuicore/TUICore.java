/*
 * Stand-in for TUICore of Tencent's TUIKit (com.tencent.qcloud.tuicore, not served; its chat screens run on
 * the native IM SDK). There is no chat screen here: startActivity logs and records each request, which
 * a test reads with getStartRequests() (name, bundle).
 */
package com.tencent.qcloud.tuicore;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUICore {
    private static final List<Pair<String, Bundle>> START_REQUESTS = new CopyOnWriteArrayList<>();

    public static void startActivity(String activityName, Bundle param) {
        Log.i("TUICore", "startActivity " + activityName + " " + param);
        START_REQUESTS.add(Pair.create(activityName, param));
    }

    public static List<Pair<String, Bundle>> getStartRequests() {
        return Collections.unmodifiableList(START_REQUESTS);
    }
}
