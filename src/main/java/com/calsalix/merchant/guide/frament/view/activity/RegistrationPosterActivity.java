/*
 * Shows an invited staff member's details. initData fetches a record over HTTP using the
 * "starffid" extra. When the reply's code is 0, it fills the avatar, name, phone, QR image, role,
 * store and enterprise views. The views must already be bound by ButterKnife in onCreate when the
 * response is applied.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.bean.EmpdialsBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

public class RegistrationPosterActivity extends BaseActivity {
    @BindView(R.id.user_herder_image)
    CircleImageView userHerderImage;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.user_wxm)
    ImageView userWxm;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.user_zy)
    TextView userZy;
    @BindView(R.id.ll_zy)
    LinearLayout llZy;
    @BindView(R.id.user_shop)
    TextView userShop;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.user_enter)
    TextView userEnter;
    @BindView(R.id.ll_enter)
    LinearLayout llEnter;

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("基本信息");
        // The extra is parsed with Long.valueOf, so it must be a decimal long; null or other text
        // throws NumberFormatException.
        String staffId=getIntent().getStringExtra("starffid");
        // Sends a GET whose last path segment is the record id, with the stored token as a Bearer
        // Authorization header.
        OkHttpUtils.get()
                .url("https://app.example/merchant-app/invite-staff/query-detail/"+Long.valueOf(staffId))
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Parses the whole body into EmpdialsBean; any code other than 0 leaves
                        // the views as the layout defines them.
                        EmpdialsBean bean = new Gson().fromJson(response, EmpdialsBean.class);
                        if (bean.getCode() == 0) {
                            // If the head image fails to load, Glide shows R.mipmap.cimg instead;
                            // the QR image below has no such fallback.
                            Glide.with(RegistrationPosterActivity.this).load(bean.getData().getHeadImg()).error(R.mipmap.cimg).into(userHerderImage);
                            userName.setText(bean.getData().getStaffName());
                            userPhone.setText(bean.getData().getPhone());
                          Glide.with(RegistrationPosterActivity.this).load(bean.getData().getQrcode()).into(userWxm);
                            userZy.setText(bean.getData().getRoleName());
                            userShop.setText(bean.getData().getStoreName());
                            userEnter.setText(bean.getData().getEnterpriseName());
                        }

                    }


                    // Errors are ignored, so a failed request leaves the screen unfilled and shows
                    // no message.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registration_poster;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through RegistrationPosterActivity_ViewBinding.
        ButterKnife.bind(this);

    }
}
