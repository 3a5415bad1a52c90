/*
 * Lists customer records for the merchant user and lets them filter, call back, open a trajectory
 * screen or chat with each one. Every load goes through TodayUserFPresenterImpl.gettodayuser with
 * five string filters: online state, intention level, sort key, phone authorization and
 * interaction type. The reply comes back through response with request code 0; it is kept in
 * historyTodayBean and fed to HistoryUserAdapter, and the row click handlers index into that same
 * data. The header dropdowns and the side FlowPopWindow only rebuild that call with other
 * arguments. Button-driven HTTP calls mark behaviour as read and fetch the call-back dialog
 * details, and the EventBus subscription, live between onStart and onStop, reloads the list on the
 * string "1".
 */
package com.calsalix.merchant.guide.frament.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.HistoryUserAdapter;
import com.calsalix.merchant.guide.base.BaseFragment;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.CallPhonesBean;
import com.calsalix.merchant.guide.bean.FiltrateBean;
import com.calsalix.merchant.guide.bean.ForgetsmscoedeBean;
import com.calsalix.merchant.guide.bean.HistoryTodayBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.presenter.impl.TodayUserFPresenterImpl;
import com.calsalix.merchant.guide.frament.view.activity.TrajeActivity;
import com.calsalix.merchant.guide.frament.view.inter.ITodayUserFView;
import com.calsalix.merchant.guide.view.fragment.SeeImagesFramgment;
import com.calsalix.merchant.guide.weiht.DateUtils;
import com.calsalix.merchant.guide.weiht.FlowPopWindow;
import com.calsalix.merchant.guide.weiht.PhoneUtils;
import com.calsalix.merchant.guide.weiht.ShareLogin;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.calsalix.merchant.guide.weiht.SpaceItemDecoration;
import com.tencent.qcloud.tuicore.TUICore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 今日触客
 */
