/*
 * Shows one consumer's behaviour trail to the merchant: a header with avatar, name, a 0–3 star
 * rating and three counters, plus a paged, pull-to-refresh list of history entries. initView sets
 * up the list and starts two requests. initusers fills the header and keeps the summary in
 * behavioStaticsBean. initdate loads history pages keyed by the datetime cursor. The consumer id
 * comes from the "cid" intent extra, and the bearer token and node id come from
 * SharedPreferenceUtil. The message and call clicks read the stored summary, and initpopuview
 * builds a dialog with one visit's details and a call button.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.RecTraListAdatper;
import com.calsalix.merchant.guide.adapter.TrajeListAdapter;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.BaseEntity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.BehavioStaticsBean;
import com.calsalix.merchant.guide.bean.CallPhonesBean;
import com.calsalix.merchant.guide.bean.TrajeBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.weiht.PhoneUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.TUICore;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TrajeActivity extends BaseActivity {

    @BindView(R.id.rec_tra)
    RecyclerView recTra;
    @BindView(R.id.tra_img)
    CircleImageView traImg;
    @BindView(R.id.tra_name)
    TextView traName;
    @BindView(R.id.tra_stars)
    ImageView traStars;
    @BindView(R.id.tra_starss)
    ImageView traStarss;
    @BindView(R.id.tra_starsss)
    ImageView traStarsss;
    @BindView(R.id.tra_msg)
    LinearLayout traMsg;
    @BindView(R.id.interactive)
    LinearLayout interactive;
    @BindView(R.id.tra_tp)
    TextView traTp;
    @BindView(R.id.tra_ly)
    TextView traLy;
    @BindView(R.id.tra_ll)
    TextView traLl;
    @BindView(R.id.callphone)
    LinearLayout callphone;
    @BindView(R.id.callphones)
    ImageView callphones;

    @BindView(R.id.lv_tra)
    ListView lvTra;
    private TrajeListAdapter trajeListAdapter;
    /**
     * Cleared on every successful history response and then refilled with that response's items,
     * so it holds only the latest page while the adapter accumulates all pages.
     */
    private List<TrajeBean.DataBean> orderbeanlist;
    private RecTraListAdatper recTraListAdatper;
    //下拉刷新
    @BindView(R.id.sw_untreated)
    SwipeRefreshLayout swUntreated;
    /**
     * Paging cursor. The literal string "null" means no page has been loaded yet. After each
     * non-empty page it holds the date of that page's first item, which the next request sends as
     * its date.
     */
    private String datetime="null";
    private int type;
    private BaseEntity baseEntity;
    private PopupWindow popupWindow;

    /**
     * Summary from initusers. It stays null until that response arrives, and onViewClicked returns
     * early while it is null.
     */
    private BehavioStaticsBean behavioStaticsBean;

    @BindView(R.id.usertraje)
    LinearLayout usertraje;
    @BindView(R.id.ll_callphone)
    LinearLayout llCallphone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_traje;
    }

    @Override
    public void initData(Bundle saveInstanceSate) {
        setFindViewById(true);
        setTitleStr("用户轨迹");
    }

    @Override
    public void initView() {
        // The list must exist before initdate runs, because its response callback clears and
        // refills it.
        orderbeanlist=new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recTra.setLayoutManager(layoutManager);
        recTraListAdatper=new RecTraListAdatper(this);
        recTra.setAdapter(recTraListAdatper);
        recTraListAdatper.notifyDataSetChanged();
        // Both requests start together and their callbacks may arrive in either order. Each one
        // touches only its own views.
        initusers();
        initdate(datetime);
        //下拉刷新
        swUntreated.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor to "null" makes the next response count as a first page, so
                // setNewData replaces the adapter contents instead of appending.
                datetime="null";
                initdate(datetime);
                recTraListAdatper.notifyDataSetChanged();
            }
        });
        // Load-more reuses the current cursor. If it fires before any page has arrived, the cursor
        // is still "null" and that response is also handled as a first page.
        recTraListAdatper.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initdate(datetime);
            }
        });
    }
    /**
     * Fetches the consumer's behaviour summary for the "cid" extra and fills the header. On any
     * code other than 0 it shows the server's message as a toast.
     */
    private void initusers(){
        OkHttpUtils
                .get()
                .url("https://api.guide-service.example/merchant-app/consumer/getConsumerBehaviorStatics")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addHeader("Content-Type", "application/json")
                .addParams("consumerId",getIntent().getStringExtra("cid"))
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onResponse(String response,int id) {
                        behavioStaticsBean = new Gson().fromJson(response, BehavioStaticsBean.class);
                        if (behavioStaticsBean.getCode() == 0) {
                            // A null phone switches the call button to the alternate background
                            // and icon. onViewClicked also skips dialling in that case.
                            if (behavioStaticsBean.getData().getPhone()==null){
                                llCallphone.setBackground(getDrawable(R.drawable.tras_shap_radio));
                                Glide.with(TrajeActivity.this).load(R.mipmap.callphoneh).into(callphones);
                            }
                            // If the avatar fails to load, the cimg drawable is shown instead.
                            Glide.with(TrajeActivity.this).load(behavioStaticsBean.getData().getHeadUrl()).error(R.mipmap.cimg).into(traImg);
                            if (behavioStaticsBean.getData().getCName() == null) {
                                traName.setText("访客");
                            } else {
                                traName.setText(behavioStaticsBean.getData().getCName());
                            }
                            // The number is concatenated with "" because TextView.setText(int)
                            // would read an int as a string resource id.
                            traLl.setText(behavioStaticsBean.getData().getBrowseNum()+"");
                            traLy.setText(behavioStaticsBean.getData().getMessageNum()+"");
                            traTp.setText(behavioStaticsBean.getData().getMeetingNum()+"");

                            // The star value sets how many of the three images are filled (xxuan)
                            // and how many are empty (xwei). For example, 2 fills the first two
                            // and empties the third. Any value outside 0–3 leaves the images as
                            // they were.
                            switch (behavioStaticsBean.getData().getStars()) {
                                case 0:
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xwei).into(traStars);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xwei).into(traStarss);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xwei).into(traStarsss);
                                    break;
                                case 1:
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xxuan).into(traStars);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xwei).into(traStarss);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xwei).into(traStarsss);
                                    break;
                                case 2:
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xxuan).into(traStars);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xxuan).into(traStarss);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xwei).into(traStarsss);
                                    break;
                                case 3:
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xxuan).into(traStars);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xxuan).into(traStarss);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xxuan).into(traStarsss);
                                    break;
                            }
                        } else {
                            ToastUtil.showToast(TrajeActivity.this,""+behavioStaticsBean.getMsg());
                        }
                    }
                    // Failures are ignored, so the header keeps its layout defaults and the click
                    // handler stays inactive.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
    /**
     * The parameter shadows the datetime field, which is why the callback reads and writes the
     * cursor through TrajeActivity.this.datetime. Each request sends the cursor, the stored node
     * id, the consumer id and days=3.
     */
    private void initdate(String datetime){
        OkHttpUtils
                .get()
                .url("https://api.guide-service.example/merchant-app/consumer/consumerBehaviorHistory")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addHeader("Content-Type", "application/json")
                .addParams("date",datetime)
                .addParams("merchantNodeId",SharedPreferenceUtil.getStringData("nodeid"))
                .addParams("cId",getIntent().getStringExtra("cid"))
                .addParams("days","3")
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops the pull-to-refresh spinner on failure so it does not keep
                        // spinning.
                        swUntreated.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        // The spinner is stopped on every response, whether the page is first or
                        // later and whether or not it is empty.
                        swUntreated.setRefreshing(false);
                        TrajeBean trajeBean = new Gson().fromJson(response, TrajeBean.class);
                        //0表示数据请求成功
                        if (trajeBean.getCode()== 0){
                            orderbeanlist.clear();
                            // An empty page calls loadMoreEnd so the adapter stops asking for
                            // more. The early return leaves the cursor unchanged.
                            if (trajeBean.getData().size()==0){
                                recTraListAdatper.loadMoreEnd();
                                recTraListAdatper.notifyDataSetChanged();
                                return;
                            }
                            // Chooses replace versus append. For example, after a refresh the
                            // cursor is "null", so this page replaces the list and the cursor
                            // takes its first item's date. The next load-more sends that date and
                            // its result is appended below.
                            if (TrajeActivity.this.datetime.equals("null")){
                                TrajeActivity.this.datetime=trajeBean.getData().get(0).getDate();
                                recTraListAdatper.setNewData(trajeBean.getData());
                                orderbeanlist.addAll(trajeBean.getData());
                                recTraListAdatper.notifyDataSetChanged();
                            }else {
                                if (trajeBean.getData().size()==0){
                                    recTraListAdatper.loadMoreEnd();
                                }else{
                                    List<TrajeBean.DataBean> dataBeanList=trajeBean.getData();
                                    orderbeanlist.addAll(dataBeanList);
                                    // The cursor moves to the first item of the newly appended
                                    // page.
                                    TrajeActivity.this.datetime=dataBeanList.get(0).getDate();
                                    recTraListAdatper.addData(dataBeanList);
                                    recTraListAdatper.notifyDataSetChanged();
                                    // Marks this load as finished so the adapter can trigger the
                                    // next one when the user scrolls to the end.
                                    recTraListAdatper.loadMoreComplete();
                                }
                            }
                        }else {
                            ToastUtil.showToast(TrajeActivity.this,"用户轨迹请求失败");
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are assigned only here, after super.onCreate returns.
        ButterKnife.bind(this);
    }
    @OnClick({2131296881, 2131297508, 2131297505, 2131297509, 2131297510, 2131297511, 2131297512})
    public void onViewClicked(View view) {
        // Only these three ids are acted on; any other bound view falls through and does nothing,
        // and tra_img is deliberately a no-op. Nothing is done before the summary has arrived.
        if (behavioStaticsBean == null || behavioStaticsBean.getData() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tra_img :
                break;
            case R.id.tra_msg:
                // Opens a one-to-one chat page through TUICore by its registered name. chatName
                // may be null when the consumer has no name.
                Bundle bundlemsg = new Bundle();
                // The chat id is the consumer id with a "cid_" prefix, e.g. id 42 becomes
                // "cid_42".
                bundlemsg.putString("chatId", "cid_" + behavioStaticsBean.getData().getCId());
                bundlemsg.putString("chatName",behavioStaticsBean.getData().getCName());
                bundlemsg.putInt("chatType", V2TIMConversation.V2TIM_C2C);
                TUICore.startActivity("TUIC2CChatActivity", bundlemsg);
                break;
            case R.id.ll_callphone:
                // No dial is attempted when the summary has no phone. This matches the greyed-out
                // call button set in initusers.
                if(behavioStaticsBean.getData().getPhone()!=null) {
                    PhoneUtils.callPhone(this,behavioStaticsBean.getData().getPhone());
                }
                break;
        }
    }
    /**
     * Fetches the details of one visit for the "cid" and "scenid" extras. On success it builds and
     * shows a centred dialog with the visitor's avatar, name, phone, stars, scene name and
     * picture, the visit time and duration, and a call button.
     */
    private void initpopuview() {
        OkHttpUtils
                .get()
                .url("https://api.guide-service.example/merchant-app/consumer/getBehaviorNoticeById")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addHeader("Content-Type", "application/json")
                .addParams("consumerId",getIntent().getStringExtra("cid"))
                .addParams("sceneId",getIntent().getStringExtra("scenid"))
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onResponse(String response,int id) {
                        CallPhonesBean callPhonesBean = new Gson().fromJson(response, CallPhonesBean.class);
                        if (callPhonesBean.getCode() == 0) {
                            // Each successful response creates a new dialog.
                            final Dialog dialog = new Dialog(TrajeActivity.this, R.style.DialogTheme);
                            View inflate = View.inflate(TrajeActivity.this, R.layout.callphone_item, null);
                            dialog.setContentView(inflate);
                            ImageView popu_headerimg = (ImageView) inflate.findViewById(R.id.popu_headerimg);
                            TextView popu_headername = (TextView) inflate.findViewById(R.id.popu_headername);
                            TextView popu_headerphone = (TextView) inflate.findViewById(R.id.popu_headerphone);
                            ImageView enter_img = (ImageView) inflate.findViewById(R.id.enter_img);
                            TextView enter_store = (TextView) inflate.findViewById(R.id.enter_store);
                            enter_store.setText(callPhonesBean.getData().getSceneName());
                            TextView enter_shar = (TextView) inflate.findViewById(R.id.enter_shar);
                            TextView enter_bw = (TextView) inflate.findViewById(R.id.enter_bw);
                            // Shows the meeting and message counts on one line, separated by
                            // spaces.
                            enter_bw.setText("同屏讲解："+callPhonesBean.getData().getMeetingNum()+"     留言："+callPhonesBean.getData().getMessageNum()+"");

                            String lastBehaviorTime = callPhonesBean.getData().getLastBehaviorTime();
                            // The duration is in seconds and is split into hours, minutes and
                            // seconds. For example, 3725 gives hour 1, s1 125, min 2 and s2 5.
                            int during = callPhonesBean.getData().getDuring();

                            int hour=during/3600;
                            int s1=during%3600;
                            int min=s1/60;
                            int s2=s1%60;
                            // With zero hours the hour field is left out. For example, 125 seconds
                            // shows "共2分5秒", while 3725 shows "共1时2分5秒".
                            if(hour==0){
                                // substring(11) drops the first eleven characters. For a value
                                // laid out as yyyy-MM-dd, a space and then the time, only the time
                                // part is shown.
                                enter_shar.setText(lastBehaviorTime.substring(11,lastBehaviorTime.length())+"浏览"+"   共"+min+"分"+s2+"秒");
                            }else{
                                enter_shar.setText(lastBehaviorTime.substring(11,lastBehaviorTime.length())+"浏览"+"   共"+hour+"时"+min+"分"+s2+"秒");
                            }
                            Glide.with(TrajeActivity.this).load(callPhonesBean.getData().getPicUrl()).into(enter_img);

                            ImageView stors1 = (ImageView) inflate.findViewById(R.id.popu_headerstars);
                            ImageView stors2 = (ImageView) inflate.findViewById(R.id.popu_headerstarss);
                            ImageView stors3 = (ImageView) inflate.findViewById(R.id.popu_headerstarsss);
                            popu_headername.setText(callPhonesBean.getData().getCName());
                            popu_headerphone.setText(callPhonesBean.getData().getPhone());
                            // Uses the same 0–3 star mapping as the header. Other values leave the
                            // three images unchanged.
                            switch (callPhonesBean.getData().getStars()) {
                                case 0:
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xwei).into(stors1);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xwei).into(stors2);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xwei).into(stors3);
                                    break;
                                case 1:
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xxuan).into(stors1);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xwei).into(stors2);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xwei).into(stors3);
                                    break;
                                case 2:
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xxuan).into(stors1);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xxuan).into(stors2);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xwei).into(stors3);
                                    break;
                                case 3:
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xxuan).into(stors1);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xxuan).into(stors2);
                                    Glide.with(TrajeActivity.this).load(R.mipmap.xxuan).into(stors3);
                                    break;
                            }
                            Glide.with(TrajeActivity.this).load(callPhonesBean.getData().getHeadUrl()).into(popu_headerimg);
                            // Centres the dialog and sizes it to its content.
                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.CENTER); // 设置对话框显示的方式
                            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            dialog.show();
                            //通过findviewById（）方法实例化组件，对组件进行监听操作
                            dialog.findViewById(R.id.callphones).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dials the phone number from this response, then closes the
                                    // dialog.
                                    PhoneUtils.callPhone(TrajeActivity.this,callPhonesBean.getData().getPhone());
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            ToastUtil.showToast(TrajeActivity.this,""+callPhonesBean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}
