/*
 * Runs the login screen, which switches between SMS-code login and password login. The label of
 * the sms_login button doubles as the mode flag. onViewClicked checks the network, the phone
 * number, the protocol checkbox and, in password mode, the password, then sends the request
 * through the presenter created in onCreate. response expects an SmsPhoneBean and, on success,
 * opens SmsLoginActivity with the phone. responselogin expects a LoginBean and, on success, saves
 * the session values to shared preferences and replaces this screen with MainActivity. Server
 * errors appear in inline text views that are hidden again when the phone is edited or the mode
 * switches.
 */
package com.calsalix.merchant.guide.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.base.utils.NetworkStateUtils;
import com.calsalix.merchant.guide.bean.LoginBean;
import com.calsalix.merchant.guide.bean.SmsPhoneBean;
import com.calsalix.merchant.guide.presenter.impl.LoginAPresenterImpl;
import com.calsalix.merchant.guide.presenter.inter.ILoginAPresenter;
import com.calsalix.merchant.guide.view.inter.ILoginAView;
import com.calsalix.merchant.guide.weiht.AesUtil;
import com.calsalix.merchant.guide.weiht.DateUtils;
import com.calsalix.merchant.guide.weiht.PhoneUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;

/**
 * Implements ILoginAView so results come back through response and responselogin; request and
 * requestlogin always return null here.
 */
