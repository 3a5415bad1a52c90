/*
 * Shows a ranking screen with three tabs, each a fragment, paged by a ViewPager and labelled by a
 * sliding tab strip, under a heading that names either the node or the merchant. Titles and
 * fragments are paired by index in mTitle and mFragments, so both arrays must keep the same length
 * and order.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.TabAdapter;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.BaseFragment;
import com.calsalix.merchant.guide.frament.view.fragment.BrowFragment;
import com.calsalix.merchant.guide.frament.view.fragment.EnterFragment;
import com.calsalix.merchant.guide.frament.view.fragment.ShtopFragment;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.calsalix.merchant.guide.weiht.SharedPreferenceshop;

public class EnterShopDailsActivity extends BaseActivity {

    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.tab_view)
    SlidingTabLayout tabView;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    private static final String[] mTitle = new String[]{"分享次数", "浏览次数", "浏览用户数"};
    /**
     * Created along with the activity and handed to TabAdapter. Each index matches the title at
     * the same index in mTitle.
     */
    private final BaseFragment[] mFragments = new BaseFragment[]{
            new ShtopFragment(),
            new EnterFragment(),
            new BrowFragment(),
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_enter_shop_dails;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("我的排名");
        vpView.setAdapter(new TabAdapter(mActivity, getSupportFragmentManager(), mTitle, mFragments));
        // The tab strip is linked only after the pager has its adapter, because it reads the
        // pager's adapter to build the tabs.
        tabView.setViewPager(vpView);
        // A stored type of "1" shows the saved nodename, and any other value shows the saved
        // merchat.
        if (SharedPreferenceshop.getStringData("type").equals("1")) {
            shopName.setText(SharedPreferenceUtil.getStringData("nodename"));
        } else {
            shopName.setText(SharedPreferenceUtil.getStringData("merchat"));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
