/*
 * Exercises the statistics screens end to end against a seeded GuideServer: each test logs in a
 * seed account through Screens, opens the analysis tab or the scene screen's personal-centre tab
 * through the private helpers, and compares the texts the rows show with the figures the server
 * works out. Many tests turn Screens.offline on around a settle or a list read so that a follow-up
 * page fails, then use Screens.retry to show that it is asked for again. Tests that race a page
 * against a tab change or a refresh wait on the OkHttp dispatcher, then run the main looper one
 * task at a time. Every test closes its screens before the server is stopped.
 */
package com.calsalix.merchant.guide;

import static com.calsalix.merchant.guide.Screens.cells;
import static com.calsalix.merchant.guide.Screens.fragment;
import static com.calsalix.merchant.guide.Screens.posters;
import static com.calsalix.merchant.guide.Screens.rows;
import static com.calsalix.merchant.guide.Screens.tap;
import static com.calsalix.merchant.guide.Screens.text;
import static com.calsalix.merchant.guide.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.calsalix.merchant.guide.adapter.ProductAdapter;
import com.calsalix.merchant.guide.bean.ProductBean.DataBean.SceneListBean.RecordsBean;
import com.calsalix.merchant.guide.frament.view.activity.AnalysDiailsActivity;
import com.calsalix.merchant.guide.frament.view.activity.AnalysDialsuserActivity;
import com.calsalix.merchant.guide.frament.view.activity.EnterShopDailsActivity;
import com.calsalix.merchant.guide.frament.view.activity.ProductActivity;
import com.calsalix.merchant.guide.frament.view.fragment.AnalysisFragment;
import com.calsalix.merchant.guide.frament.view.fragment.BrowFragment;
import com.calsalix.merchant.guide.frament.view.fragment.EnterFragment;
import com.calsalix.merchant.guide.frament.view.fragment.MyFragment;
import com.calsalix.merchant.guide.frament.view.fragment.MyusersFrament;
import com.calsalix.merchant.guide.frament.view.fragment.ShtopFragment;
import com.calsalix.merchant.guide.server.GuideServer;
import com.calsalix.merchant.guide.view.activity.InvitetomakemoneyActivity;
import com.calsalix.merchant.guide.view.activity.SceneActivity;
import com.calsalix.merchant.guide.weiht.Aes;
import com.calsalix.merchant.guide.weiht.SharedPreferenceshop;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

