/*
 * Shows a user's activity trajectory grouped by date. Each getView inflates a tralist_item row
 * with the date, a browse count and an activity duration, then nests a NoScrollListView whose
 * TrajeListsAdapter lists that date's individual events. The views connector is hidden only in the
 * first row.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.TrajeBean;
import com.calsalix.merchant.guide.weiht.NoScrollListView;

import java.util.List;

public class TrajeListAdapter extends BaseAdapter {
    private Context context;
    private List<TrajeBean.DataBean> tralists;

    public TrajeListAdapter(Context context, List<TrajeBean.DataBean> tralists) {
        this.context = context;
        this.tralists = tralists;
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
        View row = LayoutInflater.from(context).inflate(R.layout.tralist_item, null);
        TextView timer = (TextView) row.findViewById(R.id.create_time);
        timer.setText(tralists.get(i).getDate());
        TextView shar = (TextView) row.findViewById(R.id.shar);
        View views = row.findViewById(R.id.views);
        // INVISIBLE keeps the first row's connector space in the layout, unlike GONE.
        if (i > 0) {
            views.setVisibility(View.VISIBLE);
        } else {
            views.setVisibility(View.INVISIBLE);
        }
        shar.setText("浏览" + tralists.get(i).getBrowseNum() + "次");
        TextView shars = (TextView) row.findViewById(R.id.shar_times);
        // Duration in seconds, split like elsewhere: 3725 shows "活动时长1时2分钟" and 125 shows
        // "活动时长2分5秒".
        int time = tralists.get(i).getDuration();
        int hour = time / 3600;
        int min = (time % 3600) / 60;
        int sec = (time % 3600) % 60;
        if (hour == 0) {
            shars.setText("活动时长" + min + "分" + sec + "秒");
        } else {
            shars.setText("活动时长" + hour + "时" + min + "分钟");
        }
        NoScrollListView listView = (NoScrollListView) row.findViewById(R.id.list_traje);
        // A new TrajeListsAdapter is built for each row from that date's event list.
        listView.setAdapter(new TrajeListsAdapter(context, tralists.get(i).getList()));
        return row;
    }
}
