/*
 * Shows a business-analysis screen made of six overall totals, a staff ranking list and per-scene
 * counters, each fetched as JSON from the merchant API with the stored bearer token and rendered
 * only when the response code is 0. Two string codes kept in fields drive the POST requests: type
 * is the time period (0 yesterday, 1 past week, 2 past month, 3 past year) and queryType is the
 * ranking metric (1 to 6). onResume resets both and fires the totals, ranking and scene-list
 * requests, and the scene-list response picks the first scene and chains into the scene-data
 * request. Three drop-down popups (scene list, metric menu, period menu) share one popupWindow
 * field, change the visible labels and reissue the affected requests. The period and metric label
 * texts are read back to rebuild the codes, so those labels hold the selection between popups.
 */
package com.calsalix.merchant.guide.frament.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.RankAdapter;
import com.calsalix.merchant.guide.adapter.RankBaseAdapter;
import com.calsalix.merchant.guide.adapter.RecyleViewDialsAdapter;
import com.calsalix.merchant.guide.base.BaseFragment;
import com.calsalix.merchant.guide.bean.AnatotalBean;
import com.calsalix.merchant.guide.bean.RankBean;
import com.calsalix.merchant.guide.bean.Scenlistsbean;
import com.calsalix.merchant.guide.bean.ScenslistdialsBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.view.activity.AnalysDiailsActivity;
import com.calsalix.merchant.guide.weiht.ListScrollView;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;

