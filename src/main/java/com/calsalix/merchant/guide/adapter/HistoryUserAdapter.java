/*
 * Fills one item_history_user row per customer for the today and all-customers lists. What the row
 * shows depends on each item's online flag, star count, meeting flag, and pending callback and
 * message flags. Taps on the call, trajectory and interaction buttons reach the host through the
 * adapter's child-click listener with the row position.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.HistoryTodayBean;

//今日用户、全部用户列表的适配器
public class HistoryUserAdapter extends BaseQuickAdapter<HistoryTodayBean.DataBean, BaseViewHolder> {

    public HistoryUserAdapter(Context mContext) {
        super(R.layout.item_history_user);
        this.mContext = mContext;
    }

    /**
     * One customer row: avatar, name ("访客" when empty), 0-3 stars, online state or last visit time,
     * and the three actions (轨迹 / 回电 / 互动). 回电 and 互动 turn red while the customer has an
     * unhandled callback request or message.
     */
    @Override
    protected void convert(BaseViewHolder helper, HistoryTodayBean.DataBean item) {
        helper.addOnClickListener(R.id.callphone);
        helper.addOnClickListener(R.id.usertraje);
        helper.addOnClickListener(R.id.interactive);
        // The cimg placeholder stands in when the avatar cannot be loaded.
        Glide.with(mContext).load(item.getHeadUrl()).error(R.mipmap.cimg).into((ImageView) helper.getView(R.id.his_img));
        helper.setText(R.id.his_name, item.getCName() == null || item.getCName().isEmpty() ? "访客" : item.getCName());
        // Star i is filled while i is below getStars. A value of 2 fills the first two and leaves
        // the third empty, 0 or less leaves all three empty, and 3 or more fills all three.
        int[] stars = {R.id.his_stars, R.id.his_starss, R.id.his_starsss};
        for (int i = 0; i < stars.length; i++) {
            Glide.with(mContext).load(i < item.getStars() ? R.mipmap.xxuan : R.mipmap.xwei).into((ImageView) helper.getView(stars[i]));
        }
        // Only 0 counts as offline; any other value is treated as online.
        if (item.getOnline() == 0) {
            helper.setText(R.id.his_state, "已离线");
            // A null last behavior time leaves just "最近访问 ".
            helper.setText(R.id.his_time, "最近访问 " + (item.getLastBehaviorTime() == null ? "" : item.getLastBehaviorTime()));
        } else {
            // during is in seconds: 125 shows "在线2分5秒", 3725 shows "在线1时2分".
            int time = item.getDuring();
            int hour = time / 3600;
            int min = (time % 3600) / 60;
            // An ongoing meeting replaces only the state label; the time line still shows the
            // online duration.
            helper.setText(R.id.his_state, item.isHaveMeeting() ? "同屏互动中" : "在线");
            helper.setText(R.id.his_time, hour == 0 ? "在线" + min + "分" + time % 60 + "秒" : "在线" + hour + "时" + min + "分");
        }
        // Both colours are set on every bind, so a reused row never keeps the red of an earlier
        // item.
        helper.setTextColor(R.id.his_call, item.isHaveCall() ? Color.parseColor("#ffff0000") : Color.parseColor("#333333"));
        helper.setTextColor(R.id.his_msg, item.isHaveMessage() ? Color.parseColor("#ffff0000") : Color.parseColor("#333333"));
    }
}
