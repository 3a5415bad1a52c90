/*
 * Lists the individual events of one trajectory date. Each getView inflates a tra_lists row, shows
 * the event's start time, and picks an icon and label from its behavior code. Only MEETING events
 * show a duration; every other known code hides it.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.TrajeBean;

import java.util.List;

public class TrajeListsAdapter extends BaseAdapter {
    private Context context;
    private List<TrajeBean.DataBean.ListBean> tralists;

    public TrajeListsAdapter(Context context, List<TrajeBean.DataBean.ListBean> list) {
        this.context = context;
        this.tralists = list;
    }

    @Override
    public int getCount() {
        return tralists.size();
    }

    @Override
    public Object getItem(int i) {
        return tralists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row = LayoutInflater.from(context).inflate(R.layout.tra_lists, null);
        ImageView image = (ImageView) row.findViewById(R.id.enter_img);
        TextView shop = (TextView) row.findViewById(R.id.enter_shop);
        TextView times = (TextView) row.findViewById(R.id.enter_times);
        TextView time = (TextView) row.findViewById(R.id.times);
        // substring(11) keeps the text from index 11 to the end, so "YYYY-MM-DD HH:MM:SS" becomes
        // "HH:MM:SS"; the start time needs at least 11 characters.
        time.setText(tralists.get(i).getStartTime().substring(11, tralists.get(i).getStartTime().length()));
        // Behavior codes are checked in order; a code that matches none leaves the icon, label and
        // duration view as the layout defines them, and a null code throws on equals.
        if (tralists.get(i).getBehavior().equals("BROWSE")) {
            Glide.with(context).load(R.mipmap.looks).into(image);
            shop.setText("查看" + tralists.get(i).getSceneName());
            times.setVisibility(View.GONE);
        } else if (tralists.get(i).getBehavior().equals("MESSAGE")) {
            Glide.with(context).load(R.mipmap.xxs).into(image);
            shop.setText("发起留言");
            times.setVisibility(View.GONE);
        } else if (tralists.get(i).getBehavior().equals("CALL")) {
            Glide.with(context).load(R.mipmap.cphones).into(image);
            shop.setText("要求回电");
            times.setVisibility(View.GONE);
        } else if (tralists.get(i).getBehavior().equals("MEETING")) {
            Glide.with(context).load(R.mipmap.tps).into(image);
            shop.setText("同屏讲解");
            times.setVisibility(View.VISIBLE);
            // The meeting duration in seconds shows as "1时2分钟" for 3725 and "2分5秒" for 125,
            // dropping seconds once an hour is reached.
            int t = tralists.get(i).getDuration();
            int hour = t / 3600;
            int min = (t % 3600) / 60;
            int sec = (t % 3600) % 60;
            if (hour == 0) {
                times.setText(min + "分" + sec + "秒");
            } else {
                times.setText(hour + "时" + min + "分钟");
            }
        } else if (tralists.get(i).getBehavior().equals("BROWSE_END")) {
            shop.setText("退出");
            times.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.outs).into(image);
        } else if (tralists.get(i).getBehavior().equals("SWITCH")) {
            // SWITCH labels the row with the sub-scene name, while BROWSE uses the scene name.
            shop.setText("观看" + tralists.get(i).getSubSceneName());
            times.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.swich).into(image);
        }
        return row;
    }
}
