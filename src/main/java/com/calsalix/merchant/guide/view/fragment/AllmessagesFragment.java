/*
 * Lists notices fetched ten at a time from the notice page endpoint in a pull-to-refresh list, and
 * turns a tap on a notice into the screen or action its record names. initData builds the list and
 * adapter, and initView then hooks refresh, load-more and taps onto that adapter, so initData has
 * to run first. Every load goes through initokhttps, which reads offset when it sends and again
 * when the answer comes, so resume, refresh, load-more and both callbacks share that one counter.
 * Records that arrive go both into the adapter and into orderbeanlist, and a tap reads its record
 * from orderbeanlist by position.
 */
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

public class AllmessagesFragment extends BaseFragment {

    /**
     * Filled by AllmessagesFragment_ViewBinding from the views with these ids, and set back to
     * null by its unbind.
     */
    @BindView(R.id.rv_untreated)
    RecyclerView rvUntreated;
    @BindView(R.id.sw_untreated)
    SwipeRefreshLayout swUntreated;
    /**
     * Shown when page one has records, hidden when it has none; llTodaytwo is shown the other way
     * round.
     */
    @BindView(R.id.oneyy)
    LinearLayout oneyy;
    @BindView(R.id.ll_todaytwo)
    LinearLayout llTodaytwo;
    /**
     * One-based page number sent as "current". It is reset to 1 on resume and on pull to refresh,
     * raised by one on each load-more request, and lowered again when that page fails.
     */
    private int offset = 1;
    private UntreatedAdapter untreatedAdapter;
    /**
     * Mirror of the adapter's records in the same order, because a tap's position indexes this
     * list. Each adapter change below is made to this list too.
     */
    private List<UnitreateBean.DataBean.RecordsBean> orderbeanlist;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before any request, so a response can always add to it.
        orderbeanlist = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUntreated.setLayoutManager(layoutManager);
        // Starts empty; the first successful response fills it through setNewData.
        untreatedAdapter = new UntreatedAdapter(getActivity());
        rvUntreated.setAdapter(untreatedAdapter);
        untreatedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen starts again from page 1, so pages loaded earlier are replaced
        // by the first ten notices.
        offset = 1;
        initokhttps();
    }

    private void initokhttps() {
        // All values go as strings; with offset 3 the body carries size "10", current "3" and
        // readFlag as an empty string.
        HashMap<String, String> data = new HashMap<>();
        data.put("size","10");
        data.put("current",String.valueOf(offset));
        data.put("readFlag","");
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        // The page this request asks for: a refresh may reset offset before the answer comes.
        final int page = offset;
        // Posts the map as JSON, with the token saved under "token" sent as a Bearer header; the
        // answer comes back through one of the two methods below.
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
                        // Any answer ends the spinner, whether a pull, a resume or load-more
                        // started the request.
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
                        // Only code 0 is treated as success; any other code changes nothing on
                        // page 1 but steps back on a later page.
                        UnitreateBean unitreateBean = new Gson().fromJson(response, UnitreateBean.class);
                        if (unitreateBean.getCode() == 0) {
                            // Page 1 replaces the whole list; later pages append.
                            if (offset == 1) {
                                // An empty first page swaps the two layouts and returns before the
                                // adapter or orderbeanlist is touched.
                                if (unitreateBean.getData().getRecords().size()==0){
                                    oneyy.setVisibility(View.GONE);
                                    llTodaytwo.setVisibility(View.VISIBLE);
                                    return;
                                }else{
                                    llTodaytwo.setVisibility(View.GONE);
                                    oneyy.setVisibility(View.VISIBLE);
                                }
                                // Clearing before addAll keeps this list equal to what setNewData
                                // just gave the adapter.
                                orderbeanlist.clear();
                                untreatedAdapter.setNewData(unitreateBean.getData().getRecords());
                                orderbeanlist.addAll(unitreateBean.getData().getRecords());

                            } else {
                                // A later page that comes back empty ends load-more; a full one is
                                // appended to both lists in the same order, so after page 2 with
                                // ten records both hold twenty and a tap at position 15 reads the
                                // sixteenth.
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
        // A pull always asks for page 1 again, whatever page was reached.
        swUntreated.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 1;
                initokhttps();
            }
        });
        // The counter is raised before sending, so the request carries the next page, for example
        // 2 after page 1; the callbacks lower it again if that page fails or is refused.
        untreatedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                offset++;
                initokhttps();
            }
        });

        // Only the ll_layout child reacts; its position indexes orderbeanlist.
        untreatedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_layout:
                        // For bizId 0 the record's behavior string picks the action; any other
                        // bizId opens UserMoneyActivity.
                        if (orderbeanlist.get(position).getBizId()==0){
                            //VR浏览通知
                            if (orderbeanlist.get(position).getBehavior().getBehavior().equals("BROWSE")){
                              // Passes the scene and staff fields of the record and the merchant
                              // values kept in preferences; the ids are turned into strings by
                              // appending "".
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
                                // The chat id is the record's getCId value with "cid_" in front,
                                // so 42 becomes "cid_42".
                                bundle.putString("chatId", "cid_"+orderbeanlist.get(position).getBehavior().getCId());
                                bundle.putString("chatName", orderbeanlist.get(position).getBehavior().getCName());
                                bundle.putInt("chatType", 1);// c2c chat
                                // TUICore opens the chat screen by its registered name, with this
                                // bundle as its arguments.
                                TUICore.startActivity("TUIC2CChatActivity", bundle);
                            }else if (orderbeanlist.get(position).getBehavior().getBehavior().equals("CALL")){
                                //拨打电话
                                PhoneUtils.callPhone(getActivity(), orderbeanlist.get(position).getBehavior().getCPhone());

                            }else if (orderbeanlist.get(position).getBehavior().getBehavior().equals("MEETING")){
                              //预约场景
                                startActivity(new Intent(getActivity(), SceneActivity.class).putExtra("id",2));
                            }else if(orderbeanlist.get(position).getBehavior().getBehavior().equals("SHARE")){
                               //分享海报
                            }
                            // Leaves after the behavior branch, so a bizId 0 record never reaches
                            // UserMoneyActivity; SHARE and unmatched kinds do nothing.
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
        // This layout must hold the four ids bound above, or binding fails.
        return R.layout.fragment_allmessages;
    }
}
