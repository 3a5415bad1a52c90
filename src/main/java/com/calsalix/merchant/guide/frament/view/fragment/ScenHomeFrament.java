/*
 * Shows a list of showcase scenes and lets the user open, share or make a poster for each one. The
 * presenter created in initData loads the list, and response shows it in the adapter. The label
 * button opens a sort popup, and each choice reloads the list with a new sort key. Item taps check
 * the scene's end time, then either open VrWebActivity or show a bottom dialog. Sharing from that
 * dialog sends an IM custom message and starts a background image download whose result the
 * main-thread handler shares to WeChat.
 */
package com.calsalix.merchant.guide.frament.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.ScenHomeAdapter;
import com.calsalix.merchant.guide.base.BaseFragment;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.setting.ScenceHomeBean;
import com.calsalix.merchant.guide.bean.UserVrBean;
import com.calsalix.merchant.guide.frament.presenter.impl.ScenHomeFramentFPresenterImpl;
import com.calsalix.merchant.guide.frament.view.inter.IScenHomeFramentFView;
import com.calsalix.merchant.guide.view.activity.PosterActivity;
import com.calsalix.merchant.guide.view.activity.VrWebActivity;
import com.calsalix.merchant.guide.weiht.DateUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.calsalix.merchant.guide.weiht.WxShareUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类名：ScenHomeFrament
 * 功能:  精品场景
 */
public class ScenHomeFrament extends BaseFragment implements IScenHomeFramentFView {

