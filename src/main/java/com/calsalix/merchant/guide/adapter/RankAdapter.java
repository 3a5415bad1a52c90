/*
 * Binds ranking entries to rows that show a staff name, a count and a progress bar; each entry's
 * own query type picks which count is used.
 */
package com.calsalix.merchant.guide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.RankBean;

public class RankAdapter extends BaseQuickAdapter<RankBean.DataBean, BaseViewHolder> {
    private String type;

    public RankAdapter(Context mContext, String type) {
        super(R.layout.rank_item);
        this.mContext = mContext;
        this.type = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, RankBean.DataBean item) {
        ProgressBar progressBar = helper.getView(R.id.pg_bar);
        // Types 1 to 5 select share, browse, message, calls and meeting time in that order. The
        // same value fills both the number text and the bar's progress, and the bar's maximum is
        // not changed here. Any other type sets nothing, so a reused row keeps what it showed
        // before.
        switch (item.getQueryType()) {
            case 1:
                helper.setText(R.id.tv_rankname, item.getStaffName());
                helper.setText(R.id.tv_ranknum, item.getShare() + "");
                progressBar.setProgress(item.getShare());
                break;
            case 2:
                helper.setText(R.id.tv_rankname, item.getStaffName());
                helper.setText(R.id.tv_ranknum, item.getBrowse() + "");
                progressBar.setProgress(item.getBrowse());
                break;
            case 3:
                helper.setText(R.id.tv_rankname, item.getStaffName());
                helper.setText(R.id.tv_ranknum, item.getMessage() + "");
                progressBar.setProgress(item.getMessage());
                break;
            case 4:
                helper.setText(R.id.tv_rankname, item.getStaffName());
                helper.setText(R.id.tv_ranknum, item.getCalls() + "");
                progressBar.setProgress(item.getCalls());
                break;
            case 5:
                helper.setText(R.id.tv_rankname, item.getStaffName());
                helper.setText(R.id.tv_ranknum, item.getMeetingTime() + "");
                progressBar.setProgress(item.getMeetingTime());
                break;

        }
    }
}
