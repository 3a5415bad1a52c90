/*
 * Drives the app under Robolectric against a GuideServer running in the same JVM, for end-to-end
 * tests. server() must come first in each test: it resets the static tap guards, empties the list
 * of opened controllers and publishes the server URL through the guide.api system property, which
 * offline() swaps and call() reads. Screens enter through launch(), launcher(), follow() or
 * next(), and each is recorded so that closeAll() can end it. settle() and waitUntil() run the
 * main looper until OkHttpUtils' dispatcher drains, and the view helpers then read texts, rows and
 * fragments from what the screens show.
 */
package com.calsalix.merchant.guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalix.merchant.guide.server.GuideServer;
import com.calsalix.merchant.guide.view.activity.LoginActivity;
import com.calsalix.merchant.guide.weiht.DateUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test-side driver: the stand-in server, the screens the app starts one after another, and what they show. */
public final class Screens {
    /**
     * Controllers in launch order, shared across the whole test run; server() and closeAll() empty
     * it, and closeAll() walks it backwards.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * URL of the last server started, which offline(false) restores; it stays null until server()
     * has run.
     */
    private static String api;

    private Screens() {}

    /**
     * Starts the stand-in server on a free port and points the app's HTTP clients at it (setting guide.api).
     * Also opens the static tap guards as in a freshly started app: Robolectric starts each test's clock anew and
     * drops the main looper's queue, but keeps statics, so DateUtils' last tap of an earlier test would lie in this
     * test's future, and ButterKnife's shared click guard may still be shut (its re-enabling runnable was dropped).
     */
    public static GuideServer server() {
        // Forgets controllers an earlier test left open, so this test's closeAll() ends only its
        // own screens.
        opened.clear();
        try {
            Field last = DateUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1);
            Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            guard.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of silently skipping the reset.
            throw new AssertionError(e);
        }
        // Port 0 lets the system pick a free port; url() then reports the one actually bound.
        GuideServer server = GuideServer.start(0);
        api = server.url();
        System.setProperty("guide.api", api);
        return server;
    }

    /** Takes the network away (the app's requests go to a closed port and fail as with no connection) or gives it back. */
    public static void offline(boolean off) {
        System.setProperty("guide.api", off ? "http://127.0.0.1:1" : api);
    }

    /**
     * A request straight to the stand-in server, as another device of the same people would make it: the method,
     * the path, the bearer token (or null) and the JSON body (or null); returns the whole answer {code, msg, data}.
     */
    public static JsonObject call(String method, String path, String token, String json) {
        // Reads the property rather than api, so while offline(true) is in force these requests
        // fail as well.
        Request.Builder b = new Request.Builder().url(System.getProperty("guide.api") + path);
        if (token != null) b.header("Authorization", "Bearer " + token);
        // A null body suits GET; OkHttp rejects a null body for POST or PUT, so those calls need
        // JSON.
        b.method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        // A fresh OkHttpClient, not the one from OkHttpUtils, so these calls never show up in
        // settle()'s dispatcher counts; try-with-resources closes the response.
        try (okhttp3.Response r = new OkHttpClient().newCall(b.build()).execute()) {
            // The answer must be a JSON object; any other body ends in AssertionError.
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and shows an activity as the system would for this intent (closeAll() ends it). */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so views lay out and accept clicks.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup().visible();
        opened.add(c);
        // Runs what onCreate and onResume posted before the caller looks at the screen.
        idle();
        return c.get();
    }

    /**
     * Lets answers still on their way in (they would otherwise reach the next test's looper, after the screens'
     * views are unbound), then ends every activity launched since the server started, newest first.
     */
    public static void closeAll() {
        settle();
        // Newest first closes a screen before the one beneath it, the way the back stack unwinds.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).close();
        opened.clear();
    }

    /** Launches the activity the manifest names as MAIN/LAUNCHER, as the home screen would. */
    public static Activity launcher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return launch(activityClass(intent), intent);
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Only a missing class becomes AssertionError; a component that is not an Activity
            // throws ClassCastException from asSubclass.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        // An explicit intent with no extras, as for a screen opened without arguments.
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity the app asked to start, which there must be, created and shown. */
    public static Activity next() {
        Activity a = follow();
        if (a == null) throw new AssertionError("no activity was started");
        return a;
    }

    /** The next activity the app asked to start (or null), created and shown. */
    public static Activity follow() {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is followed only once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent without a component is still consumed here, and null is returned for it.
        if (next == null || next.getComponent() == null) return null;
        return launch(activityClass(next), next);
    }

    public static void idle() {
        // Runs everything already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Advances the paused looper's clock and runs delayed messages as they come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (the server answers on another thread), at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // Wall-clock time bounds the wait because the answers arrive on real threads, not on the
        // looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // Gives the OkHttp and server threads time to run between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Password login of a seed account as a user does it; returns the MainActivity it opens. */
    public static Activity login(String phone) {
        Activity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        login.findViewById(R.id.pasword_login).performClick();
        // Lets the switch to password login take effect before the password field is filled.
        idle();
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("guide123");
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        login.findViewById(R.id.sms_login).performClick();
        // The only sign that the answer was handled is that LoginActivity finishes; if it never
        // does, the test fails after 10 s.
        waitUntil(login::isFinishing);
        // follow() rather than next(), so null is returned instead of failing when login opened
        // nothing.
        Activity main = follow();
        // Lets the new screen's first requests finish before the caller inspects it.
        settle();
        return main;
    }

    /** The activity the app has just started, which must be a cls, created and shown once the server has answered. */
    public static <T extends Activity> T next(Class<T> cls) {
        // The start may follow a server answer, so requests are drained first.
        settle();
        // peek leaves the intent queued so that follow() below can consume and launch it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getName() + " to be started, not " + next);
        }
        T a = cls.cast(follow());
        // The second settle waits for the new screen's own first requests.
        settle();
        return a;
    }

    /** Runs the main looper until no request is under way and every answer has been handled. */
    public static void settle() {
        Dispatcher d = OkHttpUtils.client().dispatcher();
        waitUntil(() -> {
            // idleFor(20) also moves the looper clock, so delayed posts run, not just those
            // already due.
            idleFor(20);
            // Both checks are needed: the dispatcher can be empty while an answer still waits in
            // the looper queue, and the looper can be idle while a call is in flight.
            return d.runningCallsCount() + d.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** A pull-to-refresh gesture's outcome: the layout calls its listener. */
    public static void pull(SwipeRefreshLayout swipe) {
        try {
            // SwipeRefreshLayout has no public way to fire its listener, so the private field is
            // read.
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Only idles; requests the refresh starts are left to settle() or waitUntil().
        idle();
    }

    /** The dialog on top, if one is showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // getLatestDialog can still return a dialog that was dismissed, so isShowing() screens it
        // out.
        return d != null && d.isShowing() ? d : null;
    }

    /** The first TextView of a view tree showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        // Depth-first in child order, so the match earliest in the tree wins; unlike collect(),
        // hidden views are searched too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Every visible text of a view tree, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        // A hidden or gone group skips its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so blank labels do not take up positions in the list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** A tap after the app's 500 ms double-tap guard has passed, then whatever it asked of the server. */
    public static void tap(View v) {
        // 600 ms of looper time is past the 500 ms guard, whenever the previous tap happened.
        idleFor(600);
        // performClick() returns false when no listener is set, which would otherwise pass
        // unnoticed.
        if (!v.performClick()) throw new AssertionError("no click listener on " + v);
        settle();
    }

    /** The view of the fragment of this class that the activity shows. */
    public static View fragment(FragmentActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments without a created view, or whose view was destroyed, are skipped.
            if (cls.isInstance(f) && f.getView() != null) return f.getView();
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** The rows of a list once laid out, with every further page it loads as its last row shows. */
    public static List<View> rows(RecyclerView rv) {
        int n;
        do {
            // Each pass lays out the list, which binds the last row and may start a load-more
            // request, and then settle() waits for that page; the loop stops when a pass adds no
            // items.
            n = rv.getAdapter().getItemCount();
            layOut(rv);
            settle();
        } while (n != rv.getAdapter().getItemCount());
        // One more layout after the last settle, so the children reflect the final page.
        layOut(rv);
        List<View> out = new ArrayList<>();
        // Only attached children are returned, meaning the rows that fit in the 20000 px layout
        // height.
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** The list's load-more footer tapped to retry a page that failed: its last row bound again, then rows(rv). */
    public static List<View> retry(RecyclerView rv) {
        // Rebinding the footer runs its bind code again, as the retry tap would, and rows() then
        // waits for the page.
        rv.getAdapter().notifyItemChanged(rv.getAdapter().getItemCount() - 1);
        return rows(rv);
    }

    private static void layOut(View v) {
        // A fixed 1080 by 20000 px box, tall enough for one layout pass to attach many rows rather
        // than a phone screen's worth.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** The text of the view with this id in each row. */
    public static List<String> cells(List<View> rows, int id) {
        List<String> out = new ArrayList<>();
        for (View r : rows) out.add(text(r, id));
        return out;
    }

    /** The texts of the views with these ids, in this order. */
    public static List<String> texts(View v, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(text(v, id));
        return out;
    }

    public static String text(View v, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** How many images the app has saved to the album's Poster folder. */
    public static int posters() {
        // listFiles() returns null when the folder does not exist, which counts as zero;
        // subfolders are counted too.
        File[] f = new File(Environment.getExternalStorageDirectory(), "Poster").listFiles();
        return f == null ? 0 : f.length;
    }
}
