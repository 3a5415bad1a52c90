/*
 * Shows a merchant's history of visiting users as a pull-to-refresh list, and lets the merchant
 * narrow it with three dropdown menus and a side filter panel. Every reload goes through the
 * presenter's gettodayuser with five string arguments. The answer comes back through response,
 * which fills the adapter and keeps historyTodayBean for the row click handlers. Row buttons mark
 * a notice as read over HTTP, open a chat, show a call-back dialog filled from a second request,
 * or open TrajeActivity. The three dropdowns share one popupWindow field, and the side panel's
 * choices are read back out of dictList, which initparam builds.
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
import com.calsalix.merchant.guide.frament.presenter.impl.HistoryFPresenterImpl;
import com.calsalix.merchant.guide.frament.view.activity.TrajeActivity;
import com.calsalix.merchant.guide.frament.view.inter.IHistoryFView;
import com.calsalix.merchant.guide.weiht.DateUtils;
import com.calsalix.merchant.guide.weiht.FlowPopWindow;
import com.calsalix.merchant.guide.weiht.PhoneUtils;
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
 * Acts as the presenter's view: the presenter is created with this fragment and reports back
 * through request and response.
 */
public class HistoryFragment extends BaseFragment implements IHistoryFView {

    /**
     * ButterKnife fills these fields from the layout named by getLayoutId, so they stay null until
     * binding has run.
     */
    @BindView(R.id.ll_histtoryone)
    LinearLayout llHisttoryone;
    @BindView(R.id.ll_histtorytwo)
    LinearLayout llHisttorytwo;
    @BindView(R.id.state_img)
    ImageView stateImg;
    @BindView(R.id.today_state)
    TextView todayState;
    @BindView(R.id.timestort_img)
    ImageView timestortImg;
    @BindView(R.id.today_timestort)
    TextView todayTimestort;
    @BindView(R.id.userintention_img)
    ImageView userintentionImg;
    @BindView(R.id.today_userintention)
    TextView todayUserintention;
    @BindView(R.id.hist_rv)
    RecyclerView histRv;
    @BindView(R.id.sw_history)
    SwipeRefreshLayout swHistory;
    @BindView(R.id.today_screen)
    ImageView todayScreen;
    /**
     * Built in initView; its rows come from historyTodayBean's data, which is why row click
     * handlers can look up historyTodayBean by adapter position.
     */
    private HistoryUserAdapter historyUserAdapter;
    /**
     * Holds whichever of the three dropdown menus was opened last. Each opener replaces it with a
     * new window, and each menu item dismisses through this field.
     */
    private PopupWindow popupWindow;
    /**
     * These hold the last confirmed screen filter. Confirm puts them back to "ALL" and "-1" and
     * then sets them from the selected items; the dismiss-click listener also resets them.
     */
    private String interactiveState = "ALL";
    private String phonesq = "-1";
    /**
     * Recreated on every opening of the side panel, always from the same dictList objects.
     */
    private FlowPopWindow flowPopWindow;
    /**
     * Created in initData; every list reload in this fragment goes through it.
     */
    private HistoryFPresenterImpl mIHistoryFPresenter;
    /**
     * Replaced by each answer with request code 0, whatever its code. The row click handlers read
     * cId, cName, callNoticeId and callSceneId from its data by position.
     */
    private HistoryTodayBean historyTodayBean;
    /**
     * Holds two groups, phone authorization first and interactive state second, each with label
     * children. The filter panel gets this list, and the confirm handler reads the children's
     * selected flags back from the same objects.
     */
    private List<FiltrateBean> dictList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter keeps this fragment as its view and answers through request and response.
        mIHistoryFPresenter = new HistoryFPresenterImpl(HistoryFragment.this);
        // The filter groups are built once here, and every later opening of the side panel reuses
        // these same objects.
        initparam();
        swHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads with the defaults: online and intention "-1", sort
                // VISIT_TIME, phone "-1", interactive ALL, whatever the dropdown labels show. The
                // spinner is stopped again in request or response.
                mIHistoryFPresenter.gettodayuser("-1", "-1", "VISIT_TIME","-1","ALL");
                // The new rows arrive later in response; this call only redraws what the adapter
                // already holds.
                historyUserAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the default arguments each time the fragment comes back to the foreground,
        // which also gives the list its first data.
        mIHistoryFPresenter.gettodayuser("-1", "-1", "VISIT_TIME","-1","ALL");

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so onMessageEvent only receives events while the
        // fragment is started and the bus does not keep a reference to it after it stops.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void initparam() {
        // Cleared first, so a second call rebuilds the two groups instead of appending duplicates.
        dictList.clear();
        String[] phoneLabels = new String[]{"已授权", "未授权"};
        String[] interactiveLabels = new String[]{"发起同屏", "要求回电", "发起留言"};

