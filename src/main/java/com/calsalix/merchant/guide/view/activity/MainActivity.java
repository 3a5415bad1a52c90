/*
 * Main screen of the guide app. It hosts four tab fragments in one container, runs startup work
 * (version check, notification prompt, push registration, launch payload) and keeps the staff
 * member connected to the Tencent IM SDK. initData must run its steps in order: the presenter is
 * created first because the version check and push registration both call it. A listener
 * registered in initView reacts to custom IM messages by their behavior field; it opens or closes
 * DialogActivity, replies to calls and posts EventBus signals, and it shares the type flag and
 * messagesBean with the launch-payload handling. The update path runs from response through the
 * dialog, then downloadFile, then hasSameSigner, then openFile, with pd carrying progress between
 * them.
 */
package com.calsalix.merchant.guide.view.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.base.XFragment;
import com.calsalix.merchant.guide.bean.DeleteBean;
import com.calsalix.merchant.guide.bean.ForgetsmscoedeBean;
import com.calsalix.merchant.guide.bean.MessagesBean;
import com.calsalix.merchant.guide.bean.UserInfo;
import com.calsalix.merchant.guide.bean.UserVrBean;
import com.calsalix.merchant.guide.bean.VersionBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.HomeFragment;
import com.calsalix.merchant.guide.frament.ScenMyFragment;
import com.calsalix.merchant.guide.frament.view.fragment.AnalysisFragment;
import com.calsalix.merchant.guide.frament.view.fragment.MyFragment;
import com.calsalix.merchant.guide.presenter.impl.MainAPresenterImpl;
import com.calsalix.merchant.guide.presenter.inter.IMainAPresenter;
import com.calsalix.merchant.guide.signature.GenerateTestUserSig;
import com.calsalix.merchant.guide.view.inter.IMainAView;
import com.calsalix.merchant.guide.weiht.Common;
import com.calsalix.merchant.guide.weiht.DateUtils;
import com.calsalix.merchant.guide.weiht.DeviceUuidFactory;
import com.calsalix.merchant.guide.weiht.PermissionsUtils;
import com.calsalix.merchant.guide.weiht.SPutils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements IMainAView {

    /**
     * Container that receives every tab fragment; the image, text and layout fields below are the
     * four bottom-tab buttons that onViewClicked recolors.
     */
    @BindView(R.id.home_frament)
    FrameLayout homeFrament;
    @BindView(R.id.im_home)
    ImageView imHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.ll_main_home)
    LinearLayout llMainHome;
    @BindView(R.id.im_user)
    ImageView imUser;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.ll_main_members)
    LinearLayout llMainMembers;
    @BindView(R.id.im_analysis)
    ImageView imAnalysis;
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;
    @BindView(R.id.ll_main_analysis)
    LinearLayout llMainAnalysis;
    @BindView(R.id.im_my)
    ImageView imMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.ll_main_my)
    LinearLayout llMainMy;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Both values index mFragments and must stay within 0..3; the default of 0 matches initData,
     * which shows HomeFragment (slot 0) first.
     */
    private int currentTabIndex; // 当前fragment的index
    private int index;            // 需要切换的fragment的index

    /**
     * Payload of the latest custom IM message that has non-empty cloud data; it is overwritten on
     * every such message and read again inside the CALL branch.
     */
    private MessagesBean messagesBean;
    private static final String TAG = "jia";
    /**
     * Reply payload rebuilt for each CALL message and serialized with fastjson into the outgoing
     * message's cloud custom data.
     */
    private UserVrBean.CloudCustomDataBean cloudCustomDataBean = new UserVrBean.CloudCustomDataBean();
    /**
     * Assigned at the start of initData; initversion and initgb call it straight away, so it must
     * not be used before that point.
     */
    private IMainAPresenter mIMainAPresenter;
    /**
     * Created only when the user accepts an update; the download callbacks all write to it, so
     * they rely on it existing before downloadFile starts.
     */
    private ProgressDialog pd;//新版本下载进度
    /**
     * Becomes "1" when a MEETING launch payload opens the VR screen; the next in-window
     * MEETING_INVITE then finishes a top DialogActivity instead of opening a new one, and resets
     * this to "2".
     */
    private String type = "2";
    /**
     * Held in a field so that onDestroy removes the exact instance that was registered; otherwise
     * the SDK would keep delivering messages to a destroyed activity.
     */
    private V2TIMAdvancedMsgListener msgListener; // 在onDestroy中移除

    /**
     * onRequestPermissionsResult shows the storage-denied toast for this code; initView's own
     * request uses 100.
     */
    private static final int REQUEST_STATE_CODE = 1010; // 权限请求CODE

    /**
     * Only checks whether app notifications are enabled; when they are off it shows the settings
     * prompt, and when they are on it only logs.
     */
    private void initpomision() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        boolean isOpened = notification.areNotificationsEnabled();
        if (isOpened) {
            LogUtils.i(TAG, "--> showPromptDialog -- 通知权限 已开启 = ");
        } else {
            LogUtils.i(TAG, "--> showPromptDialog -- 通知权限 未开启 = ");
            initdialog();
        }
    }

    /**
     * Modal prompt that reuses the logout dialog layout: touching outside does nothing, cancel
     * only dismisses, and the confirm button is relabelled to open this app's settings page.
     */
    private void initdialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.loginoutdialog_item, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);

        TextView textView = inflate.findViewById(R.id.ts_message);
        TextView define = inflate.findViewById(R.id.define);
        define.setText("去设置");

        textView.setText("为了保证最佳体验，确保正常接收通知，请您打开通知和悬浮窗权限。");
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // NEW_TASK lets the settings screen start as its own task; on API 9+ a package:
                // URI selects this app's details page, and the FROYO branch uses the legacy
                // InstalledAppDetails screen.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", "");
                }
                startActivity(intent);
            }
        });


        // Window gravity and size are set after setContentView, so the dialog wraps its content
        // and sits centered.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Handles the launch payload in the "cid" extra: either a MessagesBean as JSON, or the literal
     * text "null" when there is no push data. The extra must be present, because equals is called
     * on it directly. MEETING and BROWSE open VrWebActivity, and MESSAGE marks the notice read and
     * opens the customer chat; any other behavior does nothing.
     */
    private void initgetintent() {
        //极光推送有无数据判断
        if (!getIntent().getStringExtra("cid").equals("null")) {
            //解析数据
            MessagesBean beans = new Gson().fromJson(getIntent().getStringExtra("cid"), MessagesBean.class);
            //是否是会议
            if (beans.getBehavior().equals("MEETING")) {
                type = "1";
                // Each value is prefixed with "" so a null getter arrives as the text "null"
                // rather than a missing extra; VrWebActivity always receives type "2" here,
                // whatever the field value is.
                startActivity(new Intent(MainActivity.this, VrWebActivity.class)
                        .putExtra("urlss", "" + beans.getVrsrc())
                        .putExtra("names", "" + beans.getSceneName())
                        .putExtra("scenid", "" + beans.getSceneId())
                        .putExtra("storeid", "" + beans.getStoreId())
                        .putExtra("shops", "" + beans.getStoreName())
                        .putExtra("starfname", "" + beans.getStaffName())
                        .putExtra("cids", "" + beans.getCId())
                        .putExtra("headurl", "" + beans.getHeadUrl())
                        .putExtra("headname", "" + beans.getCName())
                        .putExtra("cphone", "" + beans.getCPhone())
                        .putExtra("type", "2"));
                //是否是消息
            } else if (beans.getBehavior().equals("MESSAGE")) {
                // The read mark is sent asynchronously, and the chat opens without waiting for its
                // result.
                initcallread(beans.getNoticeId() + "");

                Bundle bundle = new Bundle();
                // The conversation ID is "cid_" plus the customer ID, the same form the CALL reply
                // sends to, so both address the same peer; for example, customer 15 becomes
                // "cid_15".
                bundle.putString("chatId", "cid_" + beans.getCId());
                bundle.putString("chatName", beans.getCName());
                bundle.putInt("chatType", 1);
                TUICore.startActivity("TUIC2CChatActivity", bundle);


                //是否是浏览
            } else if (beans.getBehavior().equals("BROWSE")) {
                // Same extras as the MEETING branch, but the type field is left unchanged, so a
                // later invite is still shown as a dialog.
                startActivity(new Intent(MainActivity.this, VrWebActivity.class)
                        .putExtra("urlss", "" + beans.getVrsrc())
                        .putExtra("names", "" + beans.getSceneName())
                        .putExtra("scenid", "" + beans.getSceneId())
                        .putExtra("storeid", "" + beans.getStoreId())
                        .putExtra("shops", "" + beans.getStoreName())
                        .putExtra("starfname", "" + beans.getStaffName())
                        .putExtra("cids", "" + beans.getCId())
                        .putExtra("headurl", "" + beans.getHeadUrl())
                        .putExtra("headname", "" + beans.getCName())
                        .putExtra("cphone", "" + beans.getCPhone())
                        .putExtra("type", "2"));
            }
        }
    }

    //消息更改已读
    private void initcallread(String id) {
        // Sends a JSON body whose "list" holds the single notice ID, with the bearer token stored
        // under "token". For example, ID "42" is posted as {"list":["42"]}. The response is parsed
        // but only its code is read, and errors are not shown to the user.
        Map<String, Object> map = new HashMap<>();
        List<String> strings = new ArrayList<>();
        strings.add(id);
        map.put("list", strings);
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .url("https://app-api.example/merchant-app/notice/setIsRead")
                .content(new Gson().toJson(map))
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


    /**
     * Registers this device for push. It reads the JPush registration ID and a device identifier,
     * sets the JPush alias to the registration ID with sequence 0, then passes the stored staff
     * ID, device ID, registration ID and platform "Android" to the presenter.
     */
    private void initgb() {
        //获取registerID
        String registrationID = JPushInterface.getRegistrationID(this);
        String imeis = DeviceUuidFactory.getIMEI(this);
        JPushInterface.setAlias(mActivity, 0, registrationID);
        mIMainAPresenter.getsave(SharedPreferenceUtil.getStringData("staffid"), imeis, registrationID, "Android");

    }

    /**
     * The version result is expected back in response with requestCode 0, where it is cast to
     * VersionBean.
     */
    private void initversion() {
        mIMainAPresenter.getversion("ANDROID", "GUIDE");
    }

    @Override
    public void initData(Bundle bundle) {
        mIMainAPresenter = new MainAPresenterImpl(this);
        initversion();
        initpomision();
        //极光推送
        initgb();
        initgetintent();
        HomeFragment homeFragment = new HomeFragment();
        mFragments = new XFragment[]{homeFragment, new ScenMyFragment(), new AnalysisFragment(), new MyFragment()};
        getSupportFragmentManager().beginTransaction().add(R.id.home_frament, homeFragment).show(homeFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removes the listener registered in initView; every listener instance added must be removed
     * here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    /**
     * On API 23+ this asks for microphone and storage with request code 100. It then logs into IM
     * as "staffid_" plus the stored staff ID, and registers the message listener. A failed login
     * is ignored, and the listener is registered either way.
     */
    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionsUtils permissionsUtils = new PermissionsUtils(MainActivity.this);
            permissionsUtils.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }

        // The signature is generated from the same user ID string that is passed to login; if one
        // changes, the other must change with it.
        final String userSig = GenerateTestUserSig.genTestUserSig("staffid" + "_" + SharedPreferenceUtil.getStringData("staffid"));
        TUILogin.login("staffid" + "_" + SharedPreferenceUtil.getStringData("staffid"), userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Auto-login is only switched on after a successful login.
                UserInfo.getInstance().setAutoLogin(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        //接收消息，按自定义数据中的behavior分别处理
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    String cloudCustomData = msg.getCloudCustomData();

                    // Calls isEmpty directly, so this path expects the SDK to return a non-null
                    // string for custom messages.
                    if (!cloudCustomData.isEmpty()) {
                        messagesBean = new Gson().fromJson(cloudCustomData, MessagesBean.class);
                        //如果超过20秒就不处理了
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        Date date = new Date();
                        String startTime = messagesBean.getStartTime();
                        Date startDate = null;
                        try {
                            if (startTime != null) {
                                startDate = formatter.parse(startTime);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        //没有可读的开始时间，也不处理
                        if (startDate == null || date.getTime() - startDate.getTime() >= 20 * 1000) {
                            System.out.println("超过20秒");
                        } else {


                            System.out.println("没有超过20秒");

                            Log.e("messagesBean", "" + messagesBean.getBehavior());

                            // An invite either closes an open invite dialog (when type is "1") or
                            // opens DialogActivity carrying the whole payload.
                            if (messagesBean.getBehavior().equals("MEETING_INVITE")) {
                                //判断VR界面有没有打开,如果打开的话就结束指定的Acty
                                if (type.equals("1")) {
                                    getTopApp(MainActivity.this);
                                    type = "2";
                                } else {
                                    // NEW_TASK is added so the start succeeds from the SDK
                                    // callback; DialogActivity receives the bean as the "beans"
                                    // extra.
                                    Intent intent = new Intent(MainActivity.this, DialogActivity.class).putExtra("beans", messagesBean).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    Log.e("TAGSSS", messagesBean.toString());
                                }
                            } else if (messagesBean.getBehavior().equals("BROWSE")) {
                            } else if (messagesBean.getBehavior().equals("CALL")) {
                                // Posts "1" on EventBus, then answers the caller with a
                                // CALL_RECEIVE payload. The payload combines the stored tonodeid,
                                // staff ID and staff name with the scene, store and customer
                                // fields of the incoming message, the value "0", and the current
                                // time formatted as yyyy-MM-dd HH:mm:ss.
                                EventBus.getDefault().post("1");
                                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                //获取当前时间
                                Date curDate1 = new Date(System.currentTimeMillis());
                                cloudCustomDataBean = new UserVrBean.CloudCustomDataBean("CALL_RECEIVE",
                                        SharedPreferenceUtil.getStringData("tonodeid"),
                                        messagesBean.getSceneId(),
                                        messagesBean.getSceneName(),
                                        messagesBean.getStoreId(),
                                        messagesBean.getStoreName(),
                                        SharedPreferenceUtil.getStringData("staffid"),
                                        SharedPreferenceUtil.getStringData("staffname"),
                                        messagesBean.getCId(),
                                        messagesBean.getCName(),
                                        messagesBean.getCPhone(),
                                        "0",
                                        formatter1.format(curDate1));
                                // The message body is just the bytes of "1"; the receiver has to
                                // read the JSON in cloud custom data.
                                V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage("1".getBytes());
                                message.setCloudCustomData(JSON.toJSONString(cloudCustomDataBean));
                                // Sent one-to-one to "cid_" plus the customer ID, with no group,
                                // default priority, online-only set to false and no offline push
                                // info; results are only logged.
                                V2TIMManager.getMessageManager().sendMessage(message, "cid_" + messagesBean.getCId(), null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                                    @Override
                                    public void onError(int i, String s) {
                                        Log.e("TAG", i + s);
                                    }

                                    @Override
                                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                                        Log.e("TAG", "onSuccess");
                                    }

                                    @Override
                                    public void onProgress(int i) {
                                        Log.e("TAG", "progress");
                                    }
                                });
                            } else if (messagesBean.getBehavior().equals("MEETING_REJECT")) {
                                // A rejection closes DialogActivity if it is on top and posts
                                // "end", whatever the stored meeting state is.
                                getTopApp(MainActivity.this);
                                EventBus.getDefault().post("end");
                            } else if (messagesBean.getBehavior().equals("MEETING_END")) {
                                // Stored meeting state is cleared, and "end" is posted, only when
                                // the "meetingstars" value equals this customer's ID;
                                // DialogActivity is closed in every case.
                                if (SPutils.getStringData("meetingstars").equals(messagesBean.getCId())) {
                                    SPutils.clearAll();
                                    EventBus.getDefault().post("end");
                                }
                                getTopApp(MainActivity.this);
                            } else if (messagesBean.getBehavior().equals("BROWSE_END")) {
                                // Same rule as MEETING_END: state is cleared and "end" posted only
                                // for the customer whose meeting is stored.
                                if (SPutils.getStringData("meetingstars").equals(messagesBean.getCId())) {
                                    SPutils.clearAll();
                                    EventBus.getDefault().post("end");
                                }
                                getTopApp(MainActivity.this);
                            } else if (messagesBean.getBehavior().equals("MESSAGE")) {
                                // A chat message only posts "1" on EventBus; no screen is opened.
                                EventBus.getDefault().post("1");
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Looks at the top activity of the first running task; if it is DialogActivity, this finishes
     * it through its static instance and returns true, otherwise it returns false and changes
     * nothing.
     */
    private boolean getTopApp(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

        // An empty or null task list yields "", so the class-name comparison below fails and
        // nothing is finished.
        String topActivity = taskInfo != null && !taskInfo.isEmpty() ? taskInfo.get(0).topActivity.getClassName() : "";
        if ("com.calsalix.merchant.guide.view.activity.DialogActivity".equals(topActivity)) {
            DialogActivity.instance.finish();
            return true;
        }
        return false;
    }

    private boolean getTopdialog(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

        String topActivity = taskInfo != null && !taskInfo.isEmpty() ? taskInfo.get(0).topActivity.getClassName() : "";
        if ("com.calsalix.merchant.guide.view.activity.DialogActivity".equals(topActivity)) {
            return true;
        }
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    private int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public <T> T request(int requestCode) {
        return null;
    }

    /**
     * requestCode 0 carries the version result. The update dialog appears only when
     * compareVersion, given the installed version then the server version, returns -1.
     */
    @Override
    public <T> void response(T response, int requestCode) {
        //版本
        if (requestCode == 0) {
            VersionBean versionBean = (VersionBean) response;
            Log.e("TA", response.toString());

            if (Common.compareVersion(Common.getVersion(MainActivity.this), versionBean.getData().getVersion()) == -1) {
                Dialog dialogs = new Dialog(MainActivity.this, R.style.DialogTheme);
                View inflate = View.inflate(MainActivity.this, R.layout.version_item, null);
                TextView tvVscont = inflate.findViewById(R.id.tv_vscont);
                TextView agree = inflate.findViewById(R.id.tv_vsmsg);
                tvVscont.setText(versionBean.getData().getComment());
                agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Debounces the agreement link: the click is dropped whenever isFastClick
                        // reports true.
                        if (DateUtils.isFastClick()) {
                            return;
                        }
                        // The agreement page receives weburl "4".
                        startActivity(new Intent(MainActivity.this, AgreementActivity.class).putExtra("weburl", "4"));
                    }
                });
                dialogs.setContentView(inflate);
                // Neither an outside touch nor the back key closes this dialog; only its buttons
                // do.
                dialogs.setCanceledOnTouchOutside(false);
                dialogs.setCancelable(false);
                // A forced update hides the decline button, so the dialog can only be left by
                // starting the download.
                if (!versionBean.getData().isForced()) {
                    inflate.findViewById(R.id.no_vs).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogs.dismiss();
                        }
                    });
                } else {
                    inflate.findViewById(R.id.no_vs).setVisibility(View.GONE);
                }
                inflate.findViewById(R.id.yes_vs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the prompt first, then shows a non-cancelable progress dialog
                        // that the download callbacks update.
                        dialogs.dismiss();
                        pd = new ProgressDialog(MainActivity.this);
                        pd.setCancelable(false);
                        pd.show();
                        downloadFile(MainActivity.this, versionBean.getData().getUrl());
                    }
                });

                Window dialogWindow = dialogs.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogs.show();
                //弹窗
            }
        }
    }

    @Override
    public <T> void responsesave(T response, int code) {
        if (code == 0) {
            DeleteBean bean = (DeleteBean) response;
            if (bean.getCode() == 0) {
            } else {
                ToastUtil.showToast(MainActivity.this, bean.getMsg() + "");
            }
        }
    }


    /**
     * Downloads the APK to the app-specific external files directory as vr.apk, overwriting any
     * earlier copy of that name. The request is tagged with the context, and progress, success and
     * error are all reported through pd.
     */
    public void downloadFile(Context context, String url) {
        GetRequest<File> request = OkGo.get(url);
        request.tag(context)
                .execute(new FileCallback(context.getExternalFilesDir(null).getPath(), "vr.apk") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        Log.e("VERSION", "开始下载文件");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("VERSION", "下载文件成功");
                        // The path is rebuilt by hand and must match the folder and name given to
                        // FileCallback above.
                        File apk = new File(context.getExternalFilesDir(null).getPath() + "/vr.apk");
                        // The installer opens only when the package name and signing certificates
                        // match the running app; otherwise the file is deleted and an error toast
                        // is shown.
                        if (hasSameSigner(context, apk)) {
                            pd.setMessage("下载完成，请安装");
                            openFile(MainActivity.this, apk);
                        } else {
                            apk.delete();
                            pd.dismiss();
                            ToastUtil.showToast(MainActivity.this, "安装包校验失败");
                        }
                        // The activity is finished after both outcomes of the check, with or
                        // without the installer having opened.
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.e("VERSION", "下载文件完成");

                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Log.e("VERSION", "下载文件出错" + response.toString());
                        // A failed download closes the progress dialog and shows a retry toast;
                        // the activity stays open.
                        pd.dismiss();
                        ToastUtil.showToast(MainActivity.this, "网络异常,请稍后重试");
                    }


                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        //这里回调下载进度
                        int progress1 = (int) (progress.fraction * 100);
                        pd.setTitle("正在下载");
                        Log.e("VERSION", "正在下载");
                        pd.setMessage("下载进度" + progress1 + "%");
                        LogUtils.e("文件下载的进度DDDDD" + progress1);
                    }
                });
    }


    /**
     * Returns false when the archive cannot be read, has no signatures, or declares a different
     * package name. Otherwise it compares the archive's signature array with the installed app's
     * array using Arrays.equals, so the count and order must both match. A missing installed
     * package also gives false.
     */
    private boolean hasSameSigner(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void openFile(Context context, File fileEx) {
        // Local MIME type for the installer; it shadows, and is separate from, the type field.
        String type = "application/vnd.android.package-archive";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        // On API 24+ the file is shared through a FileProvider URI with authority packageName +
        // ".fileprovider", and read access is granted to the receiver; older versions pass a plain
        // file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", fileEx);
        } else {
            data = Uri.fromFile(fileEx);
        }
        intent.setDataAndType(data, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }


    /**
     * Slot order is the tab order: 0 home, 1 ScenMyFragment, 2 analysis, 3 my; onViewClicked's
     * index values depend on this order.
     */
    private XFragment[] mFragments;


    @OnClick({R.id.ll_main_home, R.id.ll_main_members, R.id.ll_main_analysis, R.id.ll_main_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_main_home:
                index = 0;
                imHome.setBackgroundResource(R.mipmap.home_xuan);
                tvHome.setTextColor(getResources().getColor(R.color.biue));
                imUser.setBackgroundResource(R.mipmap.msgw);
                tvUser.setTextColor(getResources().getColor(R.color.color_text_color));
                imAnalysis.setBackgroundResource(R.mipmap.home_sjyc);
                tvAnalysis.setTextColor(getResources().getColor(R.color.color_text_color));
                imMy.setBackgroundResource(R.mipmap.my_wei);
                tvMy.setTextColor(getResources().getColor(R.color.color_text_color));
                break;
            case R.id.ll_main_members:
                index = 1;
                imHome.setBackgroundResource(R.mipmap.home_wei);
                tvHome.setTextColor(getResources().getColor(R.color.color_text_color));
                imUser.setBackgroundResource(R.mipmap.msgx);
                tvUser.setTextColor(getResources().getColor(R.color.biue));
                imAnalysis.setBackgroundResource(R.mipmap.home_sjyc);
                tvAnalysis.setTextColor(getResources().getColor(R.color.color_text_color));
                imMy.setBackgroundResource(R.mipmap.my_wei);
                tvMy.setTextColor(getResources().getColor(R.color.color_text_color));
                break;
            case R.id.ll_main_analysis:
                index = 2;
                imHome.setBackgroundResource(R.mipmap.home_wei);
                tvHome.setTextColor(getResources().getColor(R.color.color_text_color));
                imUser.setBackgroundResource(R.mipmap.msgw);
                tvUser.setTextColor(getResources().getColor(R.color.color_text_color));
                imAnalysis.setBackgroundResource(R.mipmap.home_sjx);
                tvAnalysis.setTextColor(getResources().getColor(R.color.biue));
                imMy.setBackgroundResource(R.mipmap.my_wei);
                tvMy.setTextColor(getResources().getColor(R.color.color_text_color));
                break;
            case R.id.ll_main_my:
                index = 3;
                imHome.setBackgroundResource(R.mipmap.home_wei);
                tvHome.setTextColor(getResources().getColor(R.color.color_text_color));
                imUser.setBackgroundResource(R.mipmap.msgw);
                tvUser.setTextColor(getResources().getColor(R.color.color_text_color));
                imAnalysis.setBackgroundResource(R.mipmap.home_sjyc);
                tvAnalysis.setTextColor(getResources().getColor(R.color.color_text_color));
                imMy.setBackgroundResource(R.mipmap.my_xuan);
                tvMy.setTextColor(getResources().getColor(R.color.biue));
                break;
        }
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(mFragments[currentTabIndex]);
            if (!mFragments[index].isAdded()) {
                trx.add(R.id.home_frament, mFragments[index]);
            }
            trx.show(mFragments[index]).commit();
        }
        currentTabIndex = index;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0) {
                int grantResult = grantResults[0];
            }
        } else if (requestCode == REQUEST_STATE_CODE) {
            // An empty or denied result for REQUEST_STATE_CODE shows a long toast saying the save
            // failed; a granted result does nothing.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(this, "没有开启存储权限，保存失败!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Time reference used by onKeyDown for the two-second back-press rule.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断用户是否点击了 "返回键"
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 与上次点击返回键的时间作差
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                // 大于2000ms则弹出退出确认框
                dialogout();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Close confirmation that reuses the logout layout. Confirm clears SPutils storage and opens
     * the home screen, which sends the app to the background without finishing this activity;
     * cancel only dismisses.
     */
    private void dialogout() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.loginoutdialog_item, null);
        dialog.setContentView(inflate);

        TextView textView = inflate.findViewById(R.id.ts_message);
        textView.setText("确定关闭当前应用？");


        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }

        });

        inflate.findViewById(R.id.define).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPutils.clearAll();
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory(Intent.CATEGORY_HOME);
                dialog.dismiss();
                startActivity(home);
            }
        });


        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


}