    @BindView(R.id.tv_title_str)
    TextView tvTitleStr;
    @BindView(R.id.rv_scen_home)
    RecyclerView rvScenHome;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_return)
    ImageView tvReturn;
    @BindView(R.id.scen_fh)
    ImageView scenFh;
    /**
     * Latest list response; the click handlers, the share dialog and the handler all read its list
     * by adapter position, so it must be set by response before any item is tapped.
     */
    private ScenceHomeBean scenceHomeBean;
    private ScenHomeAdapter scenHomeAdapter;
    private ScenHomeFramentFPresenterImpl mIScenHomeFramentFPresenter;
    /**
     * Written by the download thread in returnBitMap and read by mHandler when message 10 arrives;
     * it is shared between the two threads.
     */
    private Bitmap bitmap;
    private PopupWindow popupWindow;
    @BindView(R.id.oneyy)
    LinearLayout oneyy;
    @BindView(R.id.ll_todaytwo)
    LinearLayout llTodaytwo;
    /**
     * These scene fields hold the scene last shared from the dialog; mHandler reads them later, so
     * a second share tap before the first download ends overwrites them.
     */
    private String picUrl;
    private String sceneUrl;
    /**
     * Replaced on each share tap; only its JSON form is used, as the message's cloud custom data.
     */
    private UserVrBean.CloudCustomDataBean cloudCustomDataBean = new UserVrBean.CloudCustomDataBean();
    private String sceneId;
    private String scenname;
    private String storename;
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleStr.setText("精品场景");
        mIScenHomeFramentFPresenter = new ScenHomeFramentFPresenterImpl(this);
        // The first load uses the key "sortType"; the sort popup reloads with other keys.
        mIScenHomeFramentFPresenter.getLscenhome("sortType");
        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the arrow by 180 degrees while the popup is open; the popup's dismiss
                // listener turns it back to 0.
                scenFh.animate().setDuration(500).rotation(180).start();
                initpopu(v);
            }
        });
    }

    @Override
    public void initView() {
        // A zero change duration means item updates redraw in place without the change cross-fade.
        rvScenHome.getItemAnimator().setChangeDuration(0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScenHome.setLayoutManager(linearLayoutManager);
        scenHomeAdapter = new ScenHomeAdapter(getActivity());
        rvScenHome.setAdapter(scenHomeAdapter);
        scenHomeAdapter.notifyDataSetChanged();
        scenHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.scen_img:
                        // A scene with no end time ignores the tap completely, with no toast.
                        if (scenceHomeBean.getData().getList().get(position).getEndTime() == null) {
                            return;
                        }
                        //设置时间设置格式
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date nowTime;
                        Date endTime;
                        try {
                            // Formatting and reparsing drops the milliseconds, so whole seconds
                            // are compared: at 12:00:00.700 against an end of 12:00:00 both are
                            // equal, and the strict check below still lets the scene open.
                            nowTime = df.parse(df.format(new Date( System.currentTimeMillis())));
                            endTime = df.parse(scenceHomeBean.getData().getList().get(position).getEndTime());
                            if (nowTime.getTime() > endTime.getTime()) {
                                ToastUtil.showToast(getActivity(), "该场景已过期");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The debounce comes after the expiry check, so taps on an expired scene
                        // always show the toast.
                        if (DateUtils.isFastClick()) {
                            return;
                        }
                        // Scene fields come from the adapter item and merchant fields from the
                        // response; the "+ \"\"" joins turn a null into the text "null".
                        startActivity(new Intent(getActivity(), VrWebActivity.class).putExtra("urls", scenHomeAdapter.getItem(position).getSceneUrl()).
                                putExtra("type", "2").
                                putExtra("names", scenHomeAdapter.getItem(position).getSceneName()).
                                putExtra("scenid", scenHomeAdapter.getItem(position).getSceneId() + "").
                                putExtra("storenodeid", scenHomeAdapter.getItem(position).getStoreNodeId() + "").
                                putExtra("storeid", scenceHomeBean.getData().getMerchantId() + "").
                                putExtra("shops", scenceHomeBean.getData().getMerchantName() + ""));
                        break;
                    case R.id.wx_shar:
                        // The share button runs the same end-time and debounce checks before
                        // showing the dialog.
                        if (scenceHomeBean.getData().getList().get(position).getEndTime() == null) {
                            return;
                        }
                        //设置时间设置格式
                        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date nowTime1;
                        Date endTime1;
                        try {
                            nowTime1 = df1.parse(df1.format(new Date( System.currentTimeMillis())));
                            endTime1 = df1.parse(scenceHomeBean.getData().getList().get(position).getEndTime());
                            if (nowTime1.getTime() > endTime1.getTime()) {
                                ToastUtil.showToast(getActivity(), "该场景已过期");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (DateUtils.isFastClick()) {
                            return;
                        }
                        showBottomDialog(position);
                        break;
                }

            }
        });
    }

    /**
     * Strips a JPEG data-URI prefix, Base64-decodes the rest and decodes it as a bitmap, then
     * writes it as PNG to a stream opened with the input string as its file path. The quality 60
     * is ignored for lossless PNG. Any exception, including a null bitmap from an undecodable
     * array, returns null.
     */
    public static Bitmap convertStringToIcon(String st) {

        Bitmap bitmap = null;
        try {
            FileOutputStream out = new FileOutputStream(st);
            byte[] bitmapArray;
            bitmapArray = Base64.decode(st.replace("data:image/jpeg;base64,",""), Base64.DEFAULT);
            bitmap =
                    BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length, null);
            bitmap.compress(Bitmap.CompressFormat.PNG, 60, out);
            return bitmap;
        } catch (Exception e) {

            return null;
        }

    }

    // 自定义底部弹出式对话框 fx_name
    private void showBottomDialog(int position) {
        // The dialog fills the screen width at the bottom. Each of its three buttons is wired
        // after show() because the views are looked up through the dialog.
        final Dialog mBottomDialog = new Dialog(getActivity(), R.style.DialogTheme);
        View view = View.inflate(getActivity(), R.layout.wx_shar_popu, null);
        TextView fxName = view.findViewById(R.id.fx_name);
        fxName.setText(scenceHomeBean.getData().getList().get(position).getSceneName());
        mBottomDialog.setContentView(view);
        final Window dialogWindow = mBottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle); // 添加动画
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomDialog.show();
        View wxShars = mBottomDialog.findViewById(R.id.wx_shars);
        wxShars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scene's fields are copied into fields before the download starts, because
                // mHandler builds the WeChat share from them after the image arrives.
                picUrl = scenceHomeBean.getData().getList().get(position).getPicUrl();//背景图片
                sceneUrl = scenceHomeBean.getData().getList().get(position).getSceneUrl();//场景路径
                sceneId = scenceHomeBean.getData().getList().get(position).getSceneId();//场景id
                scenname = scenceHomeBean.getData().getList().get(position).getSceneName();//场景名称
                storename=scenceHomeBean.getData().getList().get(position).getStoreName()+"";
                // Starts the download and returns at once; the message below is built and sent
                // without waiting for it.
                returnBitMap(picUrl);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date( System.currentTimeMillis());//获取当前时间
                // Only the "SHARE" type, the two scene and store pairs, the staff values from
                // preferences and the creation time are drawn from data; the other arguments are
                // fixed.
                cloudCustomDataBean =   new UserVrBean.CloudCustomDataBean("SHARE",                                  //type
                        SharedPreferenceUtil.getStringData("tonodeid"),
                        sceneId,                       //场景id
                        scenname,                 //场景名称
                        scenceHomeBean.getData().getList().get(position).getStoreNodeId(),
                        storename,
                        SharedPreferenceUtil.getStringData("staffid"),  //staffId 导购id
                        SharedPreferenceUtil.getStringData("staffname"),//staff 导购名称
                        "1",
                        "",
                        "",
                        "0",
                        formatter.format(curDate));                     //创建时间

                // The message body is the scene id's bytes in the platform's default charset; the
                // scene details travel as JSON in the cloud custom data.
                V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(sceneId.getBytes());
                v2TIMMessage.setCloudCustomData(JSON.toJSONString(cloudCustomDataBean));
                // With a null group id this is a one-to-one message to "cid_1", at priority 0, not
                // limited to online users and with no offline push. The callback only logs.
                V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "cid_1", null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e("SHARE",code+desc);
                    }
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Log.e("SHARE","onSuccess");
                    }
                    @Override
                    public void onProgress(int progress) {
                        Log.e("SHARE", "progress");
                    }
                });
                // The share itself (message 10) is sent by the returnBitMap thread once this
                // scene's image is in; a failed download sends no share.
            }
        });

        View hb_shars = mBottomDialog.findViewById(R.id.hb_shars);
        hb_shars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                                // The poster screen gets the scene's raw fields as text, and the
                                // dialog closes after it starts.
                                startActivity(new Intent(getActivity(), PosterActivity.class).
                                        putExtra("img", scenceHomeBean.getData().getList().get(position).getPicUrl() + "").
                                        putExtra("shar", scenceHomeBean.getData().getList().get(position).getSceneUrl() + "").
                                        putExtra("scenname", scenceHomeBean.getData().getList().get(position).getSceneName() + "").
                                        putExtra("storeid", scenceHomeBean.getData().getList().get(position).getStoreNodeId() + "").
                                        putExtra("storename", scenceHomeBean.getData().getList().get(position).getStoreName() + "").
                                        putExtra("scenid", scenceHomeBean.getData().getList().get(position).getSceneId() + ""));
                                mBottomDialog.dismiss();
                            }

        });
        View share_dismis = mBottomDialog.findViewById(R.id.shar_dismis);
        share_dismis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scen_home_frament;
    }

    @Override
    public <T> T request(int id) {
        return null;
    }

    @Override
    public <T> void response(T data, int id) {
        // Only request id 0, the scene list, is handled; other ids are ignored.
        switch (id) {
            case 0:
                scenceHomeBean = (ScenceHomeBean) data;
                // Code 0 means success; any other code shows the server message as a toast.
                if (scenceHomeBean.getCode() == 0) {
                    // An empty list hides the list area and shows the empty area; the adapter
                    // keeps its old items.
                    if (scenceHomeBean.getData().getList().size() == 0) {
                        oneyy.setVisibility(View.GONE);
                        llTodaytwo.setVisibility(View.VISIBLE);
                    } else {
                        oneyy.setVisibility(View.VISIBLE);
                        llTodaytwo.setVisibility(View.GONE);
                        // The merchant name is saved under "merchat" in shared preferences.
                        SharedPreferenceUtil.SaveData("merchat", scenceHomeBean.getData().getMerchantName());
                        scenHomeAdapter.setNewData(scenceHomeBean.getData().getList());
                        scenHomeAdapter.notifyDataSetChanged();
                        // For merchant name "A" and 5 scenes this reads "A 共 5个场景".
                        company.setText(scenceHomeBean.getData().getMerchantName() + " 共 " + scenceHomeBean.getData().getClassicSceneCount() + "个场景");
                    }

                } else {
                    // A null message shows as the text "null" because of the string join.
                    ToastUtil.showToast(getActivity(), scenceHomeBean.getMsg() + "");
                }
                break;
        }
    }

    //   popu筛选
    private void initpopu(View v) {
        // A new popup is built on each label tap, and popupWindow always points to the latest one.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popu_scen, null);
        Button share = view.findViewById(R.id.share);//分享次数
        Button browse = view.findViewById(R.id.browse);//浏览次数
        Button metting = view.findViewById(R.id.metting);//同屏讲解
        Button tim = view.findViewById(R.id.time);//上传时间
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvScreen.setText("分享次数");
                popupWindow.dismiss();
                // Each option sets the label, closes the popup and reloads with its own key
                // ("share", "browse", "meeting" or "time"). The notify call refreshes the items
                // already shown; the new list arrives through response.
                mIScenHomeFramentFPresenter.getLscenhome("share");
                scenHomeAdapter.notifyDataSetChanged();
            }
        });
        browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvScreen.setText("浏览次数");
                popupWindow.dismiss();
                mIScenHomeFramentFPresenter.getLscenhome("browse");
                scenHomeAdapter.notifyDataSetChanged();
            }
        });
        metting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvScreen.setText("同屏讲解次数");
                popupWindow.dismiss();
                mIScenHomeFramentFPresenter.getLscenhome("meeting");
                scenHomeAdapter.notifyDataSetChanged();
            }
        });
        tim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvScreen.setText("上传时间");
                popupWindow.dismiss();
                mIScenHomeFramentFPresenter.getLscenhome("time");
                scenHomeAdapter.notifyDataSetChanged();
            }
        });
        // The width is a fixed 330 pixels. Making it focusable lets it take key and touch focus,
        // so touches outside close it.
        popupWindow = new PopupWindow(view, 330, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch go on to the popup's own views.
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 弹窗关闭时箭头转回原位
                scenFh.animate().setDuration(500).rotation(0).start();
            }
        });
        // The popup needs a background drawable for outside touches to close it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.baise));
        popupWindow.showAsDropDown(v);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * share runs there and not on the download thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    // A stream that could not be decoded leaves bitmap null, and then nothing is
                    // shared.
                    if (bitmap != null) {
                        // The link appends sceneUrl as its query. The title is the merchant name
                        // with the scene name in brackets, and the mini-program path carries
                        // sceneId and the same stored staff id twice, as staffId and shareStaffId.
                        WxShareUtils.shareWxMin(getActivity(), "YOUR_WX_APP_ID",
                                "VR全景逛，让您身临其境，乐享其中！",
                                "https://vr-share.example/v-show/index.html?" + sceneUrl, scenceHomeBean.getData().getMerchantName() + "(" + scenname + ")", "YOUR_MINI_PROGRAM_ID",
                                "pages/vr/vr?sceneId=" + sceneId +
                                        "&staffId=" + SharedPreferenceUtil.getStringData("staffid") +
                                        "&shareStaffId=" + SharedPreferenceUtil.getStringData("staffid")
                                , bitmap);
                    }
                    break;
            }
        }
    };

    // 在后台线程加载图片，结果写入 bitmap 字段，然后发出分享（消息 10）
    public Bitmap returnBitMap(final String url) {
        // The network read runs off the calling thread; only the bitmap field and message 10 link
        // it back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;

                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // A malformed URL is logged and ends the thread with no message.
                if (myFileUrl == null) {
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream gives null for data it cannot decode, and that null is stored.
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // Message 10 is sent only after the read and close both succeed.
                    mHandler.sendEmptyMessage(10);
                } catch (IOException e) {
                    // On an I/O error no message is sent, and bitmap keeps its previous value.
                    e.printStackTrace();
                }
            }
        }).start();
        // The thread has usually not finished here, so this returns the field's previous value,
        // which is null or the last image; callers here ignore it.
        return bitmap;

    }

    @OnClick(R.id.tv_return)
    public void onViewClicked() {
        // The back button closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if the fragment is destroyed before initView runs; otherwise its
        // timers are stopped here.
        if (scenHomeAdapter != null) {
            scenHomeAdapter.cancelAllTimers();
        }
    }
}