        FiltrateBean filtrateBean1 = new FiltrateBean();
        filtrateBean1.setTypeName("手机号授权");
        List<FiltrateBean.Children> mData1 = new ArrayList<>();
        // Each label becomes one child with only its value set. The confirm handler matches these
        // exact strings, so a label changed here must be changed there as well.
        for (int i = 0; i < phoneLabels.length; i++) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(phoneLabels[i]);
            mData1.add(children);
        }
        filtrateBean1.setChildren(mData1);

        FiltrateBean filtrateBean2 = new FiltrateBean();
        filtrateBean2.setTypeName("互动状态");
        List<FiltrateBean.Children> mData2 = new ArrayList<>();
        for (int i = 0; i < interactiveLabels.length; i++) {
            FiltrateBean.Children children = new FiltrateBean.Children();
            children.setValue(interactiveLabels[i]);
            mData2.add(children);
        }
        filtrateBean2.setChildren(mData2);

        dictList.add(filtrateBean1);
        dictList.add(filtrateBean2);
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        histRv.setLayoutManager(linearLayoutManager);
        historyUserAdapter = new HistoryUserAdapter(getActivity());
        // Adds the spacing of 20 between rows; the adapter starts empty until response hands it
        // data.
        histRv.addItemDecoration(new SpaceItemDecoration(20));
        histRv.setAdapter(historyUserAdapter);
        historyUserAdapter.notifyDataSetChanged();
        // Handles taps on buttons inside a row. The position indexes historyTodayBean's data, the
        // same list that response gives the adapter.
        historyUserAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.callphone:
                        // isFastClick is checked first, so a repeated tap returns before any
                        // request or navigation.
                        if (DateUtils.isFastClick()){
                            return;
                        }
                        // A row without a call notice id only gets a toast, and no request is
                        // sent.
                        if (historyTodayBean.getData().get(position).getCallNoticeId()==null){
                            ToastUtil.showToast(getActivity(),"该用户无要求回电信息");
                        }else {
                            // Marks the CALL behavior as read for this user id, then asks for the
                            // notice details that fill the dialog. Both requests are asynchronous
                            // and do not wait for each other.
                            initcallread("CALL","" + historyTodayBean.getData().get(position).getCId());
                            historyUserAdapter.notifyDataSetChanged();
                            initpopuview(""+ historyTodayBean.getData().get(position).getCallNoticeId());
                        }
                        break;
                    case R.id.interactive:

                        if (DateUtils.isFastClick()){
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The chat id is the user's cId with the prefix cid_, so a cId of 42 gives
                        // cid_42. The same string is stored under the key "interactive" in shared
                        // preferences.
                        bundle.putString("chatId", "cid_"+historyTodayBean.getData().get(position).getCId());
                        SharedPreferenceUtil.SaveData("interactive","cid_"+historyTodayBean.getData().get(position).getCId());
                        bundle.putString("chatName", historyTodayBean.getData().get(position).getCName());
                        bundle.putInt("chatType", 1);
                        // Opens the TUICore page registered as TUIC2CChatActivity with the chat
                        // id, name and chatType 1.
                        TUICore.startActivity("TUIC2CChatActivity", bundle);
                        // The MESSAGE behavior is marked read only after the chat page has been
                        // asked to open.
                        initcallread("MESSAGE","" + historyTodayBean.getData().get(position).getCId());
                        break;
                    case R.id.usertraje:
                        if (DateUtils.isFastClick()){
                            return;
                        }
                        // Passes the scene id and user id as strings; the "" + concatenation turns
                        // a null value into the text "null".
                        startActivity(new Intent(getActivity(), TrajeActivity.class).putExtra("scenid","" + historyTodayBean.getData().get(position).getCallSceneId())
                                .putExtra("cid","" + historyTodayBean.getData().get(position).getCId())
                                .putExtra("scenid","" + historyTodayBean.getData().get(position).getCallSceneId()));
                        break;
                }
            }
        });
    }

    /**
     * Posts the JSON body {"behavior": type, "to": ID} with a bearer token read from shared
     * preferences under "token". A failed request does nothing, and the parsed reply changes
     * nothing on screen.
     */
    private void initcallread(String type,String ID) {
        Map<String, Object> map = new HashMap();
        map.put("behavior", type);
        map.put("to", ID);

        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .url("https://api.merchant.example/merchant-app/notice/setBehaviorRead")
                .content(new Gson().toJson(map))
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        ForgetsmscoedeBean forgetsmscoedeBean = new Gson().fromJson(response, ForgetsmscoedeBean.class);

                        forgetsmscoedeBean.getCode();
                    }
                });
    }

    /**
     * Fetches one notice by id. A code of 0 shows a centered dialog with the user's card and a
     * call button; any other code shows a toast. The list reload at the end starts at once, before
     * this request has answered.
     */
    private void initpopuview(String messageid) {

        OkHttpUtils.get().url("https://api.merchant.example/merchant-app/consumer/getBehaviorNoticeById")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addHeader("Content-Type", "application/json")
                .addParams("noticeId",messageid).build().execute(new StringCallbacks() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The screen may have been left before the answer came; there is nothing to show.
                if (!isAdded()) {
                    return;
                }
                CallPhonesBean callPhonesBean = new Gson().fromJson(response, CallPhonesBean.class);
                // Code 0 is taken as success here; every other code goes to the error toast.
                switch (callPhonesBean.getCode()) {
                    case 0:
                        // A new dialog and view are built for each answer, so nothing is kept
                        // between calls.
                        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
                        View inflate = View.inflate(getActivity(), R.layout.callphone_item, null);
                        dialog.setContentView(inflate);
                        ImageView popu_headerimg = inflate.findViewById(R.id.popu_headerimg);
                        TextView popu_headername = inflate.findViewById(R.id.popu_headername);
                        TextView popu_headerphone = inflate.findViewById(R.id.popu_headerphone);
                        ImageView popu_headerstars = inflate.findViewById(R.id.popu_headerstars);
                        ImageView popu_headerstarss = inflate.findViewById(R.id.popu_headerstarss);
                        ImageView popu_headerstarsss = inflate.findViewById(R.id.popu_headerstarsss);

                        ImageView enterimg = inflate.findViewById(R.id.enter_img);
                        TextView enterstore = inflate.findViewById(R.id.enter_store);
                        TextView entershar = inflate.findViewById(R.id.enter_shar);
                        TextView enterbw = inflate.findViewById(R.id.enter_bw);

                        enterstore.setText(callPhonesBean.getData().getSceneName());
                        // Keeps at most the first 11 characters of the start time (the date); a null
                        // time shows nothing.
                        String startTime = callPhonesBean.getData().getStartTime() == null ? "" : callPhonesBean.getData().getStartTime();
                        // Math.min keeps the end index within the string, so short values do not
                        // throw. A 19-character time keeps characters 0 to 10, an 8-character one
                        // is kept whole, and the empty fallback stays empty.
                        entershar.setText("要求回电时间：" + startTime.substring(0, Math.min(11, startTime.length())));

                        enterbw.setText("同屏讲解：" + callPhonesBean.getData().getMeetingNum()
                                + "     " + "留言：" + callPhonesBean.getData().getMessageNum());

                        Glide.with(getActivity()).load(callPhonesBean.getData().getPicUrl()).into(enterimg);

                        // A user without a name is shown as 访客.
                        if (callPhonesBean.getData().getCName()==null){
                            popu_headername.setText("访客");
                        }else {
                            popu_headername.setText(callPhonesBean.getData().getCName());
                        }
                        popu_headerphone.setText(callPhonesBean.getData().getPhone());

                        // Fills as many of the three star images with xxuan as the count, and the
                        // rest with xwei. For example, 2 gives xxuan, xxuan, xwei. Values outside
                        // 0 to 3 leave the images as the layout inflated them.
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

                        // Glide shows cimg when the head image cannot be loaded.
                        Glide.with(getActivity()).load(callPhonesBean.getData().getHeadUrl()).error(R.mipmap.cimg).into(popu_headerimg);

                        Window dialogWindow = dialog.getWindow();
                        dialogWindow.setGravity(Gravity.CENTER);
                        //设置大小
                        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.show();

                        // The button is looked up after show. It dials the phone number from this
                        // same answer and then closes the dialog.
                        dialog.findViewById(R.id.callphones).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PhoneUtils.callPhone(getActivity(), callPhonesBean.getData().getPhone());
                                dialog.dismiss();
                            }
                        });
                        break;
                    default:
                        ToastUtil.showToast(getActivity(), "请求数据错误");
                        break;
                }
            }
        });
        // Reloads the list with the default arguments as soon as the notice request is queued, so
        // the reload and the dialog request run at the same time.
        mIHistoryFPresenter.gettodayuser("-1", "-1", "VISIT_TIME","-1","ALL");
        historyUserAdapter.notifyDataSetChanged();

    }

    @Override
    public <T> T request(int requestCode) {
        // The presenter calls this when a request starts; it stops the refresh spinner and returns
        // null.
        swHistory.setRefreshing(false);
        return null;
    }

    @Override
    public <T> void response(T data, int requestCode) {
        // The screen may have been left before the list came; its views are gone.
        if (!isAdded()) {
            return;
        }
        // The spinner is stopped for every request code, before the switch.
        swHistory.setRefreshing(false);
        switch (requestCode) {
            // Only request code 0, the history list, is handled; any other code just stops the
            // spinner.
            case 0:
                historyTodayBean = (HistoryTodayBean) data;
                if (historyTodayBean.getCode() == 0) {
                    // An empty list shows llHisttorytwo and hides llHisttoryone. The adapter is
                    // not given the empty list, so its previous rows stay in it while they are
                    // hidden.
                    if (historyTodayBean.getData().size() == 0) {
                        llHisttoryone.setVisibility(View.GONE);
                        llHisttorytwo.setVisibility(View.VISIBLE);
                    } else {
                        llHisttoryone.setVisibility(View.VISIBLE);
                        llHisttorytwo.setVisibility(View.GONE);
                        historyUserAdapter.setNewData(historyTodayBean.getData());
                        historyUserAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-zero code shows the server message as a toast; the "" + concatenation
                    // prints a null message as "null".
                    ToastUtil.showToast(getActivity(), "" + historyTodayBean.getMsg());
                }

                break;
        }
    }

    public void saveEditData(int position, String message) {

    }

    /**
     * Each of the three headers turns its arrow to 180 degrees over 500 ms and opens its menu.
     * That menu's dismiss listener turns the arrow back to 0.
     */
    @OnClick({R.id.today_state, R.id.today_timestort, R.id.today_userintention})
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
        }
    }

    /**
     * Sort menu with two choices, VISIT_TIME or BROWSE_SECONDS, and defaults for everything else.
     * Each pick reloads with only that one choice, so choices made in the other menus are not
     * combined with it.
     */
    private void initpoputime(View view) {
        //加载布局
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_times, null);
        Button ALLs = customView.findViewById(R.id.times_all);
        Button shars = customView.findViewById(R.id.shars_all);

        ALLs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todayTimestort.setText("最新来访时间");
                popupWindow.dismiss();
                mIHistoryFPresenter.gettodayuser("-1", "-1", "VISIT_TIME","-1","ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        shars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todayTimestort.setText("近一日浏览时长");
                popupWindow.dismiss();
                mIHistoryFPresenter.gettodayuser("-1", "-1", "BROWSE_SECONDS","-1","ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        //配置PopupWindow
        int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置显示的视图
        popupWindow = new PopupWindow(customView, popupWidth, popupHeight, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                timestortImg.animate().setDuration(500).rotation(0).start();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.baise));

        // Measuring with 0, 0 uses UNSPECIFIED specs. This gives the content's natural width
        // before the window is shown, which the offset below needs.
        customView.measure(0, 0);
        // Centers the menu under the header with integer division. A 300 px header and a 200 px
        // menu give 150 - 100 = 50. A 100 px header and a 240 px menu give -70, which shifts the
        // menu left.
        int xoff = view.getWidth() / 2 - popupWindow.getContentView().getMeasuredWidth() / 2;

        // The menu opens 3 px below the header.
        popupWindow.showAsDropDown(view, xoff, 3);
    }

    /**
     * Intention menu: it passes "3", "2", "1" or "0" as the second argument for its four levels,
     * and "-1" for all. The other arguments keep their defaults.
     */
    private void initpopuuser(View view) {
        //加载布局
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_userintent, null);
        Button userall = customView.findViewById(R.id.user_all);
        Button highintention = customView.findViewById(R.id.high_intention);
        Button inintention = customView.findViewById(R.id.in_intention);
        Button lowintention = customView.findViewById(R.id.low_intention);
        Button firstintention = customView.findViewById(R.id.first_intention);

        userall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todayUserintention.setText("全部");
                popupWindow.dismiss();
                mIHistoryFPresenter.gettodayuser("-1", "-1", "VISIT_TIME","-1","ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        highintention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todayUserintention.setText("高意向");
                popupWindow.dismiss();
                mIHistoryFPresenter.gettodayuser("-1", "3", "VISIT_TIME","-1","ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        inintention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todayUserintention.setText("中意向");
                popupWindow.dismiss();
                mIHistoryFPresenter.gettodayuser("-1", "2", "VISIT_TIME","-1","ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        lowintention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todayUserintention.setText("低意向");
                popupWindow.dismiss();
                mIHistoryFPresenter.gettodayuser("-1", "1", "VISIT_TIME","-1","ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        firstintention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todayUserintention.setText("初次来访");
                popupWindow.dismiss();
                mIHistoryFPresenter.gettodayuser("-1", "0", "VISIT_TIME","-1","ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        //配置PopupWindow
        int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置显示的视图
        popupWindow = new PopupWindow(customView, popupWidth, popupHeight, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                userintentionImg.animate().setDuration(500).rotation(0).start();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.baise));

        customView.measure(0, 0);
        int xoff = view.getWidth() / 2 - popupWindow.getContentView().getMeasuredWidth() / 2;

        popupWindow.showAsDropDown(view, xoff, 3);
    }

    /**
     * Online-state menu: it passes "1" or "0" as the first argument, and "-1" for all. The other
     * arguments keep their defaults.
     */
    private void initpopu(View view) {
        //加载布局
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.popu_state, null);
        Button ALLs = customView.findViewById(R.id.alls);
        Button onLines = customView.findViewById(R.id.online);
        Button ofLines = customView.findViewById(R.id.ofline);
        ALLs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todayState.setText("全部");
                popupWindow.dismiss();
                mIHistoryFPresenter.gettodayuser("-1", "-1", "VISIT_TIME","-1","ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        onLines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todayState.setText("在线");
                popupWindow.dismiss();
                mIHistoryFPresenter.gettodayuser("1", "-1", "VISIT_TIME","-1","ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        ofLines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todayState.setText("离线");
                popupWindow.dismiss();
                mIHistoryFPresenter.gettodayuser("0", "-1", "VISIT_TIME","-1","ALL");
                historyUserAdapter.notifyDataSetChanged();
            }
        });
        //配置PopupWindow
        int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置显示的视图
        popupWindow = new PopupWindow(customView, popupWidth, popupHeight, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                stateImg.animate().setDuration(500).rotation(0).start();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.baise));

        customView.measure(0, 0);
        int xoff = view.getWidth() / 2 - popupWindow.getContentView().getMeasuredWidth() / 2;

        popupWindow.showAsDropDown(view, xoff, 3);
    }

    @OnClick(R.id.today_screen)
    public void onViewClicked() {
        initpopus();
    }

    private void initpopus() {
        // A new panel over the same dictList, so the selected flags stored in those children carry
        // over between openings.
        flowPopWindow = new FlowPopWindow(getActivity(), dictList);
        //设置背景颜色变暗
        backgroundAlpha(0.5f);
        // Placed at the right edge of the window that holds todayScreen.
        flowPopWindow.showAtLocation(todayScreen, Gravity.RIGHT, 0, 0);
        flowPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Closing the panel without confirming resets both filters to their defaults but does not
        // reload the list.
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
                backgroundAlpha(1f);
                StringBuilder builder = new StringBuilder();
                // Both filters are reset before the loop, so a group with nothing selected falls
                // back to its default. For example, selecting only 未授权 gives phonesq "0" and
                // interactiveState "ALL".
                interactiveState = "ALL";
                phonesq = "-1";
                /**获取筛选参数内容*/
                for (FiltrateBean bean : dictList) {
                    List<FiltrateBean.Children> childs = bean.getChildren();
                    for (int i = 0; i < childs.size(); i++) {
                        FiltrateBean.Children children = childs.get(i);
                        //根据选中的数据设置筛选参数
                        if (children.isSelected()) {
                            if (children.getValue().equals("发起同屏")) {
                                interactiveState = "MEETING";
                            }
                            if (children.getValue().equals("要求回电")) {
                                interactiveState = "CALL";
                            }
                            if (children.getValue().equals("发起留言")) {
                                interactiveState = "MESSAGE";
                            }
                            if (children.getValue().equals("已授权")) {
                                phonesq = "1";
                            }
                            if (children.getValue().equals("未授权")) {
                                phonesq = "0";
                            }
                        }
                    }
                }

                // Confirm always sorts by BROWSE_SECONDS and passes "-1" for online state and
                // intention, whatever the dropdowns show.
                mIHistoryFPresenter.gettodayuser("-1", "-1", "BROWSE_SECONDS",phonesq,interactiveState);
            }
        });
    }

    /**
     * 设置窗口的透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 fades it and 1 restores it.
        // FLAG_DIM_BEHIND is added on every call and is not cleared here.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Delivered on the main thread for any String posted to the default bus while the fragment is
     * started. Every event is logged, and only "1" triggers a reload with the default arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        Log.e("TAGSSS",event);
        if (event.equals("1")){
            mIHistoryFPresenter.gettodayuser("-1", "-1", "VISIT_TIME","-1","ALL");
        }

    }
}
