/*
 * Builds ranking rows for a ListView, each with a staff name, a count and a progress bar scaled
 * against the first entry of the list. getView inflates a new row on every call and switches on
 * the entry's query type to choose which of six counts to show. Types 1 to 4 and 6 append a fixed
 * suffix to the number, while type 5 formats meeting time through ToolsUtil.timeConversion. Each
 * bar's maximum is logged at error level under the tag TAG.
 */
package com.calsalix.merchant.guide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.RankBean;
import com.calsalix.merchant.guide.weiht.ToolsUtil;

import java.util.List;

public class RankBaseAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; the count, the items and the scaling base at index 0 are all read from it
     * directly.
     */
    private List<RankBean.DataBean> ranklist;


    public RankBaseAdapter(Context context, List<RankBean.DataBean> listRank) {
        this.context = context;
        this.ranklist = listRank;

    }


    @Override
    public int getCount() {
        return ranklist.size();
    }

    @Override
    public Object getItem(int i) {
        return ranklist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call and the recycled view is ignored, so no state carries
        // over between rows.
        View inflate = LayoutInflater.from(context).inflate(R.layout.rank_item, null);
        final TextView tv_name = (TextView) inflate.findViewById(R.id.tv_rankname);
        final ProgressBar pg_bar = (ProgressBar) inflate.findViewById(R.id.pg_bar);
        final TextView tv_ranknum = (TextView) inflate.findViewById(R.id.tv_ranknum);


        // Guards the get(0) reads below, which would throw on an empty list.
        if (ranklist.size() != 0) {

            // The bar's maximum is the larger of the first entry's value and this entry's value
            switch (ranklist.get(i).getQueryType()) {

                case 1:
                    tv_name.setText(ranklist.get(i).getStaffName());
                    tv_ranknum.setText(ranklist.get(i).getShare() + "次");
                    // Worked example: a first entry of 50 and this entry at 30 give max 50 and a
                    // bar 60% full. If this entry is 80, max rises to 80 and the bar is full. When
                    // every value is 0 the bar stays empty.
                    int share = ranklist.get(0).getShare();
                    if (share < ranklist.get(i).getShare()) {
                        share = ranklist.get(i).getShare();
                    }
                    pg_bar.setMax(share);
                    pg_bar.setProgress(ranklist.get(i).getShare());
                    Log.e("TAG", pg_bar.getMax() + "getShare");
                    break;
                case 2:
                    tv_name.setText(ranklist.get(i).getStaffName());
                    tv_ranknum.setText(ranklist.get(i).getBrowse() + "次");
                    int browse = ranklist.get(0).getBrowse();
                    if (browse < ranklist.get(i).getBrowse()) {
                        browse = ranklist.get(i).getBrowse();
                    }
                    pg_bar.setMax(browse);
                    pg_bar.setProgress(ranklist.get(i).getBrowse());
                    Log.e("TAG", pg_bar.getMax() + "getBrowse");
                    break;
                case 3:
                    tv_name.setText(ranklist.get(i).getStaffName());
                    tv_ranknum.setText(ranklist.get(i).getMessage() + "次");
                    int message = ranklist.get(0).getMessage();
                    if (message < ranklist.get(i).getMessage()) {
                        message = ranklist.get(i).getMessage();
                    }
                    pg_bar.setMax(message);
                    pg_bar.setProgress(ranklist.get(i).getMessage());
                    Log.e("TAG", pg_bar.getMax() + "getMessage");
                    break;
                case 4:
                    tv_name.setText(ranklist.get(i).getStaffName());
                    tv_ranknum.setText(ranklist.get(i).getCalls() + "次");
                    int calls = ranklist.get(0).getCalls();
                    if (calls < ranklist.get(i).getCalls()) {
                        calls = ranklist.get(i).getCalls();
                    }
                    pg_bar.setMax(calls);
                    pg_bar.setProgress(ranklist.get(i).getCalls());
                    Log.e("TAG", pg_bar.getMax() + "getCalls");
                    break;
                case 5:
                    tv_name.setText(ranklist.get(i).getStaffName());
                    // Meeting time is shown as the converted text from ToolsUtil.timeConversion
                    // with no suffix, while the bar still uses the raw value.
                    tv_ranknum.setText(ToolsUtil.timeConversion(ranklist.get(i).getMeetingTime()));
                    int meetingTime = ranklist.get(0).getMeetingTime();
                    if (meetingTime < ranklist.get(i).getMeetingTime()) {
                        meetingTime = ranklist.get(i).getMeetingTime();
                    }
                    pg_bar.setMax(meetingTime);
                    pg_bar.setProgress(ranklist.get(i).getMeetingTime());
                    Log.e("TAG", pg_bar.getMax() + "getMeetingTime");
                    break;
                // Type 6 reads getInterpret. Query types outside 1 to 6 leave the freshly inflated
                // row with the layout's own text and bar.
                case 6:
                    tv_name.setText(ranklist.get(i).getStaffName());
                    tv_ranknum.setText(ranklist.get(i).getInterpret() + "次");
                    int interpret = ranklist.get(0).getInterpret();
                    if (interpret < ranklist.get(i).getInterpret()) {
                        interpret = ranklist.get(i).getInterpret();
                    }
                    pg_bar.setMax(interpret);
                    pg_bar.setProgress(ranklist.get(i).getInterpret());
                    Log.e("TAG", pg_bar.getMax() + "getInterpret");

                    break;

            }
        }
        return inflate;
    }
}
