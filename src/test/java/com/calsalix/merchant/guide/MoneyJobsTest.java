/*
 * Drives the guide app's personal screens end to end under Robolectric against a GuideServer that
 * each test starts and stops: profile and avatar, name change, WeChat QR code, rewards and bills,
 * withdrawal with an SMS code, bank cards and real-name verification, plus their failure paths.
 * Each test logs in with login() and then moves between screens by tapping a view and taking the
 * activity the app just started with next(), which checks its class and creates it. Gallery picks
 * are faked by pick(), which writes a small PNG and returns it as the picker's result.
 * unwritable() and copies() test how the app stores the re-encoded copies of those pictures.
 * Snapshots of server.requestCount() show that input refused on the device never reaches the
 * server.
 */
package com.calsalix.merchant.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalix.merchant.guide.frament.model.impl.RealNameAModelImpl;
import com.calsalix.merchant.guide.frament.model.impl.WxImageAModelImpl;
import com.calsalix.merchant.guide.frament.view.activity.AmountwithdrawalActivity;
import com.calsalix.merchant.guide.frament.view.activity.BankActivity;
import com.calsalix.merchant.guide.frament.view.activity.BankInsertActivity;
import com.calsalix.merchant.guide.frament.view.activity.RealIDActivity;
import com.calsalix.merchant.guide.frament.view.activity.RealNameActivity;
import com.calsalix.merchant.guide.frament.view.activity.SuccesActivity;
import com.calsalix.merchant.guide.frament.view.activity.SuccesRealActivity;
import com.calsalix.merchant.guide.frament.view.activity.UpdateNameActivity;
import com.calsalix.merchant.guide.frament.view.activity.UserMessageActivity;
import com.calsalix.merchant.guide.frament.view.activity.UserMoneyActivity;
import com.calsalix.merchant.guide.frament.view.activity.VerifycodeActivity;
import com.calsalix.merchant.guide.frament.view.activity.WxImageActivity;
import com.calsalix.merchant.guide.presenter.callback.CallBack;
import com.calsalix.merchant.guide.server.GuideServer;
import com.calsalix.merchant.guide.view.activity.LoginActivity;
import com.calsalix.merchant.guide.view.activity.MainActivity;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** My info, avatar, name, WeChat QR, rewards and bills, withdrawal, bank cards, real-name verification. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * The three accounts the tests log in as. The tests rely on each one's data on the server: the
     * guide has a balance of 3560.5 and two cards and is verified, the merchant has no earnings,
     * is not verified and already has a QR code, and the manager's 6800.0 balance trips the
     * withdrawal limit.
     */
    private static final String MERCHANT = "13800000001", GUIDE = "13800000002", MANAGER = "13800000006";
    private GuideServer server;

    @Before
    public void setUp() {
        // Each test gets a server of its own, so cards deleted, names changed or balances drawn in
        // one test never show in another.
        server = Screens.server();
        // Lets the app read the pictures that pick() writes without first asking the user for
        // storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next setUp can start a fresh one.
        server.stop();
    }

    // My → 我的信息 shows my info; an avatar picked in the gallery is uploaded and set, and my info now serves it.
    @Test
    public void myInfoShowsAndTheAvatarChanges() throws Exception {
        Activity main = login(GUIDE).get();
        tap(main, R.id.myall_message);
        Activity info = next(UserMessageActivity.class).get();
        // My info loads asynchronously, so the test waits for the phone number before it reads the
        // other fields.
        Screens.waitUntil(() -> text(info, R.id.user_phone).equals(GUIDE));
        assertEquals("陈晓燕", text(info, R.id.user_name));
        assertEquals("星河家居南山店", text(info, R.id.user_shop));

        pick(info, R.id.ll_image, PictureConfig.CHOOSE_REQUEST, "avatar.png");
        Screens.waitUntil(() -> "更新头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // The avatar is checked on the server, not on the screen: headUrl must point into this
        // server's file view path and must no longer end with img-head-42, so a new file id was
        // stored.
        String head = Screens.call("GET", "/merchant-app/personal-center/myinfo", SharedPreferenceUtil.getStringData("token"), null)
                .getAsJsonObject("data").get("headUrl").getAsString();
        assertTrue(head, head.startsWith(server.url() + "/file/file/view/") && !head.endsWith("img-head-42"));
    }

    // 我的信息 → 姓名 → UpdateNameActivity; the new name shows on my info and on My.
    @Test
    public void changingMyNameShowsItOnMyInfoAndMy() {
        ActivityController<MainActivity> main = login(GUIDE);
        tap(main.get(), R.id.myall_message);
        ActivityController<UserMessageActivity> info = next(UserMessageActivity.class);
        tap(info.get(), R.id.ll_name);
        Activity edit = next(UpdateNameActivity.class).get();
        EditText name = edit.findViewById(R.id.et_update_name);
        assertEquals("陈晓燕", name.getText().toString());

        // A name of only spaces is refused on the device: the toast appears and the unchanged
        // request count shows nothing was sent.
        name.setText("  ");
        int before = server.requestCount();
        tap(edit, R.id.tv_update_name);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requestCount());

        name.setText("陈晓燕二");
        tap(edit, R.id.tv_update_name);
        // The edit screen closes itself only after a successful save. The saved name is then also
        // in the staffname preference.
        Screens.waitUntil(edit::isFinishing);
        assertEquals("陈晓燕二", SharedPreferenceUtil.getStringData("staffname"));
        // Coming back to each earlier screen is what shows the new name, so info is resumed first,
        // then finished, and main is resumed after it.
        back(info);
        Screens.waitUntil(() -> text(info.get(), R.id.user_name).equals("陈晓燕二"));
        info.get().finish();
        back(main);
        Screens.waitUntil(() -> text(main.get(), R.id.myall_name).equals("陈晓燕二"));
    }

    // My's QR row (no QR yet) → WxImageActivity: pick, upload, save; the row goes and my info says 已上传.
    @Test
    public void uploadingMyWeChatQrCodeReplacesMysPrompt() throws Exception {
        ActivityController<MainActivity> main = login(GUIDE);
        // The prompt row is visible because the guide has no QR code yet.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.ll_wxmsg).getVisibility());
        tap(main.get(), R.id.myall_zx);
        Activity qr = next(WxImageActivity.class).get();
        pick(qr, R.id.image_load, PictureConfig.CHOOSE_REQUEST, "qr.png");
        // The save button is tapped only after the upload's loading dialog has gone.
        Screens.waitUntil(() -> Screens.dialog() == null); // the upload's 加载中 closes
        tap(qr, R.id.img_min);
        Screens.waitUntil(qr::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        back(main);
        // Once a QR code is saved, the prompt row on My is hidden when the screen resumes.
        Screens.waitUntil(() -> main.get().findViewById(R.id.ll_wxmsg).getVisibility() == View.GONE);
        tap(main.get(), R.id.myall_message);
        Activity info = next(UserMessageActivity.class).get();
        Screens.waitUntil(() -> text(info, R.id.user_wxm).equals("已上传"));
    }

    // Checks: nothing uploaded → 请上传二维码; an existing QR kept closes without a call; deleted → 请上传二维码.
    @Test
    public void theQrScreenAsksForAnUploadUnlessOneIsKept() {
        Activity main = login(GUIDE).get();
        tap(main, R.id.myall_zx);
        Activity none = next(WxImageActivity.class).get();
        // With nothing picked, save is refused and the screen stays open.
        tap(none, R.id.img_min);
        assertEquals("请上传二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(none.isFinishing());
        none.finish();

        // Logging in again starts a new LoginActivity and MainActivity. The merchant already has a
        // QR code on the server.
        Activity merchant = login(MERCHANT).get();
        tap(merchant, R.id.myall_message);
        Activity info = next(UserMessageActivity.class).get();
        Screens.waitUntil(() -> text(info, R.id.user_wxm).equals("已上传"));
        tap(info, R.id.ll_wx);
        Activity kept = next(WxImageActivity.class).get();
        int before = server.requestCount();
        // Keeping the existing code closes the screen at once, and the request count shows no call
        // was made.
        tap(kept, R.id.img_min);
        assertTrue(kept.isFinishing());
        assertEquals(before, server.requestCount());

        // The info screen is still open, so tapping its row again opens a new QR screen. Deleting
        // the image there leaves nothing to save.
        tap(info, R.id.ll_wx);
        Activity deleted = next(WxImageActivity.class).get();
        tap(deleted, R.id.img_delete);
        tap(deleted, R.id.img_min);
        assertEquals("请上传二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(deleted.isFinishing());
    }

    // My → 我的奖励: balances and the newest bills (one page of 5); the filter shows only withdrawals.
    @Test
    public void rewardsShowTheBalancesAndTheBillsByKind() {
        Activity main = login(GUIDE).get();
        tap(main, R.id.myall_money);
        Activity money = next(UserMoneyActivity.class).get();
        RecyclerView bills = money.findViewById(R.id.rv_usermoney);
        // Bills come five to a page. The test waits for both the first page and the balance, since
        // they arrive separately.
        Screens.waitUntil(() -> bills.getAdapter().getItemCount() == 5 && text(money, R.id.moneyvr).equals("¥ 3560.5"));
        // The total is the sum of the two balances: 3560.5 + 1500.0 = 5060.5.
        assertEquals("¥ 5060.5", text(money, R.id.moneyall));
        assertEquals("¥ 1500.0", text(money, R.id.moneylj));
        assertRow(bills, 0, "VR云逛店推广激励", "福田店场景推广奖励", "+3000.00", "已发放");

        // The filter opens a popup. Its ofline entry keeps only withdrawals, which shrinks the
        // list to 2 rows and relabels the filter button.
        tap(money, R.id.succes);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ofline).performClick();
        Screens.waitUntil(() -> bills.getAdapter().getItemCount() == 2);
        assertEquals("提现", text(money, R.id.succes));
        assertRow(bills, 0, "提现", "提现至中国建设银行(4567)", "-200.00", "发放失败");

        // The info icon opens a dialog.
        tap(money, R.id.img_point);
        assertTrue(Screens.dialog() != null);
    }

    // 我的奖励 → 提现 (another card picked) → 安全确认 (a wrong code refused, then the right one) → 提现成功;
    // back on 我的奖励 the balance is gone and the withdrawal heads the bills.
    @Test
    public void withdrawingToACardEmptiesTheBalanceAndAddsTheBill() {
        Activity main = login(GUIDE).get();
        tap(main, R.id.myall_money);
        ActivityController<UserMoneyActivity> money = next(UserMoneyActivity.class);
        Screens.waitUntil(() -> text(money.get(), R.id.moneyvr).equals("¥ 3560.5"));
        tap(money.get(), R.id.moneytx);
        Activity draw = next(AmountwithdrawalActivity.class).get();
        assertEquals("¥ 3560.5", text(draw, R.id.tv_amountmoney));
        // The default card is filled in once the card list arrives, shown as the bank name with
        // the masked number.
        Screens.waitUntil(() -> text(draw, R.id.bank).equals("招商银行(6225********0011)"));
        tap(draw, R.id.bank);
        Dialog cards = Screens.dialog();
        ListView list = cards.findViewById(R.id.lv_bank);
        // Clicks position 1, the second card, with a row view built from the adapter. sure then
        // applies the choice; compare the cancelled pick in
        // aCancelledCardIsNotUsedAndAFailedDrawingSaysSo.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        cards.findViewById(R.id.sure).performClick();
        assertEquals("中国建设银行(6217***********4567)", text(draw, R.id.bank));

        // Submitting closes the withdrawal screen and opens the SMS code screen for the logged-in
        // phone.
        tap(draw, R.id.sbm_withdrawal);
        assertTrue(draw.isFinishing());
        Activity verify = next(VerifycodeActivity.class).get();
        assertEquals("我们已经向" + GUIDE + "发送验证码", text(verify, R.id.sms_message));
        Screens.waitUntil(() -> server.lastSmsCode(GUIDE) != null);
        String code = server.lastSmsCode(GUIDE);
        EditText box = verify.findViewById(R.id.codeEditView);
        // Picks six digits that cannot equal the real code: 111111 when the code is 000000,
        // otherwise 000000.
        box.setText(code.equals("000000") ? "111111" : "000000");
        Screens.waitUntil(() -> text(verify, R.id.error_sms).equals("验证码错误"));
        // A wrong code empties the box, so the right one is typed from scratch.
        assertEquals("", box.getText().toString());
        // Filling in the full code submits it by itself; no button is tapped.
        box.setText(code);
        Screens.waitUntil(verify::isFinishing);
        Activity done = next(SuccesActivity.class).get();
        assertEquals("提现成功待发放", text(done, R.id.su_text));

        back(money);
        RecyclerView bills = money.get().findViewById(R.id.rv_usermoney);
        // The whole balance of 3560.50 is drawn, so the balance text becomes the no-earnings text
        // and the new bill must head the list.
        Screens.waitUntil(() -> text(money.get(), R.id.moneyvr).equals("暂无收益") && row(bills, 0).contains("-3560.50"));
        assertRow(bills, 0, "提现", "提现至中国建设银行(4567)", "-3560.50", "待发放");
        // The list still holds one page of 5, with the new bill on top.
        assertEquals(5, bills.getAdapter().getItemCount());
        // With no balance left, a new withdrawal is refused with a toast.
        tap(money.get(), R.id.moneytx);
        assertEquals("暂无提现金额", ShadowToast.getTextOfLatestToast());
    }

    // Checks: not verified → the prompt leads to 实名认证; over 6000 → the hint, no SMS screen;
    // a card deleted in 银行卡管理 leaves "请添加银行卡", which refuses and leads to adding one.
    @Test
    public void withdrawalAndCardsAskForWhatIsMissing() {
        Activity merchant = login(MERCHANT).get();
        tap(merchant, R.id.myall_money);
        Activity none = next(UserMoneyActivity.class).get();
        // The merchant has no earnings, so the empty view is shown.
        Screens.waitUntil(() -> none.findViewById(R.id.ll_nomoney).getVisibility() == View.VISIBLE
                && text(none, R.id.moneyvr).equals("暂无收益"));
        tap(none, R.id.moneytx);
        // An unverified account gets a dialog instead of the withdrawal screen. Its qrz button
        // leads to real-name verification, whose submit button is visible because nothing has been
        // verified yet.
        Screens.dialog().findViewById(R.id.qrz).performClick();
        assertEquals(View.VISIBLE, next(RealNameActivity.class).get().findViewById(R.id.realname_sbm).getVisibility());
        // The same prompt guards the bank card entry on My.
        tap(merchant, R.id.myall_bank);
        Screens.dialog().findViewById(R.id.qrz).performClick();
        next(RealNameActivity.class);

        ActivityController<MainActivity> main = login(MANAGER);
        tap(main.get(), R.id.myall_money);
        ActivityController<UserMoneyActivity> money = next(UserMoneyActivity.class);
        // The manager's 6800.0 balance is the case that shows the limit hint on submit.
        Screens.waitUntil(() -> text(money.get(), R.id.moneyvr).equals("¥ 6800.0"));
        tap(money.get(), R.id.moneytx);
        Activity draw = next(AmountwithdrawalActivity.class).get();
        Screens.waitUntil(() -> text(draw, R.id.bank).startsWith("中国工商银行"));
        tap(draw, R.id.sbm_withdrawal);
        assertEquals(View.VISIBLE, draw.findViewById(R.id.sixmoney).getVisibility());
        assertFalse(draw.isFinishing());
        // started() only peeks, so it shows that no code screen was started without taking
        // anything from the queue.
        assertFalse(started(VerifycodeActivity.class));
        draw.finish();

        tap(main.get(), R.id.myall_bank);
        Activity bank = next(BankActivity.class).get();
        RecyclerView rv = bank.findViewById(R.id.rv_bank);
        Screens.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // Deletes the manager's only card. In this dialog the view with id cancel goes ahead with
        // the deletion, as the drop in the card count in bankCardsAreListedShownDeletedAndAdded
        // also shows.
        rv.getChildAt(0).findViewById(R.id.bank_delete).performClick();
        Screens.dialog().findViewById(R.id.cancel).performClick();
        Screens.waitUntil(() -> bank.findViewById(R.id.no_bank).getVisibility() == View.VISIBLE);
        bank.finish();
        back(money);
        tap(money.get(), R.id.moneytx);
        Activity empty = next(AmountwithdrawalActivity.class).get();
        // With no card left, the card row shows the add-a-card text, submit is refused, and
        // tapping the row opens the add-card screen.
        Screens.waitUntil(() -> text(empty, R.id.bank).equals("请添加银行卡"));
        tap(empty, R.id.sbm_withdrawal);
        assertEquals("请添加银行卡", ShadowToast.getTextOfLatestToast());
        tap(empty, R.id.bank);
        next(BankInsertActivity.class);
    }

    // 银行卡管理 lists my cards, shows/hides a number, deletes one; 添加银行卡 adds one after its checks.
    @Test
    public void bankCardsAreListedShownDeletedAndAdded() {
        Activity main = login(GUIDE).get();
        tap(main, R.id.myall_bank);
        ActivityController<BankActivity> bank = next(BankActivity.class);
        RecyclerView rv = bank.get().findViewById(R.id.rv_bank);
        // The heading counts the cards on the server, 2 for the guide.
        Screens.waitUntil(() -> text(bank.get(), R.id.shop_inter).equals("您共添加2张银行卡"));
        assertRow(rv, 0, "招商银行", "6225********0011");
        // look toggles between the masked and the full number. A 16-digit number masks to its
        // first 4 and last 4 digits with 8 stars between them.
        rv.getChildAt(0).findViewById(R.id.look).performClick();
        Screens.idle();
        assertRow(rv, 0, "招商银行", "6225880137650011");
        rv.getChildAt(0).findViewById(R.id.look).performClick();
        Screens.idle();
        assertRow(rv, 0, "招商银行", "6225********0011");

        // Deletes the second card through the confirm dialog; the heading then counts 1.
        rv.getChildAt(1).findViewById(R.id.bank_delete).performClick();
        Dialog ask = Screens.dialog();
        assertEquals("确定删除此银行卡信息？", ((TextView) ask.findViewById(R.id.ts_message)).getText().toString());
        ask.findViewById(R.id.cancel).performClick();
        Screens.waitUntil(() -> text(bank.get(), R.id.shop_inter).equals("您共添加1张银行卡"));

        tap(bank.get(), R.id.in_bank);
        Activity add = next(BankInsertActivity.class).get();
        int before = server.requestCount();
        // An empty form is checked field by field: the holder's name first, then the card number,
        // and the request count shows none of this reached the server.
        tap(add, R.id.insert_bank);
        assertEquals("请输入持卡人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.bank_name)).setText("王五");
        tap(add, R.id.insert_bank);
        assertEquals("请输入本人银行卡号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requestCount());
        ((EditText) add.findViewById(R.id.bank_number)).setText("6230580000123456789");
        ((EditText) add.findViewById(R.id.bank_bank)).setText("平安银行");
        tap(add, R.id.insert_bank);
        // The server refuses a holder whose name differs from the verified name. With the verified
        // name the card is added and the screen closes.
        Screens.waitUntil(() -> "持卡人须与实名认证姓名一致".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.bank_name)).setText("陈晓燕");
        tap(add, R.id.insert_bank);
        Screens.waitUntil(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        back(bank);
        Screens.waitUntil(() -> text(bank.get(), R.id.shop_inter).equals("您共添加2张银行卡"));
        // The new card is second. Its 19 digits mask to 4 digits, 11 stars and 4 digits.
        assertRow(rv, 1, "平安银行", "6230***********6789");
    }

    // My → 实名认证 → 身份证上传 (both sides picked and uploaded) → submit → 实名认证已通过;
    // My then shows the masked name and 银行卡 opens the card list instead of the prompt.
    @Test
    public void realNameVerificationPassesAndUnlocksTheCards() throws Exception {
        ActivityController<MainActivity> main = login(MERCHANT);
        tap(main.get(), R.id.myall_realname);
        Activity real = next(RealNameActivity.class).get();
        // The name field is filled in with the account's name.
        assertEquals("林建国", text(real, R.id.realname));
        ((EditText) real.findViewById(R.id.realsfz)).setText("110101199003077571");
        uploadBothSides(real);
        // The upload row reads done once both sides are back from RealIDActivity.
        assertEquals("已完成", text(real, R.id.sfzsc));
        ((CheckBox) real.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(real, R.id.realname_sbm);
        Screens.waitUntil(real::isFinishing);
        Activity ok = next(SuccesRealActivity.class).get();
        assertEquals("实名认证已通过", text(ok, R.id.su_text));
        // Passing verification stores 1 under isindividuals.
        assertEquals("1", SharedPreferenceUtil.getStringData("isindividuals"));

        back(main);
        // My shows the name masked to its first and last character with a star between them.
        Screens.waitUntil(() -> text(main.get(), R.id.smrz).equals("林*国"));
        tap(main.get(), R.id.myall_bank);
        Activity bank = next(BankActivity.class).get();
        // Once verified, the card entry opens the card list, which is empty for this account,
        // instead of the prompt.
        Screens.waitUntil(() -> bank.findViewById(R.id.no_bank).getVisibility() == View.VISIBLE);
    }

    // Checks: name, ID number, photos and agreement in turn; a refusal of the server shows the failure
    // page, which reports it; a verified account only reads its data.
    @Test
    public void realNameChecksEachInputAndReportsARefusal() throws Exception {
        Activity main = login(MERCHANT).get();
        tap(main, R.id.myall_realname);
        Activity real = next(RealNameActivity.class).get();
        EditText name = real.findViewById(R.id.realname), id = real.findViewById(R.id.realsfz);
        // A one-character name is refused when the ID upload is opened.
        name.setText("林");
        tap(real, R.id.id_ll);
        assertEquals("请输入正确名字", ShadowToast.getTextOfLatestToast());
        tap(real, R.id.realname_sbm);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        // This number differs from the accepted one only in its last character, and it is refused
        // as malformed.
        id.setText("110101199003077572");
        tap(real, R.id.realname_sbm);
        assertEquals("请输入正确身份证号", ShadowToast.getTextOfLatestToast());
        id.setText("110101199003077571");
        tap(real, R.id.realname_sbm);
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        // The name is fixed before uploading because opening the upload refuses a one-character
        // name, but the submit checks below do not test it.
        name.setText("林建国");
        uploadBothSides(real);
        tap(real, R.id.realname_sbm);
        assertEquals("请同意《电子签约服务协议》", ShadowToast.getTextOfLatestToast());

        // A one-character name passes the submit checks and reaches the server, which refuses it.
        // The refusal's message is shown on the failure page.
        name.setText("林");
        ((CheckBox) real.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(real, R.id.realname_sbm);
        Screens.waitUntil(() -> started(SuccesRealActivity.class));
        Activity failed = next(SuccesRealActivity.class).get();
        assertEquals("实名认证未通过", text(failed, R.id.su_text));
        assertEquals("请输入正确名字", text(failed, R.id.message));
        // The failure page offers a modify button, and tv_tjsb reports the failure to the server.
        assertEquals("修改", text(failed, R.id.sbm_withdrawal));
        tap(failed, R.id.tv_tjsb);
        Screens.waitUntil(() -> "已上报成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity guide = login(GUIDE).get();
        tap(guide, R.id.myall_realname);
        Activity done = next(RealNameActivity.class).get();
        // For the verified guide, the 18-character ID is shown as 4 characters, 10 stars and 4
        // characters, the name cannot be edited and there is no submit button.
        Screens.waitUntil(() -> text(done, R.id.realsfz).equals("4403**********4529"));
        assertEquals("陈晓燕", text(done, R.id.realname));
        assertFalse(done.findViewById(R.id.realname).isEnabled());
        assertEquals(View.GONE, done.findViewById(R.id.realname_sbm).getVisibility());
    }

    // Checks: a QR code or real-name request that cannot reach the server is reported to its caller as failed.
    @Test
    public void requestsThatCannotBeSentAreReportedAsFailed() {
        // Collects every onError. Each of the four model calls below must fail exactly once.
        List<Throwable> failed = new ArrayList<>();
        CallBack<Object> callBack = new CallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(Throwable e) {
                failed.add(e);
            }
        };
        // Offline only while the calls run. settle() lets them fail before the connection comes
        // back, and 4 means one failure per request.
        Screens.offline(true);
        new WxImageAModelImpl().setqrcodeId("1", callBack);
        RealNameAModelImpl realName = new RealNameAModelImpl();
        realName.setrealname("31", "林建国", "110101199003077571", "1", "2", callBack);
        realName.setaccountIdentity("1", "林建国", "110101199003077571", callBack);
        realName.setuserSign("1", "2", callBack);
        Screens.settle();
        Screens.offline(false);
        assertEquals(4, failed.size());
    }

    // Tapping 微信 before my info has come (here: it failed) does nothing; a picture whose re-encoded
    // copy cannot be saved is not sent as the avatar; the copy is neither left in the shared storage root
    // nor kept in the app's cache once sent.
    @Test
    public void avatarCopiesStayInTheAppAndABrokenPictureIsNotSent() throws Exception {
        Activity main = login(GUIDE).get();
        // My info is opened while offline, so it never arrives. The WeChat row then has no data
        // and opens nothing.
        Screens.offline(true);
        tap(main, R.id.myall_message);
        Activity info = next(UserMessageActivity.class).get();
        Screens.settle();
        Screens.offline(false);
        tap(info, R.id.ll_wx);
        assertFalse(started(WxImageActivity.class));

        int before = server.requestCount();
        // With storage unwritable the picked avatar's copy cannot be saved, and the unchanged
        // request count shows it was not uploaded.
        unwritable(true);
        pick(info, R.id.ll_image, PictureConfig.CHOOSE_REQUEST, "avatar.png");
        Screens.settle();
        unwritable(false);
        assertEquals(before, server.requestCount());
        pick(info, R.id.ll_image, PictureConfig.CHOOSE_REQUEST, "avatar.png");
        Screens.waitUntil(() -> "更新头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful upload, no clock-named copy is left in the shared storage root or the
        // cache.
        assertEquals(0, copies());
    }

    // On the QR screen a picture whose copy cannot be saved is not sent, a sent one leaves no copy
    // behind, and one deleted before 保存 is not saved as my QR code.
    @Test
    public void aQrCodeDeletedBeforeSavingIsNotSaved() throws Exception {
        Activity main = login(GUIDE).get();
        tap(main, R.id.myall_zx);
        Activity qr = next(WxImageActivity.class).get();
        int before = server.requestCount();
        unwritable(true);
        pick(qr, R.id.image_load, PictureConfig.CHOOSE_REQUEST, "qr.png");
        Screens.settle();
        unwritable(false);
        // As with the avatar, a copy that cannot be saved means no upload.
        assertEquals(before, server.requestCount());
        pick(qr, R.id.image_load, PictureConfig.CHOOSE_REQUEST, "qr.png");
        Screens.waitUntil(() -> Screens.dialog() == null);
        assertEquals(0, copies());
        // Deleting the uploaded image before saving leaves nothing to save, so the screen stays
        // open.
        tap(qr, R.id.img_delete);
        tap(qr, R.id.img_min);
        assertEquals("请上传二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(qr.isFinishing());
    }

    // A card tapped in the picker and then cancelled is not the one drawn to; a drawing request that
    // fails after the code was accepted shows the failure page.
    @Test
    public void aCancelledCardIsNotUsedAndAFailedDrawingSaysSo() {
        Activity main = login(GUIDE).get();
        tap(main, R.id.myall_money);
        Activity money = next(UserMoneyActivity.class).get();
        Screens.waitUntil(() -> text(money, R.id.moneyvr).equals("¥ 3560.5"));
        tap(money, R.id.moneytx);
        Activity draw = next(AmountwithdrawalActivity.class).get();
        Screens.waitUntil(() -> text(draw, R.id.bank).equals("招商银行(6225********0011)"));
        tap(draw, R.id.bank);
        Dialog cards = Screens.dialog();
        ListView list = cards.findViewById(R.id.lv_bank);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The second card is tapped but the picker is cancelled, so the card row keeps the default
        // card.
        cards.findViewById(R.id.cancel).performClick();
        assertEquals("招商银行(6225********0011)", text(draw, R.id.bank));
        tap(draw, R.id.sbm_withdrawal);
        // Peeked, not taken, so next() below can still build the code screen from this intent. The
        // cardid extra is the card being drawn to.
        assertEquals("801", shadowOf(app()).peekNextStartedActivity().getStringExtra("cardid"));

        Activity verify = next(VerifycodeActivity.class).get();
        Screens.waitUntil(() -> server.lastSmsCode(GUIDE) != null);
        ((EditText) verify.findViewById(R.id.codeEditView)).setText(server.lastSmsCode(GUIDE));
        // Going offline just after the code is filled in lets the code check pass while the
        // drawing request fails.
        Screens.offline(true); // the code check is under way, the drawing fails
        Screens.settle();
        Screens.offline(false);
        assertTrue(verify.isFinishing());
        // A failed drawing still closes the code screen and opens the result page with the failure
        // message.
        assertEquals("因网络或未知原因提现失败，请稍后再试", text(next(SuccesActivity.class).get(), R.id.message));
    }

    // 添加银行卡 says so when the card check or the adding itself fails on the network.
    @Test
    public void addingACardSaysWhenTheNetworkFails() {
        Activity main = login(GUIDE).get();
        tap(main, R.id.myall_bank);
        tap(next(BankActivity.class).get(), R.id.in_bank);
        Activity add = next(BankInsertActivity.class).get();
        ((EditText) add.findViewById(R.id.bank_name)).setText("陈晓燕");
        ((EditText) add.findViewById(R.id.bank_number)).setText("6230580000123456789");
        ((EditText) add.findViewById(R.id.bank_bank)).setText("平安银行");
        // Offline from the first tap, so the card check itself fails with the network toast.
        Screens.offline(true);
        tap(add, R.id.insert_bank);
        Screens.settle();
        assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast());

        Screens.offline(false);
        // Clears the first toast so the next assertion cannot pass on it.
        ShadowToast.reset();
        Screens.idleFor(600);
        // A direct click instead of tap(), with the guard wait done above, so going offline right
        // after it lets the check go out and then makes the adding fail.
        add.findViewById(R.id.insert_bank).performClick(); // the check goes out, the adding fails
        Screens.offline(true);
        Screens.settle();
        Screens.offline(false);
        assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast());
        // The add screen stays open after the failure.
        assertFalse(add.isFinishing());
    }

    // The ID photos' re-encoded copies are neither left in the shared storage root nor kept once
    // sent; a picture whose copy cannot be saved is not sent, for either side.
    @Test
    public void idPhotoCopiesStayInTheAppAndABrokenPictureIsNotSent() throws Exception {
        Activity main = login(MERCHANT).get();
        tap(main, R.id.myall_realname);
        Activity real = next(RealNameActivity.class).get();
        tap(real, R.id.id_ll);
        // Takes the for-result record of the upload screen. next() then takes the same start from
        // the started-activity queue.
        shadowOf(real).getNextStartedActivityForResult();
        Activity ids = next(RealIDActivity.class).get();
        int before = server.requestCount();
        unwritable(true);
        pick(ids, R.id.cn_zm, PictureConfig.CHOOSE_REQUEST, "front.png");
        // The back side uses RealIDActivity's own request code, not the picker's.
        pick(ids, R.id.cn_gh, RealIDActivity.RC_CHOOSE_PHOTO, "back.png");
        Screens.settle();
        unwritable(false);
        assertEquals(before, server.requestCount());
        // Both prompts stay visible because neither side was uploaded.
        assertEquals(View.VISIBLE, ids.findViewById(R.id.tv_zm).getVisibility());
        assertEquals(View.VISIBLE, ids.findViewById(R.id.tv_fm).getVisibility());
        pick(ids, R.id.cn_zm, PictureConfig.CHOOSE_REQUEST, "front.png");
        Screens.waitUntil(() -> ids.findViewById(R.id.tv_zm).getVisibility() == View.GONE);
        assertEquals(0, copies());
    }

    // ---------------------------------------------------------------- helpers

    /** Password login through LoginActivity as a user does; MainActivity then on its My tab with my info loaded. */
    private static ActivityController<MainActivity> login(String phone) {
        // Logs in by password: the password field is shown only after switching modes, and the
        // agreement box must be ticked. All three accounts use guide123.
        Activity login = Screens.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        tap(login, R.id.pasword_login);
        ((EditText) login.findViewById(R.id.et_login_pass)).setText("guide123");
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(login, R.id.sms_login);
        Screens.waitUntil(login::isFinishing);
        ActivityController<MainActivity> main = next(MainActivity.class);
        // Switches to My and waits until it shows this phone, so callers start on My with the data
        // loaded.
        tap(main.get(), R.id.ll_main_my);
        Screens.waitUntil(() -> text(main.get(), R.id.myall_phone).equals(phone));
        return main;
    }

    /** RealNameActivity → 身份证上传: front and back picked and uploaded, then the result handed back. */
    private static void uploadBothSides(Activity real) throws Exception {
        tap(real, R.id.id_ll);
        ShadowActivity.IntentForResult open = shadowOf(real).getNextStartedActivityForResult();
        // The upload screen must be started for a result with request code 2.
        assertEquals(2, open.requestCode);
        ActivityController<RealIDActivity> c = next(RealIDActivity.class);
        Activity ids = c.get();
        // The prompt masks every character of the verified name except the last.
        assertEquals("请上传**国本人身份证照片", text(ids, R.id.ids_name));
        // Each side is required in turn: submitting without the front asks for the front, then
        // without the back asks for the back.
        tap(ids, R.id.sms_login);
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast());
        pick(ids, R.id.cn_zm, PictureConfig.CHOOSE_REQUEST, "front.png");
        Screens.waitUntil(() -> ids.findViewById(R.id.tv_zm).getVisibility() == View.GONE);
        tap(ids, R.id.sms_login);
        assertEquals("请上传身份证反面", ShadowToast.getTextOfLatestToast());
        pick(ids, R.id.cn_gh, RealIDActivity.RC_CHOOSE_PHOTO, "back.png");
        Screens.waitUntil(() -> ids.findViewById(R.id.tv_fm).getVisibility() == View.GONE);
        tap(ids, R.id.sms_login);
        assertTrue(ids.isFinishing());
        // The two activities are built separately, so the upload screen's result is handed to
        // RealNameActivity here, followed by an idle so it is applied.
        shadowOf(real).receiveResult(open.intent, shadowOf(ids).getResultCode(), shadowOf(ids).getResultIntent());
        Screens.idle();
    }

    /** A tap once the app's double-tap guards (its own 500 ms, ButterKnife's next-frame) have passed. */
    private static void tap(Activity a, int id) {
        // 600 ms is longer than the app's 500 ms guard, so a tap right after another one is not
        // dropped.
        Screens.idleFor(600);
        a.findViewById(id).performClick();
        Screens.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The visible texts of a list row. */
    private static List<String> row(RecyclerView rv, int i) {
        // A short idle first lets a rebound row show its new texts. A missing row gives an empty
        // list, so assertRow fails with a message and not a NullPointerException.
        Screens.idleFor(50);
        View v = rv.getChildAt(i);
        return v == null ? List.of() : Screens.texts(v);
    }

    /** Whether the screen the app started last is of this class. */
    private static boolean started(Class<? extends Activity> cls) {
        // Peeks without taking, unlike next(), so the queue is left as it was.
        Intent i = shadowOf(app()).peekNextStartedActivity();
        return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
    }

    /** A list row shows these texts, in this order (others, such as the time, between them). */
    private static void assertRow(RecyclerView rv, int i, String... parts) {
        // Searches forward and never back, so the parts must appear in order. For parts [A, B] and
        // row [A, time, B], A matches at 0, the search moves past time and B matches at 2. The
        // same parts against [B, A] fail.
        List<String> r = row(rv, i);
        int at = 0;
        for (String p : parts) {
            while (at < r.size() && !r.get(at).equals(p)) at++;
            // at++ moves past each match, so a repeated part needs a second occurrence.
            assertTrue(r + " lacks " + p, at++ < r.size());
        }
    }

    /** The screen the app started last (it must be of this class), created and shown. */
    private static <T extends Activity> ActivityController<T> next(Class<T> cls) {
        // Takes the intent from the queue and fails if it is of another class. setup() runs
        // create, start and resume, and visible() attaches the views so clicks and layout work.
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup().visible();
        Screens.idle();
        return c;
    }

    /** Coming back to a screen: it resumes. */
    private static void back(ActivityController<?> c) {
        // Pausing then resuming is how these tests model coming back from a screen opened on top.
        c.pause().resume();
        Screens.idle();
    }

    /** A tap on the view opening the gallery (for requestCode); a picture picked there comes back as PictureSelector returns it. */
    private static void pick(Activity a, int view, int requestCode, String name) throws Exception {
        // A 40×30 image filled with one colour taken from the low 24 bits of the name's hash, so
        // files written under different names generally differ in content.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) img.setRGB(x, y, name.hashCode() & 0xffffff);
        File file = new File(app().getFilesDir(), name);
        ImageIO.write(img, "png", file);
        pick(a, view, requestCode, file);
    }

    private static void pick(Activity a, int view, int requestCode, File file) throws Exception {
        // Uses the real clock, since the picker compares against system time, not the idle
        // scheduler.
        Thread.sleep(800); // PictureSelector drops a second opening within 800 ms of the clock
        tap(a, view);
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        // The gallery start is also taken from the started-activity queue, so a later next() gets
        // the app's next screen and not the picker.
        shadowOf(app()).getNextStartedActivity();
        assertEquals(requestCode, opened.requestCode);
        // Builds the one-item result list under the extra_result_media key, the form in which the
        // picker returns its selection.
        LocalMedia m = new LocalMedia();
        m.setId(7);
        m.setPath(file.getPath());
        m.setRealPath(file.getPath());
        m.setSize(file.length());
        m.setMimeType("image/png");
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(m);
        shadowOf(a).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", list));
        Screens.idle();
    }

    /**
     * Storage that cannot be written, as when access is denied (even to root): the shared storage root and the
     * cache are files instead of folders; false gives the folders back.
     */
    private static void unwritable(boolean on) throws Exception {
        // Each folder is renamed to .away and an empty file takes its name, so anything written
        // into it fails.
        for (File dir : new File[]{Environment.getExternalStorageDirectory(), app().getCacheDir()}) {
            File away = new File(dir.getPath() + ".away");
            if (on) {
                // A folder that does not exist is not renamed; only the blocking file is created.
                assertTrue(!dir.exists() || dir.renameTo(away));
                assertTrue(dir.createNewFile());
            } else {
                // Restoring deletes the blocking file and renames the .away folder back only if it
                // exists.
                assertTrue(dir.delete() && (!away.exists() || away.renameTo(dir)));
            }
        }
    }

    /** Re-encoded picture copies (named by the clock, e.g. 1700000000000.png) in the shared storage root or the cache. */
    private static int copies() {
        int n = 0;
        for (File dir : new File[]{Environment.getExternalStorageDirectory(), app().getCacheDir()}) {
            // Counts files named by 13 digits and an extension, such as 1700000000000.png. A
            // missing folder lists as null and counts 0.
            String[] f = dir.list((d, name) -> name.matches("\\d{13}\\..+"));
            n += f == null ? 0 : f.length;
        }
        return n;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
