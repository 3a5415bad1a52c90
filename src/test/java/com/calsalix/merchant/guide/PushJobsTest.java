/*
 * Runs the push notification flows end to end under Robolectric against a GuideServer started for
 * each test. Each test signs the guide in through LoginActivity, then sends the JPush broadcasts
 * the manifest routes (a notification opened or received) with a notice built as JSON. It then
 * follows the screens the app asks for through the shadow application's started-activity queue.
 * That queue is consumed as it is read, so helpers must take intents in the order the app starts
 * them, and login() empties it first. Read flags and staff status are checked on the server over
 * HTTP through Screens.call.
 */
package com.calsalix.merchant.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Pair;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calsalix.merchant.guide.push.FlymeReceiver;
import com.calsalix.merchant.guide.push.JGService;
import com.calsalix.merchant.guide.push.OpenClickActivity;
import com.calsalix.merchant.guide.push.VivoReceiver;
import com.calsalix.merchant.guide.server.GuideServer;
import com.calsalix.merchant.guide.view.activity.LoginActivity;
import com.calsalix.merchant.guide.view.activity.MainActivity;
import com.calsalix.merchant.guide.view.activity.SplashsActivity;
import com.calsalix.merchant.guide.view.activity.VrWebActivity;
import com.calsalix.merchant.guide.weiht.Aes;
import com.calsalix.merchant.guide.weiht.Brocast;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.tencent.qcloud.tuicore.TUICore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** A push notification received and opened (JGReceiver, OpenClickActivity, BoardcastReceiver), foreground rules, push components. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * The phone number login() types; the server must know it as a store guide whose password is
     * guide123.
     */
    private static final String GUIDE = "13800000002";
    private GuideServer server;

    @Before
    public void setUp() {
        // Every test gets its own server, and tearDown stops it, so read marks and stopped staff
        // from one test stay out of the next.
        server = Screens.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // A customer's call-back request opened from the notification: marked read, the dialer has the number.
    @Test
    public void anOpenedCallNoticeIsMarkedReadAndDialsTheCustomer() throws Exception {
        // Notice 7003 must still be unread before the open, or the final wait would pass without
        // proving anything.
        login();
        assertTrue(unread().contains("7003"));
        open(notice("CALL", "7003"));
        // A dial intent has no component, so started(null) takes whatever the app started next
        // rather than filtering by class.
        Intent dial = started(null);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13600000001"), dial.getData());
        // The read mark reaches the server after the dial intent, so it is polled instead of
        // asserted at once.
        Screens.waitUntil(() -> !unread().contains("7003"));
    }

    // Any other notice opens the push splash, which signs in again and opens MainActivity with the notice;
    // a meeting request there opens the customer's VR scene.
    @Test
    public void anOpenedMeetingNoticeLeadsThroughTheSplashToTheScene() {
        login();
        String remark = notice("MEETING", "7009");
        open(remark);
        Intent splash = started(SplashsActivity.class);
        // The splash receives the remark string unchanged under the JPush extra key, so it equals
        // what notice() built.
        assertEquals(remark, splash.getStringExtra("cn.jpush.android.EXTRA"));
        // Runs the splash's 3 s delay and second sign-in, then MainActivity with the notice;
        // returns the VrWebActivity intent MainActivity started, or null.
        Intent vr = throughSplash(splash);
        // The URL is the notice's vrsrc, and cids is the cId of the 7009 row (2003), so the scene
        // opens for that customer.
        assertEquals("https://vrshop.example/v-show/index.html?scene=3001", vr.getStringExtra("urlss"));
        assertEquals("2003", vr.getStringExtra("cids"));
        assertEquals("北欧风客厅", vr.getStringExtra("names"));
        assertEquals("2", vr.getStringExtra("type"));
    }

    // Routes: MESSAGE → read and the chat with the customer; BROWSE → the scene. The splash refuses
    // without network, without a session, and when the server no longer signs the staff in.
    @Test
    public void otherNoticesOpenByBehaviourAndTheSplashChecksTheSession() throws Exception {
        login();
        open(notice("MESSAGE", "7004"));
        // A MESSAGE notice opens a chat rather than a scene, so no VrWebActivity follows and
        // throughSplash returns null.
        assertNull(throughSplash(started(SplashsActivity.class)));
        Pair<String, Bundle> chat = last(TUICore.getStartRequests());
        assertEquals("TUIC2CChatActivity", chat.first);
        // The chat id is "cid_" followed by the notice's cId, here 2001.
        assertEquals("cid_2001", chat.second.getString("chatId"));
        assertEquals("张伟", chat.second.getString("chatName"));
        Screens.waitUntil(() -> !unread().contains("7004"));
        open(notice("BROWSE", "7014"));
        // BROWSE opens the scene for notice 7014, whose cId is 2006.
        assertEquals("2006", throughSplash(started(SplashsActivity.class)).getStringExtra("cids"));

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored once the offline case has been checked.
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // A null active network is how the splash sees no connection; it then goes to
        // LoginActivity with the network toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(LoginActivity.class.getName(), splashLeadsTo(notice("BROWSE", "7014")));
        assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast());
        // Restored before the next cases, which need the network to reach the server.
        shadowOf(cm).setActiveNetworkInfo(wifi);

        // A merchant account signs in with its password encrypted by Aes, as the app sends it; its
        // access token is needed to stop the staff member.
        String merchant = Screens.call("POST", "/auth/login/password", null, new Gson().toJson(Map.of("phone", "13800000001",
                "password", new Aes().encrypt("guide123".getBytes("UTF8"))))).get("access_token").getAsString();
        // Stops the guide's staff record, whose id login() left in preferences, so the splash's
        // second sign-in is refused by the server.
        Screens.call("PUT", "/merchant-app/invite-staff/stopped/" + SharedPreferenceUtil.getStringData("staffid"), merchant, "");
        assertEquals(LoginActivity.class.getName(), splashLeadsTo(notice("BROWSE", "7014")));

        // With preferences cleared there is no session at all, and the splash again leads to
        // LoginActivity.
        SharedPreferenceUtil.clearAll();
        assertEquals(LoginActivity.class.getName(), splashLeadsTo(notice("BROWSE", "7014")));
    }

    // The splash's sign-in answered with an empty body or an error page (not JSON) leads to login, as a refusal does.
    @Test
    public void anUnreadableSignInAnswerLeadsToLogin() throws Exception {
        login();
        // Lets the login's pending requests finish against the real server before the API address
        // is switched.
        Screens.settle();
        // A one-element array, so the handler lambda reads whichever body the test sets for the
        // next request.
        String[] body = {""};
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            byte[] b = body[0].getBytes(StandardCharsets.UTF_8);
            // For HttpServer, -1 means a response with no body, while 0 would mean a chunked body;
            // an empty string therefore gets -1.
            ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        broken.start();
        // Sets guide.api to the local server, so the splash's sign-in request reaches this handler
        // instead of GuideServer.
        System.setProperty("guide.api", "http://127.0.0.1:" + broken.getAddress().getPort());
        assertEquals(LoginActivity.class.getName(), splashLeadsTo(notice("BROWSE", "7014")));
        // The second case is an HTML error page: a 200 status, but a body that is not JSON.
        body[0] = "<html><body>502 Bad Gateway</body></html>";
        assertEquals(LoginActivity.class.getName(), splashLeadsTo(notice("BROWSE", "7014")));
        // Called before the local server stops, so later requests are not left pointing at it.
        Screens.offline(false);
        broken.stop(0);
    }

    // Vendor channel: OpenClickActivity with JMessageExtra → the splash with the notice, and the open is
    // reported; a CALL given as the intent's data dials and marks read; unreadable data → its toast.
    @Test
    public void aVendorChannelClickOpensTheNoticeAndReportsIt() throws Exception {
        login();
        String remark = notice("BROWSE", "7014");
        // A vendor channel delivers the click as JMessageExtra, which holds the vendor() JSON with
        // the remark nested in n_extras.
        Robolectric.buildActivity(OpenClickActivity.class, new Intent(app(), OpenClickActivity.class)
                .putExtra("JMessageExtra", vendor(remark))).setup();
        assertEquals(remark, started(SplashsActivity.class).getStringExtra("cn.jpush.android.EXTRA"));
        // The app logs the open report with the msg_id and rom_type from vendor(), 58 and 1, hence
        // "58 1".
        assertTrue(reported("58 1"));

        // The same vendor JSON, this time carried as the intent's data URI instead of an extra.
        Robolectric.buildActivity(OpenClickActivity.class, new Intent(app(), OpenClickActivity.class)
                .setData(Uri.parse(vendor(notice("CALL", "7003"))))).setup();
        // The CALL starts two screens in turn: first an ACTION_MAIN intent, then the dial. Each
        // started(null) call consumes one of them.
        assertEquals(Intent.ACTION_MAIN, started(null).getAction());
        assertEquals(Uri.parse("tel:13600000001"), started(null).getData());
        Screens.waitUntil(() -> !unread().contains("7003"));

        Robolectric.buildActivity(OpenClickActivity.class, new Intent(app(), OpenClickActivity.class)
                .putExtra("JMessageExtra", "{not json")).setup();
        assertEquals("parse notification error", ShadowToast.getTextOfLatestToast());
    }

    // Vendor channel checks: a remark without a behaviour, an empty one or one that is no JSON opens nothing,
    // nor does it when JPush itself opens it, and the open is still reported; a CALL returns to the home screen.
    @Test
    public void aVendorClickWithAnUnreadableRemarkOpensNothing() {
        login();
        // Three remarks: one with no behavior field, an empty one, and one that is not JSON. Each
        // goes through both the vendor click and the JPush open.
        for (String remark : new String[]{"{\"noticeId\":\"7014\"}", "", "not json"}) {
            Robolectric.buildActivity(OpenClickActivity.class, new Intent(app(), OpenClickActivity.class)
                    .putExtra("JMessageExtra", vendor(remark))).setup();
            assertNull(started(null));
            open(remark);
            assertNull(started(null));
        }
        // Even when nothing opens, the open is reported with msg_id 58 and rom_type 1.
        assertTrue(reported("58 1"));
        Robolectric.buildActivity(OpenClickActivity.class, new Intent(app(), OpenClickActivity.class)
                .putExtra("JMessageExtra", vendor(notice("CALL", "7003")))).setup();
        // A CALL given as an extra first sends the user to the home screen, so the first started
        // intent has CATEGORY_HOME.
        assertTrue(started(null).hasCategory(Intent.CATEGORY_HOME));
    }

    // §3.3 the older broadcast path: BoardcastReceiver starts the push splash for an opened notice (its extra is
    // not the one the splash reads, so MainActivity opens plainly); registration and messages only log.
    @Test
    public void theOlderBroadcastPathOpensTheSplash() {
        login();
        // The older path sends the extras straight in EXTRA_EXTRA on ACTION_NOTIFICATION_OPENED,
        // without a NotificationMessage.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras(notice("MEETING", "7009"))));
        Screens.idle();
        Intent splash = started(SplashsActivity.class);
        // The splash gets the extras as a serializable under "cid". Gson turns it back into a tree
        // to read its behavior.
        assertEquals("MEETING", new Gson().toJsonTree(splash.getSerializableExtra("cid")).getAsJsonObject().get("behavior").getAsString());
        // The splash reads a different extra, so MainActivity opens with no notice and no scene
        // follows.
        assertNull(throughSplash(splash));

        // Registration, a custom message and an opened SHARE notice must all start nothing; the
        // single check at the end covers all three.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, JPushInterface.getRegistrationID(app())));
        app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "hello"));
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras(notice("SHARE", "7011"))));
        Screens.idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // Foreground: while a screen of the app is shown, an arriving notification is cleared and the vibration
    // stopped (JGReceiver and BoardcastReceiver); in the background both stay.
    @Test
    public void inTheForegroundArrivingNotificationsAreClearedAndInTheBackgroundTheyStay() {
        // A resumed LoginActivity is what makes the app count as being in the foreground.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

        // Posts notification 5 and starts a 60 s vibration, as JPush would when showing it. The
        // arrival must then undo both.
        show(nm, vibrator, 5);
        arrive(5);
        assertNull(shadowOf(nm).getNotification(5));
        assertFalse(shadowOf(vibrator).isVibrating());
        show(nm, vibrator, 6);
        // The BoardcastReceiver path: the notification id travels as EXTRA_NOTIFICATION_ID, not
        // inside a NotificationMessage.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 6));
        Screens.idle();
        assertNull(shadowOf(nm).getNotification(6));
        assertFalse(shadowOf(vibrator).isVibrating());

        // Pausing and stopping the only screen puts the app in the background, so notification 7
        // and its vibration must remain.
        screen.pause().stop();
        show(nm, vibrator, 7);
        arrive(7);
        assertNotNull(shadowOf(nm).getNotification(7));
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    // §3.3: JGService, FlymeReceiver, VivoReceiver and Brocast are declared; Brocast cannot be bound.
    @Test
    public void thePushComponentsAreDeclaredAndBrocastCannotBeBound() throws Exception {
        PackageManager pm = app().getPackageManager();
        // JGService must be the service that resolves the jiguang user-service action inside this
        // package.
        assertEquals(JGService.class.getName(), pm.resolveService(new Intent("cn.jiguang.user.service.action")
                .setPackage(app().getPackageName()), 0).serviceInfo.name);
        // getServiceInfo throws if Brocast is not declared as a service, so this checks that it is
        // declared.
        assertNotNull(pm.getServiceInfo(new ComponentName(app(), Brocast.class), 0));
        // Takes the first receiver matching each vendor action; the lookup throws if none is
        // declared.
        assertEquals(FlymeReceiver.class.getName(), receiver(pm, "com.meizu.flyme.push.intent.MESSAGE"));
        assertEquals(VivoReceiver.class.getName(), receiver(pm, "com.vivo.pushclient.action.RECEIVE"));
        // Creates Brocast directly and checks that binding returns null.
        assertNull(Robolectric.buildService(Brocast.class).create().get().onBind(new Intent()));
    }

    // ---------------------------------------------------------------- helpers

    /** Password login of the store guide through LoginActivity as a user does; MainActivity is then on screen. */
    private static void login() {
        // Opens the login screen as a user would. The phone is typed before switching to password
        // login.
        Activity login = Screens.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(GUIDE);
        // Lets 600 ms of clock pass after typing the phone, before the next tap; the same pause
        // comes before repeated taps throughout these tests.
        Screens.idleFor(600);
        login.findViewById(R.id.pasword_login).performClick();
        Screens.idle();
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("guide123");
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        // The protocol box is ticked first, as the login needs it; this tap then submits the
        // password login.
        login.findViewById(R.id.sms_login).performClick();
        // The screen finishes only once the sign-in has succeeded, and that happens off the main
        // looper, so it is polled.
        Screens.waitUntil(login::isFinishing);
        // Builds MainActivity from the intent the login started and makes it visible, as the
        // notice handling runs from there.
        Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().visible();
        Screens.idle();
        while (shadowOf(app()).getNextStartedActivity() != null) ;
    }

    /** A notice's remark as the server pushes it: a customer's behaviour (MessagesBean) in a scene of the guide. */
    private static String notice(String behavior, String noticeId) {
        JsonObject o = new JsonObject();
        // Each row is noticeId, cId, cName, cPhone, sceneId, sceneName. Row 7009 has an empty
        // phone. An id not in the table gives "{}".
        String[][] c = {{"7003", "2001", "张伟", "13600000001", "3001", "北欧风客厅"}, {"7004", "2001", "张伟", "13600000001", "3001", "北欧风客厅"},
                {"7009", "2003", "李娜", "", "3001", "北欧风客厅"}, {"7014", "2006", "杨帆", "13600000006", "3001", "北欧风客厅"},
                {"7011", "2004", "刘洋", "13600000004", "3001", "北欧风客厅"}};
        for (String[] r : c) {
            if (!r[0].equals(noticeId)) continue;
            o.addProperty("behavior", behavior);
            o.addProperty("noticeId", noticeId);
            o.addProperty("cId", r[1]);
            o.addProperty("cName", r[2]);
            o.addProperty("cPhone", r[3]);
            o.addProperty("sceneId", r[4]);
            o.addProperty("sceneName", r[5]);
            // vrsrc is derived from the sceneId; for scene 3001 it is the index.html URL with
            // scene=3001 that the meeting test expects.
            o.addProperty("vrsrc", "https://vrshop.example/v-show/index.html?scene=" + r[4]);
            o.addProperty("storeId", "101");
            o.addProperty("storeName", "星河家居南山店");
            o.addProperty("staffId", "32");
            o.addProperty("staffName", "陈晓燕");
        }
        return o.toString();
    }

    /** The notification's extras: {bizId, clientTypeId, content, remark}. */
    private static String extras(String remark) {
        // The remark is stored as a JSON string inside this object, not as a nested object, so it
        // arrives escaped.
        JsonObject o = new JsonObject();
        o.addProperty("bizId", "0");
        o.addProperty("clientTypeId", "2");
        o.addProperty("content", "您有一条新的客户动态");
        o.addProperty("remark", remark);
        return o.toString();
    }

    /** A vendor channel's click data: msg_id, rom_type (1 = xiaomi), title, content and n_extras. */
    private static String vendor(String remark) {
        JsonObject o = new JsonObject();
        // msg_id 58 and rom_type 1 are what the open report logs as "58 1".
        o.addProperty("msg_id", "58");
        o.addProperty("rom_type", 1);
        o.addProperty("n_title", "客户动态");
        o.addProperty("n_content", "您有一条新的客户动态");
        // n_extras is a nested object here, parsed from extras(), while the remark inside it stays
        // a string.
        o.add("n_extras", JsonParser.parseString(extras(remark)));
        return o.toString();
    }

    /** The JPush stand-in delivers an opened notification to the receiver the manifest registers. */
    private static void open(String remark) {
        // Every opened notice uses notification id 1; only arrive() varies the id.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, 1, extras(remark));
    }

    private static void arrive(int notificationId) {
        // The content is always the BROWSE notice 7014. Only the id matters here, since it must
        // match the notification that show() posted.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, notificationId, extras(notice("BROWSE", "7014")));
    }

    private static void push(String event, int id, String extras) {
        // The NotificationMessage rides in "message" and the JPush action in "event", on the
        // broadcast the manifest routes to JGReceiver.
        NotificationMessage m = new NotificationMessage();
        m.notificationId = id;
        m.notificationExtras = extras;
        app().sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app().getPackageName())
                .putExtra("message", m).putExtra("event", event));
        // Receivers run on the main looper, so it is idled before the caller checks what they did.
        Screens.idle();
    }

    /** JPush shows a notification with vibration. */
    private static void show(NotificationManager nm, Vibrator vibrator, int id) {
        // Uses channel "push". The id is the one the receiver must cancel.
        nm.notify(id, new Notification.Builder(app(), "push").setContentTitle("客户动态").build());
        // 60 s is long enough that it is still vibrating when the assertion runs, unless the app
        // cancelled it.
        vibrator.vibrate(60_000);
    }

    /** The push splash started with this intent: after its 3 s it signs in again and opens MainActivity, which
     *  then opens the notice; the VrWebActivity MainActivity started (null if none). */
    private static Intent throughSplash(Intent splash) {
        // The splash must be created from the exact intent the push started, so that it reads the
        // notice extra.
        Robolectric.buildActivity(SplashsActivity.class, splash).setup();
        // The splash waits 3 s before signing in again, so the clock is moved on past that delay.
        Screens.idleFor(3000);
        // The second sign-in answers off the main looper, so this waits until a screen has
        // actually been started.
        Screens.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent main = started(MainActivity.class);
        assertNotNull(main);
        // MainActivity reads the notice when it starts, so it must be created and made visible
        // before the scene intent appears.
        Robolectric.buildActivity(MainActivity.class, main).setup().visible();
        Screens.idle();
        return started(VrWebActivity.class);
    }

    /** Where the push splash (opened for this notice by JGReceiver) leads: the class name of the next screen. */
    private static String splashLeadsTo(String remark) {
        open(remark);
        // Takes the splash intent the opened notice produced and runs the splash with it.
        Robolectric.buildActivity(SplashsActivity.class, started(SplashsActivity.class)).setup();
        Screens.idleFor(3000);
        Screens.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // Consumes the splash's next started intent and returns its class name, such as
        // LoginActivity when the session is refused.
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    /** The next started activity of this class (any when null), skipping others; null if none. */
    private static Intent started(Class<?> cls) {
        // Intents of other classes are consumed and dropped along the way, so later calls never
        // see them again.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (cls == null || i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    private static <T> T last(List<T> l) {
        // Throws on an empty list; callers use it only after something was recorded.
        return l.get(l.size() - 1);
    }

    private static boolean reported(String what) {
        // Matches the whole log message exactly, so "58 1" means both msg_id and rom_type.
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("JPush")) if (i.msg.equals("reportNotificationOpened " + what)) return true;
        return false;
    }

    private static String receiver(PackageManager pm, String action) {
        // Only the first matching receiver is returned.
        return pm.queryBroadcastReceivers(new Intent(action).setPackage(app().getPackageName()), 0).get(0).activityInfo.name;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Ids of the signed-in guide's unread notices, as the message list reads them. */
    private static Set<String> unread() {
        // Asks for page 1 with 100 items and readFlag "0", using the token saved at login, so only
        // the first 100 unread notices are seen.
        Set<String> ids = new HashSet<>();
        for (JsonElement e : Screens.call("POST", "/merchant-app/notice/page", SharedPreferenceUtil.getStringData("token"),
                new Gson().toJson(Map.of("size", "100", "current", "1", "readFlag", "0"))).getAsJsonObject("data").getAsJsonArray("records")) {
            ids.add(e.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }
}
