/*
 * Message-list fragment that shows three tabs in a ViewPager and also fetches the merchant's info
 * so it can be cached locally. initView sends an authenticated GET request; when the JSON reply
 * carries code 0, it stores the node name and enterprise id under the keys merchant and merchantid
 * in SharedPreferenceUtil. initData sets the title, hides the back control and links the tab strip
 * to the pager.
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
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.TabAdapter;
import com.calsalix.merchant.guide.base.BaseFragment;
import com.calsalix.merchant.guide.bean.ScenMyMerchantBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.view.fragment.AllmessagesFragment;
import com.calsalix.merchant.guide.view.fragment.ProcessedFragment;
import com.calsalix.merchant.guide.view.fragment.UntreatedFragment;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ScenMyFragment extends BaseFragment {
    /**
     * A new set of tab fragments is created for each ScenMyFragment instance, in the same order as
     * mTitle, so adding or reordering a tab means editing both arrays together.
     */
    private final BaseFragment[] mFragments = {new UntreatedFragment(), new ProcessedFragment(), new AllmessagesFragment()};
    private static final String[] mTitle = {"未处理", "已处理", "全部消息"};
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
        return R.layout.fragment_scen_my;
    }

    public void initView() {
        // The Authorization header is built from the value saved under the key token, so a login
        // step must have stored it before this request is made.
        OkHttpUtils.get().url("https://merchant.example/merchant-app/classScene/getMerchantInfo").addHeader("Content-Type", "application/json").addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token")).build().execute(new StringCallbacks() {
            public void onError(Call call, Exception e, int id) {
            }

            public void onResponse(String response, int id) {
                ScenMyMerchantBean mScenMyMerchantBean = new Gson().fromJson(response, ScenMyMerchantBean.class);
                // Only code 0 updates the cache; any other code leaves the previously saved
                // merchant values unchanged.
                if (mScenMyMerchantBean.getCode() == 0) {
                    // Prefixing the empty string turns whatever the getter returns into a String
                    // for SaveData.
                    SharedPreferenceUtil.SaveData("merchant", "" + mScenMyMerchantBean.getData().getNodeName());
                    SharedPreferenceUtil.SaveData("merchantid", "" + mScenMyMerchantBean.getData().getEnterpriseId());
                }
            }
        });
    }

    public void initData(Bundle savedInstanceState) {
        this.tvTitleStr.setText("消息列表");
        this.tvReturn.setVisibility(View.GONE);
        this.vpView.setAdapter(new TabAdapter(getActivity(), getChildFragmentManager(), mTitle, mFragments));
        // The adapter is attached first because the tab strip builds its tabs from the pager's
        // adapter when the two are linked.
        this.tabView.setViewPager(this.vpView);
    }
}
