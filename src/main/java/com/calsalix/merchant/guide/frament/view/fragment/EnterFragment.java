/*
 * Shows a paged list of records fetched from a server, with a popup that filters by a month range
 * and a label that shows the server's total. initData starts the first fetch. initView wires the
 * list, pull-to-refresh and load-more, and these paths, along with the popup buttons, all go
 * through initokhttps, which sends the page number with a size of 10 and the chosen month value.
 * The offset and queryMonth fields are shared state: a new query resets offset to 1 so its
 * response replaces the rows, while load-more raises it so the response appends. Each response
 * updates both the adapter and orderbeanlist, which mirrors the adapter's rows.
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

/**
 * response and request are the hooks the IShtopFView contract defines, through which a presenter
 * hands back results by task id and asks for inputs.
 */
public class EnterFragment extends BaseFragment implements IShtopFView {

    private IShtopFPresenter mIShtopFPresenter;
    @BindView(R.id.users)
    TextView users;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.shar_rv)
    RecyclerView sharRv;
    @BindView(R.id.scen_fh)
    ImageView scenFh;
    @BindView(R.id.sw_sharcount)
    SwipeRefreshLayout swSharcount;
    @BindView(R.id.shopenter_list)
    ListView shopenterList;
    private PopupWindow popupWindow;
    /**
     * Mirrors the adapter's rows: it is cleared and refilled on page 1 and appended to on later
     * pages.
     */
    private List<EnterShopDialsBean.DataBean.RecordsBean> orderbeanlist;
    /**
     * The 1-based page number sent as the current parameter; 1 means the next response replaces
     * the list, and anything higher means it appends.
     */
    private int offset = 1;
    /** The month value last asked for, so refresh and load-more keep the filter picked in the popup. */
    private String queryMonth = "100";
    private ShopEnterAdapter shopEnterAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_enter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The page is reset before the first fetch so its response replaces the list; the first
        // query sends 100, the same value the all button sends, and this also sets queryMonth.
        mIShtopFPresenter = new ShtopFPresenterImpl(this);
        offset = 1;
        initokhttps("100");
    }

    @Override
    public void initView() {
        // Tapping the filter label turns the arrow half a turn and opens the popup under the
        // label; the popup's dismiss listener turns the arrow back to 0.
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scenFh.animate().setDuration(500).rotation(180).start();
                initpopu(view);
            }
        });


        // The adapter starts empty; rows arrive only through setNewData and addData in the request
        // callbacks, which use this adapter and the bound views, so this setup must be done before
        // a response lands.
        orderbeanlist = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sharRv.setLayoutManager(linearLayoutManager);
        shopEnterAdapter = new ShopEnterAdapter(getActivity(), "2");
        sharRv.setAdapter(shopEnterAdapter);
        shopEnterAdapter.notifyDataSetChanged();
        swSharcount.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 with the last filter, so a pull after picking the
                // three-month button asks for 3 again rather than 100.
                offset = 1;
                initokhttps(queryMonth);
            }
        });
        shopEnterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so current names the next page; on
                // failure the callbacks step it back.
                offset++;
                initokhttps(queryMonth);
            }
        });
    }


    /**
     * 筛选
     *
     * @param view
     */
    private void initpopu(View view) {
        // Each open inflates fresh buttons and stores a new PopupWindow in the field, which the
        // click handlers dismiss; the field is set below before the popup is shown, so it is
        // assigned by the time any button can be tapped.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.shopenter_items, null);
        Button onemoth = contentView.findViewById(R.id.onemoth);
        Button twomoth = contentView.findViewById(R.id.twomoth);
        Button threemoth = contentView.findViewById(R.id.threemoth);
        Button toyear = contentView.findViewById(R.id.toyear);
        Button all = contentView.findViewById(R.id.all);

        // Every filter button follows the same order: set the label, reset to page 1 so the result
        // replaces the list, dismiss (which turns the arrow back), then fetch with its month
        // value, which is 1, 2 or 3 for the month buttons, 12 for this year, or 100 for all.
        onemoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvScreen.setText("近1个月");
                offset = 1;
                popupWindow.dismiss();
                initokhttps("1");
                // This runs before the response arrives, so it only redraws the current rows; the
                // new rows come in through the callback.
                shopEnterAdapter.notifyDataSetChanged();
            }
        }); twomoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvScreen.setText("近2个月");
                offset = 1;
                popupWindow.dismiss();
                initokhttps("2");
                shopEnterAdapter.notifyDataSetChanged();
            }
        }); threemoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvScreen.setText("近3个月");
                offset = 1;
                popupWindow.dismiss();
                initokhttps("3");
                shopEnterAdapter.notifyDataSetChanged();
            }
        }); toyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvScreen.setText("今年");
                offset = 1;
                popupWindow.dismiss();
                initokhttps("12");
                shopEnterAdapter.notifyDataSetChanged();
            }
        }); all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvScreen.setText("全部");
                offset = 1;
                popupWindow.dismiss();
                initokhttps("100");
                shopEnterAdapter.notifyDataSetChanged();
            }
        });


        // The width is 330 pixels and the height wraps the buttons; the last argument makes the
        // popup focusable, so a touch outside it or a back press dismisses it.
        popupWindow = new PopupWindow(contentView, 330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
                //  这里如果返回true的话，touch事件将被拦截。拦截后poppupwindow的onTouchEvent不被调用，这样点击外部区域无法dismiss。
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                scenFh.animate().setDuration(500).rotation(0).start();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.baise));
        // Anchors the popup just below the tapped filter label.
        popupWindow.showAsDropDown(view);
    }


    /**
     * 请求数据
     *
     * @param month
     */
    private void initokhttps(String month) {
        // The month is stored before sending, so even a failed request changes the filter that
        // later refreshes and load-more use.
        queryMonth = month;
        // The stored type picks one of two endpoints; both branches send the same headers and
        // params and handle responses the same way, so a change to one must be copied to the
        // other.
        if (SharedPreferenceshop.getStringData("type").equals("1")) {
            OkHttpUtils
                    .get()//
                    .url("https://merchant.example/merchant-app/personal-center/store-page")//
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                    .addParams("sortType", "2")
                    .addParams("queryMonth", month)
                    .addParams("current", String.valueOf(offset))
                    .addParams("size", "10")
                    .build()//
                    .execute(new StringCallbacks() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure the refresh spinner is stopped and the list keeps its
                            // current rows. A failed later page steps the page back and lets
                            // load-more ask for it again.
                            swSharcount.setRefreshing(false);
                            if (offset > 1) {
                                offset--;
                                shopEnterAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            swSharcount.setRefreshing(false);
                            // Rows are used only when code is 0. Any other code leaves both the
                            // list and the count text unchanged, and on a later page fails
                            // load-more as onError does.
                            EnterShopDialsBean enterShopDialsBean = new Gson().fromJson(response, EnterShopDialsBean.class);
                            if (enterShopDialsBean.getCode() == 0) {
                                // The total comes from the server rather than from the rows
                                // loaded, so the label shows the full count even when only page 1
                                // is on screen.
                                users.setText("共" + enterShopDialsBean.getData().getTotal() + "导购已参与");
                                // Page 1 replaces the rows: setNewData swaps the adapter's
                                // contents and orderbeanlist is rebuilt to match.
                                if (offset == 1) {
                                    orderbeanlist.clear();
                                    shopEnterAdapter.setNewData(enterShopDialsBean.getData().getRecords());
                                    orderbeanlist.addAll(enterShopDialsBean.getData().getRecords());
                                    shopEnterAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty later page marks the end, so the adapter stops
                                    // asking for more; offset is left at that empty page.
                                    if (enterShopDialsBean.getData().getRecords().isEmpty()) {
                                        shopEnterAdapter.loadMoreEnd();

                                    } else {
                                        List<EnterShopDialsBean.DataBean.RecordsBean> records = enterShopDialsBean.getData().getRecords();
                                        orderbeanlist.addAll(records);
                                        shopEnterAdapter.addData(records);
                                        shopEnterAdapter.notifyDataSetChanged();
                                        // Re-arms load-more so that reaching the bottom again
                                        // calls onLoadMoreRequested.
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
            // Same request and handling as the branch above, sent to the other endpoint.
            OkHttpUtils
                    .get()//
                    .url("https://merchant.example/merchant-app/personal-center/enterprise-page")//
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                    .addParams("sortType", "2")
                    .addParams("queryMonth", month)
                    .addParams("current", String.valueOf(offset))
                    .addParams("size", "10")
                    .build()//
                    .execute(new StringCallbacks() {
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
                            EnterShopDialsBean enterShopDialsBean = new Gson().fromJson(response, EnterShopDialsBean.class);
                            if (enterShopDialsBean.getCode() == 0) {
                                users.setText("共" + enterShopDialsBean.getData().getTotal() + "导购已参与");
                                if (offset == 1) {
                                    orderbeanlist.clear();
                                    shopEnterAdapter.setNewData(enterShopDialsBean.getData().getRecords());
                                    orderbeanlist.addAll(enterShopDialsBean.getData().getRecords());
                                    shopEnterAdapter.notifyDataSetChanged();
                                } else {
                                    if (enterShopDialsBean.getData().getRecords().isEmpty()) {
                                        shopEnterAdapter.loadMoreEnd();

                                    } else {
                                        List<EnterShopDialsBean.DataBean.RecordsBean> records = enterShopDialsBean.getData().getRecords();
                                        orderbeanlist.addAll(records);
                                        shopEnterAdapter.addData(records);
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

    /**
     * Handles only task 0, casting the result to QueryBean and, when its code is 0, writing its
     * data into the count label; other task ids are ignored.
     */
    @Override
    public <T> void response(T t, int taskId) {
        switch (taskId) {
            case 0:
                QueryBean queryBean = (QueryBean) t;
                if (queryBean.getCode() == 0) {
                    users.setText("共" + queryBean.getData() + "用户已参与");
                }
                break;
        }

    }

    /**
     * Supplies no input for any task id.
     */
    @Override
    public <T> T request(int taskId) {
        return null;
    }
}
