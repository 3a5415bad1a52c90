/*
 * Collects a card holder's name, card number and bank name and adds the card in two server calls.
 * A tap on the submit view checks that name and number are filled in and sends them to a
 * verification endpoint. Only when that answers with code 0 does it post the card as JSON to the
 * add-card endpoint. Success closes the screen, and any non-zero code shows the server's message
 * in a toast.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class BankInsertActivity extends BaseActivity {

    @BindView(R.id.bank_name)
    EditText bankName;
    @BindView(R.id.bank_number)
    EditText bankNumber;
    @BindView(R.id.bank_bank)
    EditText bankBank;
    @BindView(R.id.insert_bank)
    TextView insertBank;
    private String sfzid;

    @Override
    public void initData(Bundle savedInstanceState) {
        this.setFindViewById(true);
        setTitleStr("添加银行卡");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_insert;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.insert_bank)
    public void onViewClicked() {
        // Only name and number are required here, so the bank name may be empty. The certNo sent
        // next comes from the stored value under key sfz rather than from this form.
        if (bankName.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, "请输入持卡人姓名");
            return;
        }
        if (bankNumber.getText().toString().isEmpty()) {
            ToastUtil.showToast(this, "请输入本人银行卡号");
            return;
        }
        // Verify the card against the holder's name and ID number before adding it
        OkHttpUtils.get().url("https://api.shopguide.example/merchant-app/personal-center/card/transAuth")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addHeader("Content-Type", "application/json")
                .addParams("realname", bankName.getText().toString())
                .addParams("certNo", SharedPreferenceUtil.getStringData("sfz"))
                .addParams("bankNo", bankNumber.getText().toString())
                .build().execute(new StringCallbacks() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures only show a toast, and the form keeps its contents for another
                // try.
                ToastUtil.showToast(BankInsertActivity.this, "网络异常,请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                ForgetBean forgetBean = new Gson().fromJson(response, ForgetBean.class);
                if (forgetBean.getCode() == 0) {
                    // The form is read again when the verification answer arrives, and each value
                    // is trimmed, so " 6222 " is sent as "6222".
                    Map<String, String> params = new HashMap<>();
                    params.put("cardOwner", bankName.getText().toString().trim());
                    params.put("bankCardNum", bankNumber.getText().toString().trim());
                    params.put("bankName", bankBank.getText().toString().trim());
                    // individualId comes from the stored value under key individ, not from any
                    // intent extra.
                    params.put("individualId", SharedPreferenceUtil.getStringData("individ"));
                    // Gson turns the map into a flat JSON object with these four string fields as
                    // the request body.
                    OkHttpUtils.postString()
                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                            .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                            .addHeader("Content-Type", "application/json")
                            .url("https://api.shopguide.example/merchant-app/personal-center/add-card")
                            .content(new Gson().toJson(params))
                            .build()
                            .execute(new StringCallbacks() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtil.showToast(BankInsertActivity.this, "网络异常,请稍后重试");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    ForgetBean forgetBean = new Gson().fromJson(response, ForgetBean.class);
                                    if (forgetBean.getCode() == 0) {
                                        ToastUtil.showToast(BankInsertActivity.this, "添加成功");
                                        // Finishing returns to BankActivity, whose onResume
                                        // refetches the list so the new card appears.
                                        finish();
                                    } else {
                                        // Appending an empty string makes the toast text a String
                                        // even when msg is null, which then shows as "null".
                                        ToastUtil.showToast(BankInsertActivity.this, forgetBean.getMsg() + "");
                                    }

                                }
                            });

                } else {
                    // A failed verification stops here, and the add-card request is never sent.
                    ToastUtil.showToast(BankInsertActivity.this, forgetBean.getMsg() + "");
                }


            }
        });

    }
}
