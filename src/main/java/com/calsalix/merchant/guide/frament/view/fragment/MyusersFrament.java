/*
 * Shows a personal-center screen with two ranking tabs, store and enterprise, each filled by an
 * authorised GET whose JSON answer supplies share, browse and browsing-customer counts. initData
 * loads the store tab, and a tap on a tab label sets type, recolours both labels and fetches that
 * tab's figures. The type field is shared by the click handlers and both response callbacks: a
 * response writes to the text views only while type still names its tab. The latest answer for
 * each tab sits in storeBean or enterBean, and a tap on the details row copies the current tab's
 * figures into SharedPreferenceshop before opening EnterShopDailsActivity.
 */
package com.calsalix.merchant.guide.frament.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseFragment;
import com.calsalix.merchant.guide.bean.EnterBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.presenter.impl.MyusersFramentFPresenterImpl;
import com.calsalix.merchant.guide.frament.view.activity.EnterShopDailsActivity;
import com.calsalix.merchant.guide.frament.view.inter.IMyusersFramentFView;
import com.calsalix.merchant.guide.view.activity.InvitetomakemoneyActivity;
import com.calsalix.merchant.guide.weiht.DateUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.calsalix.merchant.guide.weiht.SharedPreferenceshop;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MyusersFrament extends BaseFragment implements IMyusersFramentFView {


    @BindView(R.id.tv_return)
    ImageView tvReturn;
    @BindView(R.id.tv_title_str)
    TextView tvTitleStr;
    @BindView(R.id.image_right_key)
    ImageView imageRightKey;
    @BindView(R.id.tv_right_key)
    TextView tvRightKey;
    @BindView(R.id.ff_main_layout)
    FrameLayout ffMainLayout;
    @BindView(R.id.user_shop)
    TextView userShop;
    @BindView(R.id.user_enter)
    TextView userEnter;
    @BindView(R.id.tv_shar)
    TextView tvShar;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;
    @BindView(R.id.tv_browsehourse)
    TextView tvBrowsehourse;
    @BindView(R.id.Invite_friends)
    TextView InviteFriends;
    @BindView(R.id.promotion_money)
    TextView promotionMoney;
    @BindView(R.id.shar_dails)
    LinearLayout sharDails;
    private MyusersFramentFPresenterImpl mIMyusersFramentFPresenter;

    /**
     * Loads the store figures because type starts at 1; enterprise figures are requested only once
     * their tab is tapped.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initstore();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myusers_frament;
    }

    /**
     * 发起请求
     */
    @Override
    public <T> T request(int id) {


        return null;
    }

    /**
     * 响应
     */
    @Override
    public <T> void response(T info, int what) {




    }

    /**
     * Sets the header title and makes the back image finish the hosting activity, which closes the
     * whole screen.
     */
    @Override
    public void initView() {
        tvTitleStr.setText("个人中心");
        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();

            }
        });


    }

    /**
     * Last parsed answer for each tab. Each stays null until its first response and is replaced by
     * every later one, even one whose code is not 0.
     */
    private EnterBean enterBean, storeBean;
    /**
     * 1 selects the store tab and 2 the enterprise tab; both response callbacks and the details
     * tap read it to decide which figures apply.
     */
    int type = 1;

    /**
     * Each tab tap requests its figures again, even when that tab is already selected, so the
     * numbers refresh. For example, tapping user_enter sets type to 2, swaps the two label colours
     * and calls initenter(); a store answer still in flight then finds type 2 and leaves the text
     * views alone.
     */
    @OnClick({R.id.user_shop, R.id.user_enter, R.id.Invite_friends, R.id.promotion_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_shop:
                type = 1;
                userShop.setTextColor(getResources().getColor(R.color.shop));
                userEnter.setTextColor(getResources().getColor(R.color.enter));
                initstore();
                break;
            case R.id.user_enter:
                type = 2;
                userEnter.setTextColor(getResources().getColor(R.color.shop));
                userShop.setTextColor(getResources().getColor(R.color.enter));
                initenter();
                break;
            case R.id.Invite_friends:
                // A tap that DateUtils.isFastClick() flags returns before the invite activity is
                // started.
                if (DateUtils.isFastClick()) {
                    return;
                }

                startActivity(new Intent(getActivity(), InvitetomakemoneyActivity.class));
                break;
            default:
                break;
        }


    }

    /**
     * Requests the enterprise figures, sending the stored "token" value as a bearer header. The
     * answer is parsed into enterBean whatever the current tab, but shown only while type is 2.
     */
    private void initenter() {
        OkHttpUtils.get()
                .url("https://merchant.example/merchant-app/personal-center/enterprise-rank")
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        enterBean = new Gson().fromJson(response, EnterBean.class);
                        // When code is not 0, or the store tab was picked meanwhile, the text views
                        // keep whatever they showed before.
                        if (enterBean.getCode() == 0 && type == 2) {
                            // The counts are turned into text with + "" because setText with an
                            // int would be read as a string resource id.
                            tvShar.setText(enterBean.getData().getShareCnt() + "");
                            tvBrowse.setText(enterBean.getData().getBrowseCnt() + "");
                            tvBrowsehourse.setText(enterBean.getData().getBrowseCust() + "");

                        }
                    }
                });
    }

    //获取门店信息
    private void initstore() {
        // Mirrors initenter() for the store ranking, keeping the answer in storeBean and showing
        // it only while type is 1.
        OkHttpUtils.get()
                .url("https://merchant.example/merchant-app/personal-center/store-rank")
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        storeBean = new Gson().fromJson(response, EnterBean.class);
                        // A late answer leaves the text views to the enterprise tab picked meanwhile.
                        if (storeBean.getCode() == 0 && type == 1) {
                            tvShar.setText(storeBean.getData().getShareCnt() + "");
                            tvBrowse.setText(storeBean.getData().getBrowseCnt() + "");
                            tvBrowsehourse.setText(storeBean.getData().getBrowseCust() + "");

                        }
                    }
                });

    }

    /**
     * Values reach EnterShopDailsActivity through SharedPreferenceshop, not Intent extras.
     * clearAll() runs first so no keys are left over from an earlier tap. Until a request for the
     * current type has brought its figures, the tap opens nothing.
     */
    @OnClick(R.id.shar_dails)
    public void onViewClicked() {
        // Runs before the type check, so a tap that opens nothing still leaves the store empty.
        SharedPreferenceshop.clearAll();
        if (type==1 && storeBean != null && storeBean.getData() != null){
            SharedPreferenceshop.SaveData("type","1");
            // Both tabs write the same three keys; only the "type" value tells the details screen
            // which tab they came from.
            SharedPreferenceshop.SaveData("shopshars",storeBean.getData().getShareCnt()+"");
            SharedPreferenceshop.SaveData("shopbrow",storeBean.getData().getBrowseCnt()+"");
            SharedPreferenceshop.SaveData("shopbrowcust",storeBean.getData().getBrowseCust()+"");
            startActivity(new Intent(getActivity(), EnterShopDailsActivity.class));
        } else if (type==2 && enterBean != null && enterBean.getData() != null){
            SharedPreferenceshop.SaveData("type","2");
            SharedPreferenceshop.SaveData("shopshars",enterBean.getData().getShareCnt()+"");
            SharedPreferenceshop.SaveData("shopbrow",enterBean.getData().getBrowseCnt()+"");
            SharedPreferenceshop.SaveData("shopbrowcust",enterBean.getData().getBrowseCust()+"");
            startActivity(new Intent(getActivity(), EnterShopDailsActivity.class));
        }

    }

}