public class LoginActivity extends BaseActivity implements ILoginAView {
    //验证码登录
    @BindView(R.id.sms_login)
    TextView smsLogin;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    /**
     * Inline error for the SMS-code path, holding the server message when the code check fails.
     */
    @BindView(R.id.login_message)
    TextView loginMessage;
    @BindView(R.id.pasword_login)
    TextView paswordLogin;
    @BindView(R.id.login_getptone)
    TextView loginGetptone;
    @BindView(R.id.login_forgetpassword)
    TextView loginForgetpassword;
    @BindView(R.id.et_login_pass)
    EditText etLoginPass;
    @BindView(R.id.no_pas)
    ImageView noPas;
    @BindView(R.id.yes_pas)
    ImageView yesPas;
    /**
     * Visible only in password mode; its visibility always changes together with the two button
     * labels.
     */
    @BindView(R.id.paswd_layout)
    LinearLayout paswdLayout;
    /**
     * Inline error for password login; it is hidden when switching back to SMS-code mode.
     */
    @BindView(R.id.login_pass_msg)
    TextView loginPassMsg;
    @BindView(R.id.tv_return)
    ImageView tvReturn;
    @BindView(R.id.tv_title_str)
    TextView tvTitleStr;
    @BindView(R.id.image_right_key)
    ImageView imageRightKey;
    @BindView(R.id.tv_right_key)
    TextView tvRightKey;
    @BindView(R.id.ff_main_layout)
    FrameLayout ffMainLayout;
    /**
     * Both login paths return early unless this is checked.
     */
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_ysxy)
    TextView tvYsxy;
    @BindView(R.id.tv_ysysxy)
    TextView tvYsysxy;

    /**
     * Set in onCreate; the two login branches of onViewClicked send their requests through it.
     */
    private ILoginAPresenter mILoginAPresenter;

    private byte[] mBytes;
    private String enString;
    private String des;
    private String encrypt;

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("登录");//设置标题名称
    }

    @Override
    public void initView() {
        tvReturn.setVisibility(View.GONE);
        //监听输入框内容变化
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the phone number clears a stale SMS-code error.
                loginMessage.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this view so it can deliver results to response and responselogin.
        mILoginAPresenter = new LoginAPresenterImpl(this);
        // Fills the @BindView fields and wires the click handlers through
        // LoginActivity_ViewBinding; those fields stay null until this call.
        ButterKnife.bind(this);
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public <T> T request(int biz) {
        return null;
    }


    @Override
    public <T> T requestlogin(int biz) {
        return null;
    }

    @Override
    public <T> void response(T data, int biz) {
        // Only biz 0 is handled; any other value is ignored.
        if (biz == 0) {
            // The cast assumes data is an SmsPhoneBean when biz is 0; any other type throws
            // ClassCastException.
            SmsPhoneBean smsPhoneBean = (SmsPhoneBean) data;
            // Code 0 counts as success. The phone passed on is re-read from the field at this
            // moment, so an edit made while the request was pending is what gets sent.
            if (smsPhoneBean.getCode() == 0) {
                loginMessage.setVisibility(View.GONE);
                startActivity(new Intent(LoginActivity.this, SmsLoginActivity.class).putExtra("phone", etLoginPhone.getText().toString().trim()));
            } else {
                loginMessage.setVisibility(View.VISIBLE);
                loginMessage.setText(smsPhoneBean.getMsg().toString());
            }

        }
    }

    @Override
    public <T> void responselogin(T data, int biz) {
        if (biz == 0) {
            // The cast assumes data is a LoginBean when biz is 0.
            LoginBean loginBean = (LoginBean) data;
            if (loginBean.getCode() == 0) {
                // On success every session value is saved before MainActivity starts. finish then
                // removes the login screen from the back stack.
                SharedPreferenceUtil.SaveData("phone", etLoginPhone.getText().toString().trim());//保存登录输入的手机
                SharedPreferenceUtil.SaveDigest("pswd", etLoginPass.getText().toString().trim());  //保存登录密码的摘要，不存明文
                SharedPreferenceUtil.SaveData("userid", loginBean.getUser_id());//保存userid用户的id
                SharedPreferenceUtil.SaveData("token", loginBean.getAccess_token());//用户登录token
                SharedPreferenceUtil.SaveData("nodename", loginBean.getNode_name());//节点名称
                SharedPreferenceUtil.SaveData("clientid", loginBean.getS_client_id());//获取客户编号
                SharedPreferenceUtil.SaveData("nodeid", loginBean.getNode_id());//当前组织的编号
                SharedPreferenceUtil.SaveData("tonodeid", loginBean.getTop_node_id());//根层级的编号
                // Concatenating with an empty string turns a null name into the text "null"
                // instead of storing null.
                SharedPreferenceUtil.SaveData("tonodename", loginBean.getTop_node_name() + "");//头部 名称
                SharedPreferenceUtil.SaveData("sxtoken", loginBean.getRefresh_token());//刷新token
                SharedPreferenceUtil.SaveData("staffid", loginBean.getStaff_id());//获取员工ID
                SharedPreferenceUtil.SaveData("staffname", loginBean.getStaff_name());//获取员工名称
                // The client id is stored under both clientid and cid.
                SharedPreferenceUtil.SaveData("cid", loginBean.getS_client_id());//获取客户编号
                // The cid extra is the literal text "null", not a null value.
                startActivity(new Intent(LoginActivity.this, MainActivity.class).putExtra("cid", "null"));
                finish();
            } else {
                loginPassMsg.setVisibility(View.VISIBLE);
                loginPassMsg.setText(loginBean.getMsg());
            }
        }
    }


    /**
     * One handler serves all seven clickable views and branches on the view id; each click reaches
     * it through a debouncing listener in the binding class.
     */
    @OnClick({R.id.login_forgetpassword, R.id.login_getptone, R.id.pasword_login,
            R.id.sms_login, R.id.yes_pas, R.id.tv_ysxy, R.id.tv_ysysxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pasword_login:
                //单击事件点击密码登录
                if (smsLogin.getText().toString().equals("验证码登录")) {
                    paswdLayout.setVisibility(View.VISIBLE);
                    smsLogin.setText("登录");
                    paswordLogin.setText("使用验证码登录");
                } else {
                    paswdLayout.setVisibility(View.GONE);
                    smsLogin.setText("验证码登录");
                    paswordLogin.setText("使用密码登录");
                    // Leaving password mode also hides any password error.
                    loginPassMsg.setVisibility(View.GONE);
                }
                break;
            case R.id.sms_login:
                /**
                 * 点击登录
                 */
                if (!NetworkStateUtils.isNetworkConnected(this)) {
                    ToastUtil.showToast(this, "网络异常,请稍后重试");
                    return;
                }
                // The same label check decides which login runs: SMS-code request or password
                // login.
                if (smsLogin.getText().equals("验证码登录")) {//点击获取验证码
                    paswdLayout.setVisibility(View.GONE);
                    smsLogin.setText("验证码登录");
                    String phones = etLoginPhone.getText().toString().trim();
                    // Checks run in this order: empty phone, phone format, protocol checkbox. The
                    // first failure shows a message and stops.
                    if (phones.isEmpty()) {
                        ToastUtil.showToast(this, "请输入手机号码");
                        return;
                    }
                    if (!PhoneUtils.isMobleNo(phones)) {
                        Toast.makeText(this, "手机号格式有误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!cbProtocol.isChecked()) {
                        ToastUtil.showToast(this, "请同意《用户协议》及《用户隐私协议》");
                        return;
                    }

                    // Only the phone is sent; the result arrives in response.
                    mILoginAPresenter.getLoginphone(etLoginPhone.getText().toString().trim());//请求验证码通讯
                } else {
                    //账号密码
                    String phone = etLoginPhone.getText().toString().trim();
                    if (phone.isEmpty()) {
                        ToastUtil.showToast(this, "请输入手机号码");
                        return;
                    }
                    if (!PhoneUtils.isMobleNo(phone)) {
                        Toast.makeText(this, "手机号格式有误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The password is trimmed, so leading or trailing spaces are never sent.
                    String pswd = etLoginPass.getText().toString().trim();
                    if (pswd.isEmpty()) {
                        ToastUtil.showToast(this, "请输入登录密码");
                        return;
                    }
                    if (!cbProtocol.isChecked()) {
                        ToastUtil.showToast(this, "请同意《用户协议》及《用户隐私协议》");
                        return;
                    }
                    /**
                     * 加密输入的内容
                     */
                    AesUtil aesUtil = new AesUtil();
                    try {
                        mBytes = pswd.getBytes("UTF8");
                        enString = aesUtil.encrypt(mBytes);
                        mILoginAPresenter.getLogin(phone, enString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                break;
            case R.id.login_getptone:
                // Returns without opening the page when DateUtils.isFastClick reports true.
                if (DateUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(LoginActivity.this, GetPhonesActivity.class));
                break;
            case R.id.login_forgetpassword://点击去忘记密码
                if (DateUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.yes_pas://切换密码显示与隐藏
                if (etLoginPass.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {//密码显示中
                    etLoginPass.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);//隐藏密码
                    yesPas.setImageResource(R.mipmap.gonepassword);
                } else {
                    etLoginPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);//显示密码
                    yesPas.setImageResource(R.mipmap.lookpassword);
                }
                // Redraws the field after changing its input type.
                etLoginPass.postInvalidate();

                // Moves the cursor back to the end of the password after the input type change.
                Spannable spanText = etLoginPass.getText();
                Selection.setSelection(spanText, spanText.length());
                break;
            case R.id.tv_ysxy:
                //打开协议页面
                if (DateUtils.isFastClick()) {
                    return;
                }
                // Both protocol links open AgreementActivity and differ only in the weburl extra.
                startActivity(new Intent(LoginActivity.this, AgreementActivity.class).putExtra("weburl", "1"));
                break;
            case R.id.tv_ysysxy:
                //打开协议页面
                if (DateUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(LoginActivity.this, AgreementActivity.class).putExtra("weburl", "2"));
                break;

        }
    }

}
