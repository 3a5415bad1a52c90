/*
 * Lists customers for one time range and one sort order, fetched page by page from the
 * customer-page endpoint. Swipe refresh, the three sort tabs and the range popup each reset offset
 * to 1 and call initokhttps, while the load-more footer raises offset by one first. Each reply
 * updates both the adapter and orderbeanlist, and item clicks index orderbeanlist to open
 * AnalysDialsuserActivity for that customer. The range label in tvYesterday is the state from
 * which type is rebuilt. The rounds counter lets only the newest first-page request and the later
 * pages sent after it change the list.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.AnalysDiailsAdapter;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.bean.AnalysDialsBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Every request reads offset, type and orderType. The range popup changes only the label, and type
 * is rebuilt from that label on the next refresh, tab click or load-more.
 */
public class AnalysDiailsActivity extends BaseActivity {
    @BindView(R.id.tv_shars)TextView tvShars;
    @BindView(R.id.tv_browses)TextView tvBrowses;
    @BindView(R.id.tv_zuijin)TextView tvZuijin;
    @BindView(R.id.tv_yesterdays)TextView tvYesterday;
    @BindView(R.id.rv_analy) RecyclerView rvAnaly;
    @BindView(R.id.sw_analy) SwipeRefreshLayout swAnaly;
    @BindView(R.id.ll_one) LinearLayout llOne;
    @BindView(R.id.ll_todaytwo) LinearLayout llTodaytwo;
    private AnalysDiailsAdapter analysDiailsAdapter;
    private PopupWindow popupWindow;
    /**
     * Holds the same rows as the adapter, in the same order, so a clicked position can be looked
     * up here; every change to the adapter below is matched here.
     */
    private ArrayList<AnalysDialsBean.DataBean.RecordsBean> orderbeanlist;
    /**
     * type is sent as timeType, "0" to "3" for the four range labels; orderType is sent as
     * orderType, "1" to "3" for the three tabs.
     */
    private String type,orderType;
    /**
     * The 1-based page number, sent as current; each page asks for 10 records.
     */
    private int offset=1;
    /**
     * Counts the first-page requests (a refresh, a tab or a range); a reply to a request sent
     * before the latest of them is dropped.
     */
    private int rounds;
    @Override
    public int getLayoutId() {
        return R.layout.activity_analys_diails;
    }

    @Override
    public void initData(Bundle bundle) {
        setFindViewById(true);
        setTitleStr("用户数据");
        // The defaults give the first range and the first tab, and the first page is requested at
        // once.
        offset = 1;
        type="0";
        orderType = "1";//1分享  2浏览 3最近
        initokhttps(type,orderType);
    }

