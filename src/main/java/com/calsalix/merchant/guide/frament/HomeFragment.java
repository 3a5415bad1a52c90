/*
 * Home screen fragment that hides the back control, sets the title text and handles taps on two
 * image views: imgone opens SceneActivity and live shows a toast. HomeFragment_ViewBinding injects
 * the views and routes both clicks to onViewClicked.
 */
package com.calsalix.merchant.guide.frament;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseFragment;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.view.activity.SceneActivity;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.ff_main_layout)
    FrameLayout ffMainLayout;
    @BindView(R.id.image_right_key)
    ImageView imageRightKey;
    @BindView(R.id.imgone)
    ImageView imgone;
    @BindView(R.id.live)
    ImageView live;
    @BindView(R.id.tv_return)
    ImageView tvReturn;
    @BindView(R.id.tv_right_key)
    TextView tvRightKey;
    @BindView(R.id.tv_title_str)
    TextView tvTitleStr;

    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    public void initView() {
    }

    public void initData(Bundle savedInstanceState) {
        // This reads the bound views, so the binding must already be in place when initData runs;
        // otherwise these fields are still null and the call throws NullPointerException.
        this.tvReturn.setVisibility(View.GONE);
        this.tvTitleStr.setText("业务");
    }

    @OnClick({R.id.imgone, R.id.live})
    public void onViewClicked(View view) {
        // Both listeners call this one method, so the view id picks the action, and any other id
        // does nothing.
        int id = view.getId();
        if (id == R.id.imgone) {
            startActivity(new Intent(getContext(), SceneActivity.class));
        } else if (id == R.id.live) {
            ToastUtil.showToast(getActivity(), "正在开发中。。。");
        }
    }
}
