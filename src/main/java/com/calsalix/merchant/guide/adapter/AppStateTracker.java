/*
 * Registers one lifecycle callback on the Application that counts the activities between onStart
 * and onStop. The callback tells the listener only about the changes between zero and one. The
 * counter lives inside the anonymous callback, so each call to track keeps its own count and
 * reports to its own listener. The count starts at zero when track registers, so only activities
 * started after that call are counted.
 */
package com.calsalix.merchant.guide.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 判断应用处于前台还是后台：按已启动（onStart 未 onStop）的 Activity 个数计数，
 * 0 变 1 时回调 appTurnIntoForeground，1 变 0 时回调 appTurnIntoBackGround。
 */
public class AppStateTracker {

    public static void track(Application application, final AppStateChangeListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Read and written only in lifecycle callbacks, which the framework delivers on the
            // main thread.
            private int started = 0;

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old value. The first start (0 to 1) reports
                // foreground, and a second activity starting while one is visible (1 to 2) reports
                // nothing.
                if (started++ == 0) {
                    listener.appTurnIntoForeground();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement compares the new value, so only the stop that brings the count to
                // 0 reports background. When the app moves between its own activities, the new one
                // starts before the old one stops, so the count never touches 0.
                if (--started == 0) {
                    listener.appTurnIntoBackGround();
                }
            }

            // The remaining callbacks are required by the interface and take no part in the count.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface AppStateChangeListener {
        void appTurnIntoForeground();

        void appTurnIntoBackGround();
    }
}