    @Override
    public void initView() {
        orderbeanlist = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAnaly.setLayoutManager(linearLayoutManager);
        analysDiailsAdapter = new AnalysDiailsAdapter(this);
        rvAnaly.setAdapter(analysDiailsAdapter);
        // Nothing is loaded yet; rows arrive through setNewData when the first reply comes in.
        analysDiailsAdapter.notifyDataSetChanged();
        //刷新
        swAnaly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                public void onRefresh() {
                        // A refresh always asks for page 1, so its reply replaces the list and
                        // starts a new round.
                        offset = 1;
                        // Rebuilds type from the label: the four popup labels map to "0" through
                        // "3" in popup order, and a label that matches none keeps the previous
                        // type. The same mapping is repeated in load-more and in each tab.
                        if (tvYesterday.getText().toString().equals("昨天")){
                            type = "0";
                        }else if (tvYesterday.getText().toString().equals("近一周")){
                            type = "1";
                        }else if (tvYesterday.getText().toString().equals("近一个月")){
                            type = "2";
                        }else if (tvYesterday.getText().toString().equals("近一年")){
                            type = "3";
                        }
                        initokhttps(type,orderType);
                }
                });
        //加载
        analysDiailsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before sending so the request asks for the next page. For example, with
                // pages 1 and 2 shown, offset goes from 2 to 3; a failed or rejected reply lowers
                // it back to 2, so the next load-more retries page 3.
                offset = offset+1;
                if (tvYesterday.getText().toString().equals("昨天")){
                    type = "0";
                }else if (tvYesterday.getText().toString().equals("近一周")){
                    type = "1";
                }else if (tvYesterday.getText().toString().equals("近一个月")){
                    type = "2";
                }else if (tvYesterday.getText().toString().equals("近一年")){
                    type = "3";
                }
                initokhttps(type,orderType);
            }
        });
        analysDiailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(AnalysDiailsActivity.this,AnalysDialsuserActivity.class)
                        .putExtra("cid",""+orderbeanlist.get(position).getCid())
                        .putExtra("cname",""+orderbeanlist.get(position).getUsername()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Example: offset 3, Type "1", orderTypes "2" gives ?size=10&current=3&timeType=1&orderType=2.
     * Each reply is applied as the page it asked for, unless a later first page overtook it.
     */
    private void initokhttps(String Type,String orderTypes) {
        // page is fixed now because offset may change before the reply arrives, and the reply must
        // be handled as the page it asked for.
        final int page = offset;
        // Each first-page request opens a new round, and a later page joins the current one. For
        // example, a refresh sets rounds to 4 and then a tab click sets it to 5; the refresh's
        // reply (round 4) is dropped, while a load-more sent after the tab carries 5 and is kept.
        final int round = page == 1 ? ++rounds : rounds;
        OkHttpUtils.post()
                .addHeader("Content-Type","application/x-www-form-urlencoded")
                .addHeader("Authorization","Bearer "+ SharedPreferenceUtil.getStringData("token"))
                .url("https://api.example/merchant-app/data-analysis/query-customer-page"+"?size=10&"+"current="+offset+"&timeType="+Type+"&orderType="+orderTypes)
                .build().execute(new StringCallbacks() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The reply is stale because a newer first page has been requested, so it must not
                // touch the spinner, offset or list.
                if (round != rounds) {
                    return;
                }
                // Errors stop the refresh spinner and leave the list as it was; a failed further
                // page is asked for again by the load-more footer.
                swAnaly.setRefreshing(false);
                // Only further pages roll offset back; a failed first page leaves offset at 1.
                if (page > 1) {
                    offset = offset-1;
                    analysDiailsAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (round != rounds) {
                    return;
                }
                swAnaly.setRefreshing(false);
                AnalysDialsBean analysDialsBean = new Gson().fromJson(response,AnalysDialsBean.class);
                // Only code 0 changes the list; any other code leaves it unchanged, and a further
                // page is asked for again.
                if (analysDialsBean.getCode() ==0){
                    // Page 1 replaces both the adapter data and orderbeanlist, keeping the two in
                    // step for item clicks.
                    if (page == 1){
                        orderbeanlist.clear();
                        analysDiailsAdapter.setNewData(analysDialsBean.getData().getRecords());
                        orderbeanlist.addAll(analysDialsBean.getData().getRecords());
                        analysDiailsAdapter.notifyDataSetChanged();
                        // On an empty first page llOne is hidden and llTodaytwo is shown; any
                        // record reverses this, so switching range or tab can move between the
                        // two.
                        if (analysDialsBean.getData().getRecords().size() == 0){
                            llOne.setVisibility(View.GONE);
                            llTodaytwo.setVisibility(View.VISIBLE);
                        }else{
                            llOne.setVisibility(View.VISIBLE);
                            llTodaytwo.setVisibility(View.GONE);
                        }
                    }else{
                        // An empty further page means there are no more records, so the footer
                        // stops asking.
                        if (analysDialsBean.getData().getRecords().isEmpty()){
                            analysDiailsAdapter.loadMoreEnd();
                        }else{
                            // The same records go into orderbeanlist and the adapter, so positions
                            // still match.
                            List<AnalysDialsBean.DataBean.RecordsBean> records = analysDialsBean.getData().getRecords();
                            orderbeanlist.addAll(records);
                            analysDiailsAdapter.addData(records);
                            analysDiailsAdapter.notifyDataSetChanged();
                            analysDiailsAdapter.loadMoreComplete();

                        }

                    }

                }else if (page > 1){
                    // A rejected further page is rolled back like an error, so load-more asks for
                    // the same page again.
                    offset = offset-1;
                    analysDiailsAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // AnalysDiailsActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Each sort tab resets to page 1, rebuilds type from the range label, sets its orderType and
     * sends the request. It then gives itself the highlight colour and the other two tabs the
     * plain one. The range label opens the popup instead.
     */
    @OnClick({R.id.tv_shars, R.id.tv_browses, R.id.tv_zuijin, R.id.tv_yesterdays})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shars:
                offset = 1;
                if (tvYesterday.getText().toString().equals("昨天")){
                    type = "0";
                }else if (tvYesterday.getText().toString().equals("近一周")){
                    type = "1";
                }else if (tvYesterday.getText().toString().equals("近一个月")){
                    type = "2";
                }else if (tvYesterday.getText().toString().equals("近一年")){
                    type = "3";
                }
                orderType="1";
                initokhttps(type,orderType);
                tvShars.setTextColor(Color.parseColor("#ff4d6eef"));
                tvBrowses.setTextColor(Color.parseColor("#ff333333"));
                tvZuijin.setTextColor(Color.parseColor("#ff333333"));
                analysDiailsAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_browses:
                offset = 1;
                if (tvYesterday.getText().toString().equals("昨天")){
                    type = "0";
                }else if (tvYesterday.getText().toString().equals("近一周")){
                    type = "1";
                }else if (tvYesterday.getText().toString().equals("近一个月")){
                    type = "2";
                }else if (tvYesterday.getText().toString().equals("近一年")){
                    type = "3";
                }
                orderType = "2";
                initokhttps(type,orderType);
                analysDiailsAdapter.notifyDataSetChanged();
                tvShars.setTextColor(Color.parseColor("#ff333333"));
                tvBrowses.setTextColor(Color.parseColor("#ff4d6eef"));
                tvZuijin.setTextColor(Color.parseColor("#ff333333"));
                break;
            case R.id.tv_zuijin:
                offset = 1;
                if (tvYesterday.getText().toString().equals("昨天")){
                    type = "0";
                }else if (tvYesterday.getText().toString().equals("近一周")){
                    type = "1";
                }else if (tvYesterday.getText().toString().equals("近一个月")){
                    type = "2";
                }else if (tvYesterday.getText().toString().equals("近一年")){
                    type = "3";
                }
                orderType = "3";
                analysDiailsAdapter.notifyDataSetChanged();
                initokhttps(type,orderType);
                tvShars.setTextColor(Color.parseColor("#ff333333"));
                tvBrowses.setTextColor(Color.parseColor("#ff333333"));
                tvZuijin.setTextColor(Color.parseColor("#ff4d6eef"));
                break;
            case R.id.tv_yesterdays:
                // Opens the range popup below the label; the list changes only once a range is
                // picked.
                initpopu(view);
                break;
        }
    }

    /**
     * Builds a new popup on each call. Each of its four buttons sets the label, resets to page 1,
     * requests with its fixed timeType and the current orderType, then dismisses the popup. The
     * type field is left as it was and is rebuilt from the label on the next refresh, tab click or
     * load-more.
     */
    private void initpopu(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popu_scen,null);
        Button sharebtn = (Button) contentView.findViewById(R.id.share);
        Button browsebtn = (Button) contentView.findViewById(R.id.browse);
        Button metting = (Button) contentView.findViewById(R.id.metting);
        Button time = (Button)contentView.findViewById(R.id.time);
        sharebtn.setText("昨天");
        sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYesterday.setText("昨天");
                offset = 1;
                initokhttps("0",orderType);
                analysDiailsAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        browsebtn.setText("近一周");
        browsebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYesterday.setText("近一周");
                offset = 1;
                initokhttps("1",orderType);
                analysDiailsAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        metting.setText("近一个月");
        metting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYesterday.setText("近一个月");
                offset = 1;
                initokhttps("2",orderType);
                analysDiailsAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        time.setText("近一年");
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYesterday.setText("近一年");
                offset = 1;
                initokhttps("3",orderType);
                analysDiailsAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        // Kept in the field so the button handlers above can dismiss it; the popup is 330 pixels
        // wide, as tall as its content, and focusable.
        popupWindow = new PopupWindow(contentView,330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击非PopupWindow区域，PopupWindow会消失
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch pass on to the popup's normal handling.
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.baise));
        // view is the label that was tapped, so the popup opens under it.
        popupWindow.showAsDropDown(view);
    }
}
