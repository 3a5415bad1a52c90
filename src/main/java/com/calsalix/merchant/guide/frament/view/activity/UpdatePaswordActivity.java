/*
 * Shows the guide's saved name and phone, read from "staffname" and "phone", and opens
 * ForgetPasswordActivity when the password row or its text is tapped. Nothing is fetched from the
 * network here. The values are read once in initView, so a change made elsewhere shows only after
 * the screen is built again.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.view.activity.ForgetPasswordActivity;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 账号与密码：显示当前导购的姓名和手机号，点击密码一行进入修改密码（ForgetPasswordActivity）。
 */
public class UpdatePaswordActivity extends BaseActivity {
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.img_header)
    CircleImageView imgHeader;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_pasword)
    TextView userPasword;
    @BindView(R.id.name)
    TextView name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pasword;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("账号与密码");
    }

    @Override
    public void initView() {
        name.setText(SharedPreferenceUtil.getStringData("staffname"));
        userPhone.setText(SharedPreferenceUtil.getStringData("phone"));
    }

    /**
     * Both ids share one handler, so a tap on the row or on the text inside it opens the same
     * screen.
     */
    @OnClick({R.id.ll_password, R.id.user_pasword})
    public void onViewClicked() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }
}
