/*
 * Handles a notification tap delivered as an activity launch, reading the notification JSON from
 * the intent's data URI or else from the JMessageExtra extra. From that JSON it takes the message
 * ID, the push channel number and the extras, whose remark field becomes a MessagesBean. CALL
 * marks the notice read, dials and sends the user to the home screen, while any other behavior
 * opens SplashsActivity with the raw remark. onCreate and onNewIntent run the same handling. Every
 * notification whose JSON parses is reported to JPush as opened, even when its remark cannot be
 * used.
 */
package com.calsalix.merchant.guide.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.ForgetsmscoedeBean;
import com.calsalix.merchant.guide.bean.MessagesBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.view.activity.SplashsActivity;
import com.calsalix.merchant.guide.weiht.PhoneUtils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickActivity extends Activity {

    private static final String TAG = "Opens";

    /**
     * Keys of the notification JSON; missing keys read as an empty string or 0 through optString
     * and optInt.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set here; all the work is routing the tap.
        handleOpenClick();
        Log.e(TAG, "onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent");
        // setIntent must come first, because handleOpenClick reads getIntent(), which would
        // otherwise still return the intent that first created this activity.
        setIntent(intent);
        // 接收到推送下来的通知
        handleOpenClick();
    }

    /**
     * 用户点击打开通知
     */
    private void handleOpenClick() {
        String data = null;
        Log.d(TAG, "用户点击打开了通知++@#!@3");
        // The data URI takes priority when present; the JMessageExtra extra is read only when the
        // URI is missing or empty.
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        // 没有 data 时从 extras 中取通知内容
        if (TextUtils.isEmpty(data)) {
            if (this.getIntent().getExtras() != null) {
                data = this.getIntent().getExtras().getString("JMessageExtra");
            }
        }

        // With neither source there is nothing to parse, so no open report is sent.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject jsonObjects = new JSONObject(data);
            String msgId = jsonObjects.optString(KEY_MSGID);
            // optInt gives 0 when rom_type is absent, which getPushSDKName names jpush; the byte
            // cast wraps values above 127, so 259 becomes 3.
            byte pushSdkType = (byte) jsonObjects.optInt(KEY_WHICH_PUSH_SDK); // 0 极光推送, 1 小米推送

            String title = jsonObjects.optString(KEY_TITLE);
            String content = jsonObjects.optString(KEY_CONTENT);
            // extras is the nested JSON as a string; when n_extras is missing it is empty, the
            // inner JSONObject constructor throws, and the inner catch absorbs it.
            String extras = jsonObjects.optString(KEY_EXTRAS);

            Log.e(TAG, msgId + "OpenClickActivity");
            Log.e(TAG, extras + "OpenClickActivity");

            try {
                // The inner try keeps a bad remark from skipping the open report: its errors are
                // printed and the flow continues to reportNotificationOpened.
                String remark = new JSONObject(extras).getString("remark");
                Gson gson = new Gson();
                MessagesBean messagesBean = gson.fromJson(remark, MessagesBean.class);
                // An empty remark or one without a behavior is unreadable, like a remark that is no JSON.
                if (messagesBean == null || messagesBean.getBehavior() == null) {
                    throw new JSONException("remark without behavior");
                }
                Log.e(TAG, messagesBean.getBehavior());

                // CALL sends the read request before dialing, the reverse of JGReceiver's order;
                // the request is queued, so dialing does not wait for it.
                if (messagesBean.getBehavior().equals("CALL")) {
                    initcallread(messagesBean.getNoticeId() + "");
                    PhoneUtils.call(this, messagesBean.getCPhone());
                    //返回主页面
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    // Starting the home category brings the launcher to the front, so after the
                    // call screen the user lands on the home screen rather than this activity.
                    startActivity(intent);
                } else {
                    // Other behaviors, including unlisted ones, hand the raw remark to
                    // SplashsActivity under cn.jpush.android.EXTRA, the same key JGReceiver uses,
                    // with NEW_TASK and CLEAR_TOP.
                    Intent mIntent = new Intent(OpenClickActivity.this, SplashsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("cn.jpush.android.EXTRA", remark);
                    mIntent.putExtras(mBundle);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                }
            } catch (JSONException | JsonSyntaxException e) {
                e.printStackTrace();
            }

            StringBuilder sb = new StringBuilder();
            sb.append("msgId:").append(String.valueOf(msgId)).append("\n");
            sb.append("title:").append(String.valueOf(title)).append("\n");
            sb.append("content:").append(String.valueOf(content)).append("\n");
            sb.append("extras:").append(String.valueOf(extras)).append("\n");
            sb.append("platform:").append(getPushSDKName(pushSdkType));

            // Reports the open to JPush with the message ID and channel byte; reached whenever the
            // outer JSON parses, whether or not the remark could be used.
            JPushInterface.reportNotificationOpened(this, msgId, pushSdkType);
        } catch (JSONException e) {
            // Only a data string that is not JSON lands here; the user sees a toast with fixed
            // text.
            Log.w(TAG, "parse notification error");
            ToastUtil.showToast(OpenClickActivity.this, "parse notification error");
        }
    }
    /**
     * Same request as JGReceiver's initcallread: posts {"list":[noticeId]} with the stored token
     * through a queued call and ignores both the reply and any failure.
     */
    private void initcallread(String noticeId) {
        Map<String, Object> map = new HashMap<>();
        List<Object> list = new ArrayList<>();
        list.add(noticeId);
        map.put("list", list);
        OkHttpUtils.postString().mediaType(MediaType.parse("application/json; charset=utf-8"))//内容格式
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .url("https://merchant-api.example/merchant-app/notice/setIsRead")
                .content(new Gson().toJson(map))//传递的请求内容
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onResponse(String response, int id) {
                        ForgetsmscoedeBean reply = new Gson().fromJson(response, ForgetsmscoedeBean.class);
                        reply.getCode();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Maps the channel byte to a name for the summary string; for example, 3 gives meizu, while 7
     * and any other unlisted value fall back to jpush.
     */
    private String getPushSDKName(byte pushSdk) {

        String name;
        switch (pushSdk) {
            case 0:
                name = "jpush";
                break;
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 6:
                name = "asus";
                break;
            case 8:
                name = "fcm";
                break;
            default:
                name = "jpush";
        }

        return name;
    }
}
