/*
 * Splash screen that logs the user in again and forwards a push payload from its launching intent.
 * After three seconds it checks the network and the stored token, then posts the encrypted account
 * ids straight over HTTP rather than through a presenter. If there is no network or no token, the
 * user goes to LoginActivity. A reply with code 0 refreshes the stored session, including the top
 * node and staff names, and opens MainActivity with the payload. A request error, a reply that
 * cannot be parsed or a non-zero code each end at LoginActivity.
 */
package com.calsalix.merchant.guide.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.base.utils.NetworkStateUtils;
import com.calsalix.merchant.guide.bean.SwiShopsBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.weiht.Aes;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * @Desc: 启动页  极光推送
 */
public class SplashsActivity extends AppCompatActivity {
    private Handler handler;
    /**
     * Push payload read from the launching intent once the login has succeeded; it stays null when
     * the intent has no extras.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as SplashActivity.
        setContentView(R.layout.activity_splash);
        initOkhttp();
    }

    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_TITLE = "n_title";
    private static final String TAG = "OpenClickActivity";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private TextView mTextView;
    /**
     * Consuming the back key keeps the user on this screen until the delayed check has decided
     * where to go.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  //重写该方法去掉返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {        //表示按返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Schedules the whole start-up check on a Handler tied to the calling thread. Here that is
     * onCreate's main thread, so the toast and the navigation run there.
     */
    private void initOkhttp() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Without a connection no login is attempted: a toast tells the user why, and they
                // go to LoginActivity.
                if (!NetworkStateUtils.isNetworkConnected(SplashsActivity.this)) {
                    ToastUtil.showToast(SplashsActivity.this, "网络异常,请稍后重试");
                    startActivity(new Intent(SplashsActivity.this, LoginActivity.class));
                    finish();
                } else {
                    // An empty token skips the request entirely and goes straight to login.
                    if (SharedPreferenceUtil.getStringData("token").isEmpty()) {
                        startActivity(new Intent(SplashsActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        //手动登录
                        Aes aes = new Aes();
                        try {
                            // The plaintext is built as in SplashActivity: cid, nodeid, staffid
                            // and userid joined by commas, so "7", "3", "12" and "40" give
                            // "7,3,12,40". It is then encrypted from its UTF-8 bytes.
                            String secret = SharedPreferenceUtil.getStringData("cid") + "," +
                                    SharedPreferenceUtil.getStringData("nodeid") + "," + SharedPreferenceUtil.getStringData("staffid") + ","
                                    + SharedPreferenceUtil.getStringData("userid");
                            byte[] base = secret.getBytes("UTF8");
                            String enc = aes.encrypt(base);
                            // The JSON body carries the four plain ids under camel-case keys, plus
                            // the encrypted string under "secret". For example:
                            // {"staffId":"12","userId":"40","clientId":"7","nodeId":"3","secret":...}.
                            // A HashMap does not fix the order of these keys.
                            Map<String, Object> params = new HashMap<>();
                            params.put("staffId", SharedPreferenceUtil.getStringData("staffid"));
                            params.put("userId", SharedPreferenceUtil.getStringData("userid"));
                            params.put("clientId", SharedPreferenceUtil.getStringData("cid"));
                            params.put("nodeId", SharedPreferenceUtil.getStringData("nodeid"));
                            params.put("secret", enc);
                            // The ids go out as a JSON string body. Only the callback below
                            // decides where the user goes next.
                            OkHttpUtils.postString()
                                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                    .addHeader("Content-Type", "application/json")
                                    .url("https://auth-service.example/auth/get/manual")
                                    .content(new Gson().toJson(params)).build()
                                    .execute(new StringCallbacks() {

                                        // Any transport failure sends the user to LoginActivity;
                                        // no retry is made.
                                        @Override
                                        public void onError(Call call, Exception e, int what) {
                                            startActivity(new Intent(SplashsActivity.this, LoginActivity.class));
                                            finish();
                                        }

                                        @Override
                                        public void onResponse(String response, int what) {
                                            //一次性存储多个数据
                                            Gson gson = new Gson();
                                            // The surrounding try covers only building and sending
                                            // the request, so an answer that is not JSON is caught
                                            // here; it and an empty one lead to login like a refusal.
                                            SwiShopsBean loginData = null;
                                            try {
                                                loginData = gson.fromJson(response, SwiShopsBean.class);
                                            } catch (JsonSyntaxException e) {
                                                e.printStackTrace();
                                            }
                                            // 登陆成功
                                            if (loginData != null && loginData.getCode() == 0) {
                                                // Concatenating "" stores a missing top node name as
                                                // the text "null" rather than as null.
                                                SharedPreferenceUtil.SaveData("tonodename", loginData.getTop_node_name()+"");
                                                SharedPreferenceUtil.SaveData("userid", loginData.getUser_id());
                                                SharedPreferenceUtil.SaveData("nodename", loginData.getNode_name());
                                                SharedPreferenceUtil.SaveData("token", loginData.getAccess_token());
                                                SharedPreferenceUtil.SaveData("staffid", loginData.getStaff_id());
                                                SharedPreferenceUtil.SaveData("clientid", loginData.getS_client_id());
                                                SharedPreferenceUtil.SaveData("nodeid", loginData.getNode_id());
                                                SharedPreferenceUtil.SaveData("tonodeid", loginData.getTop_node_id());
                                                SharedPreferenceUtil.SaveData("sxtoken", loginData.getRefresh_token());
                                                // The client id is saved under both "clientid" and
                                                // "cid", so code reading either key sees the new
                                                // value.
                                                SharedPreferenceUtil.SaveData("cid", loginData.getS_client_id());
                                                SharedPreferenceUtil.SaveData("staffname", loginData.getStaff_name());
                                                // The payload is read only after a successful login.
                                                // Content is reset first, so a value left from an
                                                // earlier reply is never forwarded.
                                                if (getIntent() != null) {
                                                    Bundle bundle = getIntent().getExtras();
                                                    content = null;
                                                    if (bundle != null) {
                                                        //接收内容必须是个字符串
                                                        content = bundle.getString("cn.jpush.android.EXTRA");
                                                    }
                                                }
                                                // Concatenating "" turns a missing payload into the
                                                // text "null", matching what SplashActivity sends. A
                                                // payload "abc" is passed on as "abc".
                                                startActivity(new Intent(SplashsActivity.this, MainActivity.class).putExtra("cid", "" + content));
                                                finish();
                                            } else {
                                                startActivity(new Intent(SplashsActivity.this, LoginActivity.class));
                                                finish();
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, 3000);  //延时3秒
    }
}
