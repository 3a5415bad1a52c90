/*
 * Binds shop entries into swishop_item rows through BaseQuickAdapter's convert, filling the store
 * name, address, position and enterprise name text views.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.SwishShopBean;

//切换店铺
public class SwishShopAdapter extends BaseQuickAdapter<SwishShopBean.DataBean, BaseViewHolder> {
    /**
     * Overwritten on each convert call, so it holds only the xz view of the most recently bound
     * row.
     */
    private TextView xz;

    public SwishShopAdapter(Context mContext) {
        super(R.layout.swishop_item);
        // Sets the mContext field inherited from BaseQuickAdapter.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SwishShopBean.DataBean data) {
        helper.setText(R.id.swi_shop, data.getStoreName());
        helper.setText(R.id.swi_address, data.getAddress());
        helper.setText(R.id.swi_zy, data.getPosition());
        helper.setText(R.id.swi_enter, data.getEnterpriseName());
        xz = helper.getView(R.id.xz);
    }


}
