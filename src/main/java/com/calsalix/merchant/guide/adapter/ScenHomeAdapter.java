/*
 * Binds home-screen scene entries to cards showing name, address, share, browse and explain
 * counts, an image and a store marker. Each card also shows either a live countdown to the scene's
 * end time or, once that time has passed, a message naming a sales contact. Countdowns are
 * CountDownTimer instances that tick every second and are stored in countDownMap under the
 * end-time view's hash, so convert can stop a rebound card's old timer and cancelAllTimers can
 * stop them all. The timers share the day, hour, min, sec and days fields, which each tick
 * recomputes before use.
 */
package com.calsalix.merchant.guide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.tencent.qcloud.tuikit.tuichat.setting.ScenceHomeBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScenHomeAdapter extends BaseQuickAdapter<ScenceHomeBean.DataBean.ListBean, BaseViewHolder> {

    private long day = 0;
    private long hour = 0;
    private long min = 0;
    private long sec = 0;
    private Date one;
    private Date two;
    private boolean isRun = true;
    private CountDownTimer countDownTimer;
    private SparseArray<CountDownTimer> countDownMap;

    public ScenHomeAdapter(Context mContext) {
        super(R.layout.scen_home);
        this.mContext = mContext;
        countDownMap = new SparseArray<>();
    }




    /**
     * Cancels each stored timer without removing it from the map.
     */
    public void cancelAllTimers() {
        if (countDownMap == null)
            return;
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ScenceHomeBean.DataBean.ListBean item) {
        helper.setText(R.id.scen_name, item.getSceneName())
                .setText(R.id.scen_address, item.getSceneAddress())
                .setText(R.id.tv_fx, "分享" + item.getShareNum())
                .setText(R.id.tv_look, "浏览次数" + item.getBrowseNum())
                .setText(R.id.tv_tj, "同屏讲解" + item.getMeetingNum());
        ImageView viewById = helper.getView(R.id.scen_img);
        // A row view bound again stops the countdown of the scene it showed before.
        CountDownTimer earlier = countDownMap.get(helper.getView(R.id.tv_endtime).hashCode());
        if (earlier != null) {
            earlier.cancel();
        }

        // Without an end time no countdown starts, and the visibility of tv_endtime and ll_two
        // stays as this view already had it.
        if (item.getEndTime() != null) {
            @SuppressLint("SimpleDateFormat") DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Round-tripping the current time through the formatter drops milliseconds, so
                // both sides compare in whole seconds.
                one = simpleDateFormat.parse(simpleDateFormat.format(new Date(System.currentTimeMillis())));
                two = simpleDateFormat.parse(item.getEndTime());
                long stam = one.getTime();
                long stam1 = two.getTime();
                // Past the end time, the contact line in ll_two replaces the countdown. An end
                // time equal to now still starts a zero-length countdown.
                if (stam > stam1) {
                    helper.setVisible(R.id.ll_two,true);
                    helper.setText(R.id.tv_msg,"请联系"+item.getSaleName()+"："+item.getSalePhone());
                    helper.setVisible(R.id.tv_endtime,false);


                } else {
                    helper.setVisible(R.id.tv_endtime,true);
                    helper.setVisible(R.id.ll_two,false);
                    countDownTimer = new CountDownTimer(stam1 - stam, 1000) {
                        @Override
                        public void onTick(long millis) {
                            // Example: 3723000 ms gives day 0, hour 1, min 62 - 60 = 2 and sec
                            // 3723 - 3600 - 120 = 3, shown with a blank day part as 01时02分03秒.
                            day = millis / (1000 * 60 * 60 * 24);
                            hour = (millis / (1000 * 60 * 60) - day * 24);
                            min = ((millis / (60 * 1000)) - day * 24 * 60 - hour * 60);
                            sec = (millis / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                            String time = (hour < 10 ? "0" + hour : hour)
                                    + "时"
                                    + (min < 10 ? "0" + min : min) +
                                    "分"
                                    + (sec < 10 ? "0" + sec : sec) + "秒";
                            if (day == 0) {
                                days = " ";
                            } else {
                                days = day + "天 ";
                            }
                            helper.setText(R.id.tv_endtime, "剩余：" + days + time);
                        }

                        @Override
                        public void onFinish() {
                        }
                    }.start();
                    // Keyed by the end-time view's hash, so binding the same view again cancels the
                    // stored timer above, then overwrites it.
                    countDownMap.put(helper.getView(R.id.tv_endtime).hashCode(), countDownTimer);

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The image and the share button report taps through the adapter's child-click listener.
        Glide.with(mContext).load(item.getPicUrl()).into(viewById);
        helper.addOnClickListener(R.id.wx_shar);
        helper.addOnClickListener(R.id.scen_img);
        ImageView imageView=helper.getView(R.id.shops);
        // The shops marker appears only when getMyStoreState is 1; otherwise it is GONE so it
        // takes no layout space.
        if (item.getMyStoreState()==1){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }

    }

    private void startRun() {

    }

    /**
     * Day prefix written by every timer's onTick: a single space when under a day, otherwise the
     * day count followed by 天.
     */
    String days;

    /**
     * Steps a day, hour, minute and second countdown back by one second, borrowing as it goes,
     * with sec and min wrapping to 59 and hour to 23. For example, 0 days 1:00:00 becomes 0 days
     * 0:59:59.
     */
    private void computeTime() {
        sec--;
        if (sec < 0) {
            min--;
            sec = 59;
            if (min < 0) {
                min = 59;
                hour--;
                if (hour < 0) {
                    hour = 23;
                    day--;

                }
            }
        }

    }


}
