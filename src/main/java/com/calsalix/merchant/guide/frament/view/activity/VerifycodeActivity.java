/*
 * Checks a phone verification code before the drawing request is sent. On start it shows the
 * stored phone number, starts a 60-second countdown on smsTime and asks the server to send a code
 * to that number. When CodeEditView reports a complete code, the code and phone are posted to
 * checkverifycode. A zero result code leads to initdrawing, which always ends on SuccesActivity;
 * any other result clears the input and shows the server message. Every request sends the stored
 * token as a Bearer header, and all results arrive in StringCallbacks callbacks.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.VerPhoneCodeBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.weiht.CodeEditView;
import com.calsalix.merchant.guide.weiht.CountDownTimerUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class VerifycodeActivity extends BaseActivity {
    @BindView(R.id.sms_message)
    TextView smsMessage;
    @BindView(R.id.codeEditView)
    CodeEditView codeEditView;
    @BindView(R.id.error_sms)
    TextView errorSms;
    @BindView(R.id.sms_time)
    TextView smsTime;
    @Override
    public int getLayoutId() {
        return R.layout.activity_verifycode;
    }

    @Override
    public void initData(Bundle arguments) {
        setFindViewById(true);
        setTitleStr("安全确认");

        // The light status bar flag needs API 23 (M), so older devices get neither flag;
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar.
        if  (Build.VERSION.SDK_INT  >=  Build.VERSION_CODES.M)  {
            getWindow()
                    . getDecorView ()
                    . setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void initView() {
        // The same "phone" preference is sent as "target" by both the send and the check request,
        // so the number shown here is the one the code goes to.
        smsMessage.setText("我们已经向"+ SharedPreferenceUtil.getStringData("phone")+"发送验证码");
        // 60000 ms total with 1000 ms steps gives 60 ticks; it starts together with the send
        // request below.
        new CountDownTimerUtils(smsTime, 60000, 1000).start();
        initokhttps();
        codeEditView.setOnCompleteListener(new CodeEditView.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                // Gson turns this map into the JSON body {"target": phone, "code": code}.
                Map<String, String> map = new HashMap<>();
                map.put("target", SharedPreferenceUtil.getStringData("phone"));
                map.put("code", code);
                OkHttpUtils.postString()
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .addHeader("Content-Type","application/json")
                        .addHeader("Authorization","Bearer "+SharedPreferenceUtil.getStringData("token"))
                        .url("https://api.example/merchant-app/personal-center/checkverifycode")
                        .content(new Gson().toJson(map))
                        .build()
                        .execute(new StringCallbacks() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                VerPhoneCodeBean bean = new Gson().fromJson(response,VerPhoneCodeBean.class);

                                // Only code 0 counts as a correct code.
                                if (bean.getCode() == 0){
                                    initdrawing();
                                }else {
                                    // Clearing lets the user type a new code; errorSms stays
                                    // visible, since nothing in this class hides it again.
                                    codeEditView.clearText();
                                    errorSms.setVisibility(View.VISIBLE);
                                    errorSms.setText(""+bean.getMsg());
                                }
                            }
                        });
            }
        });
    }
    /**
     * Sends the drawing request with type 1 and the card id from the "cardid" extra. Every outcome
     * opens SuccesActivity and closes this screen. "types" is "1" when the code is 0 and "2"
     * otherwise, or when the request fails.
     */
    private void initdrawing(){
        // A GET, so type and cardId travel as query parameters; the card id comes from the intent
        // that opened this screen, so callers must pass the "cardid" extra.
        OkHttpUtils.get()
                .url("https://api.example/merchant-app/personal-center/drawing")
                .addHeader("Content-Type","application/json")
                .addHeader("Authorization","Bearer "+SharedPreferenceUtil.getStringData("token"))
                .addParams("type","1")
                .addParams("cardId",getIntent().getStringExtra("cardid"))
                .build().execute(new StringCallbacks() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // finish() after startActivity takes this screen off the back stack, so going back
                // from SuccesActivity does not return to code entry.
                startActivity(new Intent(VerifycodeActivity.this,SuccesActivity.class).putExtra("types","2"));
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                VerPhoneCodeBean  bean = new Gson().fromJson(response,VerPhoneCodeBean.class);
                if (bean.getCode() == 0){
                    startActivity(new Intent(VerifycodeActivity.this,SuccesActivity.class).putExtra("types","1"));
                    finish();
                }else {
                    startActivity(new Intent(VerifycodeActivity.this,SuccesActivity.class).putExtra("types","2"));
                    finish();
                }

            }
        });

    }
    /**
     * Asks the server to send a code to the stored phone; called from initView and from the resend
     * tap. A nonzero result code only shows a toast, and success changes nothing on screen.
     */
    private void initokhttps() {
        Map<String, String> map = new HashMap<>();
        map.put("target", SharedPreferenceUtil.getStringData("phone"));

        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type","application/json")
                .addHeader("Authorization","Bearer "+SharedPreferenceUtil.getStringData("token"))
                .url("https://api.example/merchant-app/personal-center/getverifycode")
                .content(new Gson().toJson(map))
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        VerPhoneCodeBean bean = new Gson().fromJson(response,VerPhoneCodeBean.class);
                        if (bean.getCode() != 0){
                            ToastUtil.showToast(VerifycodeActivity.this,"发送信息失败");
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and wires the smsTime click
        // through VerifycodeActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.sms_time)
    public void onViewClicked() {

        // Resends only while smsTime shows exactly this text; taps while it shows any other text
        // do nothing, so a new send cannot start from those taps.
        if (smsTime.getText().equals("重新获取验证码")){
            initokhttps();
            new CountDownTimerUtils(smsTime, 60000, 1000).start();
        }

    }

}
