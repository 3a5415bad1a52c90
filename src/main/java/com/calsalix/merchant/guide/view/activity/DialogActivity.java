/*
 * Shows a prompt for incoming meeting requests, rings a tone from the assets, and answers requests
 * through V2TIMManager as MEETING_START or MEETING_REJECT custom messages. Each delivered intent
 * carries a MessagesBean under "beans". onResume appends that bean to messagesBeans, removes
 * duplicates, and shows either the single-request bottom layout (llone) or the centred list layout
 * (lltwo). In list mode, row clicks and the 60-second timeout copy the selected request into the
 * String fields, which tv_acceptwo later sends and forwards. Accepting opens VrWebActivity, and
 * every answer empties the queue and finishes; without voice permission a settings dialog appears
 * instead.
 */
package com.calsalix.merchant.guide.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telveza.viewersdk.VRViewerManager;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.DialogActivityListAdatper;
import com.calsalix.merchant.guide.bean.MessagesBean;
import com.calsalix.merchant.guide.bean.UserVrBean;
import com.calsalix.merchant.guide.weiht.CheckAudioPermission;
import com.calsalix.merchant.guide.weiht.PermissionUtil;
import com.calsalix.merchant.guide.weiht.SPutils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DialogActivity extends FragmentActivity {
    @BindView(R.id.backgroud)
    ImageView backgroud;
    @BindView(R.id.listUser)
    ListView listUser;
    @BindView(R.id.cimgs)
    CircleImageView cimg;
    @BindView(R.id.cname)
    TextView cname;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.tv_refusetwo)
    TextView tvRefusetwo;
    @BindView(R.id.tv_acceptwo)
    TextView tvAcceptwo;
    @BindView(R.id.llone)
    LinearLayout llone;
    @BindView(R.id.lltwo)
    LinearLayout lltwo;
    /**
     * Holds the most recently created instance; onCreate sets it and nothing here clears it.
     */
    public static DialogActivity instance;
    /**
     * Request taken from the current intent in onResume; tv_accept and tv_refuse answer only this
     * one, and every message body in tv_acceptwo uses its customer name.
     */
    private MessagesBean messagesBean;
    /**
     * time receives the remaining whole seconds on each countdown tick.
     */
    private long duration, time;
    /**
     * Queue of pending requests, kept across intents delivered to this instance; every button, a
     * timeout with one entry left, and the permission dialog empty it.
     */
    private ArrayList<MessagesBean> messagesBeans = new ArrayList<>();
    private UserVrBean.CloudCustomDataBean cloudCustomDataBean;
    /**
     * Fields of the selected queued request. They are filled from index 0 when the list layout is
     * built and from row i on each click; merchantNodeId is set only by a click, and types ends up
     * "1" or "4".
     */
    private String urlss, names, scenid, storeid, shops, starfname, types, headurl, headname, cid, cnames, cphone, merchantNodeId;
    private DialogActivityListAdatper dialogActivityListAdatper;
    /**
     * Ringtone player, recreated on each resume that has permission and released in onPause and
     * onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * The intent whose request the running timeout belongs to. A resume with the same intent (e.g. screen off
     * and on) starts no further timer; a new request (onNewIntent) gets its own.
     */
    private Intent timedIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meiting_item);
        ButterKnife.bind(this);
        instance = this;
        // Touches outside the window do not finish the activity, so the prompt closes only through
        // a button, the timeout or the permission dialog.
        setFinishOnTouchOutside(false);
        messagesBeans.clear();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume reads getIntent(), so replacing it here makes the next onResume handle the
        // newly arrived request instead of the first one.
        setIntent(intent);

    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // Each intent must carry a MessagesBean under "beans", because the next lines dereference
        // it.
        messagesBean = (MessagesBean) intent.getSerializableExtra("beans");
        Glide.with(this).load(messagesBean.getHeadUrl()).into(cimg);
        cname.setText(messagesBean.getCName());
        // Without voice permission none of the timer, ringtone or queueing below happens; only the
        // permission dialog is shown.
        if (CheckAudioPermission.isVoicePermission()) {
            // 60-second countdown with 1-second ticks; for example, a tick with l = 45000 sets
            // time to 45.
            CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    time = l / 1000;
                    Log.e("times", "" + time);
                }

                @Override
                public void onFinish() {
                    // On timeout, a single request closes the prompt. With more than one, only the
                    // head (index 0) is dropped and row 0 is selected again.
                    for (int i = 0; i < messagesBeans.size(); i++) {
                        if (messagesBeans.size() == 1) {
                            finish();
                            messagesBeans.clear();
                        } else if (messagesBeans.size() > 1) {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                            Date curDate = new Date();
                            String date = messagesBeans.get(i).getStartTime();
                            Date compareDate = null;
                            try {
                                compareDate = df.parse(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Removing index 0 shifts the rest up: [A, B, C] becomes [B, C], and B
                            // becomes row 0, whose fields the click below copies.
                            messagesBeans.remove(0);
                            dialogActivityListAdatper.setPosition(0);
                            dialogActivityListAdatper.notifyDataSetChanged();
                            // The new head is the selection, as if its row were tapped.
                            listUser.getOnItemClickListener().onItemClick(listUser, null, 0, 0);
                            // Only one entry is dropped per timeout, and the loop acts on its
                            // first pass only.
                            break;
                        } else {
                            finish();
                            messagesBeans.clear();
                        }
                    }
                }
            };
            // The timer object is built on every resume but started only here; the check compares
            // by reference, so resuming with the same Intent object never starts a second
            // countdown.
            if (intent != timedIntent) {
                timedIntent = intent;
                timer.start();
            }
            try {
                mMediaPlayer = new MediaPlayer();
                // Plays the kanong.mp3 asset. The AssetFileDescriptor overload of setDataSource
                // needs API 24, which matches the method's RequiresApi, and prepare() blocks until
                // the file is ready.
                AssetFileDescriptor fileDescriptor = getAssets().openFd("kanong.mp3");

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mMediaPlayer.setDataSource(fileDescriptor);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A new MessagesBean built from every field of the request is queued, not messagesBean
            // itself.
            MessagesBean bean = new MessagesBean(messagesBean.getBehavior(), messagesBean.getMerchantNodeId(), messagesBean.getSceneId(), messagesBean.getSceneName(), messagesBean.getStoreId(),
                    messagesBean.getStoreName(), messagesBean.getStaffId(), messagesBean.getStaffName(), messagesBean.getCId(), messagesBean.getShareCId(), messagesBean.getVrsrc(), messagesBean.getHeadUrl(), messagesBean.getCName(), messagesBean.getCPhone(), messagesBean.getHeartTime(), messagesBean.getStartTime(), messagesBean.getEndTime());
            messagesBeans.add(bean);
            // Removes an entry when a later one is reported equal by MessagesBean.equals, so the
            // later copy survives. Example: with [A, B, A'] and A equal to A', i=0 and j=2 match,
            // index 0 goes, i steps back to -1 and then 0, and [B, A'] has no more matches.
            for (int i = 0; i < messagesBeans.size(); i++) {
                for (int j = i + 1; j < messagesBeans.size(); j++) {
                    if (messagesBeans.get(i).equals(messagesBeans.get(j))) {
                        messagesBeans.remove(i);
                        i = i - 1;
                        break;
                    }
                }
            }
            // Two or more requests use the list layout, and index 0 is preselected; merchantNodeId
            // is not filled here.
            if (messagesBeans.size() > 1) {
                urlss = messagesBeans.get(0).getVrsrc();
                names = messagesBeans.get(0).getSceneName();
                scenid = messagesBeans.get(0).getSceneId();
                storeid = messagesBeans.get(0).getStoreId();
                shops = messagesBeans.get(0).getStoreName();
                starfname = messagesBeans.get(0).getStaffName();
                headurl = messagesBeans.get(0).getHeadUrl();
                headname = messagesBeans.get(0).getCName();
                cid = messagesBeans.get(0).getCId();
                cnames = messagesBeans.get(0).getCName();
                cphone = messagesBeans.get(0).getCPhone();
                // The stored "meetingstar" flag, which both accept buttons set to meeting_start,
                // swaps the labels to keep-current and hang-up-current-and-connect; the accept
                // handlers later test that label text.
                if (SPutils.getStringData("meetingstar").equals("meeting_start")) {
                    tvRefusetwo.setText("保持当前");
                    tvAcceptwo.setText("挂断当前并接通");
                } else {
                    tvRefusetwo.setText("拒绝");
                    tvAcceptwo.setText("接受");
                }
                // The list layout is a wrap-content window centred on screen.
                getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                getWindow().setGravity(Gravity.CENTER);
                llone.setVisibility(View.GONE);
                lltwo.setVisibility(View.VISIBLE);
                // A new adapter over the same list is attached on each multi-request resume.
                dialogActivityListAdatper = new DialogActivityListAdatper(messagesBeans, this);
                listUser.setAdapter(dialogActivityListAdatper);
            } else {
                // A single request uses a full-width window pinned to the bottom with the llone
                // buttons.
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                if (SPutils.getStringData("meetingstar").equals("meeting_start")) {
                    tvRefuse.setText("保持当前");
                    tvAccept.setText("挂断当前并接通");
                } else {
                    tvRefuse.setText("拒绝");
                    tvAccept.setText("接受");
                }
                getWindow().setGravity(Gravity.BOTTOM);
                llone.setVisibility(View.VISIBLE);
                lltwo.setVisibility(View.GONE);
            }
            // Registered on every resume that has permission, in single mode too; the timeout
            // calls it directly for row 0 through getOnItemClickListener. It highlights row i and
            // copies that request's fields, which tv_acceptwo reads.
            listUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    dialogActivityListAdatper.setPosition(i);
                    dialogActivityListAdatper.notifyDataSetChanged();
                    urlss = messagesBeans.get(i).getVrsrc();
                    names = messagesBeans.get(i).getSceneName();
                    scenid = messagesBeans.get(i).getSceneId();
                    merchantNodeId = messagesBeans.get(i).getMerchantNodeId();
                    storeid = messagesBeans.get(i).getStoreId();
                    shops = messagesBeans.get(i).getStoreName();
                    starfname = messagesBeans.get(i).getStaffName();
                    headurl = messagesBeans.get(i).getHeadUrl();
                    headname = messagesBeans.get(i).getCName();
                    cid = messagesBeans.get(i).getCId();
                    cnames = messagesBeans.get(i).getCName();
                    cphone = messagesBeans.get(i).getCPhone();
                }
            });
        } else {
            // Type 0 hides the checkbox row of the permission dialog.
            permissiondialog(0);
        }
    }


    /**
     * tv_accept and tv_refuse answer the single request in messagesBean; tv_acceptwo and
     * tv_refusetwo answer the whole queue. Each stops the ringtone, sends messages, empties the
     * queue and finishes.
     */
    @OnClick({R.id.tv_accept, R.id.tv_refuse, R.id.tv_acceptwo, R.id.tv_refusetwo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_accept:
                // Marks a meeting as running, which changes later button labels, and stores the
                // accepted customer id.
                SPutils.SaveData("meetingstar", "meeting_start");
                SPutils.SaveData("meetingstars", messagesBean.getCId());
                // Errors from the player are ignored, for example when onPause has already
                // released it.
                try {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                } catch (Exception e) {
                }
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());
                // Payload order: event type, stored "tonodeid", scene, store, staff id and name
                // from SharedPreferenceUtil, customer id, name and phone, "0", and the current
                // time as yyyy-MM-dd HH:mm:ss.
                cloudCustomDataBean = new UserVrBean.CloudCustomDataBean("MEETING_START", SharedPreferenceUtil.getStringData("tonodeid"), messagesBean.getSceneId(), messagesBean.getSceneName(),
                        messagesBean.getStoreId(),
                        messagesBean.getStoreName(), SharedPreferenceUtil.getStringData("staffid"), SharedPreferenceUtil.getStringData("staffname"), messagesBean.getCId(), messagesBean.getCName(), messagesBean.getCPhone(), "0", formatter.format(curDate));
                // The message body is the customer name's bytes in the default charset, and the
                // structured data goes as fastjson JSON in the cloud custom data.
                V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(messagesBean.getCName().getBytes());
                v2TIMMessage.setCloudCustomData(JSON.toJSONString(cloudCustomDataBean));
                // Receiver id is "cid_" plus the customer id. The callbacks only log, and
                // navigation below does not wait for the send to finish.
                V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "cid_" + messagesBean.getCId(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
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
                // The label tells whether a meeting was already running. In that case the exim
                // flag is saved, the current VR tour is ended and type "4" is passed; otherwise
                // type "1" is passed.
                if (tvAccept.getText().toString().trim().equals("挂断当前并接通")) {
                    SPutils.SaveData("exim", "exims");
                    VRViewerManager.INSTANCE.appEndTour$viewersdk_release();
                    types = "4";
                } else {
                    types = "1";
                }
                // cphone and cids are concatenated with "", so a null value arrives as the text
                // "null".
                startActivity(new Intent(DialogActivity.this, VrWebActivity.class).putExtra("urlss", messagesBean.getVrsrc()).putExtra("names", messagesBean.getSceneName()).putExtra("scenid", messagesBean.getSceneId()).putExtra("storeid", messagesBean.getStoreId()).putExtra("shops", messagesBean.getStoreName()).putExtra("starfname", messagesBean.getStaffName()).putExtra("headurl", messagesBean.getHeadUrl()).putExtra("headname", messagesBean.getCName()).putExtra("cphone", messagesBean.getCPhone() + "").putExtra("cids", messagesBean.getCId() + "").putExtra("type", types));
                messagesBeans.clear();
                finish();
                break;
            case R.id.tv_refuse:
                try {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                } catch (Exception e) {
                }
                SimpleDateFormat formatters = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDates = new Date(System.currentTimeMillis());
                // Rejects only the single shown request.
                cloudCustomDataBean = new UserVrBean.CloudCustomDataBean("MEETING_REJECT", SharedPreferenceUtil.getStringData("tonodeid"), messagesBean.getSceneId(), messagesBean.getSceneName(),
                        messagesBean.getStoreId(),
                        messagesBean.getStoreName(), SharedPreferenceUtil.getStringData("staffid"), SharedPreferenceUtil.getStringData("staffname"), messagesBean.getCId(), messagesBean.getCName(), messagesBean.getCPhone(), "0", formatters.format(curDates));
                V2TIMMessage v2TIMMessages = V2TIMManager.getMessageManager().createCustomMessage(messagesBean.getCName().getBytes());
                v2TIMMessages.setCloudCustomData(JSON.toJSONString(cloudCustomDataBean));
                V2TIMManager.getMessageManager().sendMessage(v2TIMMessages, "cid_" + messagesBean.getCId(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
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
                messagesBeans.clear();
                finish();
                break;
            case R.id.tv_acceptwo:
                SPutils.SaveData("meetingstar", "meeting_start");
                // cid is the selected row's id, taken from index 0 unless a row was clicked or the
                // timeout reselected one.
                SPutils.SaveData("meetingstars", cid);
                try {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                } catch (Exception e) {
                }
                SimpleDateFormat formatterss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDatess = new Date(System.currentTimeMillis());
                // Accepts the selected request and rejects every other queued one. Example: with
                // [A, B, C] and B selected, cid_B gets MEETING_START, and cid_A and cid_C get
                // MEETING_REJECT. Any entry sharing the selected cid also gets START.
                for (int i = 0; i < messagesBeans.size(); i++) {
                    if (cid.equals(messagesBeans.get(i).getCId())) {
                        // Uses the cached selection fields, not the queue entry.
                        cloudCustomDataBean = new UserVrBean.CloudCustomDataBean("MEETING_START", SharedPreferenceUtil.getStringData("tonodeid"), scenid, names,
                                storeid,
                                shops, SharedPreferenceUtil.getStringData("staffid"), SharedPreferenceUtil.getStringData("staffname"), cid, cnames, cphone, "0", formatterss.format(curDatess));
                        // The body text comes from messagesBean, the latest intent's request, not
                        // from the selected row.
                        V2TIMMessage v2TIMMessagess = V2TIMManager.getMessageManager().createCustomMessage(messagesBean.getCName().getBytes());
                        v2TIMMessagess.setCloudCustomData(JSON.toJSONString(cloudCustomDataBean));
                        V2TIMManager.getMessageManager().sendMessage(v2TIMMessagess, "cid_" + cid, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onError(int i, String s) {
                                Log.e("TAG", i + s);
                            }

                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                Log.e("TAGS", "cg");
                            }

                            @Override
                            public void onProgress(int i) {
                                Log.e("TAG", "progress");
                            }
                        });
                    } else {
                        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date curDate1 = new Date(System.currentTimeMillis());
                        // Each rejected entry's own fields are sent to its own "cid_" receiver.
                        cloudCustomDataBean = new UserVrBean.CloudCustomDataBean("MEETING_REJECT", SharedPreferenceUtil.getStringData("tonodeid"), messagesBeans.get(i).getSceneId(), messagesBeans.get(i).getSceneName(),
                                messagesBeans.get(i).getStoreId(),
                                messagesBeans.get(i).getStoreName(), SharedPreferenceUtil.getStringData("staffid"), SharedPreferenceUtil.getStringData("staffname"), messagesBeans.get(i).getCId(), messagesBeans.get(i).getCName(), messagesBeans.get(i).getCPhone(), "0", formatter1.format(curDate1));
                        V2TIMMessage v2TIMMessagess = V2TIMManager.getMessageManager().createCustomMessage(messagesBean.getCName().getBytes());
                        v2TIMMessagess.setCloudCustomData(JSON.toJSONString(cloudCustomDataBean));
                        V2TIMManager.getMessageManager().sendMessage(v2TIMMessagess, "cid_" + messagesBeans.get(i).getCId(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onError(int i, String s) {
                                Log.e("TAG", i + s);
                            }

                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                Log.e("TAGS", "拒绝其他");
                            }

                            @Override
                            public void onProgress(int i) {
                                Log.e("TAG", "progress");
                            }
                        });
                    }
                }
                // Same label test as tv_accept: "4" ends the running tour first, "1" is a plain
                // accept.
                if (tvAcceptwo.getText().toString().trim().equals("挂断当前并接通")) {
                    SPutils.SaveData("exim", "exims");
                    VRViewerManager.INSTANCE.appEndTour$viewersdk_release();
                    types = "4";
                } else {
                    types = "1";
                }
                // Forwards the cached selection. Unlike tv_accept, these values are not
                // concatenated with "", and merchantNodeId is not passed.
                startActivity(new Intent(DialogActivity.this, VrWebActivity.class).putExtra("urlss", urlss).putExtra("names", names).putExtra("scenid", scenid).putExtra("storeid", storeid).putExtra("shops", shops).putExtra("starfname", starfname).putExtra("headurl", headurl).putExtra("headname", headname).putExtra("type", types).putExtra("cphone", cphone).putExtra("cids", cid));
                messagesBeans.clear();
                finish();
                break;
            case R.id.tv_refusetwo:
                try {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                } catch (Exception e) {
                }
                // Sends a rejection to every queued request, with "1" as the message body.
                for (int i = 0; i < messagesBeans.size(); i++) {
                    SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate2 = new Date(System.currentTimeMillis());
                    cloudCustomDataBean = new UserVrBean.CloudCustomDataBean("MEETING_REJECT", SharedPreferenceUtil.getStringData("tonodeid"), messagesBeans.get(i).getSceneId(), messagesBeans.get(i).getSceneName(),
                            messagesBeans.get(i).getStoreId(),
                            messagesBeans.get(i).getStoreName(), SharedPreferenceUtil.getStringData("staffid"), SharedPreferenceUtil.getStringData("staffname"), messagesBeans.get(i).getCId(), messagesBeans.get(i).getCName(), messagesBeans.get(i).getCPhone(), "0", formatter2.format(curDate2));
                    V2TIMMessage v2TIMMessagess = V2TIMManager.getMessageManager().createCustomMessage("1".getBytes());
                    v2TIMMessagess.setCloudCustomData(JSON.toJSONString(cloudCustomDataBean));
                    V2TIMManager.getMessageManager().sendMessage(v2TIMMessagess, "cid_" + messagesBeans.get(i).getCId(), null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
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
                }
                messagesBeans.clear();
                finish();
                break;
        }
    }

    /**
     * A non-cancelable dialog that offers to open the permission settings. Both buttons store
     * "pms" as "0" when the checkbox is ticked and "1" otherwise.
     */
    private void permissiondialog(int type) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.permisen_dialog, null);
        dialog.setContentView(inflate);
        final CheckBox cbpms = (CheckBox) inflate.findViewById(R.id.cb_pms);
        LinearLayout ll_pms = (LinearLayout) inflate.findViewById(R.id.ll_pms);
        if (type == 0) {
            ll_pms.setVisibility(View.GONE);
        } else {
            ll_pms.setVisibility(View.VISIBLE);
        }
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the prompt, but empties the queue only when the box is ticked.
                dialog.dismiss();
                finish();
                if (cbpms.isChecked()) {
                    messagesBeans.clear();
                    SharedPreferenceUtil.SaveData("pms", "0");
                } else {
                    SharedPreferenceUtil.SaveData("pms", "1");
                }
            }
        });
        inflate.findViewById(R.id.tv_setup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setup always empties the queue and opens the permission screen through
                // PermissionUtil, but does not finish, so returning resumes this activity and runs
                // onResume again.
                dialog.dismiss();
                messagesBeans.clear();
                if (cbpms.isChecked()) {
                    SharedPreferenceUtil.SaveData("pms", "0");
                } else {
                    SharedPreferenceUtil.SaveData("pms", "1");
                }
                PermissionUtil.gotoPermission(DialogActivity.this);
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Back presses do not dismiss it; only its two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops the ringtone when the prompt leaves the foreground; the next
        // resume builds a new player.
        if (null != mMediaPlayer)
            mMediaPlayer.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player again on destroy if one was ever created.
        if (null != mMediaPlayer)
            mMediaPlayer.release();
    }
}
