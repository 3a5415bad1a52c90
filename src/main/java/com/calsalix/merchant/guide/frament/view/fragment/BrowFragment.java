/*
 * Shows a paged list of records with a participant total above it. The data comes from one of two
 * backend endpoints, chosen by the stored account type, and can be filtered by a month value
 * picked from a popup. initView wires the filter button, the swipe-to-refresh gesture and the
 * adapter's load-more callback; each of them, like the first load in initData, goes through
 * initokhttps. The fields offset (the page number) and queryMonth (the last filter) are shared
 * state: a refresh or a new filter resets offset to 1, load-more raises it, and a failed later
 * page lowers it again. Page 1 replaces the list and later pages append to it.
 */
package com.calsalix.merchant.guide.frament.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class BrowFragment extends BaseFragment implements IShtopFView{


    /**
     * Shows the participant total; both response and each successful page load write it, so
     * whichever arrives last wins.
     */
    @BindView(R.id.users)
    TextView users;
    /**
     * Tapping it opens the month filter popup, and its text is replaced by the chosen filter's
     * label.
     */
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.shar_rv)
    RecyclerView sharRv;
    @BindView(R.id.shopenter_list)
    ListView shopenterList;
    /**
     * Arrow icon that turns to 180 degrees while the popup is open and back to 0 when it closes.
     */
    @BindView(R.id.scen_fh)
    ImageView scenFh;
    /**
     * A new window replaces this on each tap of tvScreen; the button handlers dismiss whichever
     * one is current.
     */
    private PopupWindow popupWindow;
    private ShopEnterAdapter shopEnterAdapter;
    /**
     * One-based page number sent as the current parameter; 1 means the response replaces the list,
     * and higher values append to it.
     */
    private int offset = 1;//标记上啦加载下啦刷新
    /** The month value last asked for, so refresh and load-more keep the filter picked in the popup. */
    private String queryMonth = "100";
    /**
     * Mirrors the adapter's items: it is cleared and refilled on page 1 and extended on each
     * non-empty later page.
     */
    private List<EnterShopDialsBean.DataBean.RecordsBean> orderbeanlist;//解析的数据
    @BindView(R.id.sw_sharcount)
    SwipeRefreshLayout swSharcount;
    /**
     * Created in initData, which passes this fragment to it as its view.
     */
    private IShtopFPresenter mIShtopFPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brow;
    }

    /**
     * Supplies no request data for any tag.
     */
    @Override
    public <T> T request(int tag) {
        return null;
    }

    /**
     * Sets up the listeners and the list; it dereferences the bound views, so it must run after
     * they are bound.
     */
    @Override
    public void initView() {

        // The arrow turns before the popup opens, and the popup's dismiss listener turns it back.
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //动画
                scenFh.animate().setDuration(500).rotation(180).start();
                //点击弹窗
                initpopu(view);
            }
        });

        orderbeanlist = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sharRv.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; rows arrive only through setNewData and addData in
        // initokhttps.
        shopEnterAdapter = new ShopEnterAdapter(getActivity(), "3");
        sharRv.setAdapter(shopEnterAdapter);
        shopEnterAdapter.notifyDataSetChanged();
        //刷新
        swSharcount.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks again with the month filter chosen in the popup.
                offset = 1;
                initokhttps(queryMonth);
            }
        });
        //加载更多
        // 上拉加载
        shopEnterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request and stepped back on failure. For
                // example, page 3 asks for records 21–30.
                offset++;
                initokhttps(queryMonth);
            }
        });
    }

    /**
     * Builds a fresh popup of five filter buttons anchored below view. Each button sets its label
     * on tvScreen, closes the popup, resets offset to 1 and requests page 1 with its own month
     * value; for example, toyear sends "12" and all sends "100".
     */
    private void initpopu(View view) {
        View contentview = LayoutInflater.from(getActivity()).inflate(R.layout.shopenter_items, null);
        Button onemoth = contentview.findViewById(R.id.onemoth);
        Button twomoth = contentview.findViewById(R.id.twomoth);
        Button threemoth = contentview.findViewById(R.id.threemoth);
        Button toyear = contentview.findViewById(R.id.toyear);
        Button all = contentview.findViewById(R.id.all);
        // These listeners read popupWindow only when clicked, and by then the assignment further
        // down has already run.
        onemoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvScreen.setText("近1个月");
                // Dismissing also fires the dismiss listener, which turns the arrow back.
                popupWindow.dismiss();
                // Reset before the request because initokhttps sends offset as the page, and page
                // 1 replaces the list.
                offset = 1;
                //数据请求
                initokhttps("1");
                // The request is asynchronous, so this redraws the current rows; the new rows are
                // applied later in onResponse.
                shopEnterAdapter.notifyDataSetChanged();
            }
        });
        twomoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvScreen.setText("近2个月");
                popupWindow.dismiss();
                offset = 1;
                //数据请求
                initokhttps("2");
                shopEnterAdapter.notifyDataSetChanged();
            }
        });
        threemoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvScreen.setText("近3个月");
                popupWindow.dismiss();
                offset = 1;
                //数据请求
                initokhttps("3");
                shopEnterAdapter.notifyDataSetChanged();
            }
        });
        toyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvScreen.setText("今年");
                popupWindow.dismiss();
                offset = 1;
                //数据请求
                initokhttps("12");
                shopEnterAdapter.notifyDataSetChanged();
            }
        });
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvScreen.setText("全部");
                popupWindow.dismiss();
                offset = 1;
                //数据请求
                initokhttps("100");
                shopEnterAdapter.notifyDataSetChanged();
            }
        });


        // 330 pixels wide and as tall as its content; the true flag makes the popup focusable, so
        // it takes touches and key events while shown.
        popupWindow = new PopupWindow(contentview, 330, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return false;
            }
        });
        //动画
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                scenFh.animate().setDuration(500).rotation(0).start();
            }
        });
        // With a background set, a focusable popup also closes when the user touches outside it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.baise));
        popupWindow.showAsDropDown(view);
    }

    @Override
    public <T> void response(T data, int tag) {
        // Only tag 0 is handled, and its data is cast to QueryBean; any other tag, or a non-zero
        // code, changes nothing.
        if (tag == 0) {

            QueryBean datas = (QueryBean) data;
            if (datas.getCode() == 0) {
                // This label differs from the one initokhttps writes to the same view.
                users.setText("共" + datas.getData() + "用户已参与");
            }

        }
    }

    /**
     * Makes the first load: page 1 with "100", the same value queryMonth starts with, so a refresh
     * before any filter is picked repeats this request.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        //网络请求
        mIShtopFPresenter = new ShtopFPresenterImpl(this);
        offset = 1;
        initokhttps("100");


    }

    /**
     * Records the month so refresh and load-more can repeat it, then sends a GET with the bearer
     * token, the month, the page offset and a page size of 10. Both branches handle the result the
     * same way.
     */
    private void initokhttps(String queryMonth) {
        this.queryMonth = queryMonth;
        //门店和企业
        if (SharedPreferenceshop.getStringData("type").equals("1")) {//门店
            // Only current and queryMonth vary between calls; sortType and size are fixed.
            OkHttpUtils.get().url("https://backend.example/merchant-app/personal-center/store-page")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                    .addParams("sortType", "3")
                    .addParams("queryMonth", queryMonth)
                    .addParams("current", String.valueOf(offset))
                    .addParams("size", "10")
                    .build().execute(new StringCallbacks() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure the refresh spinner stops and the list is left as it was. A failed
                    // later page steps the page back and lets load-more ask for it again.
                    swSharcount.setRefreshing(false);
                    // Page 1 has nothing to undo; on a later page offset moves back so the next
                    // load-more asks for the same page.
                    if (offset > 1) {
                        offset--;
                        shopEnterAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(String response, int id) {

                    swSharcount.setRefreshing(false);
                    // A non-zero code leaves the list untouched, but the spinner has already
                    // stopped; on a later page it fails load-more as onError does.
                    EnterShopDialsBean dialsBean = new Gson().fromJson(response, EnterShopDialsBean.class);
                    // Code 0 marks success, and the total is refreshed on every successful page,
                    // not only page 1.
                    if (dialsBean.getCode() == 0) {
                        users.setText("共" + dialsBean.getData().getTotal() + "导购已参与");
                        // Offset 1 comes from the first load, a refresh or a filter choice, so the
                        // list is replaced rather than extended.
                        if (offset == 1) {
                            orderbeanlist.clear();
                            // The adapter takes the response list, and orderbeanlist gets the same
                            // elements separately after its clear.
                            shopEnterAdapter.setNewData(dialsBean.getData().getRecords());
                            orderbeanlist.addAll(dialsBean.getData().getRecords());
                            shopEnterAdapter.notifyDataSetChanged();
                        } else {
                            // An empty later page ends load-more; offset stays on that page, and
                            // loadMoreEnd keeps the adapter from asking again.
                            if (dialsBean.getData().getRecords().isEmpty()) {
                                shopEnterAdapter.loadMoreEnd();
                            } else {
                                List<EnterShopDialsBean.DataBean.RecordsBean> newdata = dialsBean.getData().getRecords();
                                orderbeanlist.addAll(newdata);
                                // Appends below the existing rows; loadMoreComplete then lets the
                                // adapter request the next page when the user reaches the end
                                // again.
                                shopEnterAdapter.addData(newdata);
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

        } else {//企业
            // Same parameters and result handling as the store branch; only the URL differs.
            OkHttpUtils.get().url("https://backend.example/merchant-app/personal-center/enterprise-page")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                    .addParams("sortType", "3")
                    .addParams("queryMonth", queryMonth)
                    .addParams("current", String.valueOf(offset))
                    .addParams("size", "10")
                    .build().execute(new StringCallbacks() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    swSharcount.setRefreshing(false);
                    if (offset > 1) {
                        offset--;
                        shopEnterAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(String response, int id) {

                    swSharcount.setRefreshing(false);
                    EnterShopDialsBean dialsBean = new Gson().fromJson(response, EnterShopDialsBean.class);
                    if (dialsBean.getCode() == 0) {
                        users.setText("共" + dialsBean.getData().getTotal() + "导购已参与");
                        if (offset == 1) {
                            orderbeanlist.clear();
                            shopEnterAdapter.setNewData(dialsBean.getData().getRecords());
                            orderbeanlist.addAll(dialsBean.getData().getRecords());
                            shopEnterAdapter.notifyDataSetChanged();
                        } else {
                            if (dialsBean.getData().getRecords().isEmpty()) {
                                shopEnterAdapter.loadMoreEnd();
                            } else {
                                List<EnterShopDialsBean.DataBean.RecordsBean> newdata = dialsBean.getData().getRecords();
                                orderbeanlist.addAll(newdata);
                                shopEnterAdapter.addData(newdata);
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
}
