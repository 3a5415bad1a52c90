/*
 * Binds trajectory days to rows that show the date, a browse count, an activity duration and a
 * nested non-scrolling list of that day's entries built by TrajeListsAdapter.
 */
package com.calsalix.merchant.guide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.TrajeBean;
import com.calsalix.merchant.guide.weiht.NoScrollListView;

public class RecTraListAdatper extends BaseQuickAdapter<TrajeBean.DataBean, BaseViewHolder> {

    public RecTraListAdatper(Context mContext) {
        super(R.layout.tralist_item);
        this.mContext = mContext;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, TrajeBean.DataBean item) {
        helper.setText(R.id.create_time, item.getDate());
        View views = helper.getView(R.id.views);
        // Every row but the first shows the views divider; INVISIBLE keeps its space on the first
        // row.
        if (helper.getPosition() > 0) {
            views.setVisibility(View.VISIBLE);
        } else {
            views.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.shar, "浏览" + item.getBrowseNum() + "次");
        int duration = item.getDuration();
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds. When hours are present only
        // hours and minutes are shown, so the seconds drop out; 125 seconds shows 2 minutes 5
        // seconds.
        int hours = duration / 3600;
        int minutes = (duration % 3600) / 60;
        int seconds = duration % 60;

        if (hours == 0) {
            helper.setText(R.id.shar_times, "活动时长" + minutes + "分" + seconds + "秒");
        } else {
            helper.setText(R.id.shar_times, "活动时长" + hours + "时" + minutes + "分钟");
        }

        NoScrollListView listView = helper.getView(R.id.list_traje);
        listView.setAdapter(new TrajeListsAdapter(mContext, item.getList()));

    }
}
