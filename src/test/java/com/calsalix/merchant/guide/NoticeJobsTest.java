/*
 * Robolectric tests drive the merchant guide app from a password login into the 消息 tab, then check
 * the three notice lists for paging, refresh, retry after a failed page, and the screen each
 * notice behaviour opens. Every test gets its own GuideServer in setUp, and tearDown stops it
 * after closing the screens. messages() performs the login and waits for 未处理 to fill. page, tab,
 * records, ids and row then locate pager pages, tab views, adapter data and laid-out rows. The
 * tests also read values the app stores through SharedPreferenceUtil: merchant, merchantid and
 * token.
 */
package com.calsalix.merchant.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calsalix.merchant.guide.adapter.TabAdapter;
import com.calsalix.merchant.guide.adapter.UntreatedAdapter;
import com.calsalix.merchant.guide.bean.UnitreateBean.DataBean.RecordsBean;
import com.calsalix.merchant.guide.frament.view.activity.UserMoneyActivity;
import com.calsalix.merchant.guide.server.GuideServer;
import com.calsalix.merchant.guide.view.activity.LoginActivity;
import com.calsalix.merchant.guide.view.activity.MainActivity;
import com.calsalix.merchant.guide.view.activity.SceneActivity;
import com.calsalix.merchant.guide.view.activity.VrWebActivity;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.tencent.qcloud.tuicore.TUICore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The notices (消息 tab): unhandled, handled and all notices, and where each one opens. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {
    /**
     * The server for the current test, set fresh in setUp and stopped in tearDown, so no test sees
     * another's state.
     */
    private GuideServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    // 消息 tab → 未处理 (unread), 已处理 (read) and 全部消息, ten a page, with the merchant stored for later.
    @Test
    public void readTheNotices() {
        Activity main = messages("13800000002");
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("消息列表", "未处理", "已处理", "全部消息")));
        // The merchant id is stored asynchronously after the list loads, so the test polls for it
        // rather than reading it at once.
        Screens.waitUntil(() -> "9001".equals(SharedPreferenceUtil.getStringData("merchantid")));
        assertEquals("星河家居", SharedPreferenceUtil.getStringData("merchant"));

        View unread = page(main, 0);
        // The first page of 未处理 holds all seven unread notices, each with readFlag 0.
        assertEquals(7, records(unread).size());
        for (RecordsBean r : records(unread)) assertEquals(0, r.getReadFlag());
        View call = row(unread, "CALL", "张伟");
        // Unread rows show the img_readflag marker; the read row checked below has it GONE.
        assertEquals(View.VISIBLE, call.findViewById(R.id.img_readflag).getVisibility());
        assertTrue(Screens.texts(call).containsAll(Arrays.asList("星河家居南山店-张伟 用户已预留号码，要求回电", "13600000001")));

        tap(tab(main, "已处理"));
        Screens.waitUntil(() -> !records(page(main, 1)).isEmpty());
        View read = page(main, 1);
        // The first page of 已处理 stops at ten records, the page size.
        assertEquals(10, records(read).size());
        pageThrough(read);
        // Handled notices total 21: pages of ten, ten and one, and the fourth request returns
        // empty, which ends paging.
        assertEquals(21, ids(read).size()); // 10 + 10 + 1, then an empty page ends it
        for (RecordsBean r : records(read)) assertEquals(1, r.getReadFlag());
        assertEquals(View.GONE, row(read, "CALL", "赵磊").findViewById(R.id.img_readflag).getVisibility());

        tap(tab(main, "全部消息"));
        View all = page(main, 2);
        pageThrough(all);
        assertEquals(28, ids(all).size());
        // The record count equals the distinct id count, so paging appended no notice twice.
        assertEquals(28, records(all).size());
        Screens.pull(all.findViewById(R.id.sw_untreated)); // refresh starts again at page one instead of appending
        Screens.settle(); // (the list's end may at once ask for the next pages again)
        // After the pull-to-refresh and any reloads, records and distinct ids still match, so the
        // refresh did not append a duplicate first page.
        assertEquals(records(all).size(), ids(all).size());
    }

    // Opening an unhandled BROWSE notice → VrWebActivity on its scene; it is marked read and moves to 已处理.
    @Test
    public void openANoticeMovesItToHandled() {
        Activity main = messages("13800000002");
        // The VR intent carries shops and storeid equal to the stored merchant and merchantid, so
        // the test waits for them to be stored before tapping.
        Screens.waitUntil(() -> !SharedPreferenceUtil.getStringData("merchant").isEmpty());
        View unread = page(main, 0);
        tap(row(unread, "BROWSE", "杨帆").findViewById(R.id.ll_layout));
        // getNextStartedActivity removes the intent it returns, so later checks see only newer
        // starts.
        Intent vr = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VrWebActivity.class.getName(), vr.getComponent().getClassName());
        assertEquals(Arrays.asList("2", "北欧风客厅", "3001", "星河家居", "9001", "陈晓燕"), Arrays.asList(vr.getStringExtra("type"),
                vr.getStringExtra("names"), vr.getStringExtra("scenid"), vr.getStringExtra("shops"),
                vr.getStringExtra("storeid"), vr.getStringExtra("starfname")));

        // Opening the notice marks 7014 read and removes it from 未处理, taking the count from 7 to
        // 6.
        Screens.waitUntil(() -> records(unread).size() == 6);
        assertTrue(!ids(unread).contains("7014"));
        tap(tab(main, "已处理"));
        // A pull is needed before 7014 can appear in 已处理.
        Screens.pull(page(main, 1).findViewById(R.id.sw_untreated)); // 已处理 was loaded before: a refresh shows it there
        Screens.waitUntil(() -> ids(page(main, 1)).contains("7014"));
    }

    // The other behaviours: MESSAGE → chat, CALL → dialer, MEETING → the users tab of SceneActivity, an order → 我的钱包.
    @Test
    public void eachBehaviourOpensItsScreen() {
        Activity main = messages("13800000002");
        View unread = page(main, 0);
        tap(row(unread, "MESSAGE", "张伟").findViewById(R.id.ll_layout));
        // The chat request is the most recent entry TUICore recorded.
        Pair<String, Bundle> chat = TUICore.getStartRequests().get(TUICore.getStartRequests().size() - 1);
        assertEquals("TUIC2CChatActivity", chat.first);
        assertEquals(Arrays.asList("cid_2001", "张伟", 1), Arrays.asList(chat.second.getString("chatId"),
                chat.second.getString("chatName"), chat.second.getInt("chatType")));
        Screens.settle();

        // idleTap waits past the repeat-tap guard, because a tap inside 500 ms of the chat tap
        // would be ignored.
        idleTap(row(unread, "CALL", "张伟").findViewById(R.id.ll_layout));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13600000001", dial.getDataString());
        Screens.settle();

        // row() treats a notice with a non-zero bizId as ORDER and matches it by getName.
        idleTap(row(unread, "ORDER", "张先生").findViewById(R.id.ll_layout));
        assertEquals(UserMoneyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Screens.settle();

        idleTap(row(unread, "MEETING", "李娜").findViewById(R.id.ll_layout));
        Activity scene = Screens.next();
        assertTrue(scene instanceof SceneActivity);
        // SceneActivity opens on its users tab: ll_bottom is hidden and 我的用户 is shown, with six
        // users in today_rv.
        assertEquals(View.GONE, scene.findViewById(R.id.ll_bottom).getVisibility());
        assertTrue(Screens.texts(scene).contains("我的用户"));
        Screens.waitUntil(() -> {
            RecyclerView today = scene.findViewById(R.id.today_rv);
            return today.getAdapter().getItemCount() == 6;
        });
        Screens.settle();

        // Four of the seven unread notices were opened, so 7 − 4 = 3 remain: 7011, 7013 and 7014.
        assertEquals(new HashSet<>(Arrays.asList("7011", "7013", "7014")), new HashSet<>(ids(unread)));
        tap(tab(main, "已处理"));
        Screens.pull(page(main, 1).findViewById(R.id.sw_untreated));
        // The four opened notices, including the order notice 9101, show up in 已处理 after a
        // refresh.
        Screens.waitUntil(() -> ids(page(main, 1)).containsAll(Arrays.asList("7003", "7004", "7009", "9101")));
    }

    // A SHARE notice opens nothing; once the last unhandled notice is read, 未处理 shows its empty layout.
    @Test
    public void shareOpensNothingAndTheLastReadEmptiesTheList() {
        // This merchant's only unhandled notice is 7030.
        Activity main = messages("13800000006");
        View unread = page(main, 0);
        assertEquals(Arrays.asList("7030"), ids(unread));
        tap(row(unread, "SHARE", "孙婷").findViewById(R.id.ll_layout));
        // A null next-started activity shows that SHARE started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Once the list is empty, the empty layout ll_todaytwo replaces the list container oneyy.
        Screens.waitUntil(() -> unread.findViewById(R.id.ll_todaytwo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unread.findViewById(R.id.oneyy).getVisibility());
        assertTrue(Screens.texts(unread).contains("暂无未处理消息"));
    }

    // A later page that fails (已处理: no network) or is refused (全部消息: an expired session) leaves the list's end
    // ready to ask for that same page again; shown again, it does and the list is whole.
    @Test
    public void aFailedOrRefusedPageIsAskedForAgain() {
        Activity main = messages("13800000002");
        tap(tab(main, "已处理"));
        Screens.waitUntil(() -> !records(page(main, 1)).isEmpty());
        // Offline while scrolling to the end, so the second page's request fails and the list
        // stays at ten.
        Screens.offline(true);
        RecyclerView read = page(main, 1).findViewById(R.id.rv_untreated);
        Screens.rows(read);
        Screens.offline(false);
        assertEquals(10, records(page(main, 1)).size());
        // Shown again online, the end requests the same page and then the rest: 10 + 10 + 1 = 21,
        // with no duplicates.
        Screens.retry(read);
        assertEquals(21, records(page(main, 1)).size());
        assertEquals(21, ids(page(main, 1)).size());

        tap(tab(main, "全部消息"));
        Screens.waitUntil(() -> !records(page(main, 2)).isEmpty());
        String token = SharedPreferenceUtil.getStringData("token");
        // A different token makes the next page's request be refused; the saved token is restored
        // right after.
        SharedPreferenceUtil.SaveData("token", "0123456789abcdef0123456789abcdef");
        RecyclerView all = page(main, 2).findViewById(R.id.rv_untreated);
        Screens.rows(all);
        SharedPreferenceUtil.SaveData("token", token);
        // The refused page added nothing; the retry below loads the remaining pages to 28.
        assertEquals(10, records(page(main, 2)).size());
        Screens.retry(all);
        assertEquals(28, records(page(main, 2)).size());
        assertEquals(28, ids(page(main, 2)).size());
    }

    // A second main screen over the first (as an opened notification starts one) has notice lists of its own: once
    // it is closed, the first one's still open a notice. It is closed while its list is being asked
    // for again: the answer that comes after finds no screen to fill and is dropped.
    @Test
    public void aSecondMainScreenLeavesTheFirstOnesNotices() {
        View unread = page(messages("13800000002"), 0);
        // The string "null" is passed as the cid extra.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("cid", "null")).setup().visible();
        tap(second.get().findViewById(R.id.ll_main_members));
        Screens.waitUntil(() -> !records(page(second.get(), 0)).isEmpty());
        Screens.settle();
        // The refresh is started, and the screen is destroyed before its answer arrives.
        Screens.pull(page(second.get(), 0).findViewById(R.id.sw_untreated));
        second.pause().stop().destroy();
        Screens.settle();
        // Earlier starts are cleared so the following tap's effects are not confused with the
        // second screen's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(row(unread, "BROWSE", "杨帆").findViewById(R.id.ll_layout));
        // The first screen's list still responds: the tapped notice leaves 未处理, taking it from 7
        // to 6.
        Screens.waitUntil(() -> records(unread).size() == 6);
    }

    // ------------------------------------------------------------------ driving the app

    /** Logs in with the password as a user does, then taps the 消息 tab and waits for 未处理 to load. */
    private Activity messages(String phone) {
        Activity login = Screens.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        // Switches to password mode before the password field is filled; the protocol box must be
        // checked before submitting.
        tap(login.findViewById(R.id.pasword_login));
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("guide123");
        tap(login.findViewById(R.id.cb_protocol));
        tap(login.findViewById(R.id.sms_login));
        // peekNextStartedActivity leaves the intent in place so Screens.next() can start
        // MainActivity from it.
        Screens.waitUntil(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && MainActivity.class.getName().equals(i.getComponent().getClassName());
        });
        Activity main = Screens.next();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // its permission requests
        tap(main.findViewById(R.id.ll_main_members));
        // vp_view exists only after the 消息 tab is opened, so both conditions are polled together.
        Screens.waitUntil(() -> main.findViewById(R.id.vp_view) != null && !records(page(main, 0)).isEmpty());
        return main;
    }

    /** The view of the list page at this position of the 消息 tab's pager. */
    private static View page(Activity main, int i) {
        ViewPager vp = main.findViewById(R.id.vp_view);
        // getView can be null before the page's fragment is created; records() copes with that
        // null.
        return ((TabAdapter) vp.getAdapter()).getItem(i).getView();
    }

    private static View tab(Activity main, String title) {
        // The tab view is the parent of the view holding its title text.
        return (View) Screens.find(main.findViewById(R.id.tab_view), title).getParent();
    }

    private static List<RecordsBean> records(View page) {
        RecyclerView rv = page == null ? null : page.findViewById(R.id.rv_untreated);
        // An empty list is returned while the page, its RecyclerView or adapter is missing, so
        // waitUntil predicates can poll without failing.
        return rv == null || rv.getAdapter() == null ? new ArrayList<>() : ((UntreatedAdapter) rv.getAdapter()).getData();
    }

    private static List<String> ids(View page) {
        List<String> l = new ArrayList<>();
        // Keeps the first occurrence in order, so comparing its size with records(page) reveals
        // duplicates.
        for (RecordsBean r : records(page)) if (!l.contains(r.getId())) l.add(r.getId());
        return l;
    }

    /** The laid-out row of the notice with this behaviour (ORDER for an order notice) and customer name. */
    private static View row(View page, String behavior, String name) {
        List<RecordsBean> l = records(page);
        for (int i = 0; i < l.size(); i++) {
            RecordsBean r = l.get(i);
            // A bizId of 0 marks a behaviour notice named by getCName; any other value marks an
            // order notice named by getName.
            String b = r.getBizId() == 0 ? r.getBehavior().getBehavior() : "ORDER";
            String n = r.getBizId() == 0 ? r.getBehavior().getCName() : r.getBehavior().getName();
            if (b.equals(behavior) && n.equals(name)) {
                RecyclerView rv = page.findViewById(R.id.rv_untreated);
                // The row is scrolled to and idled first, because findViewHolderForAdapterPosition
                // returns null for a row that is not laid out.
                rv.scrollToPosition(i);
                Screens.idle();
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // The error names the missing notice, so a failed lookup says what was sought.
        throw new AssertionError("no " + behavior + " notice of " + name);
    }
    /** The list's last row shown again (as a tap on the footer's retry would), with every page it then loads. */
    /** Scrolls to the end of a list until no more pages come. */
    private void pageThrough(View page) {
        // Each round scrolls to the last item so the list can ask for its next page; five rounds
        // cover the 28-notice list's pages and the empty page that ends it.
        for (int i = 0; i < 5; i++) {
            RecyclerView rv = page.findViewById(R.id.rv_untreated);
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            Screens.idle();
            Screens.settle();
        }
    }




    /**
     * Asserts the view exists before tapping, so a missing view fails here rather than with a
     * NullPointerException.
     */
    private static void tap(View v) {
        assertNotNull(v);
        v.performClick();
        Screens.idle();
    }

    /** A tap after the 500 ms repeat-tap guard has passed. */
    private static void idleTap(View v) {
        // 600 ms is more than the 500 ms guard, so this tap is never dropped as a repeat.
        Screens.idleFor(600);
        tap(v);
    }
}
