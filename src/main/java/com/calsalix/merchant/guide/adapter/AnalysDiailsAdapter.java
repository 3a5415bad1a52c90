/*
 * Fills one item_analys_diails row per customer record with the avatar, name, share and browse
 * counts, and the last visit time, all read straight from the record.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.AnalysDialsBean;

//用户数据列表的适配器：头像、昵称、分享次数、浏览次数、最近访问
public class AnalysDiailsAdapter extends BaseQuickAdapter<AnalysDialsBean.DataBean.RecordsBean, BaseViewHolder> {

    public AnalysDiailsAdapter(Context mContext) {
        super(R.layout.item_analys_diails);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalysDialsBean.DataBean.RecordsBean item) {
        // A missing avatar or a failed load shows the cimg placeholder.
        Glide.with(mContext).load(item.getHeadUrl()).error(R.mipmap.cimg).into((ImageView) helper.getView(R.id.ana_img));
        // Only a null username falls back to "访客"; an empty one is shown as it is.
        helper.setText(R.id.ana_name, item.getUsername() == null ? "访客" : item.getUsername());
        // The counts are ints, so appending "" makes them text; a bare int passed to setText would
        // be taken as a string resource id.
        helper.setText(R.id.ana_share, item.getShare() + "");
        helper.setText(R.id.ana_browse, item.getBrowse() + "");
        helper.setText(R.id.ana_time, item.getLastTime() == null ? "" : item.getLastTime());
    }
}
