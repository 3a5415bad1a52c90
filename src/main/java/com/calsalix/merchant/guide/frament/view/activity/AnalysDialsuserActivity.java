/*
 * Shows the visit log of one customer, whose cid and cname come from the starting intent. Records
 * are fetched by POSTing a JSON body with that cid and a date. The date returned in each
 * successful reply is stored in datetime and sent with the next load-more, so it serves as the
 * paging cursor. A null date marks the first request, whose records replace the list; later
 * requests append. Pull-to-refresh is turned off, so only the first request and the load-more
 * footer fetch data.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.AnalallAdapter;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.bean.AnalyDialsuserBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class AnalysDialsuserActivity extends BaseActivity {
    @BindView(R.id.scen_name)
    TextView scenName;
    @BindView(R.id.user_dials)
    RecyclerView userDials;
    @BindView(R.id.sw_untreated)
    SwipeRefreshLayout swUntreated;

    private AnalallAdapter analallAdapter;
    private ArrayList<AnalyDialsuserBean.DataBean.ListBean> orderbeanlist;
    /**
     * Null until the first successful reply, then the date that reply returned.
     */
    private String datetime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_analys_dialsuser;
    }

    @Override
    public void initData(Bundle bundle) {
        setFindViewById(true);
        setTitleStr("用户访问日志");
        String cname = getIntent().getStringExtra("cname");
        scenName.setText("客户：【" + cname + "】的访问日志");
        //适配器数据刷新
        orderbeanlist = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userDials.setLayoutManager(linearLayoutManager);
        analallAdapter = new AnalallAdapter(this);
        userDials.setAdapter(analallAdapter);
        analallAdapter.notifyDataSetChanged();
        // datetime is still null here, so this is the first-page request.
        initOkhttp(datetime);
    }

    private void initOkhttp(String date) {
        Map<String,Object> map = new HashMap<>();
        map.put("date",date);
        // The cid extra is read again for each request, so every page is for the same customer.
        map.put("cId",getIntent().getStringExtra("cid"));
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type","application/json")
                .addHeader("Authorization","Bearer "+ SharedPreferenceUtil.getStringData("token"))
                .url("https://api.example/merchant-app/data-analysis/query-customer-detail")
                .content(new Gson().toJson(map))
                .build().execute(new StringCallbacks() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An error only stops the spinner and marks the footer failed, so the next
                // load-more resends with the same datetime.
                swUntreated.setRefreshing(false);
                analallAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(String response, int id) {
                swUntreated.setRefreshing(false);
                AnalyDialsuserBean analyDialsuserBean = new Gson().fromJson(response,AnalyDialsuserBean.class);
                // A code other than 0 leaves the list and datetime unchanged.
                if (analyDialsuserBean.getCode() == 0) {
                    orderbeanlist.clear();
                    // datetime becomes the cursor for the next page; append versus replace
                    // depends on the date that was sent.
                    datetime = analyDialsuserBean.getData().getDate();
                    // An empty list ends load-more, on the first page as well as on later ones.
                    if (analyDialsuserBean.getData().getList().size() == 0) {
                        analallAdapter.loadMoreEnd();
                        analallAdapter.notifyDataSetChanged();
                    } else {
                        // No date sent means the first page, which replaces the list; a later
                        // page is appended.
                        if (date == null){
                            // Example: the first call sends null and gets back date D1 with ten
                            // rows, which replace the list; load-more then sends D1, and its rows
                            // are appended.
                            analallAdapter.setNewData(analyDialsuserBean.getData().getList());
                            orderbeanlist.addAll(analyDialsuserBean.getData().getList());
                            analallAdapter.notifyDataSetChanged();
                        }else{
                            if (analyDialsuserBean.getData().getList().size() == 0) {
                                analallAdapter.loadMoreEnd();
                            } else {
                                List<AnalyDialsuserBean.DataBean.ListBean> records = analyDialsuserBean.getData().getList();
                                orderbeanlist.addAll(records);
                                analallAdapter.addData(records);
                                analallAdapter.notifyDataSetChanged();
                                analallAdapter.loadMoreComplete();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // Pull-to-refresh is disabled, so the spinner is only ever cleared; paging goes through
        // the load-more footer.
        swUntreated.setRefreshing(false);
        swUntreated.setEnabled(false);

        analallAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the date from the last successful reply; after an error or a non-zero code
                // that date is unchanged, so the same page is asked for again.
                initOkhttp(datetime);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields that initData and initView use: scenName, userDials and
        // swUntreated.
        ButterKnife.bind(this);
    }
}
