/*
 * User-list fragment with two tabs in a ViewPager; it sets the title and makes the back control
 * finish the host activity. Views come from UserFragment_ViewBinding, and initView and initData
 * both read them, so both depend on that binding being in place.
 */
package com.calsalix.merchant.guide.frament;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.TabAdapter;
import com.calsalix.merchant.guide.base.BaseFragment;
import com.calsalix.merchant.guide.frament.view.fragment.HistoryFragment;
import com.calsalix.merchant.guide.frament.view.fragment.TodayUserFragment;

public class UserFragment extends BaseFragment {
    /**
     * A new pair of tab fragments is made for each UserFragment instance, in the same order as
     * mTitle.
     */
    private final BaseFragment[] mFragments = {new TodayUserFragment(), new HistoryFragment()};
    private static final String[] mTitle = {"今日用户", "全部用户"};
    @BindView(R.id.ff_main_layout)
    FrameLayout ffMainLayout;
    @BindView(R.id.image_right_key)
    ImageView imageRightKey;
    @BindView(R.id.tab_view)
    SlidingTabLayout tabView;
    @BindView(R.id.tv_return)
    ImageView tvReturn;
    @BindView(R.id.tv_right_key)
    TextView tvRightKey;
    @BindView(R.id.tv_title_str)
    TextView tvTitleStr;
    @BindView(R.id.vp_view)
    ViewPager vpView;

    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    public void initView() {
        this.tvTitleStr.setText("我的用户");
        this.tvReturn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This finishes the hosting activity, so back closes that activity instead of only
                // popping this fragment.
                UserFragment.this.getActivity().finish();
            }
        });
    }

    public void initData(Bundle savedInstanceState) {
        // The adapter is attached before setViewPager so that the tab strip can build its tabs
        // from the pager's pages.
        this.vpView.setAdapter(new TabAdapter(getActivity(), getChildFragmentManager(), mTitle, mFragments));
        this.tabView.setViewPager(this.vpView);
    }
}