public class TodayUserFragment extends BaseFragment implements ITodayUserFView {
    @BindView(R.id.today_rv)
    RecyclerView todayRv;
    @BindView(R.id.sw_today)
    SwipeRefreshLayout swToday;
    @BindView(R.id.today_state)
    TextView todayState;
    @BindView(R.id.state_img)
    ImageView stateImg;
    @BindView(R.id.today_timestort)
    TextView todayTimestort;
    @BindView(R.id.timestort_img)
    ImageView timestortImg;
    @BindView(R.id.today_userintention)
    TextView todayUserintention;
    @BindView(R.id.userintention_img)
    ImageView userintentionImg;
    @BindView(R.id.ll_todayone)
    LinearLayout llTodayone;
    @BindView(R.id.ll_todaytwo)
    LinearLayout llTodaytwo;
    @BindView(R.id.today_screen)
    ImageView todayScreen;
    /**
     * Built in initView. It receives the data list from response, so its row positions match
     * historyTodayBean.getData().
     */
    private HistoryUserAdapter historyUserAdapter;
    /**
     * Created in initData. It is the only path used here to load the list; results come back
     * through response.
     */
    private TodayUserFPresenterImpl mITodayUserFPresenter;
    /**
     * Shared by the three header dropdowns. Each builder replaces it, and each button handler
     * dismisses whatever it holds at click time.
     */
    private PopupWindow popupWindow;
    /**
     * Latest list reply. The row click handlers read rows from it by adapter position, so it has
     * to be the object whose data was handed to the adapter.
     */
    private HistoryTodayBean historyTodayBean;
    /**
     * The two filter groups built by initparam and passed to every FlowPopWindow. onConfirmClick
     * reads the isSelected flags of these same child objects.
     */
    private List<FiltrateBean> dictList = new ArrayList<>();
    private FlowPopWindow flowPopWindow;
    /**
     * "ALL" and "-1" are what every default gettodayuser call passes in the last two positions.
     * onConfirmClick restores them and then sets them from the selected items, and the dismiss
     * listener in initpopus restores them too.
     */
    private String interactiveState = "ALL";
    private String phonesq = "-1";
    /**
     * Not read or written anywhere in this class.
     */
    private String secretaec;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_today_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter is created here with this fragment as its view, so it exists before the
        // loads in onResume and the refresh listener run.
        mITodayUserFPresenter = new TodayUserFPresenterImpl(this);
        initparam();
        swToday.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always reloads with the default arguments ("-1", "-1",
                // "VISIT_TIME", "-1", "ALL"), whatever the header or side filter currently shows.
                // The spinner is cleared in request or response.
                mITodayUserFPresenter.gettodayuser("-1", "-1", "VISIT_TIME", "-1", "ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        // The SeeImagesFramgment dialog shows only while the stored "logins" flag is "1". Writing
        // "2" right after means later passes through initData skip it.
        if (ShareLogin.getStringData("logins").equals("1")) {
            SeeImagesFramgment seeImagesFramgment = new SeeImagesFramgment();
            seeImagesFramgment.show(getChildFragmentManager(), "fragment");
            ShareLogin.SaveData("logins", "2");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for example when coming back from TrajeActivity or the chat
        // screen, so the list is reloaded with default filters each time.
        mITodayUserFPresenter.gettodayuser("-1", "-1", "VISIT_TIME", "-1", "ALL");
    }

    private void initparam() {
        // Cleared first so that a repeated call does not add a second copy of both groups.
        dictList.clear();

        String[] phoneLabels = new String[]{"已授权", "未授权"};
        String[] interactiveLabels = new String[]{"发起同屏", "要求回电", "发起留言"};

        // Group order is phone authorization first, interaction state second. onConfirmClick
        // matches only the label strings, not positions, so the order matters for display only.
        FiltrateBean filtrateBean = new FiltrateBean();
        filtrateBean.setTypeName("手机号授权");
        FiltrateBean.Children children;
        List<FiltrateBean.Children> childrenList = new ArrayList<>();
        // One child per label, e.g. two children "已授权" and "未授权". isSelected starts at whatever
        // FiltrateBean.Children defaults to.
        for (int i = 0; i < phoneLabels.length; i++) {
            children = new FiltrateBean.Children();
            children.setValue(phoneLabels[i]);
            childrenList.add(children);
        }
        filtrateBean.setChildren(childrenList);

        FiltrateBean filtrateBeantwo = new FiltrateBean();
        filtrateBeantwo.setTypeName("互动状态");
        FiltrateBean.Children childrentwo;
        List<FiltrateBean.Children> childrenListtwo = new ArrayList<>();
        for (int i = 0; i < interactiveLabels.length; i++) {
            childrentwo = new FiltrateBean.Children();
            childrentwo.setValue(interactiveLabels[i]);
            childrenListtwo.add(childrentwo);
        }
        filtrateBeantwo.setChildren(childrenListtwo);

        dictList.add(filtrateBean);
        dictList.add(filtrateBeantwo);
    }


    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        todayRv.setLayoutManager(linearLayoutManager);
        historyUserAdapter = new HistoryUserAdapter(getActivity());
        // The adapter is attached before any data exists. It stays empty until response calls
        // setNewData.
        todayRv.addItemDecoration(new SpaceItemDecoration(20));
        todayRv.setAdapter(historyUserAdapter);
        historyUserAdapter.notifyDataSetChanged();
//        配置条目点击事件的Adapter
        historyUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the id of the tapped child view. position is the adapter position,
                // which indexes historyTodayBean.getData() because response gives the adapter that
                // same list.
                switch (view.getId()) {
                    case R.id.callphone:
                        //要求回电
                        if (DateUtils.isFastClick()) {
                            //防止点击过快，优化代码

                        } else {
                            // Rows without a call-back notice only get a toast. Otherwise the CALL
                            // behaviour is marked read for the row's cId, and the notice id is
                            // passed to initpopuview to build the phone dialog.
                            if (historyTodayBean.getData().get(position).getCallNoticeId() == null) {
                                ToastUtil.showToast(getActivity(), "该用户无要求回电信息");
                            } else {
                                initcallread("CALL", historyTodayBean.getData().get(position).getCId() + "");
                                initpopuview(historyTodayBean.getData().get(position).getCallNoticeId() + "");

                                historyUserAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case R.id.usertraje:
                        //打开轨迹界面
                        if (DateUtils.isFastClick()) {
                            //防止点击过快，优化代码
                            return;
                        } else {


                            // All ids are passed as strings built with + "". By Java string
                            // concatenation a null id arrives as the text "null".
                            startActivity(new Intent(getActivity(), TrajeActivity.class)
                                    .putExtra("scenid", historyTodayBean.getData().get(position).getCallSceneId() + "")
                                    .putExtra("cid", historyTodayBean.getData().get(position).getCId() + "")
                                    .putExtra("callnoid", historyTodayBean.getData().get(position).getCallNoticeId() + "")
                                    .putExtra("scenid", historyTodayBean.getData().get(position).getCallSceneId() + ""));
                        }
                        break;
                    case R.id.interactive:
                        //实时交互
                        if (DateUtils.isFastClick()) {
                            //防止点击过快，优化代码
                        } else {
                            Bundle bundle = new Bundle();
                            // The chat id is "cid_" plus the customer id, e.g. cId 42 gives
                            // "cid_42". The same string is stored under "interactive" before
                            // TUICore starts the chat screen by its registered name.
                            bundle.putString("chatId",
                                    "cid_" + historyTodayBean.getData().get(position).getCId());
                            SharedPreferenceUtil.SaveData("interactive", "cid_" + historyTodayBean.getData().get(position).getCId());
                            bundle.putString("chatName",
                                    historyTodayBean.getData().get(position).getCName());
                            bundle.putInt("chatType", 1);
                            TUICore.startActivity("TUIC2CChatActivity", bundle);
                            // The MESSAGE behaviour is marked read only after the chat screen has
                            // been requested.
                            initcallread("MESSAGE", historyTodayBean.getData().get(position).getCId() + "");

                        }
                        break;
                }
            }
        });
    }