/** Statistics: business analysis, customer data and visit log, my ranking, product licences, invite friends. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {
    /**
     * A fresh server for each test; its requestCount shows whether a step reached the network at
     * all.
     */
    private GuideServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    @After
    public void tearDown() {
        // Screens are closed first, so that none of them is still open on a server that has
        // stopped.
        Screens.closeAll();
        server.stop();
    }

    // 经营分析 shows yesterday's figures worked out by the server; 近一周 recomputes them for the week.
    @Test
    public void businessAnalysisShowsTheFiguresOfTheChosenRange() {
        View v = analysis(Screens.login("13800000001"));
        // Yesterday is the default range; totals reads browse, share, phone, meeting, message and
        // call counts in that order.
        assertEquals(List.of("4人", "1次", "3人", "1次", "1次", "1次"), totals(v));
        assertEquals("北欧风客厅", text(v, R.id.tv_cj));
        // sceneFigures reads the chosen scene's share, browse, call and meeting counts in that
        // order.
        assertEquals(List.of("1次", "1次", "1次", "0次"), sceneFigures(v));
        assertEquals(List.of("孙丽", "7分0秒"), rank(v, 0));

        tap(v.findViewById(R.id.tv_yesterday));
        // In the range popup the item with id browse selects 近一周, as the label check below shows,
        // and every figure is fetched again for the week.
        tap(popup().findViewById(R.id.browse));
        assertEquals("近一周", text(v, R.id.tv_yesterday));
        assertEquals(List.of("11人", "4次", "7人", "3次", "3次", "2次"), totals(v));
        assertEquals(List.of("3次", "9次", "2次", "0次"), sceneFigures(v));
        assertEquals(List.of("陈晓燕", "15分0秒"), rank(v, 0));
    }

    // The ranking measure is kept when the range changes; another scene is picked in its popup.
    @Test
    public void analysisRankingMeasureAndScenePicker() {
        View v = analysis(Screens.login("13800000001"));
        tap(v.findViewById(R.id.tv_tp));
        // The measure popup's share item makes the staff ranking sort and show share counts.
        tap(popup().findViewById(R.id.share));
        assertEquals("分享次数", text(v, R.id.tv_tp));
        assertEquals(List.of("陈晓燕", "1次"), rank(v, 0));
        tap(v.findViewById(R.id.tv_yesterday));
        tap(popup().findViewById(R.id.browse));
        // After the switch to the week the share measure is still in force, so the week's ranking
        // shows share counts.
        assertEquals(List.of("陈晓燕", "2次"), rank(v, 0));
        assertEquals(List.of("周敏", "1次"), rank(v, 1));

        tap(v.findViewById(R.id.tv_cj));
        // The scene popup lists five scenes; tapping the inner list view of the second row selects
        // that scene and reloads its four figures.
        List<View> scenes = rows(popup().findViewById(R.id.scen_list_rv));
        assertEquals(5, scenes.size());
        tap(scenes.get(1).findViewById(R.id.list));
        assertEquals("现代简约卧室", text(v, R.id.tv_cj));
        assertEquals(List.of("0次", "5次", "0次", "2次"), sceneFigures(v));
    }

    // 数据详情 → 用户数据 (yesterday, by shares) → a customer's 用户访问日志, paged back day by day.
    @Test
    public void customerDataAndVisitLog() {
        View v = analysis(Screens.login("13800000001"));
        tap(v.findViewById(R.id.tv_dails));
        // Screens.next hands back the activity that the tap on 数据详情 started.
        AnalysDiailsActivity data = Screens.next(AnalysDiailsActivity.class);
        List<View> rows = rows(data.findViewById(R.id.rv_analy));
        assertEquals(List.of("张伟", "刘洋", "赵磊", "李娜", "黄丽"), cells(rows, R.id.ana_name));
        // The default sort is by shares, so the one customer with a share comes first.
        assertEquals(List.of("1", "0", "0", "0", "0"), cells(rows, R.id.ana_share));

        tap(rows.get(0));
        AnalysDialsuserActivity log = Screens.next(AnalysDialsuserActivity.class);
        // The log header carries the name of the customer whose row was tapped.
        assertEquals("客户：【张伟】的访问日志", text(log.findViewById(android.R.id.content), R.id.scen_name));
        List<String> lines = cells(rows(log.findViewById(R.id.user_dials)), R.id.analall_msg);
        // Ten lines come after paging; only the last six, indexes 4 to 9, are compared.
        assertEquals(10, lines.size());
        assertEquals(List.of("分享北欧风客厅", "查看现代简约卧室", "同屏讲解 5分0秒", "查看北欧风客厅", "查看北欧风客厅", "查看北欧风客厅"),
                lines.subList(4, 10));
    }

    // The 浏览 sort tab and the range picker ask the server again; the week needs a second page.
    @Test
    public void customerDataSortsAndRanges() {
        View v = analysis(Screens.login("13800000001"));
        tap(v.findViewById(R.id.tv_dails));
        AnalysDiailsActivity data = Screens.next(AnalysDiailsActivity.class);
        RecyclerView list = data.findViewById(R.id.rv_analy);
        // The browse sort tab orders the same customers by their browse counts.
        tap(data.findViewById(R.id.tv_browses));
        assertEquals(List.of("张伟", "赵磊", "李娜", "黄丽", "刘洋"), cells(rows(list), R.id.ana_name));
        tap(data.findViewById(R.id.tv_yesterdays));
        tap(popup().findViewById(R.id.browse));
        assertEquals("近一周", text(data.findViewById(android.R.id.content), R.id.tv_yesterdays));
        List<View> week = rows(list);
        // Eleven rows show that reading the rows reached the list's end and fetched the second
        // page; the first page holds ten, as the next test shows when that page fails.
        assertEquals(11, week.size());
        assertEquals(List.of("张伟", "4"), List.of(cells(week, R.id.ana_name).get(0), cells(week, R.id.ana_browse).get(0)));
    }

    // A further page of 用户数据 that fails on the network is asked for again; a further page still on
    // its way when another sort tab is tapped does not replace that tab's list.
    @Test
    public void customerDataRetriesAFailedPageAndDropsAnOvertakenOne() throws Exception {
        View v = analysis(Screens.login("13800000001"));
        tap(v.findViewById(R.id.tv_dails));
        AnalysDiailsActivity data = Screens.next(AnalysDiailsActivity.class);
        RecyclerView list = data.findViewById(R.id.rv_analy);
        tap(data.findViewById(R.id.tv_yesterdays));
        tap(popup().findViewById(R.id.browse)); // 近一周: 11 customers, two pages
        Screens.offline(true);
        // Reading the rows offline reaches the end, whose request for page two fails, so only the
        // ten rows of page one remain.
        assertEquals(10, rows(list).size());
        Screens.offline(false);
        // Once online, showing the end again asks for page two once more and the eleventh customer
        // arrives.
        assertEquals(11, Screens.retry(list).size());

        tap(data.findViewById(R.id.tv_browses));
        // Under the browse sort the list's end is laid out and its page-two request is sent, but
        // its answer is not yet handled.
        askForTheNextPage(list);
        data.findViewById(R.id.tv_shars).performClick(); // before that page has come
        // Every main-thread task, the late browse page among them, runs one at a time, and the
        // share tab's list must hold ten items after each, so that page is never appended to it.
        oneByOne(() -> assertEquals(10, list.getAdapter().getItemCount()));
        assertEquals(11, rows(list).size()); // and its further page still comes
    }

    // A further day of the visit log that fails on the network is asked for again.
    @Test
    public void visitLogRetriesAFailedDay() {
        View v = analysis(Screens.login("13800000001"));
        tap(v.findViewById(R.id.tv_dails));
        AnalysDiailsActivity data = Screens.next(AnalysDiailsActivity.class);
        tap(rows(data.findViewById(R.id.rv_analy)).get(0));
        AnalysDialsuserActivity log = Screens.next(AnalysDialsuserActivity.class);
        RecyclerView lines = log.findViewById(R.id.user_dials);
        Screens.offline(true);
        // Reading the rows offline reaches the log's end, and the request for the earlier day
        // fails.
        rows(lines);
        Screens.offline(false);
        // Back online, the retry brings the log to the same ten lines that the earlier test sees
        // without a failure.
        assertEquals(10, Screens.retry(lines).size());
    }

    // The ranking popups work when the first ranking never came (the network failed), and the
    // explanation-count ranking is kept when the period changes.
    @Test
    public void analysisRankingBeforeItsFirstLoadAndExplanationCount() {
        Activity main = Screens.login("13800000001");
        Screens.offline(true);
        View v = analysis(main);
        // The tab opens offline, so its first ranking load fails and the popups below act on a
        // ranking that never arrived.
        Screens.offline(false);
        tap(v.findViewById(R.id.tv_tp));
        // The mestingnum item selects the explanation-count measure, which then loads even though
        // no ranking had come before.
        tap(popup().findViewById(R.id.mestingnum));
        assertEquals("同屏讲解次数", text(v, R.id.tv_tp));
        assertEquals(List.of("孙丽", "1次"), rank(v, 0));
        tap(v.findViewById(R.id.tv_yesterday));
        tap(popup().findViewById(R.id.browse));
        // Under the week range the explanation measure is kept, and the order of the first two
        // changes.
        assertEquals(List.of("陈晓燕", "2次"), rank(v, 0));
        assertEquals(List.of("孙丽", "1次"), rank(v, 1));
    }

    // 个人中心 shows the store's figures; 我的排名 lists the store's guides in its three tabs.
    @Test
    public void myRankingShowsTheStoreFiguresAndItsThreeTabs() {
        View my = personalCentre(Screens.login("13800000002"));
        // figures reads the tab's three numbers in the order tv_shar, tv_browse, tv_browsehourse;
        // the store tab is the default.
        assertEquals(List.of("3", "17", "11"), figures(my));
        tap(my.findViewById(R.id.shar_dails));
        EnterShopDailsActivity d = Screens.next(EnterShopDailsActivity.class);
        assertEquals("星河家居南山店", ((TextView) d.findViewById(R.id.shop_name)).getText().toString());

        // fragment returns the view of the pager's ShtopFragment tab, which ranks the store's
        // guides by shares.
        View shares = fragment(d, ShtopFragment.class);
        assertEquals("共3导购已参与", text(shares, R.id.users));
        List<View> rows = rows(shares.findViewById(R.id.shar_rv));
        assertEquals(List.of("陈晓燕", "周敏", "林建国"), cells(rows, R.id.shopenter_name));
        assertEquals(List.of("2", "1", "0"), cells(rows, R.id.shopenter_shar));

        View views = fragment(d, EnterFragment.class);
        // The EnterFragment tab ranks the same guides by views, with a default range.
        assertEquals(List.of("15", "1", "1"), cells(rows(views.findViewById(R.id.shar_rv)), R.id.shopenter_shar));
        tap(views.findViewById(R.id.tv_screen));
        // The onemoth item sets 近1个月 and reloads, and the top count drops from 15 to 14.
        tap(popup().findViewById(R.id.onemoth));
        assertEquals("近1个月", text(views, R.id.tv_screen));
        assertEquals(List.of("14", "1", "1"), cells(rows(views.findViewById(R.id.shar_rv)), R.id.shopenter_shar));

        ((ViewPager) d.findViewById(R.id.vp_view)).setCurrentItem(2);
        // Settling after the pager switch lets the third tab, BrowFragment, be created and load
        // its list.
        Screens.settle();
        View users = fragment(d, BrowFragment.class);
        List<View> u = rows(users.findViewById(R.id.shar_rv));
        assertEquals(List.of("陈晓燕", "11"), List.of(cells(u, R.id.shopenter_name).get(0), cells(u, R.id.shopenter_shar).get(0)));
    }

    // 企业 switches to the whole merchant's figures, and its details are handed on as type 2.
    @Test
    public void myRankingEnterpriseFigures() {
        View my = personalCentre(Screens.login("13800000002"));
        tap(my.findViewById(R.id.user_enter));
        // The enterprise tab replaces the three numbers with the merchant's totals.
        assertEquals(List.of("4", "21", "12"), figures(my));
        tap(my.findViewById(R.id.shar_dails));
        // In enterprise mode the details tap stores type 2 and the three shown figures in shared
        // preferences for the details screen to read.
        assertEquals(List.of("2", "4", "21", "12"), List.of(SharedPreferenceshop.getStringData("type"),
                SharedPreferenceshop.getStringData("shopshars"), SharedPreferenceshop.getStringData("shopbrow"),
                SharedPreferenceshop.getStringData("shopbrowcust")));
        // The started intent is only inspected, not launched, so the test stays on the personal
        // centre.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EnterShopDailsActivity.class.getName(), next.getComponent().getClassName());
        tap(my.findViewById(R.id.user_shop));
        // Switching back to the store tab restores the store's figures.
        assertEquals(List.of("3", "17", "11"), figures(my));
    }

    // Checks: 详情 opens nothing while the tab's figures could not be loaded; a store answer that comes
    // after 企业 was picked again leaves the enterprise figures.
    @Test
    public void myRankingDetailsWaitForTheFiguresOfTheChosenTab() throws Exception {
        tap(Screens.login("13800000002").findViewById(R.id.imgone));
        SceneActivity scene = Screens.next(SceneActivity.class);
        // Going offline before the tab opens makes the store figures fail to load.
        Screens.offline(true);
        tap(scene.findViewById(R.id.ll_sce_my));
        View my = fragment(scene, MyusersFrament.class);
        // Earlier started activities are cleared, so the null check below concerns only these
        // three taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(my.findViewById(R.id.shar_dails));
        tap(my.findViewById(R.id.user_enter));
        tap(my.findViewById(R.id.shar_dails));
        // Details opened nothing in either mode, because neither tab's figures had loaded.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Screens.offline(false);
        tap(my.findViewById(R.id.user_enter));
        // Online again, picking enterprise loads its figures.
        assertEquals(List.of("4", "21", "12"), figures(my));
        // performClick requests the store figures, and the wait below holds until that call has
        // finished with its answer queued on the main thread.
        my.findViewById(R.id.user_shop).performClick();
        Dispatcher d = OkHttpUtils.client().dispatcher();
        while (d.runningCallsCount() + d.queuedCallsCount() > 0) Thread.sleep(10); // its answer waits on the main thread
        Screens.offline(true);
        for (Fragment f : scene.getSupportFragmentManager().getFragments()) {
            // Enterprise is picked again through the fragment's click handler while offline, so
            // its own reload fails and only the queued store answer is left to arrive.
            if (f instanceof MyusersFrament) ((MyusersFrament) f).onViewClicked(my.findViewById(R.id.user_enter));
        }
        Screens.offline(false);
        Screens.settle();
        // Settling delivers the late store answer, and the enterprise figures must stay on screen.
        assertEquals(List.of("4", "21", "12"), figures(my));
    }

    // A month picked in 浏览次数 and 浏览用户数 stays on pull-to-refresh; a next page that failed
    // (network down) is asked for again when the list's end shows again.
    @Test
    public void myRankingKeepsItsMonthAndRetriesAFailedPage() {
        View my = personalCentre(Screens.login("13800000002"));
        tap(my.findViewById(R.id.shar_dails));
        EnterShopDailsActivity d = Screens.next(EnterShopDailsActivity.class);

        View views = fragment(d, EnterFragment.class);
        pickMonthWithTheNextPageFailing(views);
        // The retry sends exactly one request for the failed page.
        retried(views);
        assertEquals(List.of("14", "1", "1"), cells(rows(views.findViewById(R.id.shar_rv)), R.id.shopenter_shar));
        // A pull-to-refresh reloads the list under the month already picked instead of the default
        // range.
        Screens.pull(views.findViewById(R.id.sw_sharcount));
        assertEquals("近1个月", text(views, R.id.tv_screen));
        assertEquals(List.of("14", "1", "1"), cells(rows(views.findViewById(R.id.shar_rv)), R.id.shopenter_shar));

        ((ViewPager) d.findViewById(R.id.vp_view)).setCurrentItem(2);
        Screens.settle();
        View users = fragment(d, BrowFragment.class);
        pickMonthWithTheNextPageFailing(users);
        retried(users);
        Screens.pull(users.findViewById(R.id.sw_sharcount));
        List<View> u = rows(users.findViewById(R.id.shar_rv));
        // The month's count for the top guide in the users tab is 10, not the 11 of the default
        // range.
        assertEquals(List.of("陈晓燕", "10"), List.of(cells(u, R.id.shopenter_name).get(0), cells(u, R.id.shopenter_shar).get(0)));
    }

    // The merchant's 浏览次数 list asks again for a next page that failed.
    @Test
    public void myRankingEnterpriseRetriesAFailedPage() {
        View my = personalCentre(Screens.login("13800000002"));
        tap(my.findViewById(R.id.user_enter));
        tap(my.findViewById(R.id.shar_dails));
        // The details screen opened from enterprise mode has the same views tab with the
        // merchant's figures.
        View views = fragment(Screens.next(EnterShopDailsActivity.class), EnterFragment.class);
        pickMonthWithTheNextPageFailing(views);
        retried(views);
    }

    // 我的 → 产品许可 shows each licence's expiry: a live countdown, or 已过期 (the count on 我的: MainJobsTest).
    @Test
    public void productLicencesShowTheirExpiry() {
        Activity main = Screens.login("13800000001");
        tap(main.findViewById(R.id.ll_main_my));
        View my = fragment((FragmentActivity) main, MyFragment.class);
        tap(my.findViewById(R.id.ll_product));
        ProductActivity p = Screens.next(ProductActivity.class);
        View content = p.findViewById(android.R.id.content);
        assertEquals("产品购买或续费请联系：王经理 13912345678", text(content, R.id.smrz_msg));
        List<View> rows = rows(p.findViewById(R.id.rv_product));
        assertEquals(List.of("北欧风客厅", "现代简约卧室", "新中式餐厅", "童趣儿童房", "书房样板间"), cells(rows, R.id.tv_product));
        List<String> left = cells(rows, R.id.tv_gqtime);
        // the seed's licences end 180 and 20 days after the server started, a moment ago
        assertTrue(left.get(0), left.get(0).matches("剩余：(179天 23时59分\\d\\d|180天 00时00分00)秒过期"));
        assertTrue(left.get(1), left.get(1).matches("剩余：(19天 23时59分\\d\\d|20天 00时00分00)秒过期"));
        // The fourth and fifth licences have already ended.
        assertEquals(List.of("已过期", "已过期"), left.subList(3, 5));
        // Every licence, ended or not, shows its end time to the second.
        for (String end : cells(rows, R.id.tv_endtime)) assertTrue(end, end.matches("有效期：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        Screens.idleFor(2000);
        // Two seconds later the first countdown has moved on while the ended row still reads 已过期.
        assertNotEquals(left.get(0), text(rows.get(0), R.id.tv_gqtime));
        assertEquals("已过期", text(rows.get(3), R.id.tv_gqtime));
    }

    // Checks: rows bound again to other licences (one without an end time) show only their own expiry.
    @Test
    public void productLicenceRowsBoundAgainShowTheirOwnExpiry() {
        Activity main = Screens.login("13800000001");
        tap(main.findViewById(R.id.ll_main_my));
        tap(fragment((FragmentActivity) main, MyFragment.class).findViewById(R.id.ll_product));
        RecyclerView rv = Screens.next(ProductActivity.class).findViewById(R.id.rv_product);
        // The first read binds the rows, so that the adapter holds the five licences from the
        // server.
        rows(rv);
        ProductAdapter adapter = (ProductAdapter) rv.getAdapter();
        List<RecordsBean> l = new ArrayList<>(adapter.getData()); // ending in 180, 20 and 365 days, two ended
        // A record with only a scene name and no end time.
        RecordsBean open = new RecordsBean();
        open.setSceneName("样板间");
        // The no-end record goes first, the two ended ones next, and the 180- and 20-day ones
        // last, so each row gets a record other than its first one.
        adapter.setNewData(new ArrayList<>(List.of(open, l.get(3), l.get(4), l.get(0), l.get(1))));
        List<View> rows = rows(rv);
        Screens.idleFor(2000);
        // After two seconds of ticking, the rows now holding ended licences still read 已过期, so no
        // countdown left from an earlier binding writes over them.
        assertEquals(List.of("已过期", "已过期"), cells(rows, R.id.tv_gqtime).subList(1, 3));

        adapter.setNewData(new ArrayList<>(List.of(l.get(2), l.get(3), l.get(4), l.get(0), l.get(1))));
        View first = rows(rv).get(0);
        // The first row, bound before to the record without an end time, must show its expiry view
        // again for the 365-day licence.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_gqtime).getVisibility());
        assertTrue(text(first, R.id.tv_gqtime).matches("剩余：(364天 23时59分\\d\\d|365天 00时00分00)秒过期"));
    }

    // A further licence page that fails on the network is asked for again; a further page still on its
    // way when the list is pulled to refresh does not replace the list.
    @Test
    public void licencesRetryAFailedPageAndDropAnOvertakenOne() throws Exception {
        Activity main = Screens.login("13800000001");
        tap(main.findViewById(R.id.ll_main_my));
        tap(fragment((FragmentActivity) main, MyFragment.class).findViewById(R.id.ll_product));
        ProductActivity p = Screens.next(ProductActivity.class);
        RecyclerView list = p.findViewById(R.id.rv_product);
        Screens.offline(true);
        assertEquals(5, rows(list).size()); // its end asks for page 2, which fails
        Screens.offline(false);
        int asked = server.requestCount();
        Screens.retry(list);
        // Exactly one request is sent by the retry, the one for page two.
        assertEquals(asked + 1, server.requestCount());

        SwipeRefreshLayout swipe = p.findViewById(R.id.sw_product);
        Screens.pull(swipe);
        // Refreshing and settling puts the list back to page one, so that a further page can be
        // asked for again.
        Screens.settle();
        askForTheNextPage(list);
        Screens.pull(swipe); // before that page has come
        View shown = p.findViewById(R.id.ll_one);
        // The view ll_one must stay visible after every main-thread task, the late page-two answer
        // included.
        oneByOne(() -> assertEquals(View.VISIBLE, shown.getVisibility()));
        // Five rows remain, so the overtaken page two was never appended to the refreshed list.
        assertEquals(5, rows(list).size());
    }

    // 我的排名 left and soon opened again: the first screen, torn down only once the second is up (as
    // the system may do), takes no tabs of the second with it.
    @Test
    public void myRankingOpensAgain() {
        View my = personalCentre(Screens.login("13800000002"));
        tap(my.findViewById(R.id.shar_dails));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The first instance is built from the started intent by hand, so the test drives its
        // lifecycle step by step.
        ActivityController<EnterShopDailsActivity> first = Robolectric.buildActivity(EnterShopDailsActivity.class, i).setup().visible();
        Screens.settle();
        // The first screen is paused and stopped but not destroyed while the second opens.
        first.pause().stop();
        tap(my.findViewById(R.id.shar_dails));
        EnterShopDailsActivity d = Screens.next(EnterShopDailsActivity.class);
        // Destroying the first only after the second is up checks that its teardown leaves the
        // second screen's tab fragments alone.
        first.destroy();
        Screens.settle();
        List<View> rows = rows(fragment(d, ShtopFragment.class).findViewById(R.id.shar_rv));
        assertEquals(List.of("陈晓燕", "周敏", "林建国"), cells(rows, R.id.shopenter_name));
    }

    // 邀请好友 → 分享海报 with the guide's name and the server's mini-program code; 微信好友 captures the
    // poster and keeps a copy without a word (WeChat itself is absent here), 保存图片 saves it with a message.
    @Test
    public void inviteFriendsPosterIsSharedAndSaved() {
        View my = personalCentre(Screens.login("13800000002"));
        tap(my.findViewById(R.id.Invite_friends));
        InvitetomakemoneyActivity inv = Screens.next(InvitetomakemoneyActivity.class);
        assertEquals("陈晓燕", text(inv.findViewById(android.R.id.content), R.id.tv_name));
        ImageView code = inv.findViewById(R.id.poster_wx);
        // The mini-program code image is fetched from the server off the main thread, so the test
        // waits until it is set.
        Screens.waitUntil(() -> code.getDrawable() != null);

        // The storage permission is granted beforehand, so that the share and save taps go
        // straight to writing the poster.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(inv.findViewById(R.id.tv_wx));
        // No toast follows the share tap.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Screens.posters counts one stored poster after the share.
        assertEquals(1, posters());
        tap(inv.findViewById(R.id.tv_save));
        assertEquals("保存图片到相册成功", ShadowToast.getTextOfLatestToast());
        // The save tap stores a second poster and shows the success toast.
        assertEquals(2, posters());
    }

    // The merchant stops the guide from his own phone meanwhile; her session is gone and the poster
    // screen shows the server's refusal instead of a code.
    @Test
    public void invitePosterOfAGuideStoppedMeanwhile() throws Exception {
        View my = personalCentre(Screens.login("13800000002"));
        // A direct login of the other seed account with its password AES-encrypted, as the app
        // sends it, yields that account's access token.
        String token = Screens.call("POST", "/auth/login/password", null, "{\"phone\":\"13800000001\",\"password\":\""
                + new Aes().encrypt("guide123".getBytes("UTF-8")) + "\"}").get("access_token").getAsString();
        // With that token the seed staff record is stopped through the merchant API, ending the
        // session the screen is using.
        Screens.call("PUT", "/merchant-app/invite-staff/stopped/32", token, "");
        tap(my.findViewById(R.id.Invite_friends));
        Screens.next(InvitetomakemoneyActivity.class);
        // The poster screen's request is refused, and the login-expired toast is shown instead of
        // a code.
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    /** Password login of a seed account as a user does it; returns the MainActivity it opens. */
    private static View analysis(Activity main) {
        // Taps the analysis tab of the main activity and returns the view of the AnalysisFragment
        // it shows.
        tap(main.findViewById(R.id.ll_main_analysis));
        return fragment((FragmentActivity) main, AnalysisFragment.class);
    }

    /** 业务 → 精品场景 screen → its 个人中心 tab. */
    private static View personalCentre(Activity main) {
        tap(main.findViewById(R.id.imgone));
        SceneActivity scene = Screens.next(SceneActivity.class);
        tap(scene.findViewById(R.id.ll_sce_my));
        return fragment(scene, MyusersFrament.class);
    }

    private static List<String> totals(View v) {
        // The six total views in the order the assertions list them.
        return texts(v, R.id.tv_browse, R.id.tv_share, R.id.tv_phone, R.id.tv_metting, R.id.tv_message, R.id.tv_call);
    }

    private static List<String> sceneFigures(View v) {
        return texts(v, R.id.shar, R.id.browse, R.id.call, R.id.meeting);
    }

    private static List<String> figures(View my) {
        return texts(my, R.id.tv_shar, R.id.tv_browse, R.id.tv_browsehourse);
    }

    /** A row of the staff ranking as its adapter draws it: name and figure. */
    private static List<String> rank(View v, int i) {
        ListView lv = v.findViewById(R.id.lv_rank);
        // getView with a null convertView builds a fresh row from the adapter, whether or not the
        // ListView has laid that row out.
        View row = lv.getAdapter().getView(i, null, lv);
        return texts(row, R.id.tv_rankname, R.id.tv_ranknum);
    }

    /** The list laid out to its end, whose last row asks for the next page; returns once that request is out. */
    private static void askForTheNextPage(RecyclerView rv) {
        // An exact 1080 by 20000 pixel layout is tall enough to bind the last row, whose binding
        // asks for the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        Dispatcher d = OkHttpUtils.client().dispatcher();
        // Main-looper tasks run one by one until OkHttp has a running call; more than 100 tasks
        // fails the test.
        for (int i = 0; d.runningCallsCount() == 0; i++) {
            assertTrue("no request", i < 100);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Waits until the answers on their way are in, then lets the screen take them one task at a time, checking after each. */
    private static void oneByOne(Runnable check) throws InterruptedException {
        // Checked once before any task runs, so the state just after the click counts as well.
        check.run();
        Dispatcher d = OkHttpUtils.client().dispatcher();
        // Waits in 20 ms steps, up to 500 of them, until no call is running, so every answer's
        // callback is queued on the main looper.
        for (int i = 0; d.runningCallsCount() > 0; i++) {
            assertTrue("no answer", i < 500);
            Thread.sleep(20);
        }
        ShadowLooper l = shadowOf(Looper.getMainLooper());
        // Each queued task runs alone and the check follows it, so a late answer that briefly
        // replaces the list is caught.
        while (!l.isIdle()) {
            l.runOneTask();
            check.run();
        }
    }

    /** Picks 近1个月 in a ranking list: its first page comes, the next one (asked as the list's end shows) fails. */
    private void pickMonthWithTheNextPageFailing(View list) {
        tap(list.findViewById(R.id.tv_screen));
        // performClick picks the month, and going offline before settling lets the month's first
        // page through while the next page, asked for as the end shows, fails.
        popup().findViewById(R.id.onemoth).performClick();
        Screens.offline(true);
        Screens.settle();
        Screens.offline(false);
    }

    /** The list's last row shown again asks the server once more (for the page that failed). */
    private void retried(View list) {
        RecyclerView rv = list.findViewById(R.id.shar_rv);
        Screens.waitUntil(() -> { // the avatars, which Glide fetches from the server on its own threads, are in
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (((ImageView) rv.getChildAt(i).findViewById(R.id.shopenter_img)).getDrawable() == null) return false;
            }
            return true;
        });
        // The count taken after the avatars are in holds only the retry's request, so the
        // assertion below expects exactly one more.
        int asked = server.requestCount();
        Screens.retry(rv);
        assertEquals(asked + 1, server.requestCount());
    }

    private static View popup() {
        // The content view of the most recently shown popup window, which the last tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
