/*
 * Robolectric end-to-end tests of the account screens. They drive real activities by typing into
 * fields and clicking views, against a local GuideServer that Screens.server starts for each test
 * and tearDown stops. waitStarted waits until the app asks for an activity, and Screens.follow
 * then opens it. Results are checked through what SharedPreferenceUtil holds afterwards, and the
 * server's request count proves that local checks stop before the network. The typing and tapping
 * helpers idle the main looper after every action, so posted work and server answers land before
 * the next assertion.
 */
package com.calsalix.merchant.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalix.merchant.guide.frament.view.activity.RealNameActivity;
import com.calsalix.merchant.guide.frament.view.activity.SuccessPasswordActivity;
import com.calsalix.merchant.guide.server.GuideServer;
import com.calsalix.merchant.guide.view.activity.AgreementActivity;
import com.calsalix.merchant.guide.view.activity.ForgetPasswordActivity;
import com.calsalix.merchant.guide.view.activity.GetPhonesActivity;
import com.calsalix.merchant.guide.view.activity.LoginActivity;
import com.calsalix.merchant.guide.view.activity.MainActivity;
import com.calsalix.merchant.guide.view.activity.SetingPaswdActivity;
import com.calsalix.merchant.guide.view.activity.SmsLoginActivity;
import com.calsalix.merchant.guide.weiht.ShareLogin;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.tencent.qcloud.tuicore.TUILogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The account jobs: log in, SMS code, first password, forgotten password, agreements, stay logged in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * GUIDE is an existing staff login, and FIRST is an account whose SMS login leads to the
     * first-password screen. FORMAT is the message both password screens show for a badly formed
     * password.
     */
    private static final String GUIDE = "13800000002", FIRST = "13800000003", FORMAT = "格式有误，请输入6-12位数字字母组合密码";
    private GuideServer server;

    @Before
    public void setUp() {
        // Each test gets its own server instance, so its SMS codes and request count start fresh.
        server = Screens.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Phone + password → session stored → MainActivity (which logs in to IM).
    @Test
    public void passwordLoginStoresTheSessionAndOpensMain() {
        Activity main = passwordLogin(GUIDE, "guide123");
        // The cid extra holds the text "null", not a null reference.
        assertEquals("null", main.getIntent().getStringExtra("cid"));
        assertEquals(GUIDE, pref("phone"));
        assertNotEquals("guide123", pref("pswd"));        // only a digest of the password is kept
        // 64 lowercase hex characters: a 256-bit value written as hex.
        assertTrue(pref("pswd").matches("[0-9a-f]{64}"));
        assertEquals(32, pref("token").length());
        // The five stored fields are joined with bars, so one failing assertion reports all of
        // them at once.
        assertEquals("32|101|100|陈晓燕|7", pref("staffid") + "|" + pref("nodeid") + "|" + pref("tonodeid") + "|"
                + pref("staffname") + "|" + pref("cid"));
        // The IM login user is the staff id with a staffid_ prefix.
        assertEquals("staffid_32", TUILogin.getLoginUser());
    }

    // Code mode → SmsLoginActivity sends a code, resend after the countdown, the typed code → MainActivity.
    @Test
    public void smsLoginWithResendOpensMain() {
        Activity sms = smsScreen(GUIDE);
        TextView time = sms.findViewById(R.id.sms_time);
        assertEquals("我们已经向" + GUIDE + "发送验证码", text(sms, R.id.sms_message));
        assertTrue(time.getText().toString().endsWith("秒后重新获取"));
        // The request count is taken before the early tap; the same count afterwards proves that a
        // tap during the countdown sent nothing.
        int sent = server.requestCount();
        tap(sms, R.id.sms_time);                     // still counting down: no new code
        assertEquals(sent, server.requestCount());
        // A full minute of clock lets the countdown run out, so the label switches to the resend
        // text.
        Screens.idleFor(60_000);
        assertEquals("重新获取验证码", time.getText().toString());
        // The toast count is taken first, so the wait below ends only on a new toast and not on
        // the one from the first send.
        int toasts = ShadowToast.shownToastCount();
        tap(sms, R.id.sms_time);
        Screens.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(time.getText().toString().endsWith("秒后重新获取"));
        type(sms, R.id.codeEditView, server.lastSmsCode(GUIDE));
        Intent next = waitStarted(MainActivity.class);
        // CLEAR_TASK means the SMS screen and the login screen under it leave the back stack when
        // the main screen opens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(sms.isFinishing());
        assertEquals("32", pref("staffid"));
        assertTrue(Screens.follow() instanceof MainActivity);
    }

    // first_login → SetingPaswdActivity → SuccessPasswordActivity counts down → MainActivity.
    @Test
    public void firstLoginSetsAPasswordThenOpensMain() {
        Activity sms = smsScreen(FIRST);
        type(sms, R.id.codeEditView, server.lastSmsCode(FIRST));
        Intent next = waitStarted(SetingPaswdActivity.class);
        // The password screen receives both the phone number and the user id the server gave this
        // account.
        assertEquals(FIRST + "|43", next.getStringExtra("phone") + "|" + next.getStringExtra("userId"));
        Activity set = Screens.follow();
        type(set, R.id.setup_paswd, "zhou2024");
        type(set, R.id.setups_paswd, "zhou2024");
        tap(set, R.id.setup_login);
        waitStarted(SuccessPasswordActivity.class);
        assertNotEquals("zhou2024", pref("pswd"));        // only a digest of the new password is kept
        assertTrue(pref("pswd").matches("[0-9a-f]{64}"));
        Activity success = Screens.follow();
        Screens.waitUntil(() -> text(success, R.id.showdown).endsWith("秒后进入登录界面"));
        // follow returns null while no start request is pending; the success screen asks for
        // nothing until its countdown ends.
        assertTrue(Screens.follow() == null);
        waitStarted(MainActivity.class);                 // the countdown ends after about 6 s
        assertTrue(Screens.follow() instanceof MainActivity);
        passwordLogin(FIRST, "zhou2024");                // the server keeps the new password
    }

    // From the login link: the four steps; then the new password logs in and the old one is refused.
    @Test
    public void forgottenPasswordIsResetInFourSteps() {
        Activity login = Screens.launch(LoginActivity.class);
        tap(login, R.id.login_forgetpassword);
        Activity forget = Screens.follow();
        assertTrue(forget instanceof ForgetPasswordActivity);
        // Before anything is typed, only the first of the four step layouts is visible.
        assertEquals(R.id.ll_forget_one, shownStep(forget));
        String phone = "13800000006";
        type(forget, R.id.et_forget_phone, phone);
        tap(forget, R.id.phone_next);
        // Waits for both conditions, because the step changes only after the server has answered
        // and stored a code for the number.
        Screens.waitUntil(() -> server.lastSmsCode(phone) != null && shownStep(forget) == R.id.ll_forget_two);
        assertEquals("我们已经向" + phone + "发送验证码", text(forget, R.id.forget_sms_message));
        type(forget, R.id.forget_code, server.lastSmsCode(phone));
        Screens.waitUntil(() -> shownStep(forget) == R.id.ll_forget_three);
        type(forget, R.id.et_fogethree_phone, "sunli2025");
        type(forget, R.id.et_fogethree_password, "sunli2025");
        tap(forget, R.id.phone_next_three);
        Screens.waitUntil(() -> shownStep(forget) == R.id.ll_foget_for);
        // Six seconds of clock let the last step's countdown run out, after which the screen asks
        // for the login screen.
        Screens.idleFor(6000);
        Intent next = waitStarted(LoginActivity.class);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Activity again = Screens.follow();
        type(again, R.id.et_login_phone, phone);
        // pasword_login switches the fresh login screen to password mode, and sms_login submits in
        // either mode, as in passwordLogin.
        tap(again, R.id.pasword_login);
        type(again, R.id.et_login_pass, "guide123");
        tap(again, R.id.cb_protocol);
        tap(again, R.id.sms_login);
        // The old password is refused under the password field.
        Screens.waitUntil(() -> again.findViewById(R.id.login_pass_msg).getVisibility() == View.VISIBLE);
        assertEquals("密码错误", text(again, R.id.login_pass_msg));
        type(again, R.id.et_login_pass, "sunli2025");
        tap(again, R.id.sms_login);
        waitStarted(MainActivity.class);
        // The reset account signs in as staff 37.
        assertEquals("37", pref("staffid"));
    }

    // From My → "修改登录密码": the same screen opens at its first step.
    @Test
    public void myTabOpensTheChangePasswordSteps() {
        Activity main = passwordLogin(GUIDE, "guide123");
        tap(main, R.id.ll_main_my);
        // The My page's rows appear only after the tab switch, so the test waits for the row
        // before tapping it.
        Screens.waitUntil(() -> main.findViewById(R.id.myall_password) != null);
        tap(main, R.id.myall_password);
        Activity forget = Screens.follow();
        assertTrue(forget instanceof ForgetPasswordActivity);
        assertTrue(Screens.texts(forget).contains("重置密码"));
        assertEquals(R.id.ll_forget_one, shownStep(forget));
    }

    // The agreements from their callers (login 1 and 2, real-name 3, update dialog 4) and how to get an account.
    @Test
    public void agreementsAndHowToGetAnAccount() {
        Activity login = Screens.launch(LoginActivity.class);
        tap(login, R.id.tv_ysxy);
        assertAgreement("用户协议", "user.html");
        // Each 600 ms pause lets the 500 ms repeat-tap guard pass, so the next tap is not dropped
        // as a repeat.
        Screens.idleFor(600);
        tap(login, R.id.tv_ysysxy);
        assertAgreement("用户隐私协议", "privacy.html");
        Screens.idleFor(600);
        tap(login, R.id.login_getptone);
        Activity how = Screens.follow();
        assertTrue(how instanceof GetPhonesActivity);
        assertTrue(Screens.texts(how).contains("如何获取帐号"));
        assertTrue(Screens.texts(how).contains("帐号由所在商户的管理员邀请开通，请联系管理员获取。"));

        // An installed version older than the server's brings the update dialog with its agreement link.
        Application app = RuntimeEnvironment.getApplication();
        // The shadow package manager's info is edited in place, so from here on in this test the
        // app reads 0.9.0 as its own version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        Activity main = passwordLogin("13800000001", "guide123");
        Screens.waitUntil(() -> Screens.dialog() != null);
        Screens.idleFor(600);
        // The dialog's message view carries the agreement link; one more idle lets the agreement
        // screen's start request land.
        Screens.dialog().findViewById(R.id.tv_vsmsg).performClick();
        Screens.idle();
        assertAgreement("隐私政策", "policy.html");

        tap(main, R.id.ll_main_my);
        // Waits until product_num shows text from the server, so the My page has loaded its data
        // before the real-name row is tapped.
        Screens.waitUntil(() -> main.findViewById(R.id.product_num) != null && !text(main, R.id.product_num).isEmpty());
        Screens.idleFor(600);
        tap(main, R.id.myall_realname);
        Activity real = Screens.follow();
        assertTrue(real instanceof RealNameActivity);
        // On the real-name screen, tapping the checkbox text opens the e-sign agreement.
        tap(real, R.id.cb_text);
        assertAgreement("电子签约服务协议", "esign.html");
    }

    // A stored session → SplashActivity re-authenticates with the Aes secret → MainActivity with a new token.
    @Test
    public void storedSessionReauthenticatesAtStart() {
        passwordLogin(GUIDE, "guide123");
        String token = pref("token");
        // launcher starts the app as from the home screen; three seconds of clock let the start
        // screen move on.
        Screens.launcher();
        Screens.idleFor(3000);
        waitStarted(MainActivity.class);
        // The token is replaced but keeps its 32-character form.
        assertNotEquals(token, pref("token"));
        assertEquals(32, pref("token").length());
        // ShareLogin is a store separate from SharedPreferenceUtil; its logins entry must read "2"
        // after this start.
        assertEquals("2", ShareLogin.getStringData("logins"));
        assertTrue(Screens.follow() instanceof MainActivity);
    }

    // A stored session of a staff the server does not know is refused → LoginActivity.
    @Test
    public void refusedSessionAtStartOpensLogin() {
        // Key and value pairs are stored in turn: a well-formed 32-character token for staff 99,
        // an id the server does not know.
        String[] stale = {"token", "0123456789abcdef0123456789abcdef", "cid", "7", "nodeid", "101", "staffid", "99", "userid", "42"};
        for (int i = 0; i < stale.length; i += 2) SharedPreferenceUtil.SaveData(stale[i], stale[i + 1]);
        int before = server.requestCount();
        Screens.launcher();
        Screens.idleFor(3000);
        waitStarted(LoginActivity.class);
        // Exactly one request, the refused re-authentication, with no retry or further loading
        // before the login screen.
        assertEquals(before + 1, server.requestCount());
        assertTrue(Screens.follow() instanceof LoginActivity);
    }

    // Checks: no network, empty phone, phone format, empty password, agreement unticked; none reaches the server.
    @Test
    public void loginChecksStopBeforeTheServer() {
        Activity login = Screens.launch(LoginActivity.class);
        tap(login, R.id.pasword_login);
        int before = server.requestCount();
        // The network is taken away only for the first tap and restored right after, so every
        // later check runs online.
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertToast(login, "网络异常,请稍后重试");
        shadowOf(cm).setActiveNetworkInfo(online);
        assertToast(login, "请输入手机号码");
        // Ten digits, one short of a mobile number, give the format message.
        type(login, R.id.et_login_phone, "1380000000");
        assertToast(login, "手机号格式有误");
        type(login, R.id.et_login_phone, GUIDE);
        assertToast(login, "请输入登录密码");
        type(login, R.id.et_login_pass, "guide123");
        // The agreement check comes last, after the phone and password have passed.
        assertToast(login, "请同意《用户协议》及《用户隐私协议》");
        // None of the five refusals reached the server, and no screen was asked for.
        assertEquals(before, server.requestCount());
        assertNull(Screens.follow());
    }

    // The server's refusals shown under the fields: unknown phone (code mode), wrong password.
    @Test
    public void serverRefusalsShowUnderTheFields() {
        Activity login = Screens.launch(LoginActivity.class);
        type(login, R.id.et_login_phone, "13900000000");
        tap(login, R.id.cb_protocol);
        tap(login, R.id.sms_login);
        Screens.waitUntil(() -> login.findViewById(R.id.login_message).getVisibility() == View.VISIBLE);
        assertEquals("该手机号未注册", text(login, R.id.login_message));
        type(login, R.id.et_login_phone, GUIDE);
        // Editing the phone hides the server's refusal message again.
        assertEquals(View.GONE, login.findViewById(R.id.login_message).getVisibility());
        tap(login, R.id.pasword_login);
        type(login, R.id.et_login_pass, "guide124");
        tap(login, R.id.sms_login);
        Screens.waitUntil(() -> login.findViewById(R.id.login_pass_msg).getVisibility() == View.VISIBLE);
        assertEquals("密码错误", text(login, R.id.login_pass_msg));
        // After a refused login the stored token is still empty.
        assertEquals("", pref("token"));
        assertNull(Screens.follow());
    }

    // A wrong SMS code is refused, the boxes are cleared and the screen stays.
    @Test
    public void wrongSmsCodeIsRefused() {
        Activity sms = smsScreen(GUIDE);
        String code = server.lastSmsCode(GUIDE);
        // Only the first digit changes, 1 to 2 and anything else to 1, so the code keeps its
        // length and differs in exactly one place.
        type(sms, R.id.codeEditView, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        Screens.waitUntil(() -> sms.findViewById(R.id.error_sms).getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", text(sms, R.id.error_sms));
        // The refused code is wiped from the code box.
        assertEquals("", text(sms, R.id.codeEditView));
        assertEquals("", pref("token"));
        assertNull(Screens.follow());
    }

    // Checks: empty, second empty, mismatch, too short, not letters+digits (local); too long (the server's msg).
    @Test
    public void setPasswordChecks() {
        Activity sms = smsScreen(FIRST);
        type(sms, R.id.codeEditView, server.lastSmsCode(FIRST));
        waitStarted(SetingPaswdActivity.class);
        Activity set = Screens.follow();
        int before = server.requestCount();
        assertSetMessage(set, "", "", R.id.setup_msg_paswd, "请输入密码");
        assertSetMessage(set, "zhou2024", "", R.id.setups_msg_paswd, "请再次输入密码");
        assertSetMessage(set, "zhou2024", "zhou2025", R.id.setups_msg_paswd, "两次密码输入不一致");
        // zh24 is shorter than six characters and zhouzhou has no digit, so both give FORMAT under
        // the first field.
        assertSetMessage(set, "zh24", "zh24", R.id.setup_msg_paswd, FORMAT);
        assertSetMessage(set, "zhouzhou", "zhouzhou", R.id.setup_msg_paswd, FORMAT);
        assertEquals(before, server.requestCount());
        // Thirteen characters pass every local check, so the request is sent, and the server's
        // refusal brings FORMAT under the second field.
        type(set, R.id.setup_paswd, "zhou202420252");
        type(set, R.id.setups_paswd, "zhou202420252");
        tap(set, R.id.setup_login);
        Screens.waitUntil(() -> server.requestCount() > before);
        Screens.waitUntil(() -> text(set, R.id.setups_msg_paswd).equals(FORMAT));
        assertNull(Screens.follow());
    }

    // Checks: phone empty / format / unknown, wrong code, then the new password's checks.
    @Test
    public void forgottenPasswordChecks() {
        Activity forget = Screens.launch(ForgetPasswordActivity.class);
        tap(forget, R.id.phone_next);
        assertEquals("请输入手机号码", text(forget, R.id.phone_message));
        // Eleven characters, one of them a letter, still fail the local format check.
        type(forget, R.id.et_forget_phone, "2380000000a");
        tap(forget, R.id.phone_next);
        assertEquals("手机号格式有误", text(forget, R.id.phone_message));
        type(forget, R.id.et_forget_phone, "13900000000");
        tap(forget, R.id.phone_next);
        Screens.waitUntil(() -> text(forget, R.id.phone_message).equals("该手机号未注册"));
        // The server's refusal keeps the screen at step one.
        assertEquals(R.id.ll_forget_one, shownStep(forget));

        type(forget, R.id.et_forget_phone, GUIDE);
        tap(forget, R.id.phone_next);
        Screens.waitUntil(() -> server.lastSmsCode(GUIDE) != null && shownStep(forget) == R.id.ll_forget_two);
        String code = server.lastSmsCode(GUIDE);
        // The same one-digit change as in wrongSmsCodeIsRefused.
        type(forget, R.id.forget_code, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        Screens.waitUntil(() -> forget.findViewById(R.id.forget_error_sms).getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", text(forget, R.id.forget_error_sms));
        assertEquals(R.id.ll_forget_two, shownStep(forget));
        type(forget, R.id.forget_code, code);
        Screens.waitUntil(() -> shownStep(forget) == R.id.ll_forget_three);

        // Every reset check below must stop before the server, so the count taken here must stay
        // the same.
        int before = server.requestCount();
        assertResetMessage(forget, "", "", R.id.foget_phone_msgthree, "请输入密码");
        assertResetMessage(forget, "chen2025", "", R.id.foget_pass_msgthree, "请再次输入密码");
        assertResetMessage(forget, "chen2025", "chen2026", R.id.foget_pass_msgthree, "两次密码输入不一致");
        // chen2 is five characters long, and 20252025 has no letter.
        assertResetMessage(forget, "chen2", "chen2", R.id.foget_phone_msgthree, FORMAT);
        assertResetMessage(forget, "20252025", "20252025", R.id.foget_phone_msgthree, FORMAT);
        assertEquals(before, server.requestCount());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in as a user does (password mode, agreement ticked) and returns the MainActivity it opens. */
    private static Activity passwordLogin(String phone, String password) {
        Activity login = Screens.launch(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        tap(login, R.id.pasword_login);
        type(login, R.id.et_login_pass, password);
        tap(login, R.id.cb_protocol);
        tap(login, R.id.sms_login);
        waitStarted(MainActivity.class);
        // The login screen finishes itself once the main screen is asked for.
        assertTrue(login.isFinishing());
        return Screens.follow();
    }

    /** Login screen in code mode → SmsLoginActivity, once its code has been sent. */
    private Activity smsScreen(String phone) {
        Activity login = Screens.launch(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        tap(login, R.id.cb_protocol);
        tap(login, R.id.sms_login);
        assertEquals(phone, waitStarted(SmsLoginActivity.class).getStringExtra("phone"));
        Activity sms = Screens.follow();
        // The success toast comes once the SMS screen's first send has been answered.
        Screens.waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.lastSmsCode(phone) != null);
        return sms;
    }

    /**
     * Opens the screen that was just started and checks its class, its title, and that its WebView
     * last loaded a URL ending in /page; only the file name is compared.
     */
    private static void assertAgreement(String title, String page) {
        Activity a = Screens.follow();
        assertTrue(a instanceof AgreementActivity);
        assertEquals(title, text(a, R.id.tv_title_str));
        WebView web = a.findViewById(R.id.agreement_web);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/" + page));
    }

    /**
     * Taps submit and compares the newest toast shown so far.
     */
    private static void assertToast(Activity login, String message) {
        tap(login, R.id.sms_login);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills both fields of the first-password screen, submits, and checks which message shows.
     */
    private static void assertSetMessage(Activity a, String first, String second, int shown, String message) {
        type(a, R.id.setup_paswd, first);
        type(a, R.id.setups_paswd, second);
        tap(a, R.id.setup_login);
        assertMessage(a, R.id.setup_msg_paswd, R.id.setups_msg_paswd, shown, message);
    }

    /**
     * The same check on the reset step of the forgotten-password screen, with that screen's own
     * field ids.
     */
    private static void assertResetMessage(Activity a, String first, String second, int shown, String message) {
        type(a, R.id.et_fogethree_phone, first);
        type(a, R.id.et_fogethree_password, second);
        tap(a, R.id.phone_next_three);
        assertMessage(a, R.id.foget_phone_msgthree, R.id.foget_pass_msgthree, shown, message);
    }

    /** The message shows under the field it is about, and the other field's message is hidden. */
    private static void assertMessage(Activity a, int firstMsg, int secondMsg, int shown, String message) {
        assertEquals(message, text(a, shown));
        assertEquals(View.VISIBLE, a.findViewById(shown).getVisibility());
        // Picks the other message id of the pair, so shown must be one of firstMsg and secondMsg.
        assertEquals(View.GONE, a.findViewById(shown == firstMsg ? secondMsg : firstMsg).getVisibility());
    }

    /**
     * Returns the id of the first visible step layout, or 0 when none of the four is visible.
     */
    private static int shownStep(Activity forget) {
        for (int id : new int[]{R.id.ll_forget_one, R.id.ll_forget_two, R.id.ll_forget_three, R.id.ll_foget_for}) {
            if (forget.findViewById(id).getVisibility() == View.VISIBLE) return id;
        }
        return 0;
    }

    private static String pref(String key) {
        return SharedPreferenceUtil.getStringData(key);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's watchers; idling then runs whatever they post, such as the code
     * box submitting once it is full.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        Screens.idle();
    }

    /**
     * performClick runs the click listener, and idling lets the work it posts happen.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.idle();
    }

    /** Waits until the app asks to start the given activity and returns that intent (still to be followed). */
    private static Intent waitStarted(Class<? extends Activity> cls) {
        // peek leaves the request queued for Screens.follow. Only the next queued request is
        // compared, so an unrelated start request waiting ahead of it blocks the wait.
        Application app = RuntimeEnvironment.getApplication();
        Screens.waitUntil(() -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
        });
        return shadowOf(app).peekNextStartedActivity();
    }
}
