/*
 * Confirms that a password has been set, then counts down and moves to MainActivity in a fresh
 * task. A Timer fires every second on its own thread, and each tick posts the decrement and text
 * update to the UI thread. When the count reaches zero, or when tv_gohome is tapped, MainActivity
 * starts with the back stack cleared. The timer is cancelled at zero and in onPause.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.view.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SuccessPasswordActivity extends BaseActivity {
    @BindView(R.id.showdown)
    TextView showdown;
    @BindView(R.id.tv_gohome)
    TextView tvGohome;
    @BindView(R.id.ll_foget_for)
    LinearLayout llFogetFor;
    /**
     * Starting count: ticks at 1 to 6 seconds show 5, 4, 3, 2, 1 and 0. The jump happens on the
     * sixth tick.
     */
    private int recLen = 6;
    Timer timer = new Timer();
    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("设置密码");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success_password;
    }

    @Override
    public void initView() {
        // Counts down once per second, then opens the login screen
        TimerTask task = new TimerTask() {
            public void run() {
                // The TimerTask runs on the Timer's thread, and views may only be changed on the
                // UI thread.
                runOnUiThread(new Runnable() {      // UI thread
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        recLen--;
                        showdown.setText(recLen+"秒后进入登录界面");
                        if (recLen==0){
                            // Stops further ticks, so recLen does not go below zero and the launch
                            // below is not repeated.
                            timer.cancel();
                            showdown.setVisibility(View.GONE);
                            Intent intent = new Intent(SuccessPasswordActivity.this, MainActivity.class).putExtra("cid","null");
                            // CLEAR_TASK together with NEW_TASK removes every activity in the
                            // task, so Back cannot return to this screen. The "cid" extra is the
                            // literal text "null".
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
            }
        };
        // The first run comes after a 1000 ms delay and then repeats every 1000 ms, which gives
        // the six-second trace above.
        timer.schedule(task, 1000, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.tv_gohome)
    public void onViewClicked() {
        // Does the same launch as the countdown's zero branch, but at once. The pending timer is
        // stopped by onPause when this screen leaves the foreground.
        Intent intent = new Intent(SuccessPasswordActivity.this, MainActivity.class).putExtra("cid","null");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled Timer cannot accept new tasks. Once this has run, the countdown will not
        // tick again for this instance.
        timer.cancel();
    }
}
