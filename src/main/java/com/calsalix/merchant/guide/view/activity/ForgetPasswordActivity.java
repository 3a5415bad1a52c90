/*
 * Drives a four-panel password reset. The listeners set up in initView read the user's input and
 * call the presenter, and the presenter answers through the IForgetPasswordAView callbacks, each
 * of which either moves the step bar forward or shows an error. The phone number from step one and
 * the code from step two are kept in fields and sent again with the new password in step three, so
 * the steps must run in order. After a successful reset, a six-second timer opens the login screen
 * in a fresh task, unless the user leaves first.
 */
package com.calsalix.merchant.guide.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.ForgetBean;
import com.calsalix.merchant.guide.bean.ForgetsmscoedeBean;
import com.calsalix.merchant.guide.bean.SmsPhoneBean;
import com.calsalix.merchant.guide.bean.VerPhoneCodeBean;
import com.calsalix.merchant.guide.presenter.impl.ForgetPasswordAPresenterImpl;
import com.calsalix.merchant.guide.presenter.inter.IForgetPasswordAPresenter;
import com.calsalix.merchant.guide.view.inter.IForgetPasswordAView;
import com.calsalix.merchant.guide.weiht.AesUtil;
import com.calsalix.merchant.guide.weiht.CodeEditView;
import com.calsalix.merchant.guide.weiht.CountDownTimerUtils;
import com.calsalix.merchant.guide.weiht.PhoneUtils;
import com.calsalix.merchant.guide.weiht.StepViews;

import java.util.Arrays;

/**
 * 忘记密码 / 修改登录密码：四步 手机号 → 短信验证码 → 新密码 → 完成。
 * 手机号校验 getLoginphone → response；发送验证码 getsmscode → responsesms；校验验证码 getsmslogin →
 * getresponsesms；重设密码 getpaswd(手机号, 验证码, AES 加密的新密码) → yzpassword。完成后 6 秒进入登录界面。
 */