public class AnalysisFragment extends BaseFragment {
    @BindView(R.id.tv_return)
    ImageView tvReturn;
    @BindView(R.id.tv_title_str)
    TextView tvTitleStr;
    @BindView(R.id.tv_right_key)
    TextView tvRightKey;
    @BindView(R.id.tv_yesterday)
    TextView tvYesterday;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_metting)
    TextView tvMetting;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_cj)
    TextView tvCj;
    /**
     * Holds whichever of the three popups was opened last; every button handler dismisses through
     * this field, so it must point at the popup that owns the clicked button.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.ff_main_layout)
    FrameLayout ffMainLayout;
    @BindView(R.id.tv_tp)
    TextView tvTp;
    /**
     * Last scene list returned by initscen; the scene popup reads its data list by position, so
     * positions in the popup match indexes here.
     */
    private Scenlistsbean scenlistsbean;
    @BindView(R.id.scen_fh)
    ImageView scenFh;
    @BindView(R.id.scen_fhs)
    ImageView scenFhs;
    @BindView(R.id.shar_dails)
    LinearLayout sharDails;
    private RankBaseAdapter rankBaseAdapter;
    private RankAdapter rankAdapter;
    @BindView(R.id.shar)
    TextView shar;
    @BindView(R.id.browse)
    TextView browse;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.meeting)
    TextView meeting;
    @BindView(R.id.tv_dails)
    TextView tvDails;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.image_right_key)
    ImageView imageRightKey;
    @BindView(R.id.list_scroll)
    ListScrollView listScroll;
    @BindView(R.id.lv_rank)
    ListView lvRank;
    /**
     * Period code sent as "type" in every POST body; it is also rebuilt from the tvYesterday label
     * text in the metric popup.
     */
    private String type;
    /**
     * Ranking metric code; only onResume and the period popup assign it, while the metric popup
     * passes its code straight to initstaffrank.
     */
    private String queryType;
    /**
     * Scene whose counters are shown; it is reused when the period changes so the same scene is
     * refetched with the new type.
     */
    private String scenid;

    @Override
    public int getLayoutId() {

        return R.layout.fragment_analysis;
    }

    @Override
    public void initView() {
        // An empty ranking until the first successful response, so the popups can refresh it.
        rankBaseAdapter = new RankBaseAdapter(getActivity(), new ArrayList<RankBean.DataBean>());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The analysis screen is a top-level tab here, so the back arrow is hidden and a fixed
        // title is set.
        tvReturn.setVisibility(View.GONE);
        tvTitleStr.setText("经营分析");
    }

    @Override
    public void onResume() {
        // Runs on every return to the fragment, so any period or metric picked earlier is
        // discarded and the screen restarts at yesterday and the on-screen explanation duration
        // ranking.
        super.onResume();

        // These label texts must match the strings compared in the popups, because the codes are
        // later derived from them.
        tvYesterday.setText("昨天");
        tvTp.setText("同屏讲解时长");
        type = "0";
        inittotaldata(type);
        // Code 5 matches the label set just above; the two must change together.
        queryType = "5";
        initstaffrank(queryType, type);
        // The scene request is sent last but all three run asynchronously, so their responses may
        // arrive in any order.
        initscen(type);
    }

    /**
     * Fetches the merchant's scenes with a GET that sends only the bearer token; types is not part
     * of this request and is only forwarded to the follow-up scene-data request.
     */
    private void initscen(String types) {
        OkHttpUtils.get().url("https://api.example/merchant-app/data-analysis/query-scence-list")
            .addHeader("Content-Type", "application/json")
            .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
            .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                // Stored in the field rather than a local so the scene popup can show this list
                // and map a tapped position back to its scene id.
                scenlistsbean = new Gson().fromJson(response, Scenlistsbean.class);
                if (scenlistsbean.getCode() == 0) {
                    // With no scenes the selector text and its arrow are hidden; scenid keeps
                    // whatever value it had before.
                    if (scenlistsbean.getData().size() == 0) {
                        tvCj.setVisibility(View.GONE);
                        scenFhs.setVisibility(View.GONE);
                    } else {
                        tvCj.setVisibility(View.VISIBLE);
                        scenFhs.setVisibility(View.VISIBLE);
                        // The first scene becomes the default selection, and its id is kept for
                        // later period changes.
                        scenid = scenlistsbean.getData().get(0).getSceneId();
                        // A missing name shows two spaces instead of the text "null" that string
                        // concatenation would produce.
                        if (scenlistsbean.getData().get(0).getSceneName() == null){
                            tvCj.setText("  ");
                        }else {
                            tvCj.setText(scenlistsbean.getData().get(0).getSceneName() + "");
                        }
                        initscencedata(scenlistsbean.getData().get(0).getSceneId(), types);
                    }

                }
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Posts a JSON body such as {"nodeId":…,"scenceId":…,"type":"1"}; the node id comes from the
     * "tonodeid" preference and the token from the "token" preference.
     */
    private void initscencedata(String sceneId, String type) {
        HashMap hashMap = new HashMap();
        hashMap.put("nodeId",SharedPreferenceUtil.getStringData("tonodeid"));
        hashMap.put("scenceId", sceneId);
        hashMap.put("type", type);
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
            .url("https://api.example/merchant-app/data-analysis/query-scence-data")
            .content(new Gson().toJson(hashMap)).build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                ScenslistdialsBean scenslistdialsBean = new Gson().fromJson(response, ScenslistdialsBean.class);
                // Only a code of 0 updates the four counters; any other code or an error leaves
                // the previous numbers on screen.
                if (scenslistdialsBean.getCode() == 0) {
                    shar.setText(scenslistdialsBean.getData().getShare() + "次");
                    browse.setText(scenslistdialsBean.getData().getBrowse() + "次");
                    call.setText(scenslistdialsBean.getData().getCalls() + "次");
                    meeting.setText(scenslistdialsBean.getData().getInterpret() + "次");
                }
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Posts nodeId, queryType and type, then rebuilds the ranking list from the response and sizes
     * the ListView to show at most ten rows.
     */
    private void initstaffrank(String querytype, String type) {
        HashMap hashMap = new HashMap();
        hashMap.put("nodeId",SharedPreferenceUtil.getStringData("tonodeid"));
        hashMap.put("queryType", querytype);
        hashMap.put("type", type);
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
            .url("https://api.example/merchant-app/data-analysis/query-staff-rank")
            .content(new Gson().toJson(hashMap)).build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                RankBean rankBean = new Gson().fromJson(response, RankBean.class);
                if (rankBean.getCode() == 0) {
                    // A fresh adapter replaces the previous one on each successful response, so
                    // earlier notifyDataSetChanged calls on the old adapter do not affect the new
                    // rows.
                    rankBaseAdapter = new RankBaseAdapter(getActivity(), rankBean.getData());
                    // The ListView is handed to the surrounding ListScrollView before its height
                    // is set.
                    listScroll.setListView(lvRank);
                    // Only the first row is built and measured; the height below assumes every row
                    // has that same height.
                    View listitem = rankBaseAdapter.getView(0, null, lvRank);
                    // measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural size
                    // with no width limit.
                    listitem.measure(0, 0);
                    // 列表高度最多按10项计算
                    int height;
                    // Example: rows 60 px high with 2 px dividers give 12 items → (60 + 2) × 10 =
                    // 620 px, while 5 items → (60 + 2) × 5 = 310 px.
                    if (rankBaseAdapter.getCount() > 10) {
                        height = (listitem.getMeasuredHeight() + lvRank.getDividerHeight()) * 10;
                    }else {
                        height = (listitem.getMeasuredHeight() + lvRank.getDividerHeight()) * rankBaseAdapter.getCount();
                    }
                    ViewGroup.LayoutParams layoutParams = lvRank.getLayoutParams();
                    // The new height is written into the list's existing LayoutParams object in
                    // place, and the adapter is set afterwards.
                    layoutParams.height = height;
                    lvRank.setAdapter(rankBaseAdapter);
                    rankBaseAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Sizes a ListView to the summed measured heights of its first size rows, or of all rows when
     * there are fewer; unlike initstaffrank, every row counted is measured individually.
     */
    public void setListViewHeightBaseOnChildren(ListView lv,int size) {
        // 取出ListView的适配器
        ListAdapter listAdapter = lv.getAdapter();
        // Without an adapter there are no rows to measure, so the height is left as it is.
        if (listAdapter == null) {
            return;
        }

        // 设置总高度
        int totalHeight = 0;
        ViewGroup.LayoutParams layoutParams = lv.getLayoutParams();
        // Example: 15 rows of 50 px, size 10 and a 1 px divider → 10 × 50 + 9 × 1 = 509 px; 3 rows
        // → 150 + 2 = 152 px.
        if (listAdapter.getCount() > size) {
            for (int i = 0; i < size; i++) {
                View listItem = listAdapter.getView(i, null, lv);
                // 测量该item的宽高
                listItem.measure(0, 0);
                // 计算累加的高度
                totalHeight += listItem.getMeasuredHeight();
            }
            // 加上分隔线的高度
            totalHeight += lv.getDividerHeight() * (size - 1);
        } else {
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, lv);
                // 测量该item的宽高
                listItem.measure(0, 0);
                // 计算累加的高度
                totalHeight += listItem.getMeasuredHeight();
            }
            // 加上分隔线的高度
            totalHeight += lv.getDividerHeight() * (listAdapter.getCount() - 1);
        }

        layoutParams.height = totalHeight;
        // setLayoutParams is called so the list is laid out again with the new height.
        lv.setLayoutParams(layoutParams);

    }

    /**
     * Posts nodeId and type and fills the six overview totals; counts of people get the "人"
     * suffix, event counts get "次".
     */
    private void inittotaldata(String type) {
        HashMap hashMap = new HashMap();
        hashMap.put("nodeId",SharedPreferenceUtil.getStringData("tonodeid"));
        hashMap.put("type", type);
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
            .url("https://api.example/merchant-app/data-analysis/query-total-data")
            .content(new Gson().toJson(hashMap)).build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                AnatotalBean anatotalBean = new Gson().fromJson(response, AnatotalBean.class);
                // Only a code of 0 updates the totals; other codes and errors keep the previous
                // values.
                if (anatotalBean.getCode() == 0) {
                    tvBrowse.setText(anatotalBean.getData().getBrowseCust() + "人");
                    tvShare.setText(anatotalBean.getData().getShare() + "次");
                    tvPhone.setText(anatotalBean.getData().getPhoneCust() + "人");
                    tvMetting.setText(anatotalBean.getData().getInterpretCnt() + "次");
                    tvMessage.setText(anatotalBean.getData().getMessageCust() + "次");
                    tvCall.setText(anatotalBean.getData().getCallCnt() + "次");
                }
            }
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
            }
        });
    }

    @OnClick(R.id.tv_dails)
    public void onViewClicked() {
        // Opens the detail activity without extras; nothing from this screen's selection is passed
        // along.
        startActivity(new Intent(getActivity(), AnalysDiailsActivity.class));
    }

    @OnClick({R.id.tv_cj, R.id.tv_yesterday, R.id.tv_tp, R.id.tv_right_key})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cj:
                scenFhs.animate().setDuration(500).rotation(180).start();
                initpopuwindow(view);
                break;
            case R.id.tv_yesterday:
                initpopu(view);
                break;
            case R.id.tv_tp:
                scenFh.animate().setDuration(500).rotation(180).start();
                initpopuwindows(view);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the scene drop-down from the list last stored by initscen; picking a scene updates
     * scenid and the label and refetches that scene's counters for the current period.
     */
    private void initpopuwindow(View view) {
        View popuwindow = LayoutInflater.from(getActivity()).inflate(R.layout.popu_listcj, null);
        RecyclerView scen_list_rv = popuwindow.findViewById(R.id.scen_list_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        scen_list_rv.setLayoutManager(linearLayoutManager);
        RecyleViewDialsAdapter recyleViewDialsAdapter = new RecyleViewDialsAdapter(getActivity());
        scen_list_rv.setAdapter(recyleViewDialsAdapter);
        recyleViewDialsAdapter.notifyDataSetChanged();
        // The data is taken from scenlistsbean, so this popup depends on an initscen response
        // having arrived.
        recyleViewDialsAdapter.setNewData(scenlistsbean.getData());
        // Only taps on the child view with id list change the selection; whole-row taps are
        // handled by the item listener further down.
        recyleViewDialsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.list:
                        popupWindow.dismiss();
                        // scenid is updated before the request so that later period changes
                        // refetch this scene and not the default one.
                        scenid = scenlistsbean.getData().get(position).getSceneId();
                        // The field type is used here, so the counters follow the period currently
                        // selected in the period popup.
                        initscencedata(scenlistsbean.getData().get(position).getSceneId(), type);
                        if (scenlistsbean.getData().get(position).getSceneName() == null){
                            tvCj.setText("  ");
                        }else {
                            tvCj.setText(scenlistsbean.getData().get(position).getSceneName() + "");
                        }
                        break;
                }
            }
        });

        // 330 is a width in pixels and the height wraps its content; the last argument makes the
        // popup focusable so it takes input focus while it is shown.
        popupWindow = new PopupWindow(popuwindow, 330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true); // 设置popupwindow可点击
        // Returning false lets every touch reach the popup's own views normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Turns the scene arrow back when the popup closes for any reason, whether by
                // selection or by an outside tap.
                scenFhs.animate().setDuration(500).rotation(0).start();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.baise));
        popupWindow.showAsDropDown(view);

        // Whole-row taps only log the scene id and close the popup; the selection and counters
        // stay unchanged.
        recyleViewDialsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("TAGS", scenlistsbean.getData().get(position).getSceneId());
                popupWindow.dismiss();

            }
        });
    }


    /**
     * Builds the metric drop-down from the popu_scen layout and gives its six buttons ranking
     * metric labels; each button sets the metric label, derives the period code and requests the
     * ranking with its own code, 1 to 6 in button order.
     */
    private void initpopuwindows(View view) {
        View popuwindow = LayoutInflater.from(getActivity()).inflate(R.layout.popu_scen, null);
        Button share = (Button) popuwindow.findViewById(R.id.share);
        Button browse = (Button) popuwindow.findViewById(R.id.browse);
        Button metting = (Button) popuwindow.findViewById(R.id.metting);
        Button time = (Button) popuwindow.findViewById(R.id.time);
        Button mesting = (Button) popuwindow.findViewById(R.id.mesting);
        Button mestingnum = (Button) popuwindow.findViewById(R.id.mestingnum);
        share.setText("分享次数");
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTp.setText("分享次数");
                // The period code is taken from the period label text: for example "近一周" gives
                // "1". A label matching none of the four strings leaves type unchanged.
                if (tvYesterday.getText().toString().equals("昨天")) {
                    type = "0";
                } else if (tvYesterday.getText().toString().equals("近一周")) {
                    type = "1";
                } else if (tvYesterday.getText().toString().equals("近一个月")) {
                    type = "2";
                } else if (tvYesterday.getText().toString().equals("近一年")) {
                    type = "3";
                }
                // The metric code is passed as a literal and queryType is not assigned; the period
                // popup later rebuilds queryType from the tvTp text set above.
                initstaffrank("1", type);
                popupWindow.dismiss();
                // This refreshes the current adapter right away, before the new ranking response
                // arrives and replaces it.
                rankBaseAdapter.notifyDataSetChanged();
            }
        });
        browse.setText("被浏览次数");
        browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTp.setText("被浏览次数");
                popupWindow.dismiss();
                if (tvYesterday.getText().toString().equals("昨天")) {
                    type = "0";
                } else if (tvYesterday.getText().toString().equals("近一周")) {
                    type = "1";
                } else if (tvYesterday.getText().toString().equals("近一个月")) {
                    type = "2";
                } else if (tvYesterday.getText().toString().equals("近一年")) {
                    type = "3";
                }
                // Code 2 goes with the browse-count label set just above; label text and code must
                // stay paired for the period popup's lookup.
                initstaffrank("2", type);
                rankBaseAdapter.notifyDataSetChanged();
            }
        });
        metting.setText("互动留言次数");
        metting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTp.setText("互动留言次数");
                popupWindow.dismiss();
                if (tvYesterday.getText().toString().equals("昨天")) {
                    type = "0";
                } else if (tvYesterday.getText().toString().equals("近一周")) {
                    type = "1";
                } else if (tvYesterday.getText().toString().equals("近一个月")) {
                    type = "2";
                } else if (tvYesterday.getText().toString().equals("近一年")) {
                    type = "3";
                }
                // Code 3 pairs with the interactive-message label; the period popup maps that same
                // text back to "3".
                initstaffrank("3", type);
                rankBaseAdapter.notifyDataSetChanged();
            }
        });
        time.setText("要求回电次数");
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTp.setText("要求回电次数");
                popupWindow.dismiss();
                if (tvYesterday.getText().toString().equals("昨天")) {
                    type = "0";
                } else if (tvYesterday.getText().toString().equals("近一周")) {
                    type = "1";
                } else if (tvYesterday.getText().toString().equals("近一个月")) {
                    type = "2";
                } else if (tvYesterday.getText().toString().equals("近一年")) {
                    type = "3";
                }
                // Code 4 pairs with the callback-request label, matching the period popup's
                // lookup.
                initstaffrank("4", type);
                rankBaseAdapter.notifyDataSetChanged();

            }
        });
        // The last two buttons are made visible here explicitly; the period popup inflates the
        // same layout and leaves them untouched.
        mesting.setVisibility(View.VISIBLE);
        mesting.setText("同屏讲解时长");
        mesting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTp.setText("同屏讲解时长");
                popupWindow.dismiss();
                if (tvYesterday.getText().toString().equals("昨天")) {
                    type = "0";
                } else if (tvYesterday.getText().toString().equals("近一周")) {
                    type = "1";
                } else if (tvYesterday.getText().toString().equals("近一个月")) {
                    type = "2";
                } else if (tvYesterday.getText().toString().equals("近一年")) {
                    type = "3";
                }
                // Code 5 is also the default that onResume sets together with this same label.
                initstaffrank("5", type);
                rankBaseAdapter.notifyDataSetChanged();

            }
        });
        mestingnum.setVisibility(View.VISIBLE);
        mestingnum.setText("同屏讲解次数");
        mestingnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTp.setText("同屏讲解次数");
                popupWindow.dismiss();
                if (tvYesterday.getText().toString().equals("昨天")) {
                    type = "0";
                } else if (tvYesterday.getText().toString().equals("近一周")) {
                    type = "1";
                } else if (tvYesterday.getText().toString().equals("近一个月")) {
                    type = "2";
                } else if (tvYesterday.getText().toString().equals("近一年")) {
                    type = "3";
                }
                // Code 6 pairs with the on-screen explanation count label.
                initstaffrank("6", type);
                rankBaseAdapter.notifyDataSetChanged();
            }
        });
        popupWindow = new PopupWindow(popuwindow, 330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true); // 设置popupwindow可点击
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Only this popup and the scene popup restore an arrow on dismiss, each for its own arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                scenFh.animate().setDuration(500).rotation(0).start();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.baise));
        popupWindow.showAsDropDown(view);
    }


    /**
     * Builds the period drop-down from the same popu_scen layout, reusing four of its button ids
     * as the yesterday, week, month and year choices; each choice refreshes the totals, the
     * ranking for the metric shown in tvTp and the selected scene's counters.
     */
    private void initpopu(View view) {

        View popuwindow = LayoutInflater.from(getActivity()).inflate(R.layout.popu_scen, null);
        // The ids are metric names from the shared layout, but here they only carry period labels;
        // renaming ids in the layout affects both popups.
        Button yessterday = popuwindow.findViewById(R.id.share);
        Button lastweek = popuwindow.findViewById(R.id.browse);
        Button lastmonth = popuwindow.findViewById(R.id.metting);
        Button lastyear = popuwindow.findViewById(R.id.time);
        yessterday.setText("昨天");
        yessterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYesterday.setText("昨天");
                popupWindow.dismiss();
                // Each period button writes a fixed code: yesterday 0, week 1, month 2, year 3,
                // the same mapping that the metric popup reads back from this label.
                type = "0";
                inittotaldata(type);
                // queryType is rebuilt from the ranking label text, so these strings must match
                // those set in initpopuwindows exactly. Any other label leaves queryType as it was.
                if (tvTp.getText().equals("分享次数")) {
                    queryType = "1";
                } else if (tvTp.getText().equals("被浏览次数")) {
                    queryType = "2";
                } else if (tvTp.getText().equals("互动留言次数")) {
                    queryType = "3";
                } else if (tvTp.getText().equals("要求回电次数")) {
                    queryType = "4";
                } else if (tvTp.getText().equals("同屏讲解时长")) {
                    queryType = "5";
                } else if (tvTp.getText().equals("同屏讲解次数")) {
                    queryType = "6";
                }
                // As in the metric popup, this refreshes the adapter already in use before the
                // ranking request below is answered.
                rankBaseAdapter.notifyDataSetChanged();
                initstaffrank(queryType, type);
                // Uses the scene chosen last, either the default from initscen or a pick from the
                // scene popup, so the counters follow the new period for that scene.
                initscencedata(scenid,type);

            }
        });
        lastweek.setText("近一周");
        lastweek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYesterday.setText("近一周");
                popupWindow.dismiss();
                // Sets the week code before the totals request so all three requests below use it.
                type = "1";
                inittotaldata(type);
                if (tvTp.getText().equals("分享次数")) {
                    queryType = "1";
                } else if (tvTp.getText().equals("被浏览次数")) {
                    queryType = "2";
                } else if (tvTp.getText().equals("互动留言次数")) {
                    queryType = "3";
                } else if (tvTp.getText().equals("要求回电次数")) {
                    queryType = "4";
                } else if (tvTp.getText().equals("同屏讲解时长")) {
                    queryType = "5";
                } else if (tvTp.getText().equals("同屏讲解次数")) {
                    queryType = "6";
                }
                rankBaseAdapter.notifyDataSetChanged();
                initstaffrank(queryType, type);
                initscencedata(scenid,type);
            }
        });
        lastmonth.setText("近一个月");
        lastmonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYesterday.setText("近一个月");
                popupWindow.dismiss();
                // Month code 2 goes with the label set just above.
                type = "2";
                inittotaldata(type);
                if (tvTp.getText().equals("分享次数")) {
                    queryType = "1";
                } else if (tvTp.getText().equals("被浏览次数")) {
                    queryType = "2";
                } else if (tvTp.getText().equals("互动留言次数")) {
                    queryType = "3";
                } else if (tvTp.getText().equals("要求回电次数")) {
                    queryType = "4";
                } else if (tvTp.getText().equals("同屏讲解时长")) {
                    queryType = "5";
                } else if (tvTp.getText().equals("同屏讲解次数")) {
                    queryType = "6";
                }
                rankBaseAdapter.notifyDataSetChanged();
                initstaffrank(queryType, type);
                initscencedata(scenid,type);

            }
        });
        lastyear.setText("近一年");
        lastyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYesterday.setText("近一年");
                popupWindow.dismiss();
                // Year code 3 goes with the label set just above.
                type = "3";
                inittotaldata(type);
                if (tvTp.getText().equals("分享次数")) {
                    queryType = "1";
                } else if (tvTp.getText().equals("被浏览次数")) {
                    queryType = "2";
                } else if (tvTp.getText().equals("互动留言次数")) {
                    queryType = "3";
                } else if (tvTp.getText().equals("要求回电次数")) {
                    queryType = "4";
                } else if (tvTp.getText().equals("同屏讲解时长")) {
                    queryType = "5";
                } else if (tvTp.getText().equals("同屏讲解次数")) {
                    queryType = "6";
                }
                rankBaseAdapter.notifyDataSetChanged();
                initstaffrank(queryType, type);
                initscencedata(scenid,type);

            }
        });
        // Same popup settings as the other two, but with no dismiss listener because the period
        // selector has no arrow to restore.
        popupWindow = new PopupWindow(popuwindow, 330, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true); // 设置popupwindow可点击
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.baise));
        popupWindow.showAsDropDown(view);
    }
}