    //标记行为已读
    private void initcallread(String behavior, String to) {

        // Sent as a JSON object with two string fields, e.g. behavior "CALL" and to "42" serialize
        // to {"behavior":"CALL","to":"42"} (HashMap key order may vary).
        Map<String, String> secmap = new HashMap<>();
        secmap.put("behavior", behavior);
        secmap.put("to", to);
        // POSTs the JSON body with the bearer token read from SharedPreferenceUtil "token". The
        // reply is parsed into ForgetsmscoedeBean, and a network failure reaches the empty
        // onError, so nothing reaches the user either way.
        OkHttpUtils
                .postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .url("https://api.example/merchant-app/notice/setBehaviorRead")
                .content(new Gson().toJson(secmap))
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onResponse(String response, int id) {
                        ForgetsmscoedeBean forgetsmscoedeBean = new Gson().fromJson(response, ForgetsmscoedeBean.class);
                        forgetsmscoedeBean.getCode();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps onMessageEvent live only while
        // the fragment is started. The two calls must stay paired, because EventBus rejects a
        // second register of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the notice details by id with a GET carrying the bearer token. Only a reply with
     * code 0 opens the dialog, other codes show a toast, and network errors go to an empty
     * onError.
     */
    private void initpopuview(String noticeId) {
        //获取电话号码弹窗
        OkHttpUtils.get()
                .url("https://api.example/merchant-app/consumer/getBehaviorNoticeById")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addHeader("Content-Type", "application/json")
                .addParams("noticeId", noticeId)
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The screen may have been left before the reply came: nothing to show.
                        if (!isAdded()) {
                            return;
                        }
                        CallPhonesBean callPhonesBean = new Gson().fromJson(response, CallPhonesBean.class);
                        if (callPhonesBean.getCode() == 0) {
                            Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
                            View inflate = View.inflate(getActivity(), R.layout.callphone_item, null);
                            dialog.setContentView(inflate);
                            ImageView headeimage = (ImageView) inflate.findViewById(R.id.popu_headerimg);
                            TextView headername = (TextView) inflate.findViewById(R.id.popu_headername);
                            TextView popuheaderphone = (TextView) inflate.findViewById(R.id.popu_headerphone);
                            ImageView enter_img = (ImageView) inflate.findViewById(R.id.enter_img);
                            TextView enter_store = (TextView) inflate.findViewById(R.id.enter_store);
                            // The dialog fields are filled straight from the reply's data object:
                            // scene name, counts, the call-back time, the picture and the
                            // customer's name and phone.
                            enter_store.setText(callPhonesBean.getData().getSceneName());
                            TextView enter_shar = (TextView) inflate.findViewById(R.id.enter_shar);
                            TextView enter_bw = (TextView) inflate.findViewById(R.id.enter_bw);
                            // Shows both counters in one line, e.g. meetingNum 2 and messageNum 5
                            // give "同屏讲解：2     留言：5".
                            enter_bw.setText("同屏讲解：" + callPhonesBean.getData().getMeetingNum() + "     " + "留言：" + callPhonesBean.getData().getMessageNum());
                            callPhonesBean.getData().getLastBehaviorTime();
                            // A null start time becomes "", and the substring keeps at most the
                            // first 11 characters. A 19-character time string is cut to 11, a
                            // shorter one is kept whole, and "" stays "".
                            String startTime = callPhonesBean.getData().getStartTime() == null ? "" : callPhonesBean.getData().getStartTime();
                            enter_shar.setText("要求回电时间：" + startTime.substring(0, Math.min(11, startTime.length())));
                            Glide.with(getActivity()).load(callPhonesBean.getData().getPicUrl()).into(enter_img);
                            ImageView popu_headerstars = (ImageView) inflate.findViewById(R.id.popu_headerstars);
                            ImageView popu_headerstarss = (ImageView) inflate.findViewById(R.id.popu_headerstarss);
                            ImageView popu_headerstarsss = (ImageView) inflate.findViewById(R.id.popu_headerstarsss);
                            // A customer without a name is shown as "访客".
                            if (callPhonesBean.getData().getCName() == null) {
                                headername.setText("访客");
                            } else {
                                headername.setText(callPhonesBean.getData().getCName());
                            }
                            popuheaderphone.setText(callPhonesBean.getData().getPhone());

                            // The star count picks how many of the three icons use xxuan and how
                            // many use xwei, e.g. 2 fills the first two and leaves the third as
                            // xwei. A value outside 0 to 3 matches no case, so no image is loaded
                            // into the three views.
                            switch (callPhonesBean.getData().getStars()) {
                                case 0:
                                    Glide.with(getActivity()).load(R.mipmap.xwei).into(popu_headerstars);
                                    Glide.with(getActivity()).load(R.mipmap.xwei).into(popu_headerstarss);
                                    Glide.with(getActivity()).load(R.mipmap.xwei).into(popu_headerstarsss);
                                    break;
                                case 1:
                                    Glide.with(getActivity()).load(R.mipmap.xxuan).into(popu_headerstars);
                                    Glide.with(getActivity()).load(R.mipmap.xwei).into(popu_headerstarss);
                                    Glide.with(getActivity()).load(R.mipmap.xwei).into(popu_headerstarsss);
                                    break;

                                case 2:
                                    Glide.with(getActivity()).load(R.mipmap.xxuan).into(popu_headerstars);
                                    Glide.with(getActivity()).load(R.mipmap.xxuan).into(popu_headerstarss);
                                    Glide.with(getActivity()).load(R.mipmap.xwei).into(popu_headerstarsss);
                                    break;

                                case 3:
                                    Glide.with(getActivity()).load(R.mipmap.xxuan).into(popu_headerstars);
                                    Glide.with(getActivity()).load(R.mipmap.xxuan).into(popu_headerstarss);
                                    Glide.with(getActivity()).load(R.mipmap.xxuan).into(popu_headerstarsss);
                                    break;
                            }

                            // The avatar falls back to R.mipmap.cimg when Glide fails to load the
                            // head URL.
                            Glide.with(getActivity()).
                                    load(callPhonesBean.getData().getHeadUrl()).
                                    error(R.mipmap.cimg).into(headeimage);
                            // Centred and sized to its content. The call button's listener is
                            // attached after show and looks the button up in the dialog.
                            Window dialogWindow = dialog.getWindow();
                            dialogWindow.setGravity(Gravity.CENTER);
                            dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, //宽度
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.show();
                            dialog.findViewById(R.id.callphones).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Dials the number from this same reply and then closes the
                                    // dialog.
                                    PhoneUtils.callPhone(getActivity(), callPhonesBean.getData().getPhone());
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            ToastUtil.showToast(getActivity(), "请求数据错误");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
        // This reload is issued right after the GET is queued, without waiting for its reply, so
        // the list refresh and the dialog reply can arrive in either order.
        mITodayUserFPresenter.gettodayuser("-1", "-1", "VISIT_TIME", "-1", "ALL");
        historyUserAdapter.notifyDataSetChanged();

    }

    /**
     * Each dropdown header turns its arrow 180 degrees over 500 ms before its popup opens, and
     * that popup's dismiss listener turns it back to 0. The screen icon opens the side filter
     * instead.
     */
    @OnClick({R.id.today_state, R.id.today_timestort, R.id.today_userintention, R.id.today_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.today_state:
                stateImg.animate().setDuration(500).rotation(180).start();
                initpopu(view);
                break;
            case R.id.today_timestort:
                timestortImg.animate().setDuration(500).rotation(180).start();
                initpoputime(view);
                break;
            case R.id.today_userintention:
                userintentionImg.animate().setDuration(500).rotation(180).start();
                initpopuuser(view);
                break;
            case R.id.today_screen:
                initpopus();
                break;
        }
    }

    private void initpopus() {
        // A new FlowPopWindow is built on each open, but always from the same dictList objects, so
        // whatever selection state those children hold is what the window and onConfirmClick see.
        flowPopWindow = new FlowPopWindow(getActivity(), dictList);
        // Dims the host window to half opacity. The OnDismissListener below restores it to 1.
        backgroundAlpha(0.5f);
        // Shown against the right edge of the window that holds todayScreen.
        flowPopWindow.showAtLocation(todayScreen, Gravity.RIGHT, 0, 0);
        flowPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // This listener only resets the two fields and does not reload. The list keeps whatever
        // the last query returned until something else calls gettodayuser.
        flowPopWindow.setOndismissClickListener(new FlowPopWindow.OndimissClickListener() {
            @Override
            public void onDismissClick() {
                phonesq = "-1";
                interactiveState = "ALL";
            }
        });
        flowPopWindow.setOnConfirmClickListener(new FlowPopWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Scans every group and every child, so within one group the last selected child
                // in list order wins. If both "已授权" and "未授权" are selected, phonesq ends as "0". A
                // group with nothing selected sends no filter. The values are matched on the display
                // strings built in initparam, so those labels and these equals checks must change
                // together.
                interactiveState = "ALL";
                phonesq = "-1";
                for (FiltrateBean bean : dictList) {
                    List<FiltrateBean.Children> children = bean.getChildren();
                    for (int i = 0; i < children.size(); i++) {
                        FiltrateBean.Children child = children.get(i);
                        if (child.isSelected()) {
//                            发起同屏、要求回电、发起留言
                            if (child.getValue().equals("发起同屏")) {
                                interactiveState = "MEETING";
                            }
                            if (child.getValue().equals("要求回电")) {
                                interactiveState = "CALL";
                            }
                            if (child.getValue().equals("发起留言")) {
                                interactiveState = "MESSAGE";
                            }
                            if (child.getValue().equals("已授权")) {
                                phonesq = "1";
                            }
                            if (child.getValue().equals("未授权")) {
                                phonesq = "0";
                            }
                        }
                    }

                }
                // The side filter always sorts by BROWSE_SECONDS and leaves online state and
                // intention at "-1". For example, "已授权" plus "要求回电" gives gettodayuser("-1", "-1",
                // "BROWSE_SECONDS", "1", "CALL").
                mITodayUserFPresenter.gettodayuser("-1", "-1", "BROWSE_SECONDS", phonesq, interactiveState);
            }
        });


    }

    //时间卡片
    private void initpoputime(View view) {
        // Builds the sort dropdown, which has two choices. Each choice sends only the sort key and
        // resets every other filter to its default.
        View inflate = LayoutInflater.from(getActivity()).
                inflate(R.layout.popu_times, null);//popu 布局文件

        Button timesAll = (Button) inflate.findViewById(R.id.times_all);
        Button sharsAll = (Button) inflate.findViewById(R.id.shars_all);
        timesAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //最新来访时间
                todayTimestort.setText("最新来访时间");
                popupWindow.dismiss();
                // Sort by latest visit time with every other argument at its default.
                mITodayUserFPresenter.gettodayuser("-1", "-1", "VISIT_TIME", "-1", "ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        sharsAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //近一日浏览时长
                todayTimestort.setText("近一日浏览时长");
                popupWindow.dismiss();
                // Sort by browse duration. The phone and interaction filters go back to "-1" and
                // "ALL" whatever the side panel last confirmed.
                mITodayUserFPresenter.gettodayuser("-1", "-1", "BROWSE_SECONDS", "-1", "ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });

        //创建出来的是正常大小的popupWindow
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //设置可触摸
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                //关闭时箭头转回
                timestortImg.animate().setDuration(500).rotation(0).start();
            }
        });
        //设置好参数之后再show
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.baise));

        //计算出我们即将弹出的pop界面在横向上从哪个地方开始
        //getContentView().getMeasuredWidth() 得到本身的宽度;view.getWidth() 得到与它关联的textView的宽度
        popupWindow.getContentView().measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the content's natural
        // width. With an anchor 300 px wide and a popup 200 px wide, 150 - 100 = 50 centres the
        // popup under the anchor; a popup wider than the anchor gets a negative offset and shifts
        // left.
        int offsetX = (view.getWidth() / 2) - (popupWindow.getContentView().getMeasuredWidth()) / 2;


        //在view的正下方偏移3个像素位置弹出
        popupWindow.showAsDropDown(view, offsetX, 3);

    }

    //意向客户
    private void initpopuuser(View view) {
        // Builds the intention dropdown. The chosen level is the second argument and the sort is
        // always VISIT_TIME.
        View inflate = LayoutInflater.from(getActivity()).
                inflate(R.layout.popu_userintent, null);//popu 布局文件

        Button userAll = (Button) inflate.findViewById(R.id.user_all);
        Button highIntention = (Button) inflate.findViewById(R.id.high_intention);
        Button inIntention = (Button) inflate.findViewById(R.id.in_intention);
        Button lowIntention = (Button) inflate.findViewById(R.id.low_intention);
        Button firstIntention = (Button) inflate.findViewById(R.id.first_intention);
        userAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部
                todayUserintention.setText("全部");
                popupWindow.dismiss();
                // "全部" sends "-1", which is the same call as the default load.
                mITodayUserFPresenter.gettodayuser("-1", "-1", "VISIT_TIME", "-1", "ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        highIntention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //高意向客
                todayUserintention.setText("高意向");
                popupWindow.dismiss();
                // The levels map high to low as "3", "2", "1", with "0" for a first visit in the
                // last button.
                mITodayUserFPresenter.gettodayuser("-1", "3", "VISIT_TIME", "-1", "ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        inIntention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //中意向客
                todayUserintention.setText("中意向");
                popupWindow.dismiss();
                mITodayUserFPresenter.gettodayuser("-1", "2", "VISIT_TIME", "-1", "ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        lowIntention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //低意向客户
                todayUserintention.setText("低意向");
                popupWindow.dismiss();
                mITodayUserFPresenter.gettodayuser("-1", "1", "VISIT_TIME", "-1", "ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        firstIntention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //首次来访
                todayUserintention.setText("初次来访");
                popupWindow.dismiss();
                mITodayUserFPresenter.gettodayuser("-1", "0", "VISIT_TIME", "-1", "ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        //创建出来的是正常大小的popupWindow
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //设置可触摸
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                //关闭时箭头转回
                userintentionImg.animate().setDuration(500).rotation(0).start();
            }
        });
        //设置好参数之后再show
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.baise));

        //计算出我们即将弹出的pop界面在横向上从哪个地方开始
        //getContentView().getMeasuredWidth() 得到本身的宽度;view.getWidth() 得到与它关联的textView的宽度
        popupWindow.getContentView().measure(0, 0);
        // The same centring as in initpoputime: half the anchor width minus half the popup's
        // natural width.
        int offsetX = (view.getWidth() / 2) - (popupWindow.getContentView().getMeasuredWidth()) / 2;


        //在view的正下方偏移3个像素位置弹出
        popupWindow.showAsDropDown(view, offsetX, 3);

    }

    /**
     * Builds the online-state dropdown. The choice is the first argument: "-1" for all, "1"
     * online, "0" offline.
     */
    private void initpopu(View view) {
        View inflate = LayoutInflater.from(getActivity()).
                inflate(R.layout.popu_state, null);//popu 布局文件

        Button alls = (Button) inflate.findViewById(R.id.alls);
        Button online = (Button) inflate.findViewById(R.id.online);
        Button ofline = (Button) inflate.findViewById(R.id.ofline);
        alls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部

                todayState.setText("全部");
                popupWindow.dismiss();
                mITodayUserFPresenter.gettodayuser("-1", "-1", "VISIT_TIME", "-1", "ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在线

                todayState.setText("在线");
                popupWindow.dismiss();
                // Only the online state changes. Intention, phone authorization and interaction go
                // back to their defaults.
                mITodayUserFPresenter.gettodayuser("1", "-1", "VISIT_TIME", "-1", "ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        ofline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //离线

                todayState.setText("离线");
                popupWindow.dismiss();
                mITodayUserFPresenter.gettodayuser("0", "-1", "VISIT_TIME", "-1", "ALL");
                historyUserAdapter.notifyDataSetChanged();

            }
        });

        //创建出来的是正常大小的popupWindow
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //设置可触摸
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                //这里如果返回true的话，touch事件将被拦截
                //拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                //关闭时箭头转回
                stateImg.animate().setDuration(500).rotation(0).start();
            }
        });
        //设置好参数之后再show
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.baise));

        //计算出我们即将弹出的pop界面在横向上从哪个地方开始
        //getContentView().getMeasuredWidth() 得到本身的宽度;view.getWidth() 得到与它关联的textView的宽度
        popupWindow.getContentView().measure(0, 0);
        // Centres this popup under the state header in the same way as the other two dropdowns.
        int offsetX = (view.getWidth() / 2) - (popupWindow.getContentView().getMeasuredWidth()) / 2;


        //在view的正下方偏移3个像素位置弹出
        popupWindow.showAsDropDown(view, offsetX, 3);

    }


    @Override
    public <T> T request(int requestCode) {
        // Stops the pull-to-refresh spinner and returns null for any requested type T.
        swToday.setRefreshing(false);
        return null;
    }

    @Override
    public <T> void response(T response, int requestCode) {
        // The screen may have been left before the list came; its views are gone.
        if (!isAdded()) {
            return;
        }
        // The spinner is stopped for every request code. Only code 0, the list load, is handled
        // below; any other code is ignored.
        swToday.setRefreshing(false);
        switch (requestCode) {
            case 0:
                // Stored before its code is checked. The row click handlers read this field, so it
                // always holds the latest reply.
                historyTodayBean = (HistoryTodayBean) response;
                if (historyTodayBean.getCode() == 0) {
                    // An empty list shows the llTodaytwo container and hides llTodayone without
                    // clearing the adapter, so the previous rows stay in the hidden container
                    // until the next non-empty reply.
                    if (historyTodayBean.getData().size() == 0) {
                        llTodayone.setVisibility(View.GONE);
                        llTodaytwo.setVisibility(View.VISIBLE);
                    } else {
                        llTodayone.setVisibility(View.VISIBLE);
                        llTodaytwo.setVisibility(View.GONE);
                        historyUserAdapter.setNewData(historyTodayBean.getData());
                        historyUserAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-zero code shows the server message. Through + "", a null message shows
                    // as "null".
                    ToastUtil.showToast(getActivity(), historyTodayBean.getMsg() + "");
                }
                break;
        }
    }

    //    进图时屏幕变暗
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's window: 0.5f dims it behind the side filter and
        // 1f restores it. FLAG_DIM_BEHIND is added on every call, including the restore.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Runs on the main thread for any String posted to the default bus while the fragment is
     * started. Every event is logged, and only "1" reloads the list with default filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        Log.e("TAGSSS", event);
        if (event.equals("1")) {
            mITodayUserFPresenter.gettodayuser("-1", "-1", "VISIT_TIME", "-1", "ALL");
        }
    }
}
