/*
 * Shows a paged list of participation records with a month filter and a total-count label, loading
 * each page over HTTP. initokhttps is the one request path: the startup load, pull-to-refresh,
 * load-more and the five popup filter buttons all set offset and call it with a month value, and
 * it records that value in queryMonth. Its reply callbacks read the shared offset to decide
 * whether to replace the list (page 1) or append to it, and they step offset back when a later
 * page fails. A flag in SharedPreferenceshop picks one of two endpoints that take the same
 * parameters and are handled the same way.
 */
package com.calsalix.merchant.guide.frament.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.ShopEnterAdapter;
import com.calsalix.merchant.guide.base.BaseFragment;
import com.calsalix.merchant.guide.bean.EnterShopDialsBean;
import com.calsalix.merchant.guide.bean.QueryBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.presenter.impl.ShtopFPresenterImpl;
import com.calsalix.merchant.guide.frament.presenter.inter.IShtopFPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IShtopFView;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.calsalix.merchant.guide.weiht.SharedPreferenceshop;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShtopFragment extends BaseFragment implements IShtopFView {

    @BindView(R.id.shar_rv)
    RecyclerView sharRv;
    @BindView(R.id.users)
    TextView users;
    @BindView(R.id.shopenter_list)
    ListView shopenterList;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.scen_fh)
    ImageView scenFh;
    @BindView(R.id.sw_sharcount)
    SwipeRefreshLayout swSharcount;
    /**
     * Created in initData with this fragment as its view.
     */
    private IShtopFPresenter mIShtopFPresenter;
    /**
     * A new window is built each time the filter label is tapped; the button handlers dismiss
     * whichever window is current.
     */
    private PopupWindow popupWindow;
    /**
     * Kept in step with the adapter's rows: cleared and refilled on page 1, appended to on later
     * pages.
     */
    private List<EnterShopDialsBean.DataBean.RecordsBean> orderbeanlist;
    private ShopEnterAdapter shopEnterAdapter;
    /**
     * Page number sent as current, starting at 1. Load-more raises it before the request and the
     * failure paths lower it again, so after a failed page 3 it is back at 2 and the next
     * load-more asks for page 3 again.
     */
    private int offset = 1;
    /** The month value last asked for, so refresh and load-more keep the filter picked in the popup. */
    private String queryMonth = "100";
    @Override
    public void initData(Bundle bundle) {
        mIShtopFPresenter = new ShtopFPresenterImpl(this);
        // Startup loads the first page with the same month value that the 全部 filter button sends.
        offset = 1;
        initokhttps("100");
    }

    @Override
    public void initView() {
        //初始化筛选
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow turns to 180 degrees over 500 ms while the popup is open; the popup's
                // dismiss listener turns it back to 0.
                scenFh.animate().setDuration(500).rotation(180).start();
                initpopu(v);
            }
        });
        //设置列表
        orderbeanlist = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        sharRv.setLayoutManager(linearLayoutManager);
        shopEnterAdapter = new ShopEnterAdapter(getActivity(),"1");
        sharRv.setAdapter(shopEnterAdapter);
        shopEnterAdapter.notifyDataSetChanged();
        //下拉刷新
        swSharcount.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Returning to page 1 makes the response replace the list. It sends the month
                // picked in the popup again.
                offset = 1;
                initokhttps(queryMonth);
            }
        });
        //上拉加载
        shopEnterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page; the reply appends its rows, or ends load-more if the
                // page is empty.
                offset++;
                initokhttps(queryMonth);
            }
        });
    }

    /**
     * Inflates a fresh filter menu and shows it under the tapped label. Each button sets the label
     * text, closes the popup, returns to page 1 and requests with its own month value: 1, 2, 3, 12
     * or 100 for 近1个月, 近2个月, 近3个月, 今年 and 全部.
     */
    private void initpopu(View v) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.shopenter_items, null);
        Button onemoth = view.findViewById(R.id.onemoth);
        Button twomoth = view.findViewById(R.id.twomoth);
        Button threemoth = view.findViewById(R.id.threemoth);
        Button toyear = view.findViewById(R.id.toyear);
        Button all = view.findViewById(R.id.all);
        onemoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvScreen.setText("近1个月");
                popupWindow.dismiss();
                offset = 1;
                initokhttps("1");
                // The request is asynchronous, so this redraws the rows already held; the filtered
                // rows replace them only when the reply reaches onResponse.
                shopEnterAdapter.notifyDataSetChanged();
            }
        });

        twomoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvScreen.setText("近2个月");
                popupWindow.dismiss();
                offset = 1;
                initokhttps("2");
                shopEnterAdapter.notifyDataSetChanged();
            }
        });

        threemoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvScreen.setText("近3个月");
                popupWindow.dismiss();
                offset = 1;
                initokhttps("3");
                shopEnterAdapter.notifyDataSetChanged();
            }
        });

        toyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvScreen.setText("今年");
                popupWindow.dismiss();
                offset = 1;
                initokhttps("12");
                shopEnterAdapter.notifyDataSetChanged();
            }
        });

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvScreen.setText("全部");
                popupWindow.dismiss();
                offset = 1;
                initokhttps("100");
                shopEnterAdapter.notifyDataSetChanged();
            }
        });
        // Fixed width of 330 pixels and a height fitted to the buttons; the last argument makes
        // the window focusable, so it takes input while shown.
        popupWindow = new PopupWindow(view, 330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true); // 设置popupwindow可点击
        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                scenFh.animate().setDuration(500).rotation(0).start();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.baise));
        // Anchors the popup below the view that was tapped, which is the filter label.
        popupWindow.showAsDropDown(v);
    }

    /**
     * Requests page offset, 10 rows per page, for the given month value, and sends the stored
     * token as a Bearer header. Storing month first means a later refresh or load-more repeats the
     * same filter. The type flag from SharedPreferenceshop picks the store-page endpoint for "1"
     * and the enterprise-page endpoint for any other value.
     */
    private void initokhttps(String month) {
        queryMonth = month;

        if (SharedPreferenceshop.getStringData("type").equals("1")) {
            OkHttpUtils.get().url("https://api.merchant.example/merchant-app/personal-center/store-page")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                    .addParams("sortType", "1")
                    .addParams("queryMonth",month)
                    .addParams("current", String.valueOf(offset))
                    .addParams("size", "10")
                    .build()
                    .execute(new StringCallbacks() {
                        @Override
                        public void onError(Call call, Exception exception, int i) {
                            // On failure the refresh spinner stops and the list stays as it was. A
                            // failed later page steps offset back and lets load-more ask again.
                            swSharcount.setRefreshing(false);
                            if (offset > 1) {
                                offset--;
                                shopEnterAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onResponse(String response, int i) {

                            swSharcount.setRefreshing(false);
                            EnterShopDialsBean enterShopDialsBean = new Gson().fromJson(response, EnterShopDialsBean.class);
                            // Only code 0 updates the screen. Any other code leaves the label and
                            // list unchanged, apart from the spinner already stopped above, and on
                            // a later page fails load-more as onError does.
                            if (enterShopDialsBean.getCode() == 0){
                                users.setText("共" + enterShopDialsBean.getData().getTotal() + "导购已参与");
                                // offset is read as it stands when the reply arrives. Page 1
                                // replaces the adapter's data instead of appending to it.
                                if (offset == 1) {
                                    orderbeanlist.clear();
                                    shopEnterAdapter.setNewData(enterShopDialsBean.getData().getRecords());
                                    orderbeanlist.addAll(enterShopDialsBean.getData().getRecords());
                                    shopEnterAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty later page means there are no more rows, so
                                    // loadMoreEnd stops further load-more requests.
                                    if (enterShopDialsBean.getData().getRecords().isEmpty()){
                                        shopEnterAdapter.loadMoreEnd();
                                    }else {
                                        List<EnterShopDialsBean.DataBean.RecordsBean> data = enterShopDialsBean.getData().getRecords();
                                        orderbeanlist.addAll(data);
                                        shopEnterAdapter.addData(data);
                                        shopEnterAdapter.notifyDataSetChanged();
                                        // Re-arms load-more, so scrolling to the end can request
                                        // the next page.
                                        shopEnterAdapter.loadMoreComplete();
                                    }
                                }
                            } else if (offset > 1) {
                                offset--;
                                shopEnterAdapter.loadMoreFail();
                            }
                        }
                    });
        } else {
            // Sends the same parameters as the store-page branch and handles the reply the same
            // way, but calls the enterprise-page endpoint.
            OkHttpUtils.get().url("https://api.merchant.example/merchant-app/personal-center/enterprise-page")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                    .addParams("sortType", "1")
                    .addParams("queryMonth",month)
                    .addParams("current", String.valueOf(offset))
                    .addParams("size", "10")
                    .build()
                    .execute(new StringCallbacks() {
                        @Override
                        public void onError(Call call, Exception exception, int i) {
                            swSharcount.setRefreshing(false);
                            if (offset > 1) {
                                offset--;
                                shopEnterAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            swSharcount.setRefreshing(false);
                            EnterShopDialsBean enterShopDialsBean = new Gson().fromJson(response, EnterShopDialsBean.class);
                            if (enterShopDialsBean.getCode() == 0){
                                users.setText("共" + enterShopDialsBean.getData().getTotal() + "导购已参与");
                                if (offset == 1) {
                                    orderbeanlist.clear();
                                    shopEnterAdapter.setNewData(enterShopDialsBean.getData().getRecords());
                                    orderbeanlist.addAll(enterShopDialsBean.getData().getRecords());
                                    shopEnterAdapter.notifyDataSetChanged();
                                } else {
                                    if (enterShopDialsBean.getData().getRecords().isEmpty()){
                                        shopEnterAdapter.loadMoreEnd();
                                    }else {
                                        List<EnterShopDialsBean.DataBean.RecordsBean> data = enterShopDialsBean.getData().getRecords();
                                        orderbeanlist.addAll(data);
                                        shopEnterAdapter.addData(data);
                                        shopEnterAdapter.notifyDataSetChanged();
                                        shopEnterAdapter.loadMoreComplete();
                                    }
                                }
                            } else if (offset > 1) {
                                offset--;
                                shopEnterAdapter.loadMoreFail();
                            }
                        }
                    });
        }
    }

    @Override
    public <T> T request(int requestCode) {
        return null;
    }

    @Override
    public <T> void response(T data, int requestCode) {
        if (requestCode == 0) {
            QueryBean queryBean = (QueryBean) data;
            if (queryBean.getCode() == 0) {
                users.setText("共" + queryBean.getData() + "用户已参与");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shtop;
    }
}
