/*
 * Fills a ListView with ranked share records: each getView inflates a new shopenter_item row and
 * fills it from the record at that index, always showing the share count. The rank marker comes
 * from the parallel lists of strings rather than the index, so lists must hold at least as many
 * entries as recordsBeanList. Only the row at index 0 shows the top divider.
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
import com.calsalix.merchant.guide.bean.EnterShopDialsBean;

import java.util.List;

public class ShopEntersAdapter extends BaseAdapter {
    private Context context;
    /**
     * Source of rows; getCount, getItem and getView all index into it.
     */
    private List<EnterShopDialsBean.DataBean.RecordsBean> recordsBeanList;
    /**
     * Rank strings matched to recordsBeanList by index.
     */
    private List<String> lists;

    public ShopEntersAdapter(Context context, List<EnterShopDialsBean.DataBean.RecordsBean> recordsBeanList, List<String> list) {
        this.context = context;
        this.recordsBeanList = recordsBeanList;
        this.lists = list;
    }


    @Override
    public int getCount() {
        return recordsBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return recordsBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The row is inflated fresh on each call instead of reusing the passed view, so every
        // lookup below runs on the new row.
        View row = LayoutInflater.from(context).inflate(R.layout.shopenter_item, null);
        TextView tnum = (TextView) row.findViewById(R.id.shopenter_name);
        TextView shar = (TextView) row.findViewById(R.id.shopenter_shar);
        TextView num = (TextView) row.findViewById(R.id.shopenter_num);
        ImageView image = (ImageView) row.findViewById(R.id.shopenter_imgs);
        ImageView image1 = (ImageView) row.findViewById(R.id.shopenter_img);
        View topDivider = row.findViewById(R.id.shop_view);
        View bottomDivider = row.findViewById(R.id.shop_views);

        // A null staff name shows as "访客" (visitor).
        tnum.setText(recordsBeanList.get(i).getStaffName() == null ? "访客" : recordsBeanList.get(i).getStaffName());
        shar.setText(recordsBeanList.get(i).getShareCnt() + "");
        // A failed avatar load falls back to the cimg image.
        Glide.with(context).load(recordsBeanList.get(i).getAvatar()).error(R.mipmap.cimg).into(image1);
        if (i == 0) {
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.GONE);
        } else {
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.VISIBLE);
        }
        // "0", "1" and "2" show the rank images; any other value is parsed as an int and shown
        // plus one, so "5" shows "6", and a non-numeric string makes parseInt throw
        // NumberFormatException.
        if (lists.get(i).equals("0")) {
            num.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.one).into(image);
        } else if (lists.get(i).equals("1")) {
            num.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.two).into(image);
        } else if (lists.get(i).equals("2")) {
            num.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.three).into(image);
        } else {
            num.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            num.setText("" + Integer.toString(Integer.parseInt(lists.get(i)) + 1));
        }
        return row;
    }
}
