/*
 * Tests the VR scene features of the guide app under Robolectric, against a GuideServer started
 * for each test: the scene list and its sorting and expiry, the VR page with its visitor popup,
 * shared-tour invites in both directions, calls, WeChat sharing and posters. Interaction goes
 * through tap() and text() on the view trees of activities, dialogs and popups. follow() and
 * started() consume the started-activity queue in order. IM traffic is observed through the
 * message manager's sent list and injected with incoming(). Page script calls are made by invoking
 * the WebView's registered bridges by reflection. The Mic shadow makes the app's microphone check
 * depend on RECORD_AUDIO.
 */
package com.calsalix.merchant.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.merchant.guide.bean.DetailBean;
import com.calsalix.merchant.guide.bean.MessagesBean;
import com.calsalix.merchant.guide.server.GuideServer;
import com.calsalix.merchant.guide.view.activity.DialogActivity;
import com.calsalix.merchant.guide.view.activity.PosterActivity;
import com.calsalix.merchant.guide.view.activity.SceneActivity;
import com.calsalix.merchant.guide.view.activity.VrWebActivity;
import com.calsalix.merchant.guide.weiht.SPutils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.telveza.viewersdk.KFWebView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/** VR scenes — list, open, visitors, shared-screen tour, incoming requests, call, share, poster. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SceneJobsTest.Mic.class)
public class SceneJobsTest {
    /**
     * END_TOUR is the URL the VR page loads to end a shared tour, with onAppEndTour(true).
     */
    private static final String GUIDE = "13800000002", END_TOUR = "javascript:window['KFMessageListener'].onAppEndTour(true);";
    private GuideServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        // The Mic shadow lets AudioRecord start only with this permission, so tests start with the
        // microphone available; some tests deny it again.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every media source reports a 3000 ms duration and no preparation delay, so the ring
        // prompt's MediaPlayer can play without decoding anything.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));   // no decoding here
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // 业务 → 精品场景 lists the scenes (counts, countdown or sales contact), sorts them; one opens the VR page.
    @Test
    public void browseScenesAndOpenOne() {
        // The imgone button on MainActivity opens SceneActivity.
        tap(Screens.login(GUIDE), R.id.imgone);
        Activity scenes = follow(SceneActivity.class);
        RecyclerView rv = scenes.findViewById(R.id.rv_scen_home);
        // The list loads asynchronously, so this waits until all five scenes are in the adapter.
        Screens.waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals("星河家居 共 5个场景", text(scenes, R.id.company));
        // The first six texts of row 0, in view order: name, address, shares, views, tours and the
        // share button.
        assertEquals("[北欧风客厅, 深圳市南山区科技园路1号, 分享3, 浏览次数10, 同屏讲解1, 分享]",
                Screens.texts(row(rv, 0)).subList(0, 6).toString());
        // Either day count is accepted, since the number of days left depends on when the test
        // runs.
        assertTrue(text(row(rv, 0), R.id.tv_endtime).matches("剩余：1(79|80)天 \\d\\d时\\d\\d分\\d\\d秒"));
        assertEquals("请联系王经理：13912345678", text(row(rv, 3), R.id.tv_msg));
        // Row 3 is an expired scene: the contact line replaces the countdown, whose view stays
        // invisible so the layout keeps its space.
        assertEquals(View.VISIBLE, row(rv, 3).findViewById(R.id.ll_two).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, 3).findViewById(R.id.tv_endtime).getVisibility());

        tap(scenes, R.id.tv_screen);                 // sort by shared-tour count: the list is reloaded in that order
        // In the sort popup, the metting entry sorts by shared-tour count, and the header takes
        // that label.
        tap(popup(), R.id.metting);
        assertEquals("同屏讲解次数", text(scenes, R.id.tv_screen));
        // The reorder comes from a reload, so this waits until scene 3002 has reached the top.
        Screens.waitUntil(() -> text(row(rv, 0), R.id.scen_name).equals("现代简约卧室"));
        assertEquals("同屏讲解3", text(row(rv, 0), R.id.tv_tj));

        tap(row(rv, 0), R.id.scen_img);
        VrWebActivity vr = follow(VrWebActivity.class);
        // type 2 is how the list opens a scene; the scene id and shop name come from the row.
        assertEquals("2|3002|星河家居", vr.getIntent().getStringExtra("type") + "|" + vr.getIntent().getStringExtra("scenid")
                + "|" + vr.getIntent().getStringExtra("shops"));
        KFWebView web = vr.findViewById(R.id.vr_webview);
        // The URL is loaded once the scene detail has arrived, so this waits for it.
        Screens.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://vrshop.example/v-show/index.html?scene=3002", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("JavaScriptAPI"));
        // The activity registers itself as WebViewJavascriptBridge, and a separate object as
        // JavaScriptAPI.
        assertEquals(vr, shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge"));
        assertEquals("现代简约卧室", text(vr, R.id.tv_title_str));
        // The scene has not expired, so no expiry dialog is shown.
        assertNull(Screens.dialog());
    }

    // Sorting: once the list comes back in another order, each row counts down to its own scene's end only.
    @Test
    public void sortedRowsCountDownToTheirOwnScene() {
        Activity scenes = sceneList(GUIDE);
        RecyclerView rv = scenes.findViewById(R.id.rv_scen_home);
        tap(scenes, R.id.tv_screen);
        tap(popup(), R.id.time);                     // latest end first: 新中式餐厅, in the row of 北欧风客厅
        Screens.waitUntil(() -> text(row(rv, 0), R.id.scen_name).equals("新中式餐厅"));
        View first = row(rv, 0);
        // 120 steps of 10 ms cross at least one second's tick. Every tick must still show 364 or
        // 365 days, this row's own scene, and not the end of the scene that occupied the row
        // before sorting.
        for (int i = 0; i < 120; i++) {
            Screens.idleFor(10);
            assertTrue(text(first, R.id.tv_endtime), text(first, R.id.tv_endtime).matches("剩余：36[45]天 .*"));
        }
    }

    // Expiry: an expired scene is refused in the list (open and share) and on the VR page (blocking dialog).
    @Test
    public void expiredScenesAreRefused() {
        RecyclerView rv = sceneList(GUIDE).findViewById(R.id.rv_scen_home);
        // Row 3 has expired, so opening it shows the toast and starts nothing.
        tap(row(rv, 3), R.id.scen_img);
        assertEquals("该场景已过期", ShadowToast.getTextOfLatestToast());
        // 600 ms pass before the next tap, as before other repeated taps.
        Screens.idleFor(600);
        tap(row(rv, 4), R.id.wx_shar);
        // Row 4 is refused as well, so the toast count reaches two, one per refusal.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(Screens.dialog());
        assertNull(started());

        // the page reached another way (as a notice row opens it): the expiry dialog, whose OK closes the page
        VrWebActivity vr = Screens.launch(VrWebActivity.class, new Intent(app(), VrWebActivity.class)
                .putExtra("type", "2").putExtra("scenid", "3004").putExtra("names", "童趣儿童房"));
        // The expiry shows only after the detail request returns, hence the wait.
        Screens.waitUntil(() -> Screens.dialog() != null);
        Dialog expired = Screens.dialog();
        assertEquals("您访问的场景已经到期，请联系", text(expired, R.id.ts_message));
        assertEquals("商务经理：王经理 13912345678", text(expired, R.id.ts_messagetwo));
        // The dialog cannot be cancelled, so the OK button is the only way out, and it closes the
        // page.
        assertFalse(shadowOf(expired).isCancelable());
        tap(expired, R.id.define);
        assertTrue(vr.isFinishing());
    }

    // The visitor popup opens by itself with today's visitors; picking one puts them in the bottom bar.
    @Test
    public void visitorPopupListsTodaysVisitorsAndOneIsPicked() {
        VrWebActivity vr = openScene(GUIDE, 0);
        // The popup opens without any tap, once the visitor list has loaded: 4 visitors today, 2
        // of them online.
        assertEquals("今日共4人来访，2人在线", text(popup(), R.id.popu_tv_user));
        RecyclerView list = popup().findViewById(R.id.popu_rv_list);
        StringBuilder rows = new StringBuilder();
        // Each row's name and last behavior, joined as "name behavior;" to check their order and
        // states in one assertion.
        for (int i = 0; i < 4; i++) rows.append(text(row(list, i), R.id.cname)).append(' ').append(text(row(list, i), R.id.lastBehavior)).append(';');
        assertEquals("杨帆 正在逛;张伟 留言待回复;李娜 已离线;刘洋 已离线;", rows.toString());
        assertEquals("2人正在浏览|2人在线4人看过", text(vr, R.id.user_online) + "|" + text(vr, R.id.user_visit));
        // Picking closes the popup and shows that visitor in the bottom bar.
        pick(1);
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
        assertEquals("张伟 留言待回复", text(vr, R.id.user_online));
    }

    // No visitors today: the popup offers the invite; its button and the bar both open the poster.
    @Test
    public void withoutVisitorsThePosterInviteIsOffered() {
        // This guide has no visitors today, so the popup shows the invite part (ll_two) instead of
        // the list.
        VrWebActivity vr = openScene("13800000006", 0);
        assertEquals(View.VISIBLE, popup().findViewById(R.id.ll_two).getVisibility());
        assertEquals(View.GONE, popup().findViewById(R.id.ll_one).getVisibility());
        assertEquals("今日共0人来访", text(popup(), R.id.popu_tv_user));
        assertEquals("尚无用户浏览|马上去邀请", text(vr, R.id.user_online) + "|" + text(vr, R.id.user_visit));
        tap(popup(), R.id.inviteusers);
        Intent poster = started();
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        // The poster gets the scene's id and name from the VR page.
        assertEquals("3001|北欧风客厅", poster.getStringExtra("scenid") + "|" + poster.getStringExtra("scenname"));
        // The bottom bar opens the poster too when there are no visitors.
        tap(vr, R.id.user_popu);
        assertEquals(PosterActivity.class.getName(), started().getComponent().getClassName());
    }

    // 同屏 invites the picked online visitor over IM; the page joins and leaves the voice room, then ends the tour.
    @Test
    public void inviteAVisitorToASharedTourAndEndIt() throws Exception {
        VrWebActivity vr = openScene(GUIDE, 0);
        pick(1);
        // Counted before the tap, so exactly one new IM message can be expected.
        int sent = sent().size();
        Screens.idleFor(600);
        tap(vr, R.id.user_jt);
        assertEquals(sent + 1, sent().size());
        // The invite goes to user "cid_" plus the visitor's cId, with the scene and customer in
        // its custom data.
        assertEquals("cid_2001|MEETING_INVITE|3001|2001|张伟", im(last()) + "|" + data(last()).getCName());
        assertEquals("同屏讲解请求已发送", ShadowToast.getTextOfLatestToast());

        KFWebView web = vr.findViewById(R.id.vr_webview);
        // Calls the page's postMessage bridge with a joinConference action. The app enters the
        // TRTC room named in its params.
        page(web, "JavaScriptAPI", "postMessage", "{'action':'joinConference','params':{'roomId':'3001-2001',"
                + "'userId':'staffid_32','userSig':'sig-32','sdkAppID':1400000001}}");
        // TRTCCloud's current room shows that the app entered the room the page named.
        assertEquals("3001-2001", TRTCCloud.sharedInstance(app()).getRoom().strRoomId);
        // Each room action is answered with a guarded call of the page's callback, here with true.
        assertEquals(callback("onJoinConferenceCb", true), shadowOf(web).getLastEvaluatedJavascript());
        page(web, "JavaScriptAPI", "postMessage", "{'action':'leaveConference'}");
        assertNull(TRTCCloud.sharedInstance(app()).getRoom());
        assertEquals(callback("onLeaveConferenceCb", true), shadowOf(web).getLastEvaluatedJavascript());
        // onExitVr followed by webMeetingEnd ends the tour: the page then loads END_TOUR and the
        // bottom bar returns.
        page(web, "JavaScriptAPI", "postMessage", "{'action':'onExitVr'}");
        page(web, "WebViewJavascriptBridge", "webMeetingEnd", "1");
        Screens.waitUntil(() -> END_TOUR.equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(View.VISIBLE, vr.findViewById(R.id.ll_bomm).getVisibility());
        // Ending the tour keeps the VR page open.
        assertFalse(vr.isFinishing());
    }

    // The checks in their order: no microphone → the permission dialog (at start with "不再提示", on 同屏
    // without), nothing sent; nobody picked → "请选择用户" and the popup again; an offline visitor → nothing; the page
    // joining the room without a signature is answered with failure.
    @Test
    public void inviteChecksAndRoomCredentials() throws Exception {
        // With the permission denied, the Mic shadow fails AudioRecord's start, so the app's
        // microphone check fails when the page opens.
        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        VrWebActivity vr = openScene(GUIDE, 0);
        Dialog ask = Screens.dialog();
        // The dialog shown at start has the "不再提示" row visible.
        assertEquals(View.VISIBLE, ask.findViewById(R.id.ll_pms).getVisibility());
        ((CheckBox) ask.findViewById(R.id.cb_pms)).setChecked(true);
        tap(ask, R.id.tv_cancel);
        // Cancelling with the box ticked stores "0" under pms.
        assertEquals("0", SharedPreferenceUtil.getStringData("pms"));
        // Baselines: the offline case must later add no message and exactly one toast, which is
        // the "请选择用户" one.
        int sent = sent().size(), toasts = ShadowToast.shownToastCount();
        tap(vr, R.id.user_jt);
        Dialog again = Screens.dialog();
        // Tapping 同屏 without the microphone opens a new permission dialog.
        assertTrue(again != ask && again.isShowing());
        // This later dialog leaves out the "don't ask again" row.
        assertEquals(View.GONE, again.findViewById(R.id.ll_pms).getVisibility());
        tap(again, R.id.tv_cancel);

        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Kept so the next check can prove a new popup was shown and the old one was not just
        // reused.
        PopupWindow first = shadowOf(app()).getLatestPopupWindow();
        Screens.idleFor(600);
        tap(vr, R.id.user_jt);
        // With the microphone now granted, the next check is that nobody is picked, which shows
        // the toast and reopens the popup.
        assertEquals("请选择用户", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app()).getLatestPopupWindow() != first);
        // Position 2 is an offline visitor.
        pick(2);
        assertEquals("李娜 已离线", text(vr, R.id.user_online));
        Screens.idleFor(600);
        tap(vr, R.id.user_jt);
        assertEquals(sent, sent().size());
        // One toast more than the baseline, and that toast is the "请选择用户" one; inviting the
        // offline visitor shows no toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        KFWebView web = vr.findViewById(R.id.vr_webview);
        // An empty userSig must not enter a room, and the page is told false.
        page(web, "JavaScriptAPI", "postMessage", "{'action':'joinConference','params':{'roomId':'3001-2003',"
                + "'userId':'staffid_32','userSig':'','sdkAppID':1400000001}}");
        assertNull(TRTCCloud.sharedInstance(app()).getRoom());
        assertEquals(callback("onJoinConferenceCb", false), shadowOf(web).getLastEvaluatedJavascript());
    }

    // An IM invite rings in DialogActivity; accepting answers MEETING_START and opens the shared tour,
    // which the visitor's MEETING_END ends (EventBus "end").
    @Test
    public void incomingRequestIsAcceptedIntoASharedTour() {
        Screens.login(GUIDE);
        // A MEETING_INVITE sent just now opens DialogActivity.
        incoming("MEETING_INVITE", "2001", "张伟", 0);
        Activity ring = follow(DialogActivity.class);
        assertEquals("张伟|接受|拒绝", text(ring, R.id.cname) + "|" + text(ring, R.id.tv_accept) + "|" + text(ring, R.id.tv_refuse));
        assertEquals(View.VISIBLE, ring.findViewById(R.id.llone).getVisibility());
        // The ringtone player is read by reflection from mMediaPlayer; it plays because setUp gave
        // every source media info.
        MediaPlayer player = (MediaPlayer) field(ring, "mMediaPlayer");
        assertTrue(player.isPlaying());
        int sent = sent().size();
        tap(ring, R.id.tv_accept);
        assertEquals(sent + 1, sent().size());
        // Accepting answers the visitor with MEETING_START for the same scene.
        assertEquals("cid_2001|MEETING_START|3001|2001", im(last()));
        assertTrue(ring.isFinishing());
        // The accepted tour is recorded in SPutils: meetingstar holds meeting_start and
        // meetingstars holds the cId.
        assertEquals("meeting_start|2001", SPutils.getStringData("meetingstar") + "|" + SPutils.getStringData("meetingstars"));

        VrWebActivity vr = follow(VrWebActivity.class);
        // type 1 marks a page opened for a shared tour.
        assertEquals("1", vr.getIntent().getStringExtra("type"));
        KFWebView web = vr.findViewById(R.id.vr_webview);
        // The page loads the vrsrc carried by the invite, which is the tour URL for cId 2001.
        Screens.waitUntil(() -> tour("2001").equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("张伟 同屏中", text(vr, R.id.user_online));
        // The bottom bar is hidden while the tour runs.
        assertEquals(View.GONE, vr.findViewById(R.id.ll_bomm).getVisibility());

        incoming("MEETING_END", "2001", "张伟", 0);
        // The visitor's MEETING_END ends the tour: END_TOUR is loaded, the bar comes back and
        // meetingstar is cleared.
        assertEquals(END_TOUR, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, vr.findViewById(R.id.ll_bomm).getVisibility());
        assertEquals("", SPutils.getStringData("meetingstar"));
    }

    // Other answers: reject → MEETING_REJECT; the visitor withdrawing (MEETING_REJECT / MEETING_END) closes
    // the prompt, and so does 60 s without an answer; an invite older than 20 s is ignored; without a microphone
    // the prompt asks for it and cancel closes it.
    @Test
    public void incomingRequestRejectedWithdrawnTimedOutOrStale() {
        Screens.login(GUIDE);
        incoming("MEETING_INVITE", "2006", "杨帆", 0);
        Activity ring = follow(DialogActivity.class);
        tap(ring, R.id.tv_refuse);
        // A rejection goes back to the same visitor as MEETING_REJECT.
        assertEquals("cid_2006|MEETING_REJECT|3001|2006", im(last()));
        assertTrue(ring.isFinishing());
        // Rejecting opens no screen.
        assertNull(started());

        for (String withdrawn : new String[]{"MEETING_REJECT", "MEETING_END", null}) {
            incoming("MEETING_INVITE", "2012", "孙婷", 0);
            Activity open = follow(DialogActivity.class);
            // Makes the running-task query report DialogActivity as the top screen while the
            // withdrawal arrives.
            onTop(DialogActivity.class);
            if (withdrawn != null) incoming(withdrawn, "2012", "孙婷", 0);
            else Screens.idleFor(60_000);
            assertTrue(withdrawn, open.isFinishing());
        }

        // The invite's startTime is 30 s old, past the 20 s limit, so no prompt opens.
        incoming("MEETING_INVITE", "2001", "张伟", 30);
        assertNull(started());

        shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        incoming("MEETING_INVITE", "2001", "张伟", 0);
        Activity ask = follow(DialogActivity.class);
        // The prompt asks for the microphone, and in this dialog the "don't ask again" row is
        // hidden.
        assertEquals(View.GONE, Screens.dialog().findViewById(R.id.ll_pms).getVisibility());
        tap(Screens.dialog(), R.id.tv_cancel);
        assertTrue(ask.isFinishing());
    }

    // Several requests queue in the open prompt (singleTask): accepting the picked one rejects the others.
    @Test
    public void queuedRequestsAcceptThePickedOneAndRejectTheRest() {
        Screens.login(GUIDE);
        incoming("MEETING_INVITE", "2001", "张伟", 0);
        // Built and kept as a controller, so later invites can be delivered to the same instance
        // through newIntent.
        ActivityController<DialogActivity> ring = Robolectric.buildActivity(DialogActivity.class, started()).setup().visible();
        incoming("MEETING_INVITE", "2006", "杨帆", 0);
        ring.pause().newIntent(started()).resume();   // as the system delivers to a singleTask activity on top
        Screens.idle();
        Activity a = ring.get();
        // With two requests the prompt switches to its list layout (lltwo).
        assertEquals(View.VISIBLE, a.findViewById(R.id.lltwo).getVisibility());
        ListView list = a.findViewById(R.id.listUser);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("接受|拒绝", text(a, R.id.tv_acceptwo) + "|" + text(a, R.id.tv_refusetwo));
        // Selects the second request in the list (position 1).
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        int sent = sent().size();
        tap(a, R.id.tv_acceptwo);
        // Accepting sends two messages: the others are rejected first, then the picked one gets
        // MEETING_START.
        assertEquals(sent + 2, sent().size());
        assertEquals("cid_2001|MEETING_REJECT|3001|2001", im(sent().get(sent)));
        assertEquals("cid_2006|MEETING_START|3001|2006", im(sent().get(sent + 1)));
        // The tour page opens in mode 1 for the picked visitor, who is also stored as
        // meetingstars.
        assertEquals("1|2006", follow(VrWebActivity.class).getIntent().getStringExtra("type") + "|"
                + SPutils.getStringData("meetingstars"));
    }

    // Timeouts in a queue: each request has its own 60 s and the prompt going off screen and back starts no
    // further one; a timeout drops only the oldest request, and accepting without a tap takes the one now first.
    @Test
    public void aTimeoutDropsOnlyTheOldestRequest() {
        Screens.login(GUIDE);
        incoming("MEETING_INVITE", "2001", "张伟", 0);
        ActivityController<DialogActivity> ring = Robolectric.buildActivity(DialogActivity.class, started()).setup().visible();
        // The timeline runs from the first invite at t = 0: the screen turns off and on at 5 s,
        // the second invite arrives at 30 s, the third at 40 s, and the check comes at 66 s.
        Screens.idleFor(5_000);
        // Pausing and resuming must not start another 60 s timer for the first request.
        ring.pause().resume();                        // screen off and on
        Screens.idleFor(25_000);
        incoming("MEETING_INVITE", "2006", "杨帆", 0);
        ring.pause().newIntent(started()).resume();
        Screens.idleFor(10_000);
        incoming("MEETING_INVITE", "2012", "孙婷", 0);
        ring.pause().newIntent(started()).resume();
        // At 66 s only the first request (t = 0) is past 60 s. The others are 36 s and 26 s old,
        // so two remain.
        Screens.idleFor(26_000);                      // 张伟's 60 s are over
        ListView list = ring.get().findViewById(R.id.listUser);
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(ring.get().isFinishing());
        int sent = sent().size();
        // Accepting without a tap takes the row now first (2006), and the remaining request (2012)
        // is rejected.
        tap(ring.get(), R.id.tv_acceptwo);
        assertEquals("cid_2006|MEETING_START|3001|2006", im(sent().get(sent)));
        assertEquals("cid_2012|MEETING_REJECT|3001|2012", im(sent().get(sent + 1)));
        assertEquals("2006", follow(VrWebActivity.class).getIntent().getStringExtra("cids"));
    }

    // During a tour: a second invite offers "挂断当前并接通", which ends the current tour in its page and
    // opens the new one (mode 4).
    @Test
    public void secondRequestHangsUpTheCurrentTourAndConnects() {
        Screens.login(GUIDE);
        incoming("MEETING_INVITE", "2001", "张伟", 0);
        tap(follow(DialogActivity.class), R.id.tv_accept);
        KFWebView web = follow(VrWebActivity.class).findViewById(R.id.vr_webview);
        // The first tour must be running before the second invite, so that the prompt offers to
        // hang it up.
        Screens.waitUntil(() -> tour("2001").equals(shadowOf(web).getLastLoadedUrl()));

        incoming("MEETING_INVITE", "2006", "杨帆", 0);
        Activity ring = follow(DialogActivity.class);
        assertEquals("挂断当前并接通|保持当前", text(ring, R.id.tv_accept) + "|" + text(ring, R.id.tv_refuse));
        tap(ring, R.id.tv_accept);
        assertEquals("cid_2006|MEETING_START|3001|2006", im(last()));
        // Hanging up tells the current page to end its tour through onAppEndTour(true) before the
        // new page opens.
        assertEquals(callback("onAppEndTour", true), shadowOf(web).getLastEvaluatedJavascript());
        // exim is set to "exims" when the current tour is hung up for the new one.
        assertEquals("exims", SPutils.getStringData("exim"));
        VrWebActivity next = follow(VrWebActivity.class);
        // Mode 4 marks a tour page opened by replacing a running tour.
        assertEquals("4", next.getIntent().getStringExtra("type"));
        KFWebView nextWeb = next.findViewById(R.id.vr_webview);
        Screens.waitUntil(() -> tour("2006").equals(shadowOf(nextWeb).getLastLoadedUrl()));
        assertEquals("杨帆 同屏中", text(next, R.id.user_online));
    }

    // 打电话 dials the picked visitor; nobody picked, or a visitor without a phone → nothing.
    @Test
    public void callThePickedVisitor() {
        VrWebActivity vr = openScene(GUIDE, 0);
        tap(vr, R.id.user_callphone);
        // Nobody is picked yet, so calling starts nothing.
        assertNull(started());
        pick(1);
        Screens.idleFor(600);
        tap(vr, R.id.user_callphone);
        Intent dial = started();
        // The dial intent carries the picked visitor's phone as a tel: URI.
        assertEquals(Intent.ACTION_DIAL + " tel:13600000001", dial.getAction() + " " + dial.getData());
        // The bar reopens the visitor popup so another visitor can be picked.
        tap(vr, R.id.user_popu);
        pick(2);
        Screens.idleFor(600);
        tap(vr, R.id.user_callphone);
        // The third visitor has no phone, so calling starts nothing.
        assertNull(started());
    }

    // The share dialog (list, then VR page) records a SHARE over IM and, once the cover is in, hands the
    // mini-program card to the WeChat SDK, which refuses it here (no WeChat installed).
    @Test
    public void shareASceneToWeChat() {
        Activity scenes = sceneList(GUIDE);
        RecyclerView rv = scenes.findViewById(R.id.rv_scen_home);
        tap(row(rv, 0), R.id.wx_shar);
        assertEquals("北欧风客厅", text(Screens.dialog(), R.id.fx_name));
        tap(Screens.dialog(), R.id.wx_shars);
        // A share is recorded as SHARE addressed to cid_1, and the custom element's data is the
        // scene id.
        assertEquals("cid_1|SHARE|3001|1|3001", im(last()) + "|" + new String(last().getCustomElem().getData()));
        // The cover bitmap is a field of the list screen's first fragment, so it is read from
        // there.
        Object home = ((FragmentActivity) scenes).getSupportFragmentManager().getFragments().get(0);
        // Once the SDK has refused one card, a further second of clock passes without a second
        // card.
        Screens.waitUntil(() -> wechatRefusals() == 1);
        assertNotNull(field(home, "bitmap"));   // the cover, downloaded on its own thread before the card went
        Screens.idleFor(1000);
        assertEquals(1, wechatRefusals());

        tap(row(rv, 1), R.id.scen_img);
        VrWebActivity vr = follow(VrWebActivity.class);
        Screens.waitUntil(() -> shadowOf((KFWebView) vr.findViewById(R.id.vr_webview)).getLastLoadedUrl() != null);
        tap(vr, R.id.user_fx);
        assertEquals("现代简约卧室", text(Screens.dialog(), R.id.fx_name));
        tap(Screens.dialog(), R.id.wx_shars);
        // Sharing from the VR page records the same kind of message for scene 3002.
        assertEquals("cid_1|SHARE|3002|1|3002", im(last()) + "|" + new String(last().getCustomElem().getData()));
        // On the VR page the cover is held in the activity's own bitmap field.
        Screens.waitUntil(() -> field(vr, "bitmap") != null);
        Screens.idleFor(1000);
        assertEquals(2, wechatRefusals());
    }

    // The cover: the card is handed over once the cover is in, even after more than a second; a scene
    // without a cover shares nothing and crashes nothing. A page whose scene detail can't be fetched says so
    // and closes.
    @Test
    public void shareWaitsForTheCoverAndAPageWithoutDetailCloses() throws Exception {
        VrWebActivity vr = openScene(GUIDE, 0);
        // Reads the loaded detail by reflection, so its cover URL can be pointed elsewhere.
        DetailBean.DataBean detail = ((DetailBean) field(vr, "detailBean")).getData();
        // The real cover bytes, fetched once so the slow server can return them.
        byte[] cover = new URL(detail.getPicUrl()).openStream().readAllBytes();
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", ex -> {
            try {
                // Waits 1.5 s before answering, so the cover arrives later than a one-second wait
                // would allow.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ex.sendResponseHeaders(200, cover.length);
            ex.getResponseBody().write(cover);
            ex.close();
        });
        slow.start();
        // The share must now wait for this slow address.
        detail.setPicUrl("http://127.0.0.1:" + slow.getAddress().getPort() + "/cover.png");
        int refused = wechatRefusals();
        tap(vr, R.id.user_fx);
        tap(Screens.dialog(), R.id.wx_shars);
        Screens.idleFor(1000);
        // The refusal count grows by exactly one, even though the cover took longer than a second.
        Screens.waitUntil(() -> wechatRefusals() == refused + 1);
        slow.stop(0);

        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread, including the download thread, are collected in
        // place of the default handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // A scene without a cover: the share must start no card and throw nothing.
        detail.setPicUrl(null);
        Screens.idleFor(600);
        tap(vr, R.id.user_fx);
        tap(Screens.dialog(), R.id.wx_shars);
        Thread.sleep(500);                            // the download thread finds no address at once
        // The previous handler is restored before asserting, so a failure does not leave the
        // collector installed.
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertEquals("[]", crashes.toString());

        // The page's detail request fails while offline, so the page toasts the network error and
        // finishes.
        Screens.offline(true);
        VrWebActivity lost = Screens.launch(VrWebActivity.class, new Intent(app(), VrWebActivity.class)
                .putExtra("type", "2").putExtra("scenid", "3001").putExtra("names", "北欧风客厅"));
        // settle() lets the failed request finish before going back online.
        Screens.settle();
        Screens.offline(false);
        assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(lost.isFinishing());
    }

    // A scene whose cover cannot be fetched (the server has gone meanwhile) is not shared with the
    // cover of the scene shared before.
    @Test
    public void shareWithoutItsCoverSendsNoCard() {
        Activity scenes = sceneList(GUIDE);
        RecyclerView rv = scenes.findViewById(R.id.rv_scen_home);
        tap(row(rv, 0), R.id.wx_shar);
        tap(Screens.dialog(), R.id.wx_shars);
        Object home = ((FragmentActivity) scenes).getSupportFragmentManager().getFragments().get(0);
        Screens.waitUntil(() -> field(home, "bitmap") != null);
        Screens.idleFor(1000);
        assertEquals(1, wechatRefusals());
        // With the server gone, the next scene's cover cannot be downloaded.
        server.stop();
        Screens.idleFor(600);
        tap(row(rv, 1), R.id.wx_shar);
        assertEquals("现代简约卧室", text(Screens.dialog(), R.id.fx_name));
        tap(Screens.dialog(), R.id.wx_shars);
        Screens.idleFor(2000);
        // Still one refusal, so no card went out with the previous scene's cover.
        assertEquals(1, wechatRefusals());
    }

    // 生成海报 → the poster with the server's mini-program code and the staff; saved to Poster/, shared.
    @Test
    public void makeSaveAndShareAPoster() {
        RecyclerView rv = sceneList(GUIDE).findViewById(R.id.rv_scen_home);
        tap(row(rv, 0), R.id.wx_shar);
        // The hb_shars button in the share dialog opens PosterActivity for the scene.
        tap(Screens.dialog(), R.id.hb_shars);
        Activity poster = follow(PosterActivity.class);
        ImageView code = poster.findViewById(R.id.poster_wx);
        // The mini-program code and the staff name come from separate requests, so the wait covers
        // both.
        Screens.waitUntil(() -> code.getDrawable() != null && text(poster, R.id.tv_name).equals("陈晓燕"));
        assertEquals("分享海报|北欧风客厅", text(poster, R.id.tv_title_str) + "|" + text(poster, R.id.tv_screenname));

        // Granted before tapping save, so the save runs without a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.idleFor(600);
        tap(poster, R.id.tv_save);
        assertEquals("保存图片到相册成功", ShadowToast.getTextOfLatestToast());
        // Exactly one file in Poster/, named view_ followed by digits and .jpg, and not empty.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Poster").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("view_\\d+\\.jpg") && saved[0].length() > 0);
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        // After saving, a media scan broadcast is the last one sent.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());

        int sent = sent().size();
        Screens.idleFor(600);
        tap(poster, R.id.tv_wx);
        assertEquals(sent + 1, sent().size());
        // A poster share records SHARE with custom data "5", not the scene id as a card share
        // does.
        assertEquals("cid_1|SHARE|3001|1|5", im(last()) + "|" + new String(last().getCustomElem().getData()));
    }

    // Refusals: the server makes no code for an expired scene (its message shows, no code); storage refused
    // → "没有开启存储权限，保存失败!".
    @Test
    public void posterRefusals() {
        Screens.login(GUIDE);
        // Scene 3004 has expired, so the server sends no code and its message appears as a toast.
        PosterActivity poster = Screens.launch(PosterActivity.class, new Intent(app(), PosterActivity.class)
                .putExtra("scenid", "3004").putExtra("scenname", "童趣儿童房"));
        Screens.waitUntil(() -> "该场景已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ImageView) poster.findViewById(R.id.poster_wx)).getDrawable());
        tap(poster, R.id.tv_save);
        // Without storage permission, save asks for WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(poster).getLastRequestedPermission().requestedPermissions[0]);
        // Answers with the request code 1010 the activity checks, with the permission denied.
        poster.onRequestPermissionsResult(1010, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有开启存储权限，保存失败!", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Password login as a user does it; returns the MainActivity it opens. */
    /** Logged in, 业务 → the scene screen with its list loaded. */
    private static Activity sceneList(String phone) {
        // The list screen's first view is the tab that opens SceneActivity, which loads five
        // scenes.
        tap(Screens.login(phone), R.id.imgone);
        Activity scenes = follow(SceneActivity.class);
        RecyclerView rv = scenes.findViewById(R.id.rv_scen_home);
        Screens.waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        return scenes;
    }

    /** A scene opened from the list: its page loaded and the visitor popup shown with its list. */
    private static VrWebActivity openScene(String phone, int position) {
        tap(row(sceneList(phone).findViewById(R.id.rv_scen_home), position), R.id.scen_img);
        VrWebActivity vr = follow(VrWebActivity.class);
        // The page is ready once its URL is loaded, the visitor counts have been filled in and a
        // further 50 ms have passed.
        Screens.waitUntil(() -> shadowOf((KFWebView) vr.findViewById(R.id.vr_webview)).getLastLoadedUrl() != null);
        Screens.idleFor(600);
        Screens.waitUntil(() -> text(vr, R.id.user_visit).length() > 0);
        Screens.idleFor(50);
        return vr;
    }

    /** Creates the next screen the app started, which must be of this class. */
    private static <T extends Activity> T follow(Class<T> cls) {
        // follow() consumes the intent, so the same screen cannot be followed twice.
        Intent next = started();
        assertNotNull(cls.getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Screens.launch creates the activity from the exact intent the app sent, so its extras
        // are kept.
        return Screens.launch(cls, next);
    }

    /** The next screen the app asked to start, passing over the system's permission prompts; null if none. */
    private static Intent started() {
        Intent i;
        do {
            i = shadowOf(app()).getNextStartedActivity();
        } while (i != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()));
        return i;
    }

    private static View row(RecyclerView rv, int position) {
        // A row exists only once scrolled into view and laid out; otherwise the view holder is
        // null and the next line throws.
        rv.scrollToPosition(position);
        Screens.idleFor(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View popup() {
        // Always the most recently shown popup, whether or not it is still showing.
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** Taps a visitor in the (latest) visitor popup. */
    private static void pick(int position) {
        RecyclerView list = popup().findViewById(R.id.popu_rv_list);
        // The visitor list fills asynchronously, so this waits until the position exists.
        Screens.waitUntil(() -> list.getAdapter().getItemCount() > position);
        row(list, position).performClick();
        Screens.idle();
    }

    /** The view tree of an activity, a dialog or a view. */
    private static View view(Object o) {
        if (o instanceof Activity) return ((Activity) o).getWindow().getDecorView();
        // Anything that is neither an activity nor a dialog is taken to be a view.
        return o instanceof Dialog ? ((Dialog) o).getWindow().getDecorView() : (View) o;
    }

    private static void tap(Object parent, int id) {
        view(parent).findViewById(id).performClick();
        // Runs the work the click posted before the caller checks its effects.
        Screens.idle();
    }

    private static String text(Object parent, int id) {
        return ((TextView) view(parent).findViewById(id)).getText().toString();
    }

    /** The page's script calling a bridge the app registered on the WebView. */
    private static void page(KFWebView web, String bridge, String method, String arg) throws Exception {
        Object api = shadowOf(web).getJavascriptInterface(bridge);
        // The bridge methods take one String, as the page's script would call them.
        api.getClass().getMethod(method, String.class).invoke(api, arg);
        Screens.idle();
    }

    private static String callback(String name, boolean ok) {
        // The page is called only if it defines the callback, so a missing handler throws nothing
        // in the page.
        return "javascript:if(KFMessageListener." + name + "){KFMessageListener." + name + "(" + ok + ")}";
    }

    private static List<V2TIMMessage> sent() {
        return V2TIMManager.getMessageManager().getSentMessages();
    }

    private static V2TIMMessage last() {
        return sent().get(sent().size() - 1);
    }

    private static MessagesBean data(V2TIMMessage m) {
        // The behavior, scene and customer of a sent message are carried as JSON in its cloud
        // custom data.
        return new Gson().fromJson(m.getCloudCustomData(), MessagesBean.class);
    }

    /** receiver|behavior|sceneId|cId of a sent IM message. */
    private static String im(V2TIMMessage m) {
        MessagesBean d = data(m);
        return m.getUserID() + "|" + d.getBehavior() + "|" + d.getSceneId() + "|" + d.getCId();
    }

    private static String tour(String cid) {
        return "https://vrshop.example/v-show/index.html?scene=3001&tour=" + cid;
    }

    /** A visitor's IM custom message (as the visitor's page sends it) handed to the IM stand-in. */
    private static void incoming(String behavior, String cid, String name, int secondsAgo) {
        // Key-value pairs of the invite. startTime is the current time minus secondsAgo, which the
        // app compares against its 20 s limit.
        String[] kv = {"behavior", behavior, "merchantNodeId", "100", "sceneId", "3001", "sceneName", "北欧风客厅",
                "storeId", "101", "storeName", "星河家居南山店", "staffId", "32", "staffName", "陈晓燕", "cId", cid,
                "cName", name, "headUrl", "https://img.example/c/" + cid + ".png", "vrsrc", tour(cid), "startTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - secondsAgo * 1000L))};
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        // The message body is the visitor's name. The app acts on the cloud custom data set next.
        V2TIMMessage m = V2TIMManager.getMessageManager().createCustomMessage(name.getBytes());
        m.setCloudCustomData(o.toString());
        // receive() passes the message to the app's IM listeners, and the looper is then idled so
        // they run.
        V2TIMManager.getMessageManager().receive(m);
        Screens.idle();
    }

    /** What the system reports as the top of the running task (Robolectric keeps no task stack). */
    private static void onTop(Class<? extends Activity> cls) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), cls);
        // Replaces the task list, so the running-task query returns just this one task.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    /** Share requests the WeChat SDK refused (it logs so when WeChat is not installed). */
    private static int wechatRefusals() {
        int n = 0;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            // Only this exact log message counts as a refusal, so other SDK logs do not change the
            // number.
            if (l.msg.equals("sendReq failed for wechat app signature check failed")) n++;
        }
        return n;
    }

    private static Object field(Object o, String name) {
        try {
            // Looks only at fields declared in the object's own runtime class; a field in a
            // superclass is not found and becomes an AssertionError.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * On a device AudioRecord only starts recording with RECORD_AUDIO granted (the app's microphone check tries
     * it); Robolectric's AudioRecord always starts, so this shadow ties the start to the permission.
     */
    @Implements(AudioRecord.class)
    public static class Mic {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
            // A fixed positive buffer size, so the app's buffer computation succeeds before it
            // tries to start.
            return 4096;
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            // Returns 0 for a successful start with the permission granted and -1 without it,
            // which is what the app's microphone check sees.
            return app().checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED ? 0 : -1;
        }
    }
}
