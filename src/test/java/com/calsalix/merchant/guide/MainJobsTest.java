/*
 * Drives the app end to end under Robolectric against a local GuideServer, acting as a real user
 * would. Each test logs in through LoginActivity and builds the MainActivity that login starts. It
 * then taps views and asserts what the screens, dialogs, toasts, stored preferences, IM login
 * state and server record afterwards. The server is created before each test and stopped after it,
 * so published versions, sessions and push registrations never carry between tests. Started
 * activities are read from the application's shadow queue in order, so a test that looks for one
 * intent consumes the ones before it.
 */
package com.calsalix.merchant.guide;

import static com.calsalix.merchant.guide.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calsalix.merchant.guide.app.MerchantApp;
import com.calsalix.merchant.guide.frament.view.activity.SwitchstoresActivity;
import com.calsalix.merchant.guide.server.GuideServer;
import com.calsalix.merchant.guide.view.activity.LoginActivity;
import com.calsalix.merchant.guide.view.activity.MainActivity;
import com.calsalix.merchant.guide.view.activity.SceneActivity;
import com.calsalix.merchant.guide.weiht.AesUtil;
import com.calsalix.merchant.guide.weiht.DeviceUuidFactory;
import com.calsalix.merchant.guide.weiht.SPutils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The main screen's tabs, the app update, push registration, and the "My" tab's jobs. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Three accounts the server knows, all logging in with "guide123": MERCHANT is a merchant
     * administrator with two merchants, GUIDE has staff id 32 and two stores, and MANAGER is a
     * store manager with a single store, as the profile and switch tests assert.
     */
    private static final String MERCHANT = "13800000001", GUIDE = "13800000002", MANAGER = "13800000006";
    private GuideServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test; tearDown stops it, so versions published or sessions ended in
        // one test never reach another.
        server = Screens.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs the main looper's pending work before the server is stopped, so work queued at the
        // end of a test finishes while its server still answers.
        Screens.idle();
        server.stop();
    }

    // Job: move between the main tabs (and 业务 → SceneActivity's own three tabs).
    @Test
    public void eachTabShowsItsScreenAndMarksItsIconAndText() {
        MainActivity main = login(MERCHANT).get();
        // The arrays are parallel by index. For example, index 2 pairs ll_main_analysis with
        // im_analysis, tv_analysis, the selected icon home_sjx, the unselected icon home_sjyc and
        // the page title 经营分析.
        tabs(main, new int[]{R.id.ll_main_home, R.id.ll_main_members, R.id.ll_main_analysis, R.id.ll_main_my},
                new int[]{R.id.im_home, R.id.im_user, R.id.im_analysis, R.id.im_my},
                new int[]{R.id.tv_home, R.id.tv_user, R.id.tv_analysis, R.id.tv_my},
                new int[]{R.mipmap.home_xuan, R.mipmap.msgx, R.mipmap.home_sjx, R.mipmap.my_xuan},
                new int[]{R.mipmap.home_wei, R.mipmap.msgw, R.mipmap.home_sjyc, R.mipmap.my_wei},
                "业务", "消息列表", "经营分析", "我的");
        // imgone on the home page opens SceneActivity; Screens.follow hands back the activity that
        // tap started, whose own three parallel tabs are then checked the same way.
        main.findViewById(R.id.imgone).performClick();
        SceneActivity scene = (SceneActivity) Screens.follow();
        tabs(scene, new int[]{R.id.ll_sce_home, R.id.ll_sce_members, R.id.ll_sce_my},
                new int[]{R.id.im_home, R.id.im_user, R.id.im_my}, new int[]{R.id.tv_home, R.id.tv_user, R.id.tv_my},
                new int[]{R.mipmap.scenx, R.mipmap.userx, R.mipmap.my_xuan},
                new int[]{R.mipmap.scenw, R.mipmap.userw, R.mipmap.my_wei}, "精品场景", "我的用户", "个人中心");
    }

    // Job: update the app — a newer release is offered, downloaded to vr.apk with progress, checked, then installed.
    @Test
    public void aNewerVersionIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        // Any bytes will do: the test only compares them with what lands in vr.apk and with the
        // size the file provider reports, 16 bytes here.
        byte[] apk = "PK release 1.2.0".getBytes(StandardCharsets.UTF_8);
        // The false flag makes this an optional release; forcedOptionalAndNotNewerReleases shows
        // that a true flag hides the decline button.
        server.publishVersion("1.2.0", "新增门店切换", false, apk);
        // The device reads the served installer as this app signed with the installed key (the bytes are no real APK).
        File file = new File(app.getExternalFilesDir(null), "vr.apk");
        // The installed app and the archive at the download path are given the same package name
        // and signing key, so the downloaded package passes the app's check; the forced-release
        // test sets none of this and its download is refused.
        Signature[] key = {new Signature(new byte[]{7, 1, 2})};
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = key;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = key;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getPath(), archive);

        MainActivity main = login(GUIDE).get();
        // The offer appears on its own once the main screen has asked the server for the latest
        // version.
        Screens.waitUntil(() -> Screens.dialog() != null);
        Dialog offer = Screens.dialog();
        assertTrue(Screens.texts(offer.getWindow().getDecorView()).containsAll(List.of("新增门店切换", "暂不更新", "立即更新")));
        // yes_vs accepts; the offer closes and a progress dialog becomes the newest dialog.
        offer.findViewById(R.id.yes_vs).performClick();
        Dialog progress = Screens.dialog();
        assertFalse(offer.isShowing());
        // The main screen finishes once the installer has been handed the package; at that point
        // the progress dialog is still open and shows the completion text.
        Screens.waitUntil(main::isFinishing);
        assertTrue(progress.isShowing());
        assertEquals("正在下载", shadowOf(progress).getTitle().toString());
        assertTrue(Screens.texts(progress.getWindow().getDecorView()).contains("下载完成，请安装"));
        // The file under the app's external files dir holds exactly the served bytes.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Intent install = started(Intent.ACTION_VIEW);
        // The install URI comes from the app's FileProvider under the update path rather than a
        // file URI, which is why the installer needs the read grant checked below.
        assertEquals("content://com.calsalix.merchant.guide.fileprovider/update/vr.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Masking checks both flags are set while allowing others: FLAG_GRANT_READ_URI_PERMISSION
        // (0x1) | FLAG_ACTIVITY_NEW_TASK (0x10000000) must come back unchanged after the AND.
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(flags, install.getFlags() & flags);
        // Querying the same URI proves the provider actually serves the file; OpenableColumns.SIZE
        // must equal apk.length, 16 for "PK release 1.2.0" in UTF-8.
        try (Cursor c = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());                 // the app's provider hands out the downloaded package
            assertEquals(apk.length, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    // Update: a download that fails (no network) says so and leaves the main screen open, nothing installed.
    @Test
    public void aFailedDownloadLeavesTheMainScreenOpen() {
        server.publishVersion("1.2.0", "新增门店切换", false, "PK release 1.2.0".getBytes(StandardCharsets.UTF_8));
        MainActivity main = login(GUIDE).get();
        Screens.waitUntil(() -> Screens.dialog() != null);
        Dialog offer = Screens.dialog();
        // Going offline after the offer is shown but before accepting means the version check
        // succeeded and only the download fails.
        Screens.offline(true);
        offer.findViewById(R.id.yes_vs).performClick();
        Dialog progress = Screens.dialog();
        // settle lets the failed download run to its end before the device is put back online.
        Screens.settle();
        Screens.offline(false);
        // On failure the progress dialog is dismissed and a network toast is shown; the main
        // screen stays open and no ACTION_VIEW intent is started.
        assertFalse(progress.isShowing());
        assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertNull(started(Intent.ACTION_VIEW));
    }

    // Update branches: a forced release can't be declined and a package not signed like the app is refused;
    // an optional one can be declined; an equal or older version shows nothing.
    @Test
    public void forcedOptionalAndNotNewerReleases() {
        login(GUIDE);
        // A line logged under tag TA is taken as the sign that the version check has answered;
        // with no release there is no dialog to wait for instead.
        Screens.waitUntil(() -> !ShadowLog.getLogsForTag("TA").isEmpty());
        assertNull(Screens.dialog());
        server.publishVersion("0.9.12", "旧版本", true, new byte[]{1});
        login(GUIDE);
        // Each login's check adds one TA line, so two lines mean the second login's check of
        // 0.9.12 has come back. A version that is not newer shows no dialog, even when it is
        // marked forced.
        Screens.waitUntil(() -> ShadowLog.getLogsForTag("TA").size() == 2);
        assertNull(Screens.dialog());

        // 1.0.1 is newer and optional; no_vs declines it and only closes the dialog.
        server.publishVersion("1.0.1", "修复问题", false, new byte[]{1});
        login(GUIDE);
        Screens.waitUntil(() -> Screens.dialog() != null);
        Dialog optional = Screens.dialog();
        optional.findViewById(R.id.no_vs).performClick();
        assertFalse(optional.isShowing());

        // A forced release whose bytes are no Android package; no archive info is set for vr.apk
        // here, so the signature check has nothing to match.
        server.publishVersion("1.10.0", "必须更新", true, "not an android package".getBytes(StandardCharsets.UTF_8));
        MainActivity main = login(GUIDE).get();
        Screens.waitUntil(() -> Screens.dialog() != null);
        Dialog forced = Screens.dialog();
        // A forced offer hides no_vs and ignores Back, which leaves accepting as the only way out.
        assertEquals(View.GONE, forced.findViewById(R.id.no_vs).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        forced.findViewById(R.id.yes_vs).performClick();
        Dialog progress = Screens.dialog();
        // The main screen still finishes after the download, even though the check then fails.
        Screens.waitUntil(main::isFinishing);
        // A failed check closes the progress dialog, shows a toast, deletes vr.apk and starts no
        // installer.
        assertFalse(progress.isShowing());
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(app.getExternalFilesDir(null), "vr.apk").exists());
        assertNull(started(Intent.ACTION_VIEW));
    }

    // Job: register for pushes — staff id, device id, JPush registration id and "Android" are kept by the server.
    @Test
    public void theMainScreenRegistersThisDeviceForPushes() {
        login(GUIDE);
        // The main screen sends the registration after login; the server keys it by staff id,
        // which is 32 for GUIDE.
        Screens.waitUntil(() -> server.pushRegistration("32") != null);
        Map<String, String> reg = server.pushRegistration("32");
        assertEquals("32", reg.get("staffId"));
        // Device id and registration id are compared with what the same helpers return on this
        // device, so the test fixes where they come from, not their values.
        assertEquals(DeviceUuidFactory.getIMEI(app), reg.get("deviceId"));
        assertEquals(JPushInterface.getRegistrationID(app), reg.get("registrationId"));
        assertEquals("Android", reg.get("deviceType"));
    }

    // Job: see my profile (a merchant-level account: staff and licence rows, pending staff count, store switch).
    @Test
    public void myTabShowsTheMerchantProfile() {
        MainActivity main = login(MERCHANT).get();
        View my = myTab(main);
        // Waits until both the pending staff count and the name are filled before reading the rest
        // of the profile.
        Screens.waitUntil(() -> "2人".contentEquals(text(my, R.id.tv_employee_num)) && text(my, R.id.myall_name).length() > 0);
        assertEquals("林建国", text(my, R.id.myall_name));
        assertEquals("13800000001", text(my, R.id.myall_phone));
        assertEquals("商户管理员", text(my, R.id.name_duty));
        assertEquals("星河家居", text(my, R.id.tv_shop));
        assertEquals("未实名认证", text(my, R.id.smrz));
        // The licence row combines the total number of licences with how many are about to expire.
        assertEquals("3个产品许可,1个即将过期", text(my, R.id.product_num));
        // A merchant-level account shows ll_employee and ll_product, while ll_wxmsg stays hidden.
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_employee).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_product).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.ll_wxmsg).getVisibility());
        // The switch label may appear after the profile, so it is waited for separately.
        Screens.waitUntil(() -> my.findViewById(R.id.tv_qh).getVisibility() == View.VISIBLE);
        assertEquals("切换商户", text(my, R.id.tv_qh));
    }

    // Profile branch: a store-level account with one store — no staff/licence rows, masked real name, no switch.
    @Test
    public void aStoreLevelAccountWithOneStoreSeesNoMerchantRowsAndCannotSwitch() {
        MainActivity main = login(MANAGER).get();
        View my = myTab(main);
        Screens.waitUntil(() -> "孙丽".contentEquals(text(my, R.id.myall_name)));
        assertEquals("星河家居福田店", text(my, R.id.tv_shop));
        assertEquals("店长", text(my, R.id.name_duty));
        // For this account the real-name row shows the name with its first character replaced by
        // *, instead of the 未实名认证 text the merchant sees.
        assertEquals("*丽", text(my, R.id.smrz));
        assertEquals(View.GONE, my.findViewById(R.id.ll_employee).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.ll_product).getVisibility());
        // With a single store the switch row becomes not clickable once that is known; tv_qh is
        // hidden, and neither the store name nor tv_qh reacts to taps.
        Screens.waitUntil(() -> !my.findViewById(R.id.ll_switch).isClickable());
        assertEquals(View.GONE, my.findViewById(R.id.tv_qh).getVisibility());
        assertFalse(my.findViewById(R.id.tv_shop).isClickable() || my.findViewById(R.id.tv_qh).isClickable());
    }

    // Job: switch store — My → store name → pick another, the session is replaced and IM signs in again.
    @Test
    public void switchingToAnotherStoreReplacesTheSessionAndTheShownStore() {
        // The controller is kept, not just the activity, so MainActivity can be paused and later
        // resumed around the switch screen.
        ActivityController<MainActivity> c = login(MERCHANT);
        View my = myTab(c.get());
        Screens.waitUntil(() -> "星河家居".contentEquals(text(my, R.id.tv_shop)));
        // Kept so the test can prove afterwards that the server ended the old session.
        String oldToken = SharedPreferenceUtil.getStringData("token");
        // Lets 600 ms go by on the clock before the tap, as the other My-row taps in these tests
        // do.
        Screens.idleFor(600);
        // For a merchant-level account, tapping the store name opens SwitchstoresActivity; pausing
        // MainActivity mirrors it going behind the new screen.
        my.findViewById(R.id.tv_shop).performClick();
        c.pause();
        SwitchstoresActivity sw = (SwitchstoresActivity) Screens.follow();
        ListView list = sw.findViewById(R.id.switch_rec);
        Screens.waitUntil(() -> list.getAdapter() != null);
        assertTrue(Screens.texts(sw).containsAll(List.of("我的商户", "当前共2个商户", "星河家居", "星河家居南山店")));
        // Position 1 is the second row, the store that is not current; sms_login confirms the
        // choice.
        list.performItemClick(null, 1, 1);
        sw.findViewById(R.id.sms_login).performClick();
        Screens.waitUntil(sw::isFinishing);
        // The switch stores the new staff id 31 and node id 101, and IM signs in again as
        // "staffid_" followed by the new staff id.
        assertEquals("31", SharedPreferenceUtil.getStringData("staffid"));
        assertEquals("101", SharedPreferenceUtil.getStringData("nodeid"));
        assertEquals("staffid_31", TUILogin.getLoginUser());
        // The token from before the switch now gets 401 from the server.
        assertEquals(401, Screens.call("GET", "/merchant-app/personal-center/myinfo", oldToken, null).get("code").getAsInt());
        // Resuming MainActivity makes My reload, after which it shows the new store and its
        // store-level duty, without the staff row.
        c.resume();
        Screens.waitUntil(() -> "星河家居南山店".contentEquals(text(my, R.id.tv_shop)));
        assertEquals("店长", text(my, R.id.name_duty));
        assertEquals(View.GONE, my.findViewById(R.id.ll_employee).getVisibility());
    }

    // My's rows that need the profile (real name, bank card, withdrawal, QR code) open nothing while it could not
    // be loaded.
    @Test
    public void myRowsThatNeedTheProfileWaitForIt() {
        MainActivity main = login(GUIDE).get();
        // Going offline before opening My makes the profile request fail, so these rows have no
        // profile to act on.
        Screens.offline(true);
        View my = myTab(main);
        Screens.settle();
        // Drops the activities started during login, so any start found afterwards can only come
        // from the taps.
        shadowOf(app).clearNextStartedActivities();
        for (int id : new int[]{R.id.myall_realname, R.id.myall_bank, R.id.myall_money, R.id.myall_zx}) {
            Screens.tap(my.findViewById(id));
        }
        Screens.offline(false);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(Screens.dialog());
    }

    // The app shows a view over the screen in front and takes it away again.
    @Test
    public void theAppShowsAndHidesAViewOverTheScreenInFront() {
        MainActivity main = login(GUIDE).get();
        View v = new View(main);
        // showView attaches the view to the decor view of the activity in front, here the main
        // screen, and hideView detaches it again.
        MerchantApp.getInstance().showView(v);
        assertEquals(main.getWindow().getDecorView(), v.getParent());
        MerchantApp.getInstance().hideView(v);
        assertNull(v.getParent());
    }

    // Switch refused: the picked store's account was stopped meanwhile, so /auth/get/manual refuses it.
    @Test
    public void aSwitchToAStoppedAccountIsRefused() {
        MainActivity main = login(GUIDE).get();
        View my = myTab(main);
        // A guide account also has the switch, but its list shows stores instead of merchants.
        Screens.waitUntil(() -> my.findViewById(R.id.tv_qh).getVisibility() == View.VISIBLE);
        Screens.idleFor(600);
        // Here the whole ll_switch row is tapped rather than the store name.
        my.findViewById(R.id.ll_switch).performClick();
        SwitchstoresActivity sw = (SwitchstoresActivity) Screens.follow();
        ListView list = sw.findViewById(R.id.switch_rec);
        Screens.waitUntil(() -> list.getAdapter() != null);
        assertTrue(Screens.texts(sw).containsAll(List.of("我的门店", "当前共2个门店")));
        // A second login as the merchant administrator, made straight against the server, gives a
        // token that is allowed to stop staff.
        String admin = otherDevice(MERCHANT);
        // Code 0 means the server accepted stopping staff 33, the account behind the store that is
        // picked next.
        assertEquals(0, Screens.call("PUT", "/merchant-app/invite-staff/stopped/33", admin, "").get("code").getAsInt());
        list.performItemClick(null, 1, 1);
        sw.findViewById(R.id.sms_login).performClick();
        // The refusal shows the toast 数据错误; the switch screen stays open and the stored staff id
        // is still the guide's own 32.
        Screens.waitUntil(() -> "数据错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sw.isFinishing());
        assertEquals("32", SharedPreferenceUtil.getStringData("staffid"));
    }

    // Job: log out — confirm, the server ends the session, IM signs out, the stores are cleared, Login without Back.
    @Test
    public void loggingOutEndsTheSessionAndOpensLogin() {
        MainActivity main = login(MERCHANT).get();
        View my = myTab(main);
        String token = SharedPreferenceUtil.getStringData("token");
        // A value saved in SPutils proves that logging out clears that store too, not only the
        // session token.
        SPutils.SaveData("meetingstars", "2001");
        Screens.idleFor(600);
        // myall_loginout asks first; define in the confirm dialog does the logout.
        my.findViewById(R.id.myall_loginout).performClick();
        Dialog confirm = Screens.dialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确定退出登录？"));
        confirm.findViewById(R.id.define).performClick();
        Screens.waitUntil(main::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // LoginActivity starts with exactly NEW_TASK | CLEAR_TASK, so the main screen is not left
        // underneath for Back to return to.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // The cleared token and stored value read back as "", and IM has no logged-in user.
        assertEquals("", SharedPreferenceUtil.getStringData("token"));
        assertEquals("", SPutils.getStringData("meetingstars"));
        assertNull(TUILogin.getLoginUser());
        assertEquals(401, Screens.call("GET", "/merchant-app/personal-center/myinfo", token, null).get("code").getAsInt());
    }

    // Logout refused: the session was ended elsewhere (force-logout on another device), so the server refuses the
    // logout and the app keeps everything; the IM stand-in's kicked-offline / expired events then end it locally.
    @Test
    public void aRefusedLogoutKeepsTheSessionAndImEventsEndIt() {
        MainActivity main = login(GUIDE).get();
        View my = myTab(main);
        String token = SharedPreferenceUtil.getStringData("token");
        String other = otherDevice(GUIDE);
        // The force-logout from another device of the same account also ends the session this app
        // holds.
        assertEquals(0, Screens.call("DELETE", "/auth/token/force-logout", other, null).get("code").getAsInt());
        Screens.idleFor(600);
        my.findViewById(R.id.myall_loginout).performClick();
        Dialog confirm = Screens.dialog();
        // Taking the request count before confirming lets the test wait until the logout request
        // has actually reached the server.
        int before = server.requestCount();
        confirm.findViewById(R.id.define).performClick();
        Screens.waitUntil(() -> server.requestCount() > before);
        long end = System.currentTimeMillis() + 1000;   // let the refusal come back and be handled
        while (System.currentTimeMillis() < end) Screens.idle();
        // A refused logout leaves the confirm dialog open, and the main screen, token and IM login
        // untouched.
        assertTrue(confirm.isShowing());
        assertFalse(main.isFinishing());
        assertEquals(token, SharedPreferenceUtil.getStringData("token"));
        assertEquals("staffid_32", TUILogin.getLoginUser());

        // Cleared so that the next started activity checked below is the one the IM event opens.
        shadowOf(app).clearNextStartedActivities();
        // An IM kicked-offline event alone ends the session locally: a toast, the token emptied
        // and LoginActivity started.
        V2TIMManager.getInstance().kickOffline();
        Screens.idle();
        assertEquals("帐号在其他地方登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferenceUtil.getStringData("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The token is put back so the expired-signature event can be seen to clear it again on
        // its own.
        SharedPreferenceUtil.SaveData("token", token);
        V2TIMManager.getInstance().expireUserSig();
        Screens.idle();
        assertEquals("帐号已经过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferenceUtil.getStringData("token"));
    }

    // Job: clear the cache — the app's cache folders are emptied, with no message.
    @Test
    public void clearingTheCacheEmptiesTheCacheFolders() throws Exception {
        // Marks external storage as mounted so getExternalCacheDir gives a folder and the external
        // cache is cleared as well.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = login(GUIDE).get();
        View my = myTab(main);
        // A file inside a subfolder checks that clearing removes folders as well as top-level
        // files.
        File inner = new File(app.getCacheDir(), "glide/a.bin");
        File outer = new File(app.getExternalCacheDir(), "b.bin");
        inner.getParentFile().mkdirs();
        Files.write(inner.toPath(), new byte[2048]);
        Files.write(outer.toPath(), new byte[512]);
        int toasts = ShadowToast.shownToastCount();
        Screens.idleFor(600);
        // Clearing is finished by the time the click returns, so no idle is needed before the
        // asserts.
        my.findViewById(R.id.myall_cache).performClick();
        assertFalse(inner.exists() || inner.getParentFile().exists() || outer.exists());
        // The cache folder itself remains; only its contents are removed.
        assertTrue(app.getCacheDir().isDirectory());
        // An unchanged toast count shows that clearing gives no message.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    // Job: leave the app — Back asks first; 取消 stays, 确定 clears SPutils and goes to the home screen.
    @Test
    public void backAsksThenLeavesForTheHomeScreen() {
        MainActivity main = login(GUIDE).get();
        SPutils.SaveData("meetingstars", "2001");
        shadowOf(app).clearNextStartedActivities();
        // The main screen consumes the Back key (true) and shows a question dialog instead of
        // closing.
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Dialog ask = Screens.dialog();
        assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains("确定关闭当前应用？"));
        // cancel only closes the dialog, and the SPutils value stays.
        ask.findViewById(R.id.cancel).performClick();
        assertFalse(ask.isShowing());
        assertEquals("2001", SPutils.getStringData("meetingstars"));

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // define clears SPutils and starts the home-screen intent; the main screen itself is not
        // finished.
        Screens.dialog().findViewById(R.id.define).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals("", SPutils.getStringData("meetingstars"));
        assertFalse(main.isFinishing());
    }

    // Job: grant permissions — with notifications off the main screen asks to open the app's settings; it asks
    // for the microphone and storage.
    @Test
    public void theMainScreenAsksForNotificationsMicrophoneAndStorage() {
        // With notifications turned off, the main screen shows the dialog asking to open
        // notifications.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = login(GUIDE).get();
        // The last runtime permission request must include both RECORD_AUDIO and
        // WRITE_EXTERNAL_STORAGE; other permissions may be in it too.
        List<String> asked = List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(List.of(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        Dialog ask = Screens.dialog();
        assertTrue(Screens.texts(ask.getWindow().getDecorView())
                .contains("为了保证最佳体验，确保正常接收通知，请您打开通知和悬浮窗权限。"));
        // define opens the app details settings for this package as a package: URI and closes the
        // dialog.
        ask.findViewById(R.id.define).performClick();
        Intent settings = started("android.settings.APPLICATION_DETAILS_SETTINGS");
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
        assertFalse(ask.isShowing());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in with phone + password through LoginActivity, as a user does, and starts the MainActivity it opens. */
    private ActivityController<MainActivity> login(String phone) {
        LoginActivity login = Screens.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        // pasword_login switches to password entry; the idle lets that take effect before the
        // password field is filled.
        login.findViewById(R.id.pasword_login).performClick();
        Screens.idle();
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("guide123");
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        // sms_login submits the form; the agreement checkbox is ticked first.
        login.findViewById(R.id.sms_login).performClick();
        Screens.waitUntil(login::isFinishing);
        // Robolectric does not launch started activities itself, so the intent LoginActivity
        // started is read back; started(null) takes the first start whatever its action.
        Intent next = started(null);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built by hand from that intent and brought to resumed and visible; the
        // idle then lets startup work such as the version check begin.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        Screens.idle();
        return c;
    }

    /** Taps the tabs last to first: only the tapped tab's page shows, and only its icon and label are marked. */
    private static void tabs(AppCompatActivity a, int[] tabs, int[] icons, int[] labels, int[] on, int[] off, String... titles) {
        // Taps from the last tab down to the first; after each tap exactly one fragment may be
        // visible, and its title bar must read that tab's title.
        for (int t = tabs.length - 1; t >= 0; t--) {
            a.findViewById(tabs[t]).performClick();
            Screens.idle();
            List<String> shown = new ArrayList<>();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // Hidden fragments are skipped, so the list holds only the page on show.
                if (f.isVisible()) shown.add(text(f.getView(), R.id.tv_title_str));
            }
            assertEquals(List.of(titles[t]), shown);
            for (int k = 0; k < tabs.length; k++) {
                ImageView icon = a.findViewById(icons[k]);
                // For each tab k, the icon background must come from on[k] when k is the tapped
                // tab t and from off[k] otherwise; with t = 0 on main it expects home_xuan, msgw,
                // home_sjyc, my_wei.
                assertEquals(k == t ? on[k] : off[k], shadowOf(icon.getBackground()).getCreatedFromResId());
                // Likewise the label colour is biue for the tapped tab and color_text_color for
                // the rest.
                int colour = a.getResources().getColor(k == t ? R.color.biue : R.color.color_text_color);
                assertEquals(colour, ((TextView) a.findViewById(labels[k])).getCurrentTextColor());
            }
        }
    }

    /** Taps the 我的 tab and returns MyFragment's view. */
    private static View myTab(MainActivity main) {
        main.findViewById(R.id.ll_main_my).performClick();
        Screens.idle();
        // getRootView returns the top of the window's view tree, so later findViewById calls on it
        // reach every row on the My page.
        return main.findViewById(R.id.myall_loginout).getRootView();
    }

    /** The next started activity with this action (any when null), skipping others; null if none. */
    private Intent started(String action) {
        // Reads the queue until an intent with the action turns up; intents skipped on the way are
        // consumed and not seen again.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (action == null || action.equals(i.getAction())) return i;
        }
        // Null once the queue runs out, which the tests use to assert that nothing was started.
        return null;
    }

    /** Another device of the same people: a password login straight to the server; returns its token. */
    private String otherDevice(String phone) {
        try {
            JsonObject body = new JsonObject();
            body.addProperty("phone", phone);
            // The password is sent encrypted with AesUtil, and the server returns access_token for
            // the new session.
            body.addProperty("password", new AesUtil().encrypt("guide123".getBytes(StandardCharsets.UTF_8)));
            return Screens.call("POST", "/auth/login/password", null, body.toString()).get("access_token").getAsString();
        } catch (Exception e) {
            // Wrapped so callers need no throws clause, and a failed login fails the test.
            throw new AssertionError(e);
        }
    }
}
