/*
 * Logs a user in with a phone number and an SMS code. initView creates the presenter, reads the
 * phone extra, starts the resend countdown and asks for a code. The code entry view's completion
 * callback then calls getLogin. The presenter answers through response for the code request and
 * through responselogin for the login. A successful login stores the session values in
 * preferences, then opens password setup on a first login or MainActivity with a cleared task
 * otherwise.
 */
package com.calsalix.merchant.guide.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.LoginBean;
import com.calsalix.merchant.guide.bean.SmsPhoneBean;
import com.calsalix.merchant.guide.presenter.impl.SmsLoginAPresenterImpl;
import com.calsalix.merchant.guide.presenter.inter.ISmsLoginAPresenter;
import com.calsalix.merchant.guide.view.inter.ISmsLoginAView;
import com.calsalix.merchant.guide.weiht.CodeEditView;
import com.calsalix.merchant.guide.weiht.CountDownTimerUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;

public class SmsLoginActivity extends BaseActivity implements ISmsLoginAView {

    @BindView(R.id.codeEditView)
    CodeEditView codeEditView;

    @BindView(R.id.sms_message)
    TextView smsMessage;
    @BindView(R.id.sms_time)
    TextView smsTime;
    @BindView(R.id.sms_finish)
    TextView smsFinish;
    @BindView(R.id.error_sms)
    TextView errorSms;
    private ISmsLoginAPresenter mISmsLoginAPresenter;
    /**
     * Set from the phone intent extra in initView and reused for login and for the phone
     * preference.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Returns null; arguments go to the presenter directly.
     */
    @Override
    public <T> T request(int requestCode) {
        return null;
    }

    @Override
    public <T> void response(T response, int requestCode) {
        // Reports only the outcome of sending the code: code 0 means sent, and any other code
        // shows the server message in a toast.
        if (requestCode == 0) {
            SmsPhoneBean bean = (SmsPhoneBean) response;
            if (bean.getCode() == 0) {
                ToastUtil.showToast(this, "验证码发送成功");
            } else {
                ToastUtil.showToast(this, "" + bean.getMsg());
            }
        }
    }

    @Override
    public <T> T requestlogin(int requestCode) {
        return null;
    }

    @Override
    public <T> void responselogin(T response, int requestCode) {
        if (requestCode == 0) {
            LoginBean bean = (LoginBean) response;
            if (bean.getCode()== 0) {
                // Values are saved before navigating because SetingPaswdActivity reads userid from
                // preferences when it submits the password; s_client_id is stored under both
                // clientid and cid.
                SharedPreferenceUtil.SaveData("phone", phone);
                SharedPreferenceUtil.SaveData("userid", bean.getUser_id());
                SharedPreferenceUtil.SaveData("token", bean.getAccess_token());
                SharedPreferenceUtil.SaveData("clientid", bean.getS_client_id());

                SharedPreferenceUtil.SaveData("nodeid", bean.getNode_id());
                SharedPreferenceUtil.SaveData("tonodeid", bean.getTop_node_id());
                SharedPreferenceUtil.SaveData("tonodename", "" + bean.getTop_node_name());
                SharedPreferenceUtil.SaveData("sxtoken", bean.getRefresh_token());

                SharedPreferenceUtil.SaveData("staffid", bean.getStaff_id());
                SharedPreferenceUtil.SaveData("cid", bean.getS_client_id());

                errorSms.setVisibility(View.GONE);
                // A first login opens password setup without finishing this screen and passes
                // phone and userId, which that screen sends back with the new password; the
                // empty-string concatenation turns the user id into a string.
                if (bean.isFirst_login()) {
                    startActivity(new Intent(this, SetingPaswdActivity.class).putExtra("phone", phone).putExtra("username",bean.getUsername()).putExtra("userId",bean.getUser_id()+""));
                } else {
                    Intent intent= new Intent(this, MainActivity.class).putExtra("cid", "null");
                    // CLEAR_TASK with NEW_TASK removes the login screens from the back stack, so
                    // back from MainActivity does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            } else {
                // On failure the entered code is cleared and the server message is shown in
                // errorSms.
                codeEditView.clearText();//清除输入框的内容
                errorSms.setVisibility(View.VISIBLE);
                errorSms.setText(bean.getMsg());
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("验证手机号码");
        // The light status bar flag needs API 23, hence the version check; LAYOUT_FULLSCREEN lets
        // the content draw behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
    }

    @Override
    public void initView() {
        // The presenter is created here rather than in onCreate, so nothing may call it before
        // initView runs.
        mISmsLoginAPresenter = new SmsLoginAPresenterImpl(this);
        phone = getIntent().getStringExtra("phone");
        String smsmeg = "我们已经向" + phone + "发送验证码";
        smsMessage.setText(smsmeg);
        // Starts the countdown on smsTime with 60000 and 1000 ms as the first code is requested.
        new CountDownTimerUtils(smsTime, 60000L, 1000L).start();
        // A code is requested only when the phone extra is not empty; otherwise a toast reports
        // that no number was given.
        if(!phone.isEmpty()) {
            mISmsLoginAPresenter.getsmslogin(getIntent().getStringExtra("phone"), "1");//获取验证码
        }else {
            ToastUtil.showToast(this,"无手机号");
        }
        codeEditView.setOnCompleteListener(new CodeEditView.OnCompleteListener() {
            @Override
            public void onComplete(String content) {
                // Each completed entry triggers a login with the stored phone and the entered
                // code.
                mISmsLoginAPresenter.getLogin(phone, content);
            }
        });
    }

    @OnClick({R.id.sms_finish, R.id.sms_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sms_finish:
                finish();
                break;
            case R.id.sms_time:
                // Resending happens only while smsTime shows exactly this text; a tap while it
                // shows any other text does nothing.
                if(smsTime.getText().equals("重新获取验证码")) {
                    mISmsLoginAPresenter.getsmslogin(getIntent().getStringExtra("phone"), "1");//获取验证码
                    // Each resend starts a fresh countdown on the same label.
                    new CountDownTimerUtils(smsTime, 60000L, 1000L).start();
                }
                break;
        }
    }
}
