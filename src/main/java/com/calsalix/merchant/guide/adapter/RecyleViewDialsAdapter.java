/*
 * Fills a popup list with scene names and reports taps on each row's text through the adapter's
 * child-click listener.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.Scenlistsbean;

public class RecyleViewDialsAdapter extends BaseQuickAdapter<Scenlistsbean.DataBean, BaseViewHolder> {

    public RecyleViewDialsAdapter(Context mContext) {
        super(R.layout.layout_popu_list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Scenlistsbean.DataBean item) {

        // A null name sets empty text, so a reused row does not keep the previous scene's name.
        if (item.getSceneName() == null) {
            helper.setText(R.id.list, "");

        } else {
            helper.setText(R.id.list, item.getSceneName() + "");

        }
        helper.addOnClickListener(R.id.list);
    }

}