public class ForgetPasswordActivity extends BaseActivity implements IForgetPasswordAView {
    private IForgetPasswordAPresenter mIForgetPasswordAPresenter;
    private StepViews svStep;
    /**
     * Panels for steps 1 to 4, in order; step(n) shows index n - 1 and hides the rest.
     */
    private View[] steps;
    private EditText etForgetPhone, etFogethreePhone, etFogethreePassword;
    private TextView phoneMessage, smsMessage, errorSms, smsTime, fogetPhoneMsgthree, fogetPassMsgthree, showdown;
    private CodeEditView codeEditView;
    /**
     * phone is overwritten on each tap of the step-one button, and code each time the code view
     * fills; sendCode and resetPassword reuse both.
     */
    private String phone, code;
    /**
     * Stays null until a reset succeeds; toLogin and onDestroy both cancel it so onFinish cannot
     * open the login screen a second time.
     */
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("重置密码");
        // The presenter reports back to this activity through the response callbacks further down.
        mIForgetPasswordAPresenter = new ForgetPasswordAPresenterImpl(this);
    }

    @Override
    public void initView() {
        svStep = findViewById(R.id.sv_step);
        steps = new View[]{findViewById(R.id.ll_forget_one), findViewById(R.id.ll_forget_two),
                findViewById(R.id.ll_forget_three), findViewById(R.id.ll_foget_for)};
        etForgetPhone = findViewById(R.id.et_forget_phone);
        phoneMessage = findViewById(R.id.phone_message);
        smsMessage = findViewById(R.id.forget_sms_message);
        codeEditView = findViewById(R.id.forget_code);
        errorSms = findViewById(R.id.forget_error_sms);
        smsTime = findViewById(R.id.forget_sms_time);
        etFogethreePhone = findViewById(R.id.et_fogethree_phone);
        fogetPhoneMsgthree = findViewById(R.id.foget_phone_msgthree);
        etFogethreePassword = findViewById(R.id.et_fogethree_password);
        fogetPassMsgthree = findViewById(R.id.foget_pass_msgthree);
        showdown = findViewById(R.id.showdown);
        svStep.setTitles(Arrays.asList("验证手机号", "输入验证码", "重置密码", "完成"));
        // Starts on the phone panel with the other three hidden.
        step(1);

        findViewById(R.id.phone_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = etForgetPhone.getText().toString().trim();
                // An empty number and a bad format each show a message and send nothing; only a
                // valid number clears the message and reaches the server.
                if (phone.isEmpty()) {
                    phoneMessage.setText("请输入手机号码");
                } else if (!PhoneUtils.isMobleNo(phone)) {
                    phoneMessage.setText("手机号格式有误");
                } else {
                    phoneMessage.setText("");
                    mIForgetPasswordAPresenter.getLoginphone(phone);
                }
            }
        });
        smsTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap resends only while the label reads exactly 重新获取验证码; any other label text
                // makes the tap do nothing.
                if (smsTime.getText().toString().equals("重新获取验证码")) {
                    sendCode();
                }
            }
        });
        codeEditView.setOnCompleteListener(new CodeEditView.OnCompleteListener() {
            @Override
            public void onComplete(String content) {
                // Kept for step three, where the reset request sends it again together with the
                // phone number.
                code = content;
                mIForgetPasswordAPresenter.getsmslogin(phone, content);
            }
        });
        findViewById(R.id.phone_next_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });
        findViewById(R.id.tv_foget_last).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
    }

    /** Shows the panel of step n (1-4) and moves the step bar to it. */
    private void step(int n) {
        svStep.setProgress(n, steps.length);
        for (int i = 0; i < steps.length; i++) {
            // A value of n outside 1 to 4 matches no index and hides every panel.
            steps[i].setVisibility(i == n - 1 ? View.VISIBLE : View.GONE);
        }
    }

    private void sendCode() {
        // "2" = 重置密码 (SmsLoginActivity sends "1" for login).
        mIForgetPasswordAPresenter.getsmscode(phone, "2", "");
        // Starts a 60-second countdown on smsTime, ticking once a second, without waiting for the
        // send result.
        new CountDownTimerUtils(smsTime, 60000L, 1000L).start();
    }

    private void resetPassword() {
        String first = etFogethreePhone.getText().toString().trim();
        String second = etFogethreePassword.getText().toString().trim();
        String firstMsg = null, secondMsg = null;
        // The checks stop at the first failure, so at most one message is set; for example "abc"
        // typed twice passes the match check, then fails the 6 to 12 length rule under the first
        // field.
        if (first.isEmpty()) {
            firstMsg = "请输入密码";
        } else if (second.isEmpty()) {
            secondMsg = "请再次输入密码";
        } else if (!first.equals(second)) {
            secondMsg = "两次密码输入不一致";
        } else if (first.length() < 6 || first.length() > 12 || !PhoneUtils.isLetterDigit(first)) {
            firstMsg = "格式有误，请输入6-12位数字字母组合密码";
        }
        // A null message empties and hides its line, so an error from an earlier attempt
        // disappears on retry.
        fogetPhoneMsgthree.setText(firstMsg);
        fogetPhoneMsgthree.setVisibility(firstMsg == null ? View.GONE : View.VISIBLE);
        fogetPassMsgthree.setText(secondMsg);
        fogetPassMsgthree.setVisibility(secondMsg == null ? View.GONE : View.VISIBLE);
        if (firstMsg != null || secondMsg != null) {
            return;
        }
        // If encryption throws, the error is only printed, no request is sent, and the screen
        // stays on step three.
        try {
            // The password travels AES-encrypted, as on the login screen.
            mIForgetPasswordAPresenter.getpaswd(phone, code, new AesUtil().encrypt(first.getBytes("UTF8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toLogin() {
        if (timer != null) {
            timer.cancel();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task leaves the login screen alone on the stack, so Back cannot return to
        // this flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public <T> T request(int what) {
        // Not used by this screen; always returns null.
        return null;
    }

    //手机号校验
    @Override
    public <T> void response(T t, int what) {
        // Only what 0 is handled, here and in the other callbacks; other values are ignored.
        if (what == 0) {
            SmsPhoneBean bean = (SmsPhoneBean) t;
            // A zero code moves to step two and sends the first code at once; any other code shows
            // the server message under the phone field.
            if (bean.getCode() == 0) {
                step(2);
                smsMessage.setText("我们已经向" + phone + "发送验证码");
                sendCode();
            } else {
                phoneMessage.setText("" + bean.getMsg());
            }
        }
    }

    //发送验证码
    @Override
    public <T> void responsesms(T t, int what) {
        if (what == 0) {
            ForgetsmscoedeBean bean = (ForgetsmscoedeBean) t;
            // The send result is shown only as a toast; the step does not change either way.
            ToastUtil.showToast(this, bean.getCode() == 0 ? "验证码发送成功" : "" + bean.getMsg());
        }
    }

    //校验验证码
    @Override
    public <T> void getresponsesms(T t, int what) {
        if (what == 0) {
            VerPhoneCodeBean bean = (VerPhoneCodeBean) t;
            if (bean.getCode() == 0) {
                errorSms.setVisibility(View.GONE);
                step(3);
            } else {
                // A rejected code empties the boxes, so the next six digits start a fresh check.
                codeEditView.clearText();
                errorSms.setVisibility(View.VISIBLE);
                errorSms.setText("" + bean.getMsg());
            }
        }
    }

    //重设密码
    @Override
    public <T> void yzpassword(T t, int what) {
        if (what == 0) {
            ForgetBean bean = (ForgetBean) t;
            if (bean.getCode() == 0) {
                step(4);
                // Counts down six seconds on the finished panel, then calls toLogin.
                timer = new CountDownTimer(6000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds up to whole seconds: 5990 ms left shows 6, and 4998 ms shows 5.
                        showdown.setText((millisUntilFinished + 999) / 1000 + "秒后进入登录界面");
                    }

                    @Override
                    public void onFinish() {
                        toLogin();
                    }
                }.start();
            } else {
                // A server error shows under the second password field and leaves the screen on
                // step three.
                fogetPassMsgthree.setVisibility(View.VISIBLE);
                fogetPassMsgthree.setText("" + bean.getMsg());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending countdown so onFinish never calls toLogin after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
