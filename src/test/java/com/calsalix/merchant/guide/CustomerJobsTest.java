/*
 * Robolectric end-to-end tests of the customer screens. Each test logs in through LoginActivity,
 * opens SceneActivity's customer tab, and reads both RecyclerView lists through their adapters'
 * data rather than their drawn rows. IM traffic goes through V2TIMManager's message manager:
 * receive injects a customer's custom message and getSentMessages reads the app's replies. Chat
 * openings are read from TUICore's recorded start requests. Server-side filtering is checked by
 * comparing sorted name sets, while idleFor and settle move the clock until answers land.
 */
package com.calsalix.merchant.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.merchant.guide.adapter.HistoryUserAdapter;
import com.calsalix.merchant.guide.bean.HistoryTodayBean;
import com.calsalix.merchant.guide.bean.MessagesBean;
import com.calsalix.merchant.guide.frament.view.activity.TrajeActivity;
import com.calsalix.merchant.guide.server.GuideServer;
import com.calsalix.merchant.guide.view.activity.LoginActivity;
import com.calsalix.merchant.guide.view.activity.MainActivity;
import com.calsalix.merchant.guide.view.activity.SceneActivity;
import com.calsalix.merchant.guide.weiht.ShareLogin;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.qcloud.tuicore.TUICore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * The customer jobs (staff 陈晓燕 of 南山店): today's and all customers with their filters, call a
 * customer back, a customer's trajectory, chat with a customer.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    /**
     * The sorted names of the six customers met today with no filter, in the form names prints.
     */
    private static final String TODAY = "[刘洋, 张伟, 李娜, 杨帆, 王芳, 陈静]";
    private GuideServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    @After
    public void tearDown() {
        // Every screen is closed before the server stops, so no screen of one test keeps receiving
        // IM messages in the next.
        Screens.closeAll();
        server.stop();
    }

    // First start → login → 业务 → 我的用户 → 今日用户: the guide once, the list, a filter the server applies.
    @Test
    public void todayCustomersShowTheGuideOnceAndFilter() {
        Screens.launcher();
        // 3100 ms of clock let the start screen pass to the login screen on a first run.
        Screens.idleFor(3100);
        Activity scene = usersTab(login(Screens.next()));
        // On this first login the guide dialog shows over the customer tab.
        Dialog guide = Screens.dialog();
        assertTrue(Screens.texts(guide.getWindow().getDecorView()).contains("使用指引"));
        tap(guide.findViewById(R.id.see_close));
        assertNull(Screens.dialog());
        // Closing the guide leaves ShareLogin's logins entry at "2", so the guide is not shown
        // again.
        assertEquals("2", ShareLogin.getStringData("logins"));
        assertEquals(TODAY, names(scene, R.id.today_rv));

        // The page holding the today list, with its own filter bar.
        View today = list(scene.findViewById(R.id.today_rv));
        tap(today.findViewById(R.id.today_state));
        tap(popup().findViewById(R.id.online));
        // The server applied the online filter, leaving two customers.
        Screens.waitUntil(() -> names(scene, R.id.today_rv).equals("[张伟, 杨帆]"));
        // The filter button's label now names the chosen state.
        assertEquals("在线", ((TextView) today.findViewById(R.id.today_state)).getText().toString());

        // Pull-to-refresh reloads with the default filters, so all six customers come back.
        Screens.pull(scene.findViewById(R.id.sw_today));
        Screens.waitUntil(() -> names(scene, R.id.today_rv).equals(TODAY));
        assertNull(Screens.dialog()); // the guide does not come back
    }

    // 全部用户 lists every customer ever met, and its filters narrow it on the server.
    @Test
    public void allCustomersWithFilters() {
        Activity scene = users();
        // The tab's text view is found by its text, and its parent view is tapped.
        tap((View) Screens.find(scene.findViewById(R.id.tab_view), "全部用户").getParent());
        assertEquals("[刘洋, 吴敏, 周杰, 张伟, 徐强, 李娜, 杨帆, 王芳, 赵磊, 陈静, 黄丽]", names(scene, R.id.hist_rv));

        tap(row(scene, R.id.hist_rv, "张伟").findViewById(R.id.callphone)); // this list's own call-back and chat
        Screens.waitUntil(() -> Screens.dialog() != null);
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("13600000001"));
        tap(Screens.dialog().findViewById(R.id.callphones));
        // getNextStartedActivity removes the dial request from the queue, so it does not linger
        // for later checks.
        assertEquals("tel:13600000001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // idleTap waits out the repeat guard after the dialog tap.
        idleTap(row(scene, R.id.hist_rv, "张伟").findViewById(R.id.interactive));
        assertChat("cid_2001", "张伟");

        View history = list(scene.findViewById(R.id.hist_rv));
        tap(history.findViewById(R.id.today_userintention));
        tap(popup().findViewById(R.id.high_intention));
        // The intention filter narrows the full list to two customers on the server.
        Screens.waitUntil(() -> names(scene, R.id.hist_rv).equals("[张伟, 赵磊]"));

        filterPanel(history, "未授权");
        // The authorisation tag from the panel replaces the intention choice.
        Screens.waitUntil(() -> names(scene, R.id.hist_rv).equals("[吴敏, 李娜, 陈静, 黄丽]"));
    }

    // 要求回电 on a row → the call dialog from the notice → 拨打电话 → the dialer with the number; the call is read.
    @Test
    public void callACustomerBack() {
        Activity scene = users();
        View row = row(scene, R.id.today_rv, "张伟");
        // A pending call-back request shows the row's call label in red.
        assertEquals(Color.RED, color(scene, "张伟", R.id.his_call));
        tap(row.findViewById(R.id.callphone));
        Screens.waitUntil(() -> Screens.dialog() != null);
        Dialog call = Screens.dialog();
        List<String> texts = Screens.texts(call.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("张伟", "13600000001", "北欧风客厅", "同屏讲解：1     留言：1")));
        // The call-back time line ends with a date and a space, with nothing after it.
        assertTrue(texts.stream().anyMatch(t -> t.matches("要求回电时间：\\d{4}-\\d\\d-\\d\\d ")));
        tap(call.findViewById(R.id.callphones));
        // Dialling closes the dialog.
        assertNull(Screens.dialog());
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13600000001", dial.getDataString());

        Screens.settle(); // the mark-read and the list reload sent with the dialog have come back
        Screens.pull(scene.findViewById(R.id.sw_today)); // the call request was marked read: no more call-back
        // 0xff333333, the row's normal text colour, replaces the red once the server reports the
        // request read.
        Screens.waitUntil(() -> color(scene, "张伟", R.id.his_call) == 0xff333333);
        idleTap(row(scene, R.id.today_rv, "张伟").findViewById(R.id.callphone));
        // With the request read, the call button only shows a toast and opens no dialog.
        assertEquals("该用户无要求回电信息", ShadowToast.getTextOfLatestToast());
    }

    // 用户轨迹 on a row → statistics and three days of behaviour per page; its pinned-id buttons work.
    @Test
    public void aCustomersTrajectory() {
        Activity scene = users();
        tap(row(scene, R.id.today_rv, "张伟").findViewById(R.id.usertraje));
        Activity traje = Screens.next();
        assertTrue(traje instanceof TrajeActivity);
        // At least three rows means the first page, three days, has arrived.
        Screens.waitUntil(() -> rows(traje, R.id.rec_tra) >= 3);
        assertEquals("张伟", text(traje, R.id.tra_name));
        // The three statistics are compared as one list, so a failure shows all of them.
        assertEquals(Arrays.asList("5", "1", "1"), Arrays.asList(text(traje, R.id.tra_ll), text(traje, R.id.tra_ly), text(traje, R.id.tra_tp)));
        assertTrue(Screens.texts(traje).contains("要求回电"));

        for (int i = 0; i < 3; i++) {
            scrollToEnd(traje.findViewById(R.id.rec_tra)); // each end of the list asks for the three days before
            Screens.settle();
        }
        List<String> days = days(traje);
        assertEquals(days.toString(), 5, days.size()); // today, -1, -4, -6, -8 days; then an empty page ends it
        // Equal only when the dates, sorted as strings, are unique and run strictly newest first.
        assertEquals(new ArrayList<>(new TreeSet<>(days)), reversed(days));
        int asked = server.requestCount();
        Screens.pull(traje.findViewById(R.id.sw_untreated)); // refresh starts again from the newest days, not appended
        Screens.settle(); // (its rows may already be followed by the next pages, which the list's end asks for)
        assertTrue(server.requestCount() > asked);
        List<String> again = days(traje);
        // After the refresh the list must start with the same days as before, which shows it was
        // rebuilt from the newest day rather than appended to.
        assertEquals(days.subList(0, again.size()), again);

        tap(traje.findViewById(2131297508)); // @OnClick's pinned id of tra_msg (发消息)
        assertChat("cid_2001", "张伟");
        tap(traje.findViewById(2131296881)); // @OnClick's pinned id of ll_callphone (打电话)
        // The trajectory screen starts the dialer itself, so its own shadow holds the request.
        assertEquals("tel:13600000001", shadowOf(traje).getNextStartedActivity().getDataString());
    }

    // 实时交互 on a row → the C2C chat with cid_<id> and the name; the customer's message notice is read.
    @Test
    public void chatWithACustomer() {
        Activity scene = users();
        // An unread message from this customer shows the message label in red.
        assertEquals(Color.RED, color(scene, "张伟", R.id.his_msg));
        tap(row(scene, R.id.today_rv, "张伟").findViewById(R.id.interactive));
        assertChat("cid_2001", "张伟");
        // The opened chat id is also stored under the key interactive.
        assertEquals("cid_2001", SharedPreferenceUtil.getStringData("interactive"));
        Screens.settle(); // the mark-read request has reached the server
        Screens.pull(scene.findViewById(R.id.sw_today));
        Screens.waitUntil(() -> color(scene, "张伟", R.id.his_msg) == 0xff333333);
    }

    // An IM CALL reloads the lists (the server's new state shows) and answers CALL_RECEIVE to cid_<cId>;
    // a MESSAGE reloads them too; a message older than 20 s is ignored.
    @Test
    public void imCallAndMessageReloadTheLists() {
        Activity scene = users();
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        idleTap(row(scene, R.id.today_rv, "张伟").findViewById(R.id.interactive)); // the server marks his message read
        Screens.settle();
        // Snapshot of the server's requests and the IM replies before any message is injected.
        int requests = server.requestCount(), sent = im.getSentMessages().size();
        // Sent 21 s ago, past the 20 s window, so nothing may change: no request, no reply, and
        // the label stays red.
        im.receive(imMessage("CALL", 21_000));
        // One second of clock gives any reload time to start.
        Screens.idleFor(1000);
        assertEquals(requests, server.requestCount());
        assertEquals(sent, im.getSentMessages().size());
        assertEquals(Color.RED, color(scene, "张伟", R.id.his_msg));

        im.receive(imMessage("CALL", 0));
        // A fresh CALL reloads the list, and its new data shows the message as read.
        Screens.waitUntil(() -> color(scene, "张伟", R.id.his_msg) == 0xff333333);
        assertTrue(im.getSentMessages().size() > sent);
        // Every reply since the snapshot, possibly one per open main screen, goes to cid_2001 with
        // behaviour CALL_RECEIVE.
        for (V2TIMMessage reply : im.getSentMessages().subList(sent, im.getSentMessages().size())) {
            assertEquals("cid_2001", reply.getUserID());
            assertEquals("CALL_RECEIVE", new Gson().fromJson(reply.getCloudCustomData(), MessagesBean.class).getBehavior());
        }

        Screens.settle(); // every reload has been answered
        tap(list(scene.findViewById(R.id.today_rv)).findViewById(R.id.today_state)); // only those online
        tap(popup().findViewById(R.id.online));
        Screens.waitUntil(() -> names(scene, R.id.today_rv).equals("[张伟, 杨帆]"));
        requests = server.requestCount();
        im.receive(imMessage("MESSAGE", 0)); // the reload asks again with the default filters
        Screens.waitUntil(() -> names(scene, R.id.today_rv).equals(TODAY));
        assertTrue(server.requestCount() > requests);
    }

    // The CALL_RECEIVE answer carries "1", not the staff's IM signature; a CALL whose start time is
    // missing or unreadable is ignored; a main screen that has ended answers no more.
    @Test
    public void imCallAnswerAndTheListenersLife() {
        int elsewhere = answers(imMessage("CALL", 0)).size(); // main screens other test classes left open
        login(Screens.launch(LoginActivity.class));
        // Logging in opens one more main screen, which adds exactly one reply.
        List<V2TIMMessage> replies = answers(imMessage("CALL", 0));
        assertEquals(elsewhere + 1, replies.size());
        for (V2TIMMessage reply : replies) assertEquals("1", new String(reply.getCustomElem().getData()));

        V2TIMMessage undated = imMessage("CALL", 0);
        // The date in startTime is replaced with other text, so it can no longer be read.
        undated.setCloudCustomData(undated.getCloudCustomData().replaceAll("\\d{4}-\\d\\d-\\d\\d ", "今天 "));
        assertEquals(0, answers(undated).size());
        undated.setCloudCustomData("{\"behavior\":\"CALL\",\"cId\":\"2001\",\"cName\":\"张伟\"}");
        // A CALL without a startTime field gets no reply from any open screen either.
        assertEquals(0, answers(undated).size());

        // Closing this class's screens ends the new main screen, so the reply count falls back.
        Screens.closeAll();
        assertEquals(elsewhere, answers(imMessage("CALL", 0)).size());
    }

    // Filters: the sort and intention popups, a panel choice that matches nobody (empty layout), 重置 then 确定.
    @Test
    public void filterBranches() {
        Activity scene = users();
        View fragment = list(scene.findViewById(R.id.today_rv));
        tap(fragment.findViewById(R.id.today_timestort));
        tap(popup().findViewById(R.id.shars_all));
        // This sort choice gives a fixed order; the wait keys on its first name before the whole
        // order is checked.
        Screens.waitUntil(() -> order(scene).get(0).equals("刘洋"));
        assertEquals(Arrays.asList("刘洋", "张伟", "王芳", "杨帆", "李娜", "陈静"), order(scene));
        tap(fragment.findViewById(R.id.today_userintention));
        tap(popup().findViewById(R.id.first_intention));
        // The intention choice leaves one customer.
        Screens.waitUntil(() -> names(scene, R.id.today_rv).equals("[陈静]"));

        // Two tags that together match no customer make the page swap its list layout for the
        // empty layout.
        filterPanel(fragment, "已授权", "发起同屏");
        Screens.waitUntil(() -> fragment.findViewById(R.id.ll_todaytwo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.findViewById(R.id.ll_todayone).getVisibility());
        assertTrue(Screens.texts(fragment).contains("暂无用户"));

        tap(fragment.findViewById(R.id.today_screen));
        tap(popup().findViewById(R.id.flow_reset));
        // With no tags, filterPanel only taps 确定, which applies the reset choices.
        filterPanel(fragment);
        // The list layout returns together with all six customers.
        Screens.waitUntil(() -> fragment.findViewById(R.id.ll_todayone).getVisibility() == View.VISIBLE);
        assertEquals(TODAY, names(scene, R.id.today_rv));
    }

    // Filters: a panel choice taken back (ticked again, then 确定) filters no more, in both lists.
    @Test
    public void panelChoiceTakenBack() {
        Activity scene = users();
        View today = list(scene.findViewById(R.id.today_rv));
        filterPanel(today, "未授权");
        Screens.waitUntil(() -> names(scene, R.id.today_rv).equals("[李娜, 陈静]"));
        // Ticking the same tag again takes it back; settle lets the reload land before the check.
        filterPanel(today, "未授权");
        Screens.settle();
        assertEquals(TODAY, names(scene, R.id.today_rv));

        tap((View) Screens.find(scene.findViewById(R.id.tab_view), "全部用户").getParent());
        View history = list(scene.findViewById(R.id.hist_rv));
        filterPanel(history, "已授权");
        // The same take-back in the full list, first narrowed to the authorised customers.
        Screens.waitUntil(() -> names(scene, R.id.hist_rv).equals("[刘洋, 周杰, 张伟, 徐强, 杨帆, 王芳, 赵磊]"));
        filterPanel(history, "已授权");
        Screens.settle();
        assertEquals("[刘洋, 吴敏, 周杰, 张伟, 徐强, 李娜, 杨帆, 王芳, 赵磊, 陈静, 黄丽]", names(scene, R.id.hist_rv));
    }

    // 要求回电 in 今日用户, then the screen is left before the server answers: the late answers show nothing.
    @Test
    public void todayCallBackAnsweredAfterTheScreenIsGone() {
        callBackThenLeave(R.id.today_rv);
    }

    // The same in 全部用户.
    @Test
    public void allCallBackAnsweredAfterTheScreenIsGone() {
        callBackThenLeave(R.id.hist_rv);
    }

    // A customer without a phone: no call-back to answer, a greyed 打电话 that dials nothing; a quick second tap is dropped.
    @Test
    public void customerWithoutPhoneAndQuickRepeatTaps() {
        Activity scene = users();
        // A customer without a phone has no call-back request, so the tap shows a toast and no
        // dialog.
        idleTap(row(scene, R.id.today_rv, "李娜").findViewById(R.id.callphone));
        assertEquals("该用户无要求回电信息", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.dialog());

        int chats = TUICore.getStartRequests().size();
        View interactive = row(scene, R.id.today_rv, "张伟").findViewById(R.id.interactive);
        Screens.idleFor(600);
        tap(interactive);
        tap(interactive);
        // The second tap falls inside the 500 ms guard, so only one chat start is recorded.
        assertEquals(chats + 1, TUICore.getStartRequests().size());

        Screens.idleFor(600);
        tap(row(scene, R.id.today_rv, "李娜").findViewById(R.id.usertraje));
        Activity traje = Screens.next();
        Screens.waitUntil(() -> "李娜".equals(text(traje, R.id.tra_name)));
        // The greyed look of the call button is its tras_shap_radio background.
        assertEquals(R.drawable.tras_shap_radio, shadowOf(traje.findViewById(R.id.ll_callphone).getBackground()).getCreatedFromResId());
        tap(traje.findViewById(R.id.ll_callphone));
        // Tapping the greyed button starts nothing.
        assertNull(shadowOf(traje).getNextStartedActivity());
    }

    // Refusals the screens show, here for a session the server no longer accepts.
    @Test
    public void refusedRequestsShowTheirMessages() {
        Activity scene = users();
        // With this token the server refuses the next requests as an expired session.
        SharedPreferenceUtil.SaveData("token", "stale");
        tap(row(scene, R.id.today_rv, "张伟").findViewById(R.id.usertraje));
        Activity traje = Screens.next();
        // Both the trajectory's own failure toast and the expired-session toast must appear.
        Screens.waitUntil(() -> ShadowToast.showedToast("用户轨迹请求失败") && ShadowToast.showedToast("登录已过期，请重新登录"));
        assertEquals(0, rows(traje, R.id.rec_tra));

        ShadowToast.reset();
        idleTap(row(scene, R.id.today_rv, "张伟").findViewById(R.id.callphone));
        Screens.waitUntil(() -> ShadowToast.showedToast("请求数据错误")); // the call dialog's notice is refused
        assertNull(Screens.dialog());
        Screens.waitUntil(() -> ShadowToast.showedToast("登录已过期，请重新登录")); // and the list reload
        assertEquals(TODAY, names(scene, R.id.today_rv)); // the rows stay
    }

    // A trajectory whose summary could not be loaded: 发消息 and 打电话 do nothing (and do not crash).
    @Test
    public void aTrajectoryWithoutItsSummaryIgnoresMessageAndCall() {
        Activity scene = users();
        // The trajectory opens offline, so its summary never loads; going back online before the
        // taps shows the buttons still do nothing.
        Screens.offline(true);
        tap(row(scene, R.id.today_rv, "张伟").findViewById(R.id.usertraje));
        Activity traje = Screens.next();
        Screens.settle();
        Screens.offline(false);
        int chats = TUICore.getStartRequests().size();
        idleTap(traje.findViewById(2131297508)); // @OnClick's pinned id of tra_msg (发消息)
        idleTap(traje.findViewById(2131296881)); // @OnClick's pinned id of ll_callphone (打电话)
        assertEquals(chats, TUICore.getStartRequests().size());
        assertNull(shadowOf(traje).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ driving the app

    // A second 我的用户 screen over the first (as a MEETING notice opens one) shows its own lists.
    @Test
    public void aSecondUsersScreenShowsItsOwnLists() {
        Activity first = users();
        // A second SceneActivity, with id 2 in its intent, is launched over the first.
        Activity second = Screens.launch(SceneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SceneActivity.class).putExtra("id", 2));
        // The second screen's list fills from its own request.
        Screens.waitUntil(() -> rows(second, R.id.today_rv) > 0);
        assertEquals(TODAY, names(second, R.id.today_rv));
        assertEquals(TODAY, names(first, R.id.today_rv));
    }

    /** Password login through LoginActivity as a user does; returns the MainActivity it opens. */
    private Activity login(Activity login) {
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000002");
        tap(login.findViewById(R.id.pasword_login));
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("guide123");
        tap(login.findViewById(R.id.cb_protocol));
        tap(login.findViewById(R.id.sms_login));
        Screens.waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // Only the next queued start is checked, and it must name the main screen.
            return i != null && MainActivity.class.getName().equals(i.getComponent().getClassName());
        });
        Activity main = Screens.next();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // its permission requests
        return main;
    }

    private Activity users() {
        // Logs in and opens the customer tab, as most tests here need.
        return usersTab(login(Screens.launch(LoginActivity.class)));
    }

    /** 业务 tab → the scene picture → SceneActivity → its 我的用户 tab, with today's list loaded. */
    private Activity usersTab(Activity main) {
        tap(main.findViewById(R.id.imgone));
        Activity scene = Screens.next();
        assertTrue(scene instanceof SceneActivity);
        tap(scene.findViewById(R.id.ll_sce_members));
        // Both lists must have rows, because tests use either of them.
        Screens.waitUntil(() -> rows(scene, R.id.today_rv) > 0 && rows(scene, R.id.hist_rv) > 0);
        return scene;
    }

    /** 我的用户 → 要求回电 on 张伟 in this list, and the screen is left at once; the answers come after it. */
    private void callBackThenLeave(int list) {
        Activity main = login(Screens.launch(LoginActivity.class));
        tap(main.findViewById(R.id.imgone));
        // Built with a controller instead of through Screens, so the test can pause, stop and
        // destroy the screen itself right after the tap.
        ActivityController<SceneActivity> c = Robolectric.buildActivity(SceneActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible();
        Activity scene = c.get();
        tap(scene.findViewById(R.id.ll_sce_members));
        Screens.waitUntil(() -> rows(scene, R.id.today_rv) > 0 && rows(scene, R.id.hist_rv) > 0);
        View call = row(scene, list, "张伟").findViewById(R.id.callphone);
        int asked = server.requestCount();
        Screens.idleFor(600);
        // performClick runs without idling, so its requests are still in flight when the screen is
        // destroyed.
        call.performClick();
        c.pause().stop().destroy();
        Screens.settle();
        assertTrue(server.requestCount() >= asked + 3); // the read mark, the notice and the list were answered
        assertNull(Screens.dialog());
    }

    /** An IM custom message from customer 张伟 (cid 2001) with this behaviour, sent ageMs ago. */
    private static V2TIMMessage imMessage(String behavior, long ageMs) {
        V2TIMMessage m = V2TIMManager.getMessageManager().createCustomMessage(new byte[0]);
        // startTime is now minus ageMs in yyyy-MM-dd HH:mm:ss form; ageMs 21000 puts it 21 s in
        // the past.
        String at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date(System.currentTimeMillis() - ageMs));
        m.setCloudCustomData("{\"behavior\":\"" + behavior + "\",\"cId\":\"2001\",\"cName\":\"张伟\",\"startTime\":\"" + at + "\"}");
        return m;
    }

    /** The messages the app sends in answer to this incoming IM message. */
    private static List<V2TIMMessage> answers(V2TIMMessage m) {
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        // The sent count is taken before the message is received, so the sublist taken after
        // idling holds only the replies to this message.
        int sent = im.getSentMessages().size();
        im.receive(m);
        Screens.idle();
        return im.getSentMessages().subList(sent, im.getSentMessages().size());
    }

    /** Opens the 筛选 panel of the list under root, ticks the tags with these texts and taps 确定. */
    private static void filterPanel(View root, String... tags) {
        tap(root.findViewById(R.id.today_screen));
        View panel = popup();
        // Each tag is found by its text inside the popup.
        for (String t : tags) tap(Screens.find(panel, t));
        tap(panel.findViewById(R.id.flow_confirm));
    }

    /** The page (today's or all customers) that holds this list, with its own filter bar. */
    private static View list(View v) {
        while (v.findViewById(R.id.today_screen) == null) v = (View) v.getParent();
        // The first view upward, starting from v itself, that contains a today_screen button, so
        // each list finds its own page's filter bar.
        return v;
    }

    private static View popup() {
        // The latest popup window shown; it must still be showing, so a popup left over from
        // earlier fails the test.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }
    private static int color(Activity a, String name, int textId) {
        // Always reads the row from the today list.
        return ((TextView) row(a, R.id.today_rv, name).findViewById(textId)).getCurrentTextColor();
    }
    private static void scrollToEnd(RecyclerView rv) {
        // Scrolling to the last item reaches the list's end, where it asks for the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Screens.idle();
    }

    private static void assertChat(String chatId, String name) {
        // Reads the newest TUICore start request; chatType 1 is compared as it stands.
        Pair<String, Bundle> last = TUICore.getStartRequests().get(TUICore.getStartRequests().size() - 1);
        assertEquals("TUIC2CChatActivity", last.first);
        assertEquals(chatId, last.second.getString("chatId"));
        assertEquals(name, last.second.getString("chatName"));
        assertEquals(1, last.second.getInt("chatType"));
    }

    /** The customers a list holds, sorted. */
    private static String names(Activity a, int rvId) {
        // Sorting drops the list order, so only which customers are present is compared, and a
        // repeated name shows once.
        return new TreeSet<>(order(a, rvId)).toString();
    }

    private static List<String> order(Activity a) {
        return order(a, R.id.today_rv);
    }

    private static List<String> order(Activity a, int rvId) {
        List<String> l = new ArrayList<>();
        // Reads the adapter's data list, so rows that are not laid out are still counted.
        for (HistoryTodayBean.DataBean b : ((HistoryUserAdapter) ((RecyclerView) a.findViewById(rvId)).getAdapter()).getData()) {
            l.add(b.getCName());
        }
        return l;
    }

    /** The laid-out row of a customer list showing this name (scrolled into view). */
    private static View row(Activity a, int rvId, String name) {
        RecyclerView rv = a.findViewById(rvId);
        int pos = order(a, rvId).indexOf(name);
        // Scrolling and idling lay out the row's view holder before it is looked up.
        rv.scrollToPosition(pos);
        Screens.idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<String> days(Activity traje) {
        List<String> l = new ArrayList<>();
        // The trajectory list's adapter data holds one entry per day, and each day's date is read
        // from it.
        for (Object d : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) traje.findViewById(R.id.rec_tra)).getAdapter()).getData()) {
            l.add(((com.calsalix.merchant.guide.bean.TrajeBean.DataBean) d).getDate());
        }
        return l;
    }

    private static List<String> reversed(List<String> l) {
        List<String> r = new ArrayList<>(l);
        java.util.Collections.reverse(r);
        return r;
    }

    private static int rows(Activity a, int rvId) {
        RecyclerView rv = a.findViewById(rvId);
        // Gives 0 while the list or its adapter is not there yet, so waits can poll it early.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }




    private static void tap(View v) {
        // A missing view fails here with an assertion rather than later on a null dereference.
        assertNotNull(v);
        v.performClick();
        Screens.idle();
    }

    /** A tap after the 500 ms repeat-tap guard has passed. */
    private static void idleTap(View v) {
        // 600 ms covers the 500 ms guard with a margin.
        Screens.idleFor(600);
        tap(v);
    }
}
