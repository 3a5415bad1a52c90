/*
 * Shows a VR scene page in a KFWebView for a staff member and drives a shared-screen tour from it.
 * initView fetches the scene detail with the stored bearer token. The intent's "type" is copied
 * into the shared type field: "1", "3" and "4" select a session mode (URL taken from the intent,
 * bottom bar hidden); any other value builds the URL from the detail and shows the bottom bar.
 * Visitors come from the presenter into a popup that initpopu builds 600 ms after initData.
 * Picking a visitor fills cid and cloudCustomDataBean, which the invite button sends as a Tencent
 * IM custom message. A session ends through the JavaScript bridge, an EventBus "end" string or the
 * back dialog, and the first two switch type to "2".
 */
package com.calsalix.merchant.guide.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telveza.viewersdk.KFWebView;
import com.telveza.viewersdk.VRViewerManager;
import com.telveza.viewersdk.ViewerStateListener;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.ScenUsersAdapter;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.DetailBean;
import com.calsalix.merchant.guide.bean.ScenUserBean;
import com.calsalix.merchant.guide.bean.UserVrBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.presenter.impl.VrWebAPresenterImpl;
import com.calsalix.merchant.guide.presenter.inter.IVrWebAPresenter;
import com.calsalix.merchant.guide.view.inter.IVrWebAView;
import com.calsalix.merchant.guide.weiht.ActivityFinishUtil;
import com.calsalix.merchant.guide.weiht.CheckAudioPermission;
import com.calsalix.merchant.guide.weiht.DateUtils;
import com.calsalix.merchant.guide.weiht.PermissionUtil;
import com.calsalix.merchant.guide.weiht.PermissionsUtils;
import com.calsalix.merchant.guide.weiht.PhoneUtils;
import com.calsalix.merchant.guide.weiht.SPutils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.calsalix.merchant.guide.weiht.WxShareUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VrWebActivity extends BaseActivity implements IVrWebAView {
    @BindView(R.id.vr_webview)
    KFWebView webview;
    @BindView(R.id.tv_return)
    ImageView tvReturn;
    @BindView(R.id.tv_title_str)
    TextView tvTitleStr;
    @BindView(R.id.tv_right_key)
    TextView tvRightKey;
    @BindView(R.id.image_right_key)
    ImageView imageRightKey;
    /**
     * URL given to the web view: the intent's "urlss" in session modes, otherwise the viewer page
     * plus the scene's sceneUrl.
     */
    private String urls;
    @BindView(R.id.ff_main_layout)
    FrameLayout ffMainLayout;
    @BindView(R.id.callimg)
    ImageView callimg;
    @BindView(R.id.callmessage)
    TextView callmessage;
    @BindView(R.id.user_callphone)
    LinearLayout userCallphone;
    @BindView(R.id.cheaderimg)
    CircleImageView cheaderimg;
    @BindView(R.id.tpimg)
    ImageView tpimg;
    @BindView(R.id.tpmessage)
    TextView tpmessage;
    @BindView(R.id.user_jt)
    LinearLayout userJt;
    @BindView(R.id.user_fx)
    ImageView userFx;
    @BindView(R.id.user_popu)
    LinearLayout userPopu;
    @BindView(R.id.user_visit)
    TextView userVisit;
    @BindView(R.id.user_online)
    TextView userOnline;
    @BindView(R.id.ll_bomm)
    LinearLayout llBomm;
    /**
     * Intent "scenid", copied here only when the WeChat share button is tapped; used in the
     * mini-program path and as the SHARE message body.
     */
    private String sceneId;
    /**
     * Written by the download thread in returnBitMap and read by mHandler on the main thread once
     * message 10 arrives.
     */
    private Bitmap bitmap;
    /**
     * Latest visitor response; the item click in initpopu indexes its list by adapter position, so
     * it must hold the same list the adapter shows, which response() ensures by filling both from
     * one response.
     */
    private ScenUserBean scenUserBean;
    private IVrWebAPresenter mIVrWebAPresenter;
    private TextView poputvuser;
    /**
     * Stays null until the detail request succeeds; the share dialog, poster launches and visitor
     * pick all read it.
     */
    private DetailBean detailBean;
    private TextView inviteusers;
    private LinearLayout llone;
    private LinearLayout lltwo;
    /**
     * Scene id from the detail response, passed to the presenter's visitor list request in
     * initpopu.
     */
    private String sceneId1;
    private int online;
    private RecyclerView popurvlist;
    private ScenUsersAdapter scuseradapter;
    private byte[] bytes;
    private String picUrl;
    /**
     * Phone of the picked visitor; while null the call button does nothing.
     */
    private String phone;
    /**
     * Starts as "", is replaced by the intent's "cids" in initData (null when that extra is
     * absent) and later by the picked visitor's id; null makes the invite button open the visitor
     * picker instead of sending.
     */
    private String cid = "";
    /**
     * Payload serialized with fastjson into the IM message's cloud custom data; rebuilt in
     * initData, on every visitor pick and, as a SHARE payload, on WeChat share.
     */
    private UserVrBean.CloudCustomDataBean cloudCustomDataBean = new UserVrBean.CloudCustomDataBean();
    /**
     * Query string appended to the viewer page address in the shared link.
     */
    private String sceneUrl;
    /**
     * Created on the main thread with the no-argument constructor, so it handles messages there;
     * it also runs mRunnable after the delay set in initData.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 10 is sent by the background download started by returnBitMap once it has
            // filled bitmap. If the picture could not be decoded, nothing is shared.
            if (msg.what == 10) {
                if (bitmap == null) {
                    return;
                }
                // For sceneId "12" and staffid "7" the mini-program path is
                // "pages/vr/vr?sceneId=12&staffId=7&shareStaffId=7"; the description is the
                // intent's shops and names as "shops(names)".
                WxShareUtils.shareWxMin(VrWebActivity.this, "YOUR_WX_APP_ID", "VR全景逛，让您身临其境，乐享其中！", "https://vrshop.example/v-show/index.html?" + sceneUrl,
                        getIntent().getStringExtra("shops") + "(" + getIntent().getStringExtra("names") + ")", "YOUR_MINI_PROGRAM_ID", "pages/vr/vr?sceneId=" + sceneId + "&staffId=" + SharedPreferenceUtil.getStringData("staffid") + "&shareStaffId=" + SharedPreferenceUtil.getStringData("staffid"), bitmap);
            }
        }
    };
    /**
     * Mode string: "" until the detail response copies the intent's "type"; "1", "3" and "4" are
     * session modes, "2" is set when a session ends, anything else is normal browsing.
     */
    private String type = "";
    /**
     * Text of the picked visitor's lastBehavior view; "已离线" stops the invite button from sending.
     */
    private String state = "";

    /**
     * Sets the title from the intent, schedules the visitor popup and wires the back arrow; the
     * invitation payload is prebuilt here when the intent names a visitor.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleStr.setText(getIntent().getStringExtra("names"));
        webview.setBackgroundColor(getResources().getColor(R.color.transparent));
        tvReturn.setVisibility(View.VISIBLE);
        // After 600 ms mRunnable opens the visitor popup, unless the activity is already
        // finishing.
        mHandler.postDelayed(mRunnable, 600);
        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In session modes leaving goes through dialog(), which ends the tour in the page
                // first; type is still "" before the detail arrives, so an early tap just closes.
                if (type.equals("4") || type.equals("1") || type.equals("3")) {
                    dialog();
                } else {
                    // Closes the other activities registered with ActivityFinishUtil before this
                    // one.
                    ActivityFinishUtil.finishOtherAllActivity(VrWebActivity.this);
                    finish();
                }
            }
        });
        // getStringExtra gives null when "cids" is missing, which leaves cid null and skips the
        // prebuilt invite.
        cid = getIntent().getStringExtra("cids");
        if (cid != null) {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Adding "" turns a missing headname or cphone into the text "null"; the time is
            // formatted as yyyy-MM-dd HH:mm:ss.
            cloudCustomDataBean = new UserVrBean.CloudCustomDataBean("MEETING_INVITE", SharedPreferenceUtil.getStringData("tonodeid"), getIntent().getStringExtra("scenid"), getIntent().getStringExtra("names"), getIntent().getStringExtra("storenodeid"), getIntent().getStringExtra("shops"), SharedPreferenceUtil.getStringData("staffid"), SharedPreferenceUtil.getStringData("staffname"), cid, getIntent().getStringExtra("headname") + "", getIntent().getStringExtra("cphone") + "", "0", format.format(date));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume without audio permission shows the reminder unless the user earlier ticked
        // the checkbox, which stores "pms" as "0".
        if (!CheckAudioPermission.isVoicePermission()) {
            if (!SharedPreferenceUtil.getStringData("pms").equals("0")) {
                permissiondialog(1);
            }
        }
    }

    /**
     * mold 0 hides the checkbox row (used from the invite button), 1 shows it (used from
     * onResume); both buttons store the checkbox state, "0" when ticked to stop future onResume
     * reminders and "1" otherwise.
     */
    private void permissiondialog(int mold) {
        Dialog mdialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.permisen_dialog, null);
        mdialog.setContentView(view);
        CheckBox cbpms = view.findViewById(R.id.cb_pms);
        LinearLayout llpms = view.findViewById(R.id.ll_pms);
        if (mold == 0) {
            llpms.setVisibility(View.GONE);
        } else {
            llpms.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mdialog.dismiss();
                if (cbpms.isChecked()) {
                    SharedPreferenceUtil.SaveData("pms", "0");
                } else {
                    SharedPreferenceUtil.SaveData("pms", "1");
                }
            }
        });
        view.findViewById(R.id.tv_setup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mdialog.dismiss();
                if (cbpms.isChecked()) {
                    SharedPreferenceUtil.SaveData("pms", "0");
                } else {
                    SharedPreferenceUtil.SaveData("pms", "1");
                }
                // After storing the choice, the setup button also opens the app's permission
                // settings.
                PermissionUtil.gotoPermission(VrWebActivity.this);
            }
        });
        Window dialogwindow = mdialog.getWindow();//调用dialog的window
        dialogwindow.setGravity(Gravity.CENTER);//设置居中
        //设置窗口的宽高
        dialogwindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        mdialog.setCancelable(false);
        mdialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Loads the scene detail and, on success, configures and loads the web view; onExitRoom calls
     * it again to restart in mode 4, which re-registers the viewer listener.
     */
    @Override
    public void initView() {
        //场景详情
        OkHttpUtils.get().addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .url("https://vrshop.example/merchant-app/classScene/detail")
                .addParams("sceneId", getIntent().getStringExtra("scenid"))
                .build().execute(new StringCallbacks() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Without the detail there is no page to show or share.
                ToastUtil.showToast(VrWebActivity.this, "网络异常,请稍后重试");
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                // A non-zero code leaves the page unloaded without any message.
                detailBean = new Gson().fromJson(response, DetailBean.class);
                if (detailBean.getCode() == 0) {
                    // Now is formatted and parsed back with the same pattern so both dates drop
                    // milliseconds before being compared with endTime; a later now opens the
                    // expiry dialog, whose button finishes the activity, while a parse failure is
                    // only printed and loading goes on.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());
                    String curTime = formatter.format(curDate);
                    Date curDates;
                    try {
                        curDates = formatter.parse(curTime);
                        Date endTimess = formatter.parse(detailBean.getData().getEndTime());
                        if (curDates.getTime() > endTimess.getTime()) {
                            initoverdue("" + detailBean.getData().getSaleName(), "" + detailBean.getData().getSalePhone());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    sceneId1 = detailBean.getData().getSceneId();
                    type = getIntent().getStringExtra("type");
                    // Mode 4 takes the URL from the intent, shows the guest's name with "同屏中" and
                    // avatar, hides the bottom bar and asks for RECORD_AUDIO with request code
                    // 100.
                    if (type.equals("4")) {
                        ActivityFinishUtil.addActivity(VrWebActivity.this);
                        urls = getIntent().getStringExtra("urlss");
                        // The response can arrive after the user has left, and Glide refuses to
                        // load into a destroyed activity, so the header update is skipped then.
                        if (!isFinishing()) {
                            userOnline.setText(getIntent().getStringExtra("headname") + " 同屏中");
                            Glide.with(VrWebActivity.this).load(getIntent().getStringExtra("headurl")).error(R.mipmap.cimg).into(cheaderimg);
                        }
                        llBomm.setVisibility(View.GONE);
                        //申请权限的方法
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionsUtils permissionsUtils = new PermissionsUtils(VrWebActivity.this);
                            String[] perms = new String[]{Manifest.permission.RECORD_AUDIO};
                            permissionsUtils.requestPermissions(perms, 100);

                        }
                    } else if (type.equals("1") || type.equals("3")) {

                        if (!isFinishing()) {
                            userOnline.setText(getIntent().getStringExtra("headname") + " 同屏中");
                            Glide.with(VrWebActivity.this).load(getIntent().getStringExtra("headurl")).error(R.mipmap.cimg).into(cheaderimg);
                        }

                        ActivityFinishUtil.addActivity(VrWebActivity.this);
                        urls = getIntent().getStringExtra("urlss");
                        if (!isFinishing()) {
                            userOnline.setText(getIntent().getStringExtra("headname") + " 同屏中");
                            Glide.with(VrWebActivity.this).load(getIntent().getStringExtra("headurl")).error(R.mipmap.cimg).into(cheaderimg);

                        }
                        llBomm.setVisibility(View.GONE);
                        //申请权限的方法
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionsUtils permissionsUtils = new PermissionsUtils(VrWebActivity.this);
                            String[] perms = new String[]{Manifest.permission.RECORD_AUDIO};
                            permissionsUtils.requestPermissions(perms, 100);

                        }

                    } else {
                        // Normal mode shows the bottom bar and builds the URL; for sceneUrl "id=5"
                        // it is the viewer page followed by "?id=5".
                        ActivityFinishUtil.addActivity(VrWebActivity.this);
                        llBomm.setVisibility(View.VISIBLE);
                        urls = "https://vrshop.example/v-show/index.html?" + detailBean.getData().getSceneUrl();
                    }

                    // Registered on the shared manager each time initView succeeds; only onError
                    // and onExitRoom do anything.
                    VRViewerManager.INSTANCE.registerViewerStateListener(new ViewerStateListener() {
                        @Override
                        public void onRemoteUserEnterRoom(String s) {

                        }

                        @Override
                        public void onRemoteUserLeaveRoom(String s) {

                        }

                        @Override
                        public void onExitVR() {

                        }

                        @Override
                        public void onNetworkQuality(String s, String s1) {

                        }

                        @Override
                        public void onError(int i, String s, Bundle bundle) {
                            // Error code 1203 triggers the RECORD_AUDIO request again; other codes
                            // are ignored.
                            if (i == 1203) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    PermissionsUtils permissionsUtils = new PermissionsUtils(VrWebActivity.this);
                                    String[] perms = new String[]{Manifest.permission.RECORD_AUDIO};
                                    permissionsUtils.requestPermissions(perms, 100);

                                }
                            }
                        }

                        @Override
                        public void onEnterRoomSuccess() {

                        }

                        @Override
                        public void onExitRoom(int i) {
                            // Exit code 0 with the stored "exim" flag equal to "exims" restarts
                            // the page in mode 4; the flag is set to "end" first, so this happens
                            // once per flag.
                            if (i == 0) {
                                if (SPutils.getStringData("exim").equals("exims")) {
                                    SPutils.SaveData("exim", "end");
                                    type = "4";
                                    // initView's response takes the mode from the intent.
                                    getIntent().putExtra("type", "4");
                                    initView();
                                }
                            }
                        }
                    });
                    // Page script can call this activity's @JavascriptInterface methods, here only
                    // webMeetingEnd, through the name "WebViewJavascriptBridge".
                    webview.addJavascriptInterface(VrWebActivity.this, "WebViewJavascriptBridge");
                    WebSettings webSettings = webview.getSettings();
                    webview.setWebChromeClient(new WebChromeClient());
                    webSettings.setJavaScriptEnabled(true);

                    // Applies to pages that do not declare their own charset.
                    webSettings.setDefaultTextEncodingName("GBK");//设置字符编码

                    // A cached copy is used whenever one exists, even if stale; the network is
                    // used only when nothing is cached.
                    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置 缓存模式
                    // 开启 DOM storage API 功能
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setTextZoom(100);
                    // 开启 database storage API 功能
                    webSettings.setDatabaseEnabled(true);
                    webSettings.setAllowFileAccess(true);
                    webSettings.setLoadsImagesAutomatically(true);
                    // Pages loaded from file URLs can reach neither other files nor other origins.
                    webSettings.setAllowFileAccessFromFileURLs(false);
                    webSettings.setAllowUniversalAccessFromFileURLs(false);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    webview.setWebViewClient(new WebViewClient() {

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Returning false lets every link load inside this web view instead of
                            // an outside browser.
                            return false;

                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            //证书错误时停止加载
                            handler.cancel();
                        }
                    });

                    // The viewer is attached to the web view before the URL starts loading.
                    VRViewerManager.INSTANCE.openViewer(webview);
                    webview.loadUrl(urls);
                }
            }
        });
    }

    /**
     * s and s1 are the sales manager's name and phone, already turned into text with "" so null
     * shows as "null"; the cancel parts are hidden and the dialog is not cancelable, so its only
     * way out is the button that finishes the activity.
     */
    private void initoverdue(String s, String s1) {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setCancelable(false);
        View inflate = View.inflate(this, R.layout.loginoutdialog_item, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        TextView tsmessage = inflate.findViewById(R.id.ts_message);
        TextView tstwomessage = inflate.findViewById(R.id.ts_messagetwo);
        tsmessage.setText("您访问的场景已经到期，请联系");
        tstwomessage.setVisibility(View.VISIBLE);
        tstwomessage.setText("商务经理：" + s + " " + s1);
        inflate.findViewById(R.id.cancel).setVisibility(View.GONE);
        inflate.findViewById(R.id.cancelview).setVisibility(View.GONE);
        inflate.findViewById(R.id.define).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private Handler handlers = new Handler();

    /**
     * Main-thread end of a session started by webMeetingEnd: switches to mode "2", clears SPutils
     * storage, shows the bottom bar and tells the page the tour ended.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            type = "2";
            SPutils.clearAll();
            llBomm.setVisibility(View.VISIBLE);
            webview.loadUrl("javascript:window['KFMessageListener'].onAppEndTour(true);");
        }
    };

    /**
     * Called by page script; the flag is not read, and the work is handed to the main-thread
     * handler because bridge calls arrive on a WebView background thread.
     */
    @JavascriptInterface
    public void webMeetingEnd(String flag) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                handler.sendEmptyMessage(0);
            }
        }.start();


    }

    /**
     * Confirms leaving a session: qx tells the page the tour ended, clears SPutils storage and
     * closes this and the other registered activities; qrz only closes the dialog.
     */
    private void dialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.finsh_vr, null);
        dialog.setContentView(inflate);
        inflate.findViewById(R.id.qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webview.loadUrl("javascript:window['KFMessageListener'].onAppEndTour(true);");
                SPutils.clearAll();
                dialog.dismiss();
                ActivityFinishUtil.finishOtherAllActivity(VrWebActivity.this);
                finish();
            }
        });
        inflate.findViewById(R.id.qrz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this activity as its view and later calls response() with visitor
        // lists.
        mIVrWebAPresenter = new VrWebAPresenterImpl(this);
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * mold 0 is the visitor list requested by initpopu; it writes into the popup views that
     * initpopu just created, so those fields must be set before the result arrives.
     */
    @Override
    public <T> void response(T response, int mold) {
        if (mold == 0) {
            scenUserBean = (ScenUserBean) response;
            if (scenUserBean.getCode() == 0) {
                // An empty list switches the popup to its invite view and sets the header to
                // "尚无用户浏览", which onViewClicked later checks.
                if (scenUserBean.getData().getList().size() == 0) {
                    llone.setVisibility(View.GONE);
                    lltwo.setVisibility(View.VISIBLE);
                    userOnline.setText("尚无用户浏览");
                    userVisit.setText("马上去邀请");
                    poputvuser.setText("今日共0人来访");
                    inviteusers.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the poster screen; the second "scenid" extra, from the intent,
                            // replaces the first one from the detail.
                            startActivity(new Intent(VrWebActivity.this, PosterActivity.class)
                                    .putExtra("shops", getIntent().getStringExtra("shops"))
                                    .putExtra("scenname", detailBean.getData().getSceneName())
                                    .putExtra("shar", detailBean.getData().getSceneUrl())
                                    .putExtra("scenid", detailBean.getData().getSceneId() + "")
                                    .putExtra("storeid", detailBean.getData().getStoreNodeId() + "")
                                    .putExtra("storename", detailBean.getData().getStoreName() + "")
                                    .putExtra("scenid", getIntent().getStringExtra("scenid") + "")
                                    .putExtra("img", detailBean.getData().getPicUrl() + ""));
                        }
                    });

                } else {
                    llone.setVisibility(View.VISIBLE);
                    lltwo.setVisibility(View.GONE);
                    scuseradapter.setNewData(scenUserBean.getData().getList());
                    // For visitCount 12 and onlineCount 3 this shows "今日共12人来访，3人在线", and
                    // userVisit below becomes "3人在线12人看过".
                    poputvuser.setText("今日共" + scenUserBean.getData().getVisitCount() + "人来访，" + scenUserBean.getData().getOnlineCount() + "人在线");
                    // Session modes keep the guest's name in the header instead of the online
                    // count.
                    if (!type.equals("4") && !type.equals("1") && !type.equals("3")) {
                        userOnline.setText(scenUserBean.getData().getOnlineCount() + "人正在浏览");
                    }

                    userVisit.setText(scenUserBean.getData().getOnlineCount() + "人在线" + scenUserBean.getData().getVisitCount() + "人看过");
                }

            } else {
                ToastUtil.showToast(this, scenUserBean.getMsg() + "");
            }

        }
    }

    @Override
    public <T> T request(int mod) {
        // No value is supplied to the presenter through this path.
        return null;
    }

    @OnClick({R.id.user_callphone, R.id.user_jt, R.id.user_fx, R.id.user_popu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_callphone:
                // Taps that DateUtils.isFastClick reports as repeated are dropped.
                if (DateUtils.isFastClick()) {
                    return;
                }
                if (phone == null) {
                    return;
                }
                PhoneUtils.callPhone(this, phone);
                break;
            case R.id.user_jt:
                // Inviting needs audio permission; without it the permission dialog opens with its
                // checkbox row hidden.
                if (CheckAudioPermission.isVoicePermission()) {
                    if (DateUtils.isFastClick()) {
                        return;
                    }
                    // Without a chosen visitor the picker opens so one can be chosen.
                    if (cid == null) {
                        ToastUtil.showToast(this, "请选择用户");
                        initpopu();
                        return;
                    }
                    if (state.equals("已离线")) {
                        return;
                    }
                    // The message body is the bytes of "1"; the invite details travel in the JSON
                    // cloud custom data, sent to "cid_" plus the visitor id, e.g. "cid_88" for cid
                    // "88".
                    V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage("1".getBytes());
                    v2TIMMessage.setCloudCustomData(JSON.toJSONString(cloudCustomDataBean));
                    V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "cid_" + cid, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            ToastUtil.showToast(VrWebActivity.this, "同屏讲解请求已发送");
                        }

                        @Override
                        public void onError(int i, String s) {
                            Log.e("TAG", i + s);
                        }

                        @Override
                        public void onProgress(int i) {
                            Log.e("TAG", "progress");
                        }
                    });
                } else {
                    permissiondialog(0);
                }

                break;
            case R.id.user_fx:
                showBottomDialog();
                break;
            case R.id.user_popu:
                // That header text is set only when the visitor list came back empty, so with no
                // visitors the button opens the poster screen instead of the list.
                if (userOnline.getText().equals("尚无用户浏览")) {
                    startActivity(new Intent(this, PosterActivity.class)
                            .putExtra("shops", getIntent().getStringExtra("shops"))
                            .putExtra("scenname", detailBean.getData().getSceneName())
                            .putExtra("shar", detailBean.getData().getSceneUrl())
                            .putExtra("scenid", detailBean.getData().getSceneId() + "")
                            .putExtra("storeid", getIntent().getStringExtra("storeid") + "")
                            .putExtra("storename", detailBean.getData().getStoreName() + "")
                            .putExtra("scenid", getIntent().getStringExtra("scenid") + "")
                            .putExtra("img", detailBean.getData().getPicUrl() + ""));
                } else {
                    initpopu();
                }


                break;
        }
    }

    /**
     * Bottom sheet titled with the scene name offering a WeChat mini-program share, a poster and a
     * close button; it reads detailBean.
     */
    private void showBottomDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.wx_shar_popu, null);


        dialog.setContentView(inflate);
        TextView tv = (TextView) inflate.findViewById(R.id.fx_name);
        tv.setText(detailBean.getData().getSceneName() + "");

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);//添加动画
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Stores the link parts and starts the cover download that later triggers the WeChat
        // share, then reports the share to IM receiver "cid_1"; this dialog stays open.
        dialog.findViewById(R.id.wx_shars).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneUrl = detailBean.getData().getSceneUrl();
                sceneId = getIntent().getStringExtra("scenid");
                picUrl = detailBean.getData().getPicUrl() + "";
                returnBitMap(picUrl);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                // SHARE payload: the visitor id slot holds "1" and the name and phone slots are
                // empty.
                cloudCustomDataBean = new UserVrBean.CloudCustomDataBean("SHARE", SharedPreferenceUtil.getStringData("tonodeid"), getIntent().getStringExtra("scenid"), getIntent().getStringExtra("names"), detailBean.getData().getStoreNodeId() + "", detailBean.getData().getStoreName() + "", SharedPreferenceUtil.getStringData("staffid"), SharedPreferenceUtil.getStringData("staffname"), "1", "", "", "0", format.format(date));
                // Unlike the invite, the message body here is the scene id itself.
                V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(sceneId.getBytes());
                v2TIMMessage.setCloudCustomData(JSON.toJSONString(cloudCustomDataBean));
                V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "cid_" + 1, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Log.e("SHARE", "onSuccess");
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("SHARE", i + s);

                    }

                    @Override
                    public void onProgress(int i) {
                        Log.e("SHARE", "progress");

                    }
                });
                // The mini-program share follows once the cover image is in. See message 10 above.
            }
        });
        dialog.findViewById(R.id.hb_shars).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opens the poster screen with the scene's data and closes the sheet.
                startActivity(new Intent(VrWebActivity.this, PosterActivity.class)
                        .putExtra("shops", getIntent().getStringExtra("shops"))
                        .putExtra("scenname", detailBean.getData().getSceneName())
                        .putExtra("shar", detailBean.getData().getSceneUrl())
                        .putExtra("scenid", detailBean.getData().getSceneId() + "")
                        .putExtra("storeid", detailBean.getData().getStoreNodeId() + "")
                        .putExtra("storename", detailBean.getData().getStoreName() + "")
                        .putExtra("scenid", getIntent().getStringExtra("scenid") + "")
                        .putExtra("img", detailBean.getData().getPicUrl() + ""));
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.shar_dismis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a new popup, adapter and view set on every call, replacing the fields response()
     * writes to, then asks the presenter for visitors of sceneId1.
     */
    private void initpopu() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.popu_item, null);
        llone = inflate.findViewById(R.id.ll_one);
        lltwo = inflate.findViewById(R.id.ll_two);
        inviteusers = inflate.findViewById(R.id.inviteusers);
        popurvlist = inflate.findViewById(R.id.popu_rv_list);
        poputvuser = inflate.findViewById(R.id.popu_tv_user);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        popurvlist.setLayoutManager(layoutManager);
        // The adapter is given the currently selected visitor id.
        scuseradapter = new ScenUsersAdapter(this, cid);
        popurvlist.setAdapter(scuseradapter);
        scuseradapter.notifyDataSetChanged();
        mIVrWebAPresenter.getconsumerList(sceneId1);
        // 950 pixels wide, full height and focusable, so a tap outside dismisses it.
        PopupWindow popupWindow = new PopupWindow(inflate, 950, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss，推荐返回false
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.baise));
        // In session modes the popup is never shown, yet the visitor request above still runs and
        // refreshes the counts.
        if (type.equals("4") || type.equals("1") || type.equals("3")) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(userPopu, Gravity.LEFT, 0, 0);
        }
        scuseradapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A visitor without a phone greys out the call button, and onViewClicked then
                // ignores taps on it.
                phone = scuseradapter.getData().get(position).getPhone();
                if (phone == null) {
                    Glide.with(VrWebActivity.this).load(R.mipmap.callssame).into(callimg);
                    callmessage.setTextColor(Color.parseColor("#FFBEBCBC"));
                } else {
                    Glide.with(VrWebActivity.this).load(R.mipmap.callphone).into(callimg);
                    callmessage.setTextColor(Color.parseColor("#FFFFFF"));
                }

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                cid = scuseradapter.getData().get(position).getCId();


                TextView onlines = view.findViewById(R.id.lastBehavior);
                // The row's lastBehavior text becomes the state checked by the invite button.
                state = onlines.getText().toString().trim();
                userOnline.setText(scuseradapter.getData().get(position).getCName() + " " + onlines.getText().toString().trim());
                if (state.equals("已离线")) {
                    Glide.with(VrWebActivity.this).load(R.mipmap.same).into(tpimg);
                    tpmessage.setTextColor(Color.parseColor("#FFBEBCBC"));
                } else {
                    Glide.with(VrWebActivity.this).load(R.mipmap.erji).into(tpimg);
                    tpmessage.setTextColor(Color.parseColor("#FFFFFF"));
                }
                Glide.with(VrWebActivity.this).load(scuseradapter.getData().get(position).getHeadUrl()).into(cheaderimg);
                Date date = new Date(System.currentTimeMillis());
                // Rebuilds the invite payload for the picked visitor; its id, name and phone come
                // from scenUserBean at the same position the adapter reported.
                cloudCustomDataBean = new UserVrBean.CloudCustomDataBean("MEETING_INVITE", SharedPreferenceUtil.getStringData("tonodeid"), getIntent().getStringExtra("scenid"), getIntent().getStringExtra("names"), getIntent().getStringExtra("storenodeid"), detailBean.getData().getStoreName(), SharedPreferenceUtil.getStringData("staffid"), SharedPreferenceUtil.getStringData("staffname"), scenUserBean.getData().getList().get(position).getCId(), scenUserBean.getData().getList().get(position).getCName() + "", scenUserBean.getData().getList().get(position).getPhone() + "", "0", format.format(date));
                popupWindow.dismiss();
            }
        });


    }
     /**
      * The download runs on its own thread, sets the bitmap field when done and then sends message 10
      * (the share). The return value is the field as it was before.
      */
     public Bitmap returnBitMap(final String url) {
        // A new thread per call; concurrent taps can each write bitmap and each trigger a share.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    // No usable picture address (e.g. the text "null"): nothing to download.
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream gives null for data it cannot decode; the message is still sent
                    // and mHandler then returns without sharing.
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    mHandler.sendEmptyMessage(10);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // The download has only just started, so the caller gets bitmap as it was before this
        // call.
        return bitmap;
    }

    /**
     * Posted from initData; skipped when the activity is finishing, since the popup would attach
     * to a window that is going away.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()){
                initpopu();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in a session mode asks for confirmation; otherwise this and the other
            // registered activities close.
            if (type.equals("1") || type.equals("3") || type.equals("4")) {
                dialog();
            } else {
                finish();
                ActivityFinishUtil.finishOtherAllActivity(this);
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus delivery is limited to the started state; an "end" posted while stopped is not
        // received here.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page's navigation history is dropped each time the activity pauses.
        webview.clearHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vr_web;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Same switch as handler, to mode "2" with the bottom bar shown and the page told the tour
        // ended, but SPutils storage is kept.
        if (message.equals("end")) {
            llBomm.setVisibility(View.VISIBLE);
            type = "2";
            webview.loadUrl("javascript:window['KFMessageListener'].onAppEndTour(true);");
        }

    }
    @Override
    public <T> void responsedetail(T response, int mold) {

    }

}
