/*
 * Binds each scene-user entry into an item_scenuser row through BaseQuickAdapter's convert
 * callback, which the library calls for each item it shows. The cids string given at construction
 * is compared with each entry's CId to choose a selected or unselected marker image. Each row
 * shows an avatar, a name with a "访客" (visitor) fallback, an offline time or an online duration
 * with a last-behavior label, and a zero-to-three star rating drawn across three image views.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.ScenUserBean;

//场景用户
public class ScenUsersAdapter extends BaseQuickAdapter<ScenUserBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Held for the adapter's lifetime; when it is null no row is marked, because convert then
     * loads wxz_userlist for every entry.
     */
    private String cids;

    public ScenUsersAdapter(Context mContext, String cids) {
        super(R.layout.item_scenuser);
        // mContext is the field inherited from BaseQuickAdapter; setting it here lets convert hand
        // it to Glide.
        this.mContext = mContext;
        this.cids = cids;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenUserBean.DataBean.ListBean data) {
        ImageView cimg = helper.getView(R.id.cimg);
        ImageView star = helper.getView(R.id.stars);
        ImageView star1 = helper.getView(R.id.starss);
        ImageView star2 = helper.getView(R.id.starsss);
        // If the head URL fails to load, Glide shows the cimg image instead.
        Glide.with(mContext).load(data.getHeadUrl()).error(R.mipmap.cimg).into(cimg);
        ImageView imageView = helper.getView(R.id.userlist_xz);
        // Only an exact string match between the entry's CId and cids gets the xzsuerlist image;
        // any other entry, or every entry when cids is null, gets wxz_userlist.
        if (cids != null) {
            if (data.getCId().equals(cids)) {
                Glide.with(mContext).load(R.mipmap.xzsuerlist).into(imageView);
            } else {
                Glide.with(mContext).load(R.mipmap.wxz_userlist).into(imageView);
            }
        } else {
            Glide.with(mContext).load(R.mipmap.wxz_userlist).into(imageView);
        }


        if (data.getCName() == null) {
            helper.setText(R.id.cname, "访客");
        } else {
            helper.setText(R.id.cname, data.getCName());
        }
        TextView tralaje = helper.getView(R.id.lastBehavior);
        TextView times = helper.getView(R.id.times);
        // An online value of 0 means offline; any other value takes the online branch.
        if (data.getOnline() == 0) {
            tralaje.setText("已离线");
            // substring(10,16) takes characters at indexes 10 through 15, so the time string needs
            // at least 16 characters; for a value shaped like "YYYY-MM-DD HH:MM:SS" it yields "
            // HH:MM", leading space included.
            times.setText(data.getLastBehaviorTime().substring(10,16) + "前离线");
        } else {
            // The duration in seconds is split into hours, minutes and seconds; 3725 gives 1, 2
            // and 5 and shows "在线1时2分", while 125 gives hour 0 and shows "在线2分5秒", so seconds are
            // dropped once an hour is reached.
            int time = data.getDuring();
            int hour = time / 3600;
            int min = (time % 3600) / 60;
            int sec = (time % 3600) % 60;
            if (hour == 0) {
                times.setText("在线" + min + "分" + sec + "秒");
            } else {
                times.setText("在线" + hour + "时" + min + "分");
            }
            // Each known behavior code maps to a fixed label and an unknown code falls back to
            // "在线"; equals is called on getLastBehavior, so it must be non-null for online
            // entries.
            if (data.getLastBehavior().equals("MESSAGE")) {
                tralaje.setText("留言待回复");
            } else if (data.getLastBehavior().equals("CALL")) {
                tralaje.setText("要求回电");
            } else if (data.getLastBehavior().equals("BROWSE_END")) {
                tralaje.setText("退出场景");
            } else if (data.getLastBehavior().equals("MEETING")) {
                tralaje.setText("同屏互动中");
                // Only the MEETING label gets the orange text color.
                tralaje.setTextColor(Color.parseColor("#FD6206"));
            } else if (data.getLastBehavior().equals("BROWSE")) {
                tralaje.setText("正在逛");
            } else {
                tralaje.setText("在线");
            }
        }


        // The star count fills the three images from the left with xxuan and the rest with xwei,
        // so 2 gives xxuan, xxuan, xwei; values outside 0 to 3 match no case and leave the images
        // as they were.
        switch (data.getStars()) {
            case 0:
                Glide.with(mContext).load(R.mipmap.xwei).into(star);
                Glide.with(mContext).load(R.mipmap.xwei).into(star1);
                Glide.with(mContext).load(R.mipmap.xwei).into(star2);
                break;
            case 1:
                Glide.with(mContext).load(R.mipmap.xxuan).into(star);
                Glide.with(mContext).load(R.mipmap.xwei).into(star1);
                Glide.with(mContext).load(R.mipmap.xwei).into(star2);
                break;
            case 2:
                Glide.with(mContext).load(R.mipmap.xxuan).into(star);
                Glide.with(mContext).load(R.mipmap.xxuan).into(star1);
                Glide.with(mContext).load(R.mipmap.xwei).into(star2);
                break;
            case 3:
                Glide.with(mContext).load(R.mipmap.xxuan).into(star);
                Glide.with(mContext).load(R.mipmap.xxuan).into(star1);
                Glide.with(mContext).load(R.mipmap.xxuan).into(star2);
                break;
        }
    }
}
