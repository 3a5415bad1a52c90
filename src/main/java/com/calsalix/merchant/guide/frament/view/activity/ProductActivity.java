/*
 * Shows a paged list of product licence records from the sceneList endpoint, ten per page, with
 * pull-to-refresh and load-more. onResume and the refresh listener reset offset to 1 and call
 * initokhttps; the load-more listener raises offset first and then calls it. Each accepted reply
 * either replaces the adapter's data (page 1) or appends to it (later pages), and a first page
 * also picks between the list panel and the empty panel. offset, rounds and orderbeanlist are
 * shared by all of these paths.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.ProductAdapter;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.ProductBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductActivity extends BaseActivity {
    /**
     * Holds the records shown so far: cleared and refilled from a non-empty first page, appended
     * to on each non-empty later page, and left as it was when a first page comes back empty.
     */
    private List<ProductBean.DataBean.SceneListBean.RecordsBean> orderbeanlist;
    /**
     * The 1-based page number sent as "current"; raised before a load-more request and lowered
     * again if that request fails, so the next load-more asks for the same page. Example: pages 1
     * and 2 are loaded, so offset is 2; load-more makes it 3; a failure returns it to 2.
     */
    private int offset = 1;
    /**
     * Counts the first-page requests (on each return and refresh); a reply to a request sent
     * before the latest of them is dropped.
     */
    private int rounds;
    /**
     * Created in initData and given its load-more listener in initView, so initData must run
     * before initView.
     */
    private ProductAdapter productAdapter;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.sw_product)
    SwipeRefreshLayout swProduct;
    @BindView(R.id.smrz_msg)
    TextView smrzMsg;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_todaytwo)
    LinearLayout llTodaytwo;

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("产品许可");
        orderbeanlist = new ArrayList<>();
        // A zero change duration means notifyDataSetChanged redraws rows at once, with no change
        // animation.
        rvProduct.getItemAnimator().setChangeDuration(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProduct.setLayoutManager(layoutManager);
        productAdapter = new ProductAdapter(this);
        rvProduct.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads from the first page, dropping anything paged in
        // before.
        offset = 1;
        initokhttps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timers so they do not keep running after the screen is gone; the
        // null check covers a destroy before initData created the adapter.
        if (productAdapter != null) {
            productAdapter.cancelAllTimers();
        }
    }

    /**
     * Fetches page offset. Each reply is applied as the page it asked for, unless a later first page
     * overtook it: page 1 replaces the list and later pages append to it.
     */
    private void initokhttps() {
        // offset is copied at send time because a refresh or load-more can change it before this
        // reply arrives.
        final int page = offset;
        // Example: a first-page request raises rounds from 1 to 2 and is tagged 2; a load-more
        // sent after it is also tagged 2. A refresh then raises rounds to 3, so both replies
        // tagged 2 are dropped when they arrive.
        final int round = page == 1 ? ++rounds : rounds;
        OkHttpUtils
                .get()
                .url("https://api.example/merchant-app/personal-center/sceneList")
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addParams("current", String.valueOf(offset))
                .addParams("size", "10")
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (round != rounds) {
                            return;
                        }
                        // On failure the pull-to-refresh spinner is stopped, and the list stays as
                        // it was; a further page is asked for again by the load-more footer.
                        swProduct.setRefreshing(false);
                        // Only a later page moves offset back; a first page has no earlier page to
                        // return to.
                        if (page > 1) {
                            offset -= 1;
                            productAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        if (round != rounds) {
                            return;
                        }
                        ProductBean productBean = new Gson().fromJson(s, ProductBean.class);
                        swProduct.setRefreshing(false);
                        // Code 0 is success. Any other code shows the server's msg as a toast and
                        // leaves the list untouched; a further page is asked for again.
                        if (productBean.getCode() == 0) {
                            // The sales contact line is refreshed from every successful reply,
                            // whatever the page.
                            smrzMsg.setText("产品购买或续费请联系：" + productBean.getData().getSaleName() + " " + productBean.getData().getSalePhone());
                            if (page == 1) {
                                // An empty first page hides llOne and shows llTodaytwo, but leaves
                                // the adapter's old rows in place behind the hidden panel.
                                if (productBean.getData().getSceneList().getRecords().size() == 0) {
                                    llOne.setVisibility(View.GONE);
                                    llTodaytwo.setVisibility(View.VISIBLE);
                                } else {
                                    llOne.setVisibility(View.VISIBLE);
                                    llTodaytwo.setVisibility(View.GONE);
                                    orderbeanlist.clear();
                                    // setNewData swaps the adapter's rows for this page;
                                    // orderbeanlist is then rebuilt from the same records so the
                                    // two stay in step.
                                    productAdapter.setNewData(productBean.getData().getSceneList().getRecords());
                                    orderbeanlist.addAll(productBean.getData().getSceneList().getRecords());
                                    productAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty later page ends load-more, so the footer stops asking
                                // for further pages.
                                if (productBean.getData().getSceneList().getRecords().isEmpty()) {
                                    productAdapter.loadMoreEnd();
                                } else {
                                    List<ProductBean.DataBean.SceneListBean.RecordsBean> sceneList = productBean.getData().getSceneList().getRecords();
                                    orderbeanlist.addAll(sceneList);
                                    productAdapter.addData(sceneList);
                                    productAdapter.notifyDataSetChanged();
                                    productAdapter.loadMoreComplete();
                                }
                            }

                        } else {
                            ToastUtil.showToast(ProductActivity.this, "" + productBean.getMsg());
                            if (page > 1) {
                                offset -= 1;
                                productAdapter.loadMoreFail();
                            }
                        }
                    }
                });

    }

    @Override
    public void initView() {
        // A pull restarts from page 1; the spinner is stopped by whichever callback handles the
        // reply.
        swProduct.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 1;
                initokhttps();
            }
        });
        productAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // offset is raised before the call because initokhttps reads it as the page to
                // fetch.
                offset += 1;
                initokhttps();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout; they are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every view id bound above.
        return R.layout.activity_product;
    }
}
