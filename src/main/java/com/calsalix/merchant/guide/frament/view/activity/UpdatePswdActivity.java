/*
 * Drives the change-password screen. It checks that the first entry field holds text and shows a
 * prompt in phoneMessage when it is empty. initData sets the title and hides the keyboard on
 * entry. On API 23 or newer it also turns on a light status bar and draws the layout beneath it.
 * initView sets up the three-step indicator. ButterKnife.bind in onCreate fills the views and
 * attaches the click listeners that lead to onViewClicked.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.weiht.StepViews;

import java.util.ArrayList;
import java.util.List;

public class UpdatePswdActivity extends BaseActivity {
    @BindView(R.id.phone_message)
    TextView phoneMessage;
    @BindView(R.id.et_forget_phone)
    EditText etForgetPhone;
    @BindView(R.id.phone_next)
    TextView phoneNext;
    @BindView(R.id.ll_forget_one)
    LinearLayout llForgetOne;
    @BindView(R.id.et_fogethree_phone)
    EditText etFogethreePhone;
    @BindView(R.id.foget_phone_msgthree)
    TextView fogetPhoneMsgthree;
    @BindView(R.id.et_fogethree_password)
    EditText etFogethreePassword;
    @BindView(R.id.foget_pass_msgthree)
    TextView fogetPassMsgthree;
    @BindView(R.id.paswd_layout)
    LinearLayout paswdLayout;
    @BindView(R.id.phone_next_three)
    TextView phoneNextThree;
    @BindView(R.id.ll_forget_three)
    LinearLayout llForgetThree;
    @BindView(R.id.sv_step)
    StepViews svStep;
    @BindView(R.id.showdown)
    TextView showdown;
    @BindView(R.id.tv_foget_last)
    TextView tvFogetLast;
    @BindView(R.id.ll_foget_for)
    LinearLayout llFogetFor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and attaches the listeners for the three clickable ids.
        // Every bound id is required, so the layout must already contain them all, or this call
        // throws.
        ButterKnife.bind(this);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pswd;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("修改密码");
        //进入界面时隐藏输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //浅色状态栏，布局延伸到状态栏下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check. On
            // older devices the status bar keeps its default look.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        }
    }

    @Override
    public void initView() {
        // The title list that follows has three entries, matching the total of 3 passed here. The
        // second and third entries are the same string.
        svStep.setProgress(1, 3);
        List<String> titles = new ArrayList<>();
        titles.add("密码确认");
        titles.add("重置密码");
        titles.add("重置密码");
        svStep.setTitles(titles);

    }
    @OnClick({R.id.phone_next, R.id.phone_next_three, R.id.tv_foget_last})
    public void onViewClicked(View view) {
        // Only phone_next has a case. Taps on phone_next_three or tv_foget_last reach this method
        // but leave the switch with no effect.
        switch (view.getId()) {
            case R.id.phone_next:
                // trim makes whitespace-only input count as empty, so "   " shows the prompt just
                // as an empty field does.
                if (etForgetPhone.getText().toString().trim().isEmpty()) {
                    phoneMessage.setText("请输入初始密码");
                } else {
                    initone();
                }
                break;
        }

    }
    private void initone(){

    }
}
