/*
 * Lets a user enter a password twice, checks the pair locally, and sends it through the presenter,
 * which answers through response. A tap on setup_login runs the checks in a fixed order and stops
 * at the first failure. The failure message appears under the first field (fogetPhoneMsgthree) or
 * the second (fogetPassMsgthree). When every check passes, getingpswd gets the stored user id, the
 * confirmed password, and the userId and phone extras that SmsLoginActivity adds on a first login.
 * setup_int skips this step.
 */
package com.calsalix.merchant.guide.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.bean.SmsPhoneBean;
import com.calsalix.merchant.guide.frament.view.activity.SuccessPasswordActivity;
import com.calsalix.merchant.guide.presenter.impl.SetingPaswdAPresenterImpl;
import com.calsalix.merchant.guide.presenter.inter.ISetingPaswdAPresenter;
import com.calsalix.merchant.guide.view.inter.ISetingPaswdAView;
import com.calsalix.merchant.guide.weiht.PhoneUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;

public class SetingPaswdActivity extends BaseActivity implements ISetingPaswdAView {
    @BindView(R.id.tv_return)
    ImageView tvReturn;
    @BindView(R.id.tv_title_str)
    TextView tvTitleStr;
    @BindView(R.id.image_right_key)
    ImageView imageRightKey;
    @BindView(R.id.tv_right_key)
    TextView tvRightKey;
    @BindView(R.id.setup_paswd)
    EditText setupPaswd;
    /**
     * Error label for the first password field (setup_msg_paswd); fogetPassMsgthree below is the
     * label for the confirmation field.
     */
    @BindView(R.id.setup_msg_paswd)
    TextView fogetPhoneMsgthree;
    @BindView(R.id.setups_paswd)
    EditText setupsPaswd;
    @BindView(R.id.paswd_layout)
    LinearLayout paswdLayout;
    @BindView(R.id.setups_msg_paswd)
    TextView fogetPassMsgthree;
    @BindView(R.id.setup_login)
    TextView setupLogin;
    @BindView(R.id.setup_int)
    TextView setupInt;
    @BindView(R.id.ff_main_layout)
    FrameLayout ffMainLayout;
    /**
     * Created in onCreate before the views are bound; every server call on this screen goes
     * through it.
     */
    private ISetingPaswdAPresenter mISetingPaswdAPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mISetingPaswdAPresenter = new SetingPaswdAPresenterImpl(this);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seting_paswd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleStr.setText("设置密码");
        // Hides the return arrow, so the title bar offers no back button on this screen.
        tvReturn.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
    }

    @Override
    public <T> T request(int requestCode) {
        return null;
    }

    @Override
    public <T> void response(T response, int requestCode) {
        // Only request code 0 is handled; any other code is ignored.
        if (requestCode == 0) {
            SmsPhoneBean bean = (SmsPhoneBean) response;
            if (bean.getCode() == 0) {
                // Success is code 0: the next screen starts, the confirmed password is stored
                // under the pswd key with SaveDigest, and this activity finishes so back does not
                // return to it.
                startActivity(new Intent(this, SuccessPasswordActivity.class));
                SharedPreferenceUtil.SaveDigest("pswd", setupsPaswd.getText().toString().trim());
                finish();
            } else {
                fogetPassMsgthree.setVisibility(View.VISIBLE);
                // Concatenating with an empty string turns a null message into the text null
                // instead of passing null to setText.
                fogetPassMsgthree.setText("" + bean.getMsg());
            }
        }
    }

    @OnClick({R.id.setup_login, R.id.setup_int})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setup_login:
                String mFpaswd = setupPaswd.getText().toString().trim();
                String mSpaswd = setupsPaswd.getText().toString().trim();
                // Inputs are trimmed first, so a field holding only spaces counts as empty; the
                // first failing check returns, so only its message shows.
                if (mFpaswd.isEmpty()) {
                    fogetPhoneMsgthree.setText("请输入密码");
                    fogetPhoneMsgthree.setVisibility(View.VISIBLE);
                    return;
                }
                if (mSpaswd.isEmpty()) {
                    fogetPassMsgthree.setText("请再次输入密码");
                    fogetPhoneMsgthree.setVisibility(View.GONE);
                    fogetPassMsgthree.setVisibility(View.VISIBLE);
                    return;
                }
                // Equality is checked before length: with abc and abcd the mismatch message shows,
                // while abc typed twice passes here and then fails the length check below.
                if (!StringUtils.equals(mFpaswd, mSpaswd)) {
                    fogetPassMsgthree.setText("两次密码输入不一致");
                    fogetPhoneMsgthree.setVisibility(View.GONE);
                    fogetPassMsgthree.setVisibility(View.VISIBLE);
                    return;
                }
                // Lengths below 6 are rejected; the message goes under the first field and the
                // confirmation label is hidden.
                if (mFpaswd.length() < 6) {
                    fogetPhoneMsgthree.setText("格式有误，请输入6-12位数字字母组合密码");
                    fogetPhoneMsgthree.setVisibility(View.VISIBLE);
                    fogetPassMsgthree.setVisibility(View.GONE);
                    return;
                }
                if (mSpaswd.length() < 6) {
                    fogetPassMsgthree.setText("格式有误，请输入6-12位数字字母组合密码");
                    fogetPhoneMsgthree.setVisibility(View.GONE);
                    fogetPassMsgthree.setVisibility(View.VISIBLE);
                    return;
                }
                // The character rule is left to PhoneUtils.isLetterDigit, applied to both fields;
                // a failure is reported under the first field.
                if (!PhoneUtils.isLetterDigit(mFpaswd) || !PhoneUtils.isLetterDigit(mSpaswd)) {
                    fogetPhoneMsgthree.setText("格式有误，请输入6-12位数字字母组合密码");
                    fogetPhoneMsgthree.setVisibility(View.VISIBLE);
                    fogetPassMsgthree.setVisibility(View.GONE);
                    return;
                }
                // The first argument comes from preferences, which SmsLoginActivity fills under
                // userid before opening this screen; the last two come from that screen's intent
                // extras.
                mISetingPaswdAPresenter.getingpswd(SharedPreferenceUtil.getStringData("userid"), mSpaswd,getIntent().getStringExtra("userId"), getIntent().getStringExtra("phone") );
                break;
            case R.id.setup_int:
                // Leaves without setting a password and passes the string null as cid, the same
                // extra SmsLoginActivity sends when it opens MainActivity.
                startActivity(new Intent(this, MainActivity.class).putExtra("cid", "null"));
                finish();
                break;
        }
    }
}
