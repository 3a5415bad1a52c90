package com.calsalix.merchant.guide.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.UntreatedAdapter;
import com.calsalix.merchant.guide.base.BaseFragment;
import com.calsalix.merchant.guide.bean.UnitreateBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.view.activity.UserMoneyActivity;
import com.calsalix.merchant.guide.view.activity.SceneActivity;
import com.calsalix.merchant.guide.view.activity.VrWebActivity;
import com.calsalix.merchant.guide.weiht.PhoneUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.tencent.qcloud.tuicore.TUICore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Runs the same list, paging and tap handling as AllmessagesFragment, but its requests send
 * readFlag "1" and it inflates fragment_processed.
 */
public class ProcessedFragment extends BaseFragment {

    /**
     * Set by ProcessedFragment_ViewBinding from these ids and cleared again by its unbind.
     */
    @BindView(R.id.rv_untreated)
    RecyclerView rvUntreated;
    @BindView(R.id.sw_untreated)
    SwipeRefreshLayout swUntreated;
    /**
     * Visible while page 1 has records; llTodaytwo takes its place when page 1 is empty.
     */
    @BindView(R.id.oneyy)
    LinearLayout oneyy;
    @BindView(R.id.ll_todaytwo)
    LinearLayout llTodaytwo;
    /**
     * One-based page number sent as "current". It is reset to 1 on resume and on refresh, and
     * raised by one per load-more request, and lowered again when that page fails.
     */
    private int offset = 1;
    private UntreatedAdapter untreatedAdapter;
    /**
     * Holds the same records in the same order as the adapter, since taps look up their record
     * here by adapter position.
     */
    private List<UnitreateBean.DataBean.RecordsBean> orderbeanlist;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Exists before the first request, so a response always has a list to add to.
        orderbeanlist=new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUntreated.setLayoutManager(layoutManager);
        // Empty until a successful first page reaches setNewData.
        untreatedAdapter = new UntreatedAdapter(getActivity());
        rvUntreated.setAdapter(untreatedAdapter);
        untreatedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen reloads from page 1 and drops any pages loaded before.
        offset = 1;
        initokhttps();
    }

    private void initokhttps() {
        // With offset 2 the body carries size "10", current "2" and readFlag "1", all as strings.
        HashMap<String, String> data = new HashMap<>();
        data.put("size","10");
        data.put("current",String.valueOf(offset));
        data.put("readFlag","1");
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        // The page this request asks for: a refresh may reset offset before the answer comes.
        final int page = offset;
        // Sends the map as a JSON POST with the stored "token" as a Bearer header; one of the two
        // callbacks below receives the outcome.
        OkHttpUtils.postString()
                .mediaType(MEDIA_TYPE_JSON)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .url("https://api.guide.example/merchant-app/notice/page")
                .content(new Gson().toJson(data))
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The screen may have been left before the answer came; its views are gone.
                        if (!isAdded()) {
                            return;
                        }
                        // The spinner stops on every answer, whichever action started the load.
                        swUntreated.setRefreshing(false);
                        // A failed later page steps back, so the footer can retry it. The list
                        // is left as it was.
                        if (page > 1 && page == offset) {
                            offset--;
                            untreatedAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may have been left before the answer came; its views are gone.
                        if (!isAdded()) {
                            return;
                        }
                        swUntreated.setRefreshing(false);
                        // The answer to a page asked for before a refresh is dropped.
                        if (page != offset) {
                            return;
                        }
                        // Code 0 counts as success; other codes leave page 1 as it is and make a
                        // later page step back.
                        UnitreateBean unitreateBean = new Gson().fromJson(response, UnitreateBean.class);
                        if (unitreateBean.getCode() == 0) {
                            // Page 1 replaces the list, later pages extend it.
                            if (offset == 1) {
                                // With no records on page 1, the empty layout is shown and the
                                // method returns with adapter and orderbeanlist unchanged.
                                if (unitreateBean.getData().getRecords().size()==0){
                                    oneyy.setVisibility(View.GONE);
                                    llTodaytwo.setVisibility(View.VISIBLE);
                                    return;
                                }else{
                                    llTodaytwo.setVisibility(View.GONE);
                                    oneyy.setVisibility(View.VISIBLE);
                                }
                                // Clearing first keeps this list equal to the records setNewData
                                // hands the adapter.
                                orderbeanlist.clear();
                                untreatedAdapter.setNewData(unitreateBean.getData().getRecords());
                                orderbeanlist.addAll(unitreateBean.getData().getRecords());
                            } else {
                                // An empty later page ends load-more; otherwise the records go
                                // onto both lists in the same order, so after pages 1 and 2 of ten
                                // records each both lists hold twenty.
                                List<UnitreateBean.DataBean.RecordsBean> dataDTOList  = unitreateBean.getData().getRecords();
                                if (dataDTOList.isEmpty()) {
                                    untreatedAdapter.loadMoreEnd();
                                } else {
                                    orderbeanlist.addAll(dataDTOList);
                                    untreatedAdapter.addData(dataDTOList);
                                    untreatedAdapter.notifyDataSetChanged();
                                    untreatedAdapter.loadMoreComplete();
                                    return;
                                }
                            }
                        } else if (offset > 1) {
                            // A refused later page steps back, so the footer can retry it.
                            offset--;
                            untreatedAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void initView() {
        // Pulling down always restarts from page 1.
        swUntreated.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 1;
                initokhttps();
            }
        });
        // offset is raised before sending so the request asks for the next page; onError or a
        // refused answer lowers it again so the footer retries the same page.
        untreatedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                offset++;
                initokhttps();
            }
        });

        // Reacts to ll_layout taps only, taking the record from orderbeanlist at the tapped
        // position.
        untreatedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_layout:
                        // A record with bizId 0 is routed by its behavior string; any other bizId
                        // goes to UserMoneyActivity.
                        if (orderbeanlist.get(position).getBizId()==0){
                            //VR浏览通知
                            if (orderbeanlist.get(position).getBehavior().getBehavior().equals("BROWSE")){
                                // Sends scene name and id, staff id and name, and the merchant
                                // values from preferences; ids become strings by appending "".
                                startActivity(new Intent(getActivity(), VrWebActivity.class)
                                        .putExtra("type","2")
                                        .putExtra("names",orderbeanlist.get(position).getBehavior().getSceneName())
                                        .putExtra("storeid",SharedPreferenceUtil.getStringData("merchantid"))
                                        .putExtra("shops",SharedPreferenceUtil.getStringData("merchant"))
                                        .putExtra("scenid",orderbeanlist.get(position).getBehavior().getSceneId()+"")
                                        .putExtra("starfid",orderbeanlist.get(position).getBehavior().getStaffId()+"")
                                        .putExtra("starfname",orderbeanlist.get(position).getBehavior().getStaffName()+"")
                                );
                            }else if(orderbeanlist.get(position).getBehavior().getBehavior().equals("MESSAGE")){
                                //拉起聊天ID 和名字
                                Bundle bundle = new Bundle();
                                // Builds the chat id as "cid_" followed by the record's getCId
                                // value.
                                bundle.putString("chatId", "cid_"+ orderbeanlist.get(position).getBehavior().getCId());
                                bundle.putString("chatName", orderbeanlist.get(position).getBehavior().getCName());
                                bundle.putInt("chatType", 1);// c2c chat
                                // Opens the chat screen registered under this name with the bundle
                                // as its arguments.
                                TUICore.startActivity("TUIC2CChatActivity", bundle);
                            }else if (orderbeanlist.get(position).getBehavior().getBehavior().equals("CALL")){
                                //拨打电话
                                PhoneUtils.callPhone(getActivity(),  orderbeanlist.get(position).getBehavior().getCPhone());

                            }else if ( orderbeanlist.get(position).getBehavior().getBehavior().equals("MEETING")){
                                //预约场景
                                startActivity(new Intent(getActivity(), SceneActivity.class).putExtra("id",2));
                            }else if( orderbeanlist.get(position).getBehavior().getBehavior().equals("SHARE")){
                                //分享海报
                            }
                            // Returning here keeps bizId 0 records away from UserMoneyActivity;
                            // SHARE and unknown kinds do nothing.
                            return;
                        }else{
                            startActivity(new Intent(getActivity(), UserMoneyActivity.class));
                        }
                        break;
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        // The layout has to contain all four bound ids, otherwise binding throws.
        return R.layout.fragment_processed;
    }
}
