/*
 * Shows the outcome of a real-name check, picked by the intent's "type" extra: "1" shows the
 * passed state and hides the report row, and any other value shows the failure reason and reveals
 * that row. The bottom button always closes the screen. The report link posts the name, ID number,
 * both ID photo values and the reason, all taken from the intent, as JSON to the individual-report
 * endpoint using the stored bearer token, then shows a toast based on the response code.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.ForgetBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class SuccesRealActivity extends BaseActivity {
    @BindView(R.id.su_img)
    ImageView suImg;
    @BindView(R.id.su_text)
    TextView suText;
    @BindView(R.id.sbm_withdrawal)
    TextView sbmWithdrawal;
    @BindView(R.id.image_right_key)
    ImageView imageRightKey;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.tv_tjsb)
    TextView tvTjsb;
    @BindView(R.id.ll_sb)
    LinearLayout llSb;

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("实名认证");
        // Only the exact string "1" counts as passed. The "type" extra must be present, because
        // equals is called on it and a null would throw here.
        if(getIntent().getStringExtra("type").equals("1")){
            message.setText("感谢您的配合，您可以随时提现！");
            suText.setText("实名认证已通过");
            // On success the whole llSb row, which holds the report link, is hidden, so only the
            // close button can be tapped.
            llSb.setVisibility(View.GONE);
            Glide.with(this).load(R.mipmap.cgsucces).into(suImg);
        }else{
            llSb.setVisibility(View.VISIBLE);
            suText.setText("实名认证未通过");
            // The failure text comes from the "shibai" extra, and the same value is sent later as
            // "reason" when the user reports.
            message.setText(getIntent().getStringExtra("shibai"));
            // Only the label changes: a tap on this button still just calls finish (see the
            // sbm_withdrawal case below).
            sbmWithdrawal.setText("修改");
            Glide.with(this).load(R.mipmap.sb).into(suImg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_succes_real;
    }

    @Override
    public void initView() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, so no code may touch those views before
        // super.onCreate has returned.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.sbm_withdrawal, R.id.tv_tjsb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sbm_withdrawal:
                finish();
                break;
            case R.id.tv_tjsb:
                // Every value is read from the intent at tap time, so the report repeats exactly
                // what this screen was opened with.
                Map<String,String> params =new HashMap<>();
                params.put("name",getIntent().getStringExtra("name"));
                params.put("idNum",getIntent().getStringExtra("idNum"));
                params.put("idPicFront",getIntent().getStringExtra("idPicFront"));
                params.put("idPicBack",getIntent().getStringExtra("idPicBack"));
                params.put("reason",getIntent().getStringExtra("shibai"));
                // The JSON body is the flat map, such as {"name":…,"idNum":…,"reason":…}. The
                // token is read from shared preferences at the moment of the tap.
                OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .addHeader("Content-Type","application/json")
                        .addHeader("Authorization","Bearer "+SharedPreferenceUtil.getStringData("token"))
                        .url("https://api.example/merchant-app/personal-center/individual-report")
                        .content(new Gson().toJson(params))
                        .build().execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A code of 0 means the report was accepted, and any other code shows the
                        // error toast. The screen stays open in both cases.
                        ForgetBean bean=new Gson().fromJson(response, ForgetBean.class);
                        if(bean.getCode()==0){
                            ToastUtil.showToast(SuccesRealActivity.this, "已上报成功");
                        }else {
                            ToastUtil.showToast(SuccesRealActivity.this, "上报接口请求错误");
                        }
                    }
                });
                break;
        }
    }
}
