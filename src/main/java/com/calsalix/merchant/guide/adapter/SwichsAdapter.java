/*
 * Lists the shops a user can switch between in a ListView, building each row fresh from
 * swishop_item with store name, address, position and enterprise name. Which row shows the xz view
 * depends on positions: while it is -1 each entry's IsClick flag decides, and after setPosition
 * only the row at that index shows it.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.SwishShopBean;

import java.util.List;

public class SwichsAdapter extends BaseAdapter {

    private Context context;
    private List<SwishShopBean.DataBean> data;
    /**
     * -1 means no row has been picked through setPosition, so the data's own flag decides.
     */
    private int positions = -1;


    public SwichsAdapter(Context context, List<SwishShopBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only rows built after this call reflect it; notifyDataSetChanged on this adapter makes the
     * ListView rebuild the rows it shows.
     */
    public void setPosition(int position) {
        positions = position;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row = LayoutInflater.from(context).inflate(R.layout.swishop_item, null);
        TextView shop = (TextView) row.findViewById(R.id.swi_shop);
        TextView xz = (TextView) row.findViewById(R.id.xz);
        TextView address = (TextView) row.findViewById(R.id.swi_address);
        TextView zy = (TextView) row.findViewById(R.id.swi_zy);
        TextView enter = (TextView) row.findViewById(R.id.swi_enter);
        shop.setText(data.get(i).getStoreName());
        if (positions == -1) {
            // IsClick "1" shows xz and any other value hides it; equals requires IsClick to be
            // non-null.
            if (data.get(i).getIsClick().equals("1")) {
                xz.setVisibility(View.VISIBLE);
            }else{
                xz.setVisibility(View.GONE);
            }
        } else {
            // Once a position is set, the IsClick flags are ignored for every row.
            if (positions == i) {
                xz.setVisibility(View.VISIBLE);
            } else {
                xz.setVisibility(View.GONE);
            }
        }

        address.setText(data.get(i).getAddress());
        zy.setText(data.get(i).getPosition());
        enter.setText(data.get(i).getEnterpriseName());
        return row;
    }
}
