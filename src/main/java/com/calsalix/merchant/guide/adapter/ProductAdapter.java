/*
 * Binds product scene records to rows that show the scene name, its validity end time and a live
 * countdown to that time. convert parses the end time with the pattern yyyy-MM-dd HH:mm:ss and
 * shows an expired label when the current time is past it. Otherwise it starts a one-second
 * CountDownTimer that rewrites the countdown text. Started timers are kept in countDownMap, keyed
 * by the countdown view, so a rebound row can stop its old timer and cancelAllTimers can stop them
 * all.
 */
package com.calsalix.merchant.guide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.ProductBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProductAdapter extends BaseQuickAdapter<ProductBean.DataBean.SceneListBean.RecordsBean, BaseViewHolder> {
    private Date one;
    private Date two;
    /**
     * Scratch values written by every running timer's onTick. Each tick recomputes all four before
     * building its text, so ticks from different timers never mix values.
     */
    private long day = 0;
    private long hour = 0;
    private long min = 0;
    private long sec = 0;
    private String days;
    private CountDownTimer countDownTimer;
    private SparseArray<CountDownTimer> countDownMap;

    public ProductAdapter(Context mContext) {
        super(R.layout.product_item);
        this.mContext = mContext;
        countDownMap = new SparseArray<>();
    }

    /**
     * Cancels every timer in the map; the entries are not removed.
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

    @Override
    protected void convert(BaseViewHolder helper, ProductBean.DataBean.SceneListBean.RecordsBean item) {
        helper.setText(R.id.tv_product, item.getSceneName());
        // A row view bound again stops the countdown of the item it showed before.
        CountDownTimer earlier = countDownMap.get(helper.getView(R.id.tv_gqtime).hashCode());
        if (earlier != null) {
            earlier.cancel();
        }
        @SuppressLint("SimpleDateFormat") DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // A missing end time hides the countdown and shows the label with nothing after it.
            if (item.getEndTime() == null) {
                helper.setVisible(R.id.tv_gqtime, false);
                helper.setText(R.id.tv_endtime, "有效期：");

            } else {
                helper.setVisible(R.id.tv_gqtime, true);
                helper.setText(R.id.tv_endtime, "有效期：" + item.getEndTime());
                // Formatting and then parsing the current time drops its milliseconds, so both
                // instants compare at whole-second precision.
                one = simpleDateFormat.parse(simpleDateFormat.format(new Date(System.currentTimeMillis())));
                two = simpleDateFormat.parse(item.getEndTime());
                long stam = one.getTime();
                long stam1 = two.getTime();
                // Only a strictly later current time counts as expired; equal times start a
                // countdown of zero length.
                if (stam > stam1) {
                    helper.setText(R.id.tv_gqtime, "已过期");
                } else {
                    countDownTimer = new CountDownTimer(stam1 - stam, 1000) {
                        @Override
                        public void onTick(long millis) {
                            // Worked example: millis 90061000 gives day 1, hour 25 - 24 = 1, min
                            // 1501 - 1440 - 60 = 1 and sec 90061 - 86400 - 3600 - 60 = 1, shown as
                            // 1天 01时01分01秒.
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
                            helper.setText(R.id.tv_gqtime, "剩余：" + days + time + "过期");
                        }

                        @Override
                        public void onFinish() {
                        }
                    }.start();
                    // Keyed by the countdown view's hash, so there is one entry per view. Binding
                    // the same view again cancels the stored timer above, then overwrites it.
                    countDownMap.put(helper.getView(R.id.tv_gqtime).hashCode(), countDownTimer);
                }

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

}
