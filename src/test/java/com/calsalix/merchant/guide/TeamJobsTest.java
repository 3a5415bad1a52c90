/*
 * Drives the app's team screens under Robolectric against a GuideServer that is started before
 * each test and stopped after it. Each test logs in through the real login screen as 13800000001,
 * opens 我的 → 员工, and checks the laid-out rows, confirm dialogs and next activity by their texts.
 * staffRows is read again after every tap instead of being kept, because rows read before a change
 * need not match what the list shows afterwards. The poster tests decode the QR bitmap with zxing,
 * so the link is compared as text.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.merchant.guide.frament.view.activity.EmployeeActivity;
import com.calsalix.merchant.guide.frament.view.activity.RegiPosterActivity;
import com.calsalix.merchant.guide.frament.view.activity.RegistrationPosterActivity;
import com.calsalix.merchant.guide.frament.view.fragment.MyFragment;
import com.calsalix.merchant.guide.server.GuideServer;
import com.calsalix.merchant.guide.view.activity.LoginActivity;
import com.calsalix.merchant.guide.view.activity.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Team: the staff list and its approvals, a staff member's details, the registration poster. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
    /**
     * Written in setUp and read in tearDown; tests also read its requestCount to show whether a
     * tap reached the network at all.
     */
    private GuideServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test failed, so a failing test still does not leave its
        // server running.
        server.stop();
    }

    // 我的 → 员工 lists the staff with their states; 审核 → 通过 moves the applicant's row to 已启用.
    @Test
    public void manageStaffApprovesAnApplicant() {
        // tv_employee_num reads 2人 while the list below has eight rows, so this figure is not the
        // row count.
        View my = my(login("13800000001"));
        assertEquals("2人", text(my, R.id.tv_employee_num));
        tap(my.findViewById(R.id.ll_employee));
        EmployeeActivity e = Screens.next(EmployeeActivity.class);
        List<View> rows = staffRows(e);
        // The repeated 陈晓燕 is expected: the list is compared row by row, in list order, duplicates
        // included.
        assertEquals(List.of("林建国", "陈晓燕", "陈晓燕", "周敏", "吴磊", "郑涛", "孙丽", "何静"), cells(rows, R.id.emp_name));
        assertEquals(List.of("已启用", "已启用", "已启用", "已启用", "待审核", "已停用", "已启用", "待审核"), cells(rows, R.id.emp_state));

        // Index 4 is 吴磊, the first 待审核 row; its tv_sh button opens the approval dialog instead of
        // acting at once.
        tap(rows.get(4).findViewById(R.id.tv_sh));
        View d = Screens.dialog().getWindow().getDecorView();
        // The message carries the applicant's name and phone, which shows the tapped row's data
        // reached the dialog.
        assertEquals("是否通过吴磊 13800000004的加入申请？", text(d, R.id.ts_message));
        tap(d.findViewById(R.id.define));
        // Index 4 still holds 吴磊 after 通过, now 已启用 with tv_sh turned to 停用, so approving does not
        // reorder the rows.
        assertEquals(List.of("吴磊", "已启用", "停用"), texts(staffRows(e).get(4), R.id.emp_name, R.id.emp_state, R.id.tv_sh));
    }

    // 拒绝 drops the applicant; 停用 asks first and 取消 keeps her; once stopped she cannot log in;
    // 启用 needs no confirm and the guide can log in again.
    @Test
    public void rejectStopAndRestartStaff() {
        EmployeeActivity e = staffList();
        tap(staffRows(e).get(7).findViewById(R.id.tv_sh));
        // On the approval dialog cancel means 拒绝: 何静 at index 7 is removed and the list shrinks
        // from eight rows to seven.
        tap(Screens.dialog().findViewById(R.id.cancel));
        assertEquals(List.of("林建国", "陈晓燕", "陈晓燕", "周敏", "吴磊", "郑涛", "孙丽"), cells(staffRows(e), R.id.emp_name));

        // Index 6 is 孙丽, 已启用, so tv_sh here is 停用, which asks before acting.
        tap(staffRows(e).get(6).findViewById(R.id.tv_sh));
        Dialog d = Screens.dialog();
        assertEquals("停用后，该员工不能登录", text(d.getWindow().getDecorView(), R.id.ts_message));
        // Taken before 取消 so that an equal count afterwards proves that cancelling sent no
        // request.
        int before = server.requestCount();
        tap(d.findViewById(R.id.cancel));
        assertNull(Screens.dialog());
        assertEquals(before, server.requestCount());
        tap(staffRows(e).get(6).findViewById(R.id.tv_sh));
        tap(Screens.dialog().findViewById(R.id.define));
        assertEquals(List.of("孙丽", "已停用", "启用"), texts(staffRows(e).get(6), R.id.emp_name, R.id.emp_state, R.id.tv_sh));

        // Index 5 is 郑涛, 已停用; 启用 acts without a dialog, so the row changes straight away.
        tap(staffRows(e).get(5).findViewById(R.id.tv_sh));
        assertNull(Screens.dialog());
        assertEquals(List.of("郑涛", "已启用", "停用"), texts(staffRows(e).get(5), R.id.emp_name, R.id.emp_state, R.id.tv_sh));

        // typeLogin rather than login, because login asserts that the screen finishes and a
        // refused account keeps it open.
        Activity refused = typeLogin("13800000006");
        assertEquals("账号已停用，请联系管理员", text(refused.findViewById(android.R.id.content), R.id.login_pass_msg));
        assertTrue(login("13800000005") instanceof MainActivity);
    }

    // A row → 基本信息 with the staff member's details from the server.
    @Test
    public void staffDetails() {
        EmployeeActivity e = staffList();
        // ll_layout is the row body, not its tv_sh button, so this tap opens the details screen
        // rather than an approve or stop action.
        tap(staffRows(e).get(6).findViewById(R.id.ll_layout));
        RegistrationPosterActivity a = Screens.next(RegistrationPosterActivity.class);
        assertEquals(List.of("孙丽", "13800000006", "店长", "星河家居福田店", "星河家居"), texts(a.findViewById(android.R.id.content),
                R.id.user_name, R.id.user_phone, R.id.user_zy, R.id.user_shop, R.id.user_enter));
        ImageView qr = a.findViewById(R.id.user_wxm);
        // The QR image arrives after the texts, so the test waits for a drawable instead of
        // asserting at once; only its presence is checked, not what it encodes.
        Screens.waitUntil(() -> qr.getDrawable() != null);
    }

    // 注册链接 → 店长 (chosen by default) → 注册海报: its QR code is the registration link for role 51 with my
    // staff and node ids; 保存图片 puts it in the album.
    @Test
    public void registrationPosterForAStoreManager() throws Exception {
        EmployeeActivity e = staffList();
        tap(e.findViewById(R.id.tv_Registration_link));
        // The role dialog has 店长 preselected, so pressing 确定 at once gives role 51.
        tap(Screens.dialog().findViewById(R.id.define));
        RegiPosterActivity p = Screens.next(RegiPosterActivity.class);
        assertEquals(List.of("店长", "林建国邀请您加入", "星河家居"),
                texts(p.findViewById(android.R.id.content), R.id.tv_zy, R.id.tv_name, R.id.tv_nodename));
        // The decoded link is compared whole, so any change of host, parameter order or the
        // #/MainPage fragment fails this test.
        assertEquals("https://app.example/mer/mobile-register/?role=51&inviterId=30&nodeId=100#/MainPage", qr(p));

        // Granting before the tap lets the save go straight through, with no permission request to
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(p.findViewById(R.id.tv_save));
        assertEquals("保存图片到相册成功", ShadowToast.getTextOfLatestToast());
        // Exactly one saved poster shows a single tap saves once.
        assertEquals(1, posters());
    }

    // 导购 gives role 52; a refused storage permission stops the save with a message.
    @Test
    public void registrationPosterForAGuideWithoutStoragePermission() throws Exception {
        EmployeeActivity e = staffList();
        tap(e.findViewById(R.id.tv_Registration_link));
        Dialog d = Screens.dialog();
        // en_shops switches the dialog's choice from the default 店长 to 导购, which yields role 52.
        tap(d.findViewById(R.id.en_shops));
        tap(d.findViewById(R.id.define));
        RegiPosterActivity p = Screens.next(RegiPosterActivity.class);
        assertEquals("导购", text(p.findViewById(android.R.id.content), R.id.tv_zy));
        assertEquals("https://app.example/mer/mobile-register/?role=52&inviterId=30&nodeId=100#/MainPage", qr(p));

        // Without a grant the tap asks for WRITE_EXTERNAL_STORAGE instead of saving.
        tap(p.findViewById(R.id.tv_save));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(p).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the request but never answers it, so the test passes back a denial
        // under the requestCode the activity used.
        p.onRequestPermissionsResult(shadowOf(p).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有开启存储权限，保存失败!", ShadowToast.getTextOfLatestToast());
        // Zero posters proves the denial stopped the save itself, not just that a toast appeared.
        assertEquals(0, posters());
    }

    // A further page of the staff list that fails on the network is asked for again.
    @Test
    public void aFailedFurtherStaffPageIsAskedForAgain() {
        EmployeeActivity e = staffList();
        RecyclerView list = e.findViewById(R.id.rv_employ);
        // Going offline must come before rows() lays the list out, because binding the last row is
        // what sends the request for page 2.
        Screens.offline(true);
        assertEquals(8, rows(list).size()); // its end asks for page 2, which fails
        Screens.offline(false);
        int asked = server.requestCount();
        // Exactly one more request shows the failed page was asked for again once, not repeatedly,
        // and the list still holds eight rows.
        assertEquals(8, Screens.retry(list).size());
        assertEquals(asked + 1, server.requestCount());
    }

    // ---------------------------------------------------------------- helpers

    /** Types a seed account's phone and password into the login screen and taps 登录. */
    private static Activity typeLogin(String phone) {
        Activity login = Screens.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        // pasword_login switches the screen to password mode; idle lets that switch finish before
        // the password field is filled.
        login.findViewById(R.id.pasword_login).performClick();
        Screens.idle();
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("guide123");
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        // Though named sms_login, this is the 登录 button; settle lets the login request and its
        // response run before the caller checks the result.
        login.findViewById(R.id.sms_login).performClick();
        Screens.settle();
        return login;
    }

    /** A password login as a user does it; returns the MainActivity it opens. */
    private static Activity login(String phone) {
        // A finishing login screen is the sign of success; a stopped account keeps it open with a
        // message.
        assertTrue(typeLogin(phone).isFinishing());
        Activity main = Screens.follow();
        // Settling again lets the opened screen's own loads finish before a test reads its views.
        Screens.settle();
        return main;
    }

    private static View my(Activity main) {
        // Tapping the 我的 tab is what shows MyFragment; fragment then returns that fragment's view.
        tap(main.findViewById(R.id.ll_main_my));
        return fragment((FragmentActivity) main, MyFragment.class);
    }

    /** The merchant's 员工管理 screen, reached from 我的 → 员工. */
    private static EmployeeActivity staffList() {
        // Always the merchant 13800000001, so every staff-list test sees the same inviter, node
        // and seed rows.
        tap(my(login("13800000001")).findViewById(R.id.ll_employee));
        return Screens.next(EmployeeActivity.class);
    }

    /** The staff rows once laid out, with any further page the list loads as its last row shows. */
    private static List<View> staffRows(EmployeeActivity e) {
        return rows(e.findViewById(R.id.rv_employ));
    }

    /** The text the poster's QR code holds, read back with zxing. */
    private static String qr(Activity p) throws Exception {
        // Assumes the poster image is a BitmapDrawable; any other drawable makes this cast throw
        // ClassCastException.
        Bitmap b = ((BitmapDrawable) ((ImageView) p.findViewById(R.id.im_wx)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Fills one ARGB int per pixel, row by row with a stride of the bitmap's width, the layout
        // RGBLuminanceSource reads; decode throws if no QR code is found.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }
}
