/*
 * Shows the splash layout for three seconds, then either sends the user to login or logs in again
 * automatically with the account ids saved earlier. With no stored token it opens LoginActivity.
 * Otherwise it joins and encrypts the stored ids and hands them to the switch-stores presenter,
 * whose answer arrives in responseshop. There, a result with code 0 refreshes the stored session
 * values and opens MainActivity, and any other outcome opens LoginActivity. Each of these
 * navigations also finishes the splash.
 */
package com.calsalix.merchant.guide.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.bean.SwiShopsBean;
import com.calsalix.merchant.guide.frament.presenter.impl.SwitchstoresAPresenterImpl;
import com.calsalix.merchant.guide.frament.presenter.inter.ISwitchstoresAPresenter;
import com.calsalix.merchant.guide.frament.view.inter.ISwitchstoresAView;
import com.calsalix.merchant.guide.weiht.Aes;
import com.calsalix.merchant.guide.weiht.ShareLogin;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;

/**
 * @Desc: 启动页
 */
public class SplashActivity extends BaseActivity implements ISwitchstoresAView {
    /**
     * Created in initData with this screen as its view, so its results come back through
     * responseshop and request.
     */
    private ISwitchstoresAPresenter mISwitchstoresAPresenter;
    private Handler handler;

    /**
     * Returning true marks the back press as handled, so the splash cannot be closed before it has
     * routed the user.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  //重写该方法去掉返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {        //表示按返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mISwitchstoresAPresenter = new SwitchstoresAPresenterImpl(this);

        // A Handler built with no arguments uses the looper of the thread running initData, so the
        // delayed task and its navigation run on that thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty token means there was no earlier login, so the user goes to
                // LoginActivity with the "logins" flag set to "1". Any other token takes the
                // automatic path and sets the flag to "2".
                if (SharedPreferenceUtil.getStringData("token").isEmpty()) {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    ShareLogin.SaveData("logins", "1");
                    finish();
                } else {
                    ShareLogin.SaveData("logins", "2");
                    Aes aes = new Aes();
                    try {
                        // The ids are joined with commas in the order cid, nodeid, staffid,
                        // userid. For cid "7", nodeid "3", staffid "12" and userid "40" the
                        // plaintext is "7,3,12,40", and its UTF-8 bytes are what gets encrypted.
                        String secret = SharedPreferenceUtil.getStringData("cid") + "," +
                                SharedPreferenceUtil.getStringData("nodeid") + "," + SharedPreferenceUtil.getStringData("staffid") + ","
                                + SharedPreferenceUtil.getStringData("userid");

                        byte[] base = secret.getBytes("UTF8");
                        String enc = aes.encrypt(base);
                        // The same four ids are also passed unencrypted, staff id and user id
                        // first, alongside their encrypted form.
                        mISwitchstoresAPresenter.getswichsave(SharedPreferenceUtil.getStringData("staffid"), SharedPreferenceUtil.getStringData("userid"),
                                SharedPreferenceUtil.getStringData("cid"), SharedPreferenceUtil.getStringData("nodeid"), enc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 3000);  //延时3秒

    }

    @Override
    public <T> void response(T response, int what) {

    }

    @Override
    public <T> void responseshop(T response, int what) {
        // A what of 0 carries the login result; any other value falls to default and sends the
        // user to login.
        switch (what) {
            case 0://登录
                SwiShopsBean loginData = (SwiShopsBean) response;
                // Code 0 means the login succeeded. The saved values replace the ones the request
                // was built from, so the next launch sends them instead.
                if (loginData.getCode() == 0) {
                    //一次性存储多个数据
                    SharedPreferenceUtil.SaveData("userid", loginData.getUser_id());
                    SharedPreferenceUtil.SaveData("nodename", loginData.getNode_name());
                    SharedPreferenceUtil.SaveData("token", loginData.getAccess_token());
                    SharedPreferenceUtil.SaveData("staffid", loginData.getStaff_id());
                    SharedPreferenceUtil.SaveData("clientid", loginData.getS_client_id());
                    SharedPreferenceUtil.SaveData("nodeid", loginData.getNode_id());
                    SharedPreferenceUtil.SaveData("tonodeid", loginData.getTop_node_id());
                    SharedPreferenceUtil.SaveData("sxtoken", loginData.getRefresh_token());
                    SharedPreferenceUtil.SaveData("staffid", loginData.getStaff_id());
                    SharedPreferenceUtil.SaveData("cid", loginData.getS_client_id());
                    // The "cid" extra is the literal text "null", the same value SplashsActivity
                    // sends when the launching intent held no push payload.
                    startActivity(new Intent(this, MainActivity.class).putExtra("cid", "null"));
                    finish();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
            default:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public <T> T request(int what) {
        // Every call routes the user to LoginActivity and finishes the splash. The caller gets
        // null back.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        return null;
    }
}
