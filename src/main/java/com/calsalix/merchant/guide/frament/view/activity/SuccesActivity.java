/*
 * Shows the result of a withdrawal: the "types" extra "1" selects the success title, text and
 * image, and any other value selects the failure set. The back icon is hidden, and the
 * sbm_withdrawal button closes the screen.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;

public class SuccesActivity extends BaseActivity {

    @BindView(R.id.su_img)
    ImageView suImg;
    @BindView(R.id.su_text)
    TextView suText;
    @BindView(R.id.sbm_withdrawal)
    TextView sbmWithdrawal;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.tv_return)
    ImageView tvReturn;
    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        // Hiding tv_return leaves the sbm_withdrawal button as the on-screen way to leave.
        tvReturn.setVisibility(View.GONE);
        // Only the exact string "1" counts as success; every other value shows the failure texts.
        if (getIntent().getStringExtra("types").equals("1")){
            setTitleStr("提现成功");
            suText.setText("提现成功待发放");
            message.setText("1个工作日到账，请到钱包查看");
            Glide.with(this).load(R.mipmap.cgsucces).into(suImg);
        } else {
            message.setText("因网络或未知原因提现失败，请稍后再试");
            setTitleStr("提现失败");
            Glide.with(this).load(R.mipmap.sbfail).into(suImg);
            suText.setText("提现失败");
        }


    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_succes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sbm_withdrawal)
    public void onViewClicked() {
        // Closes this screen and returns to the one below it.
        finish();
    }
}
