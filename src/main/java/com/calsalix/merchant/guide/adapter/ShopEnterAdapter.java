/*
 * Renders ranked scene entry and exit records into shopenter_item rows through BaseQuickAdapter's
 * convert. The count string chosen at construction decides which metric every row shows: the share
 * count for "1", the browse count for "2", and the browse-user count for anything else. Rank comes
 * from the holder's position: the first three rows get the one, two and three images, later rows
 * show their 1-based rank as text, and only the first row shows the top divider.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.EnterShopDialsBean;

//场景进出数据列表
public class ShopEnterAdapter extends BaseQuickAdapter<EnterShopDialsBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Picks the metric shown in every row; it must be non-null because convert calls equals on it.
     */
    private String count;

    public ShopEnterAdapter(Context mContext, String count) {
        super(R.layout.shopenter_item);
        // Sets the mContext field inherited from BaseQuickAdapter, which Glide uses below.
        this.mContext = mContext;
        this.count = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterShopDialsBean.DataBean.RecordsBean data) {
        TextView name = helper.getView(R.id.tv_sharsmsg);
        TextView shar = helper.getView(R.id.shopenter_shar);
        if (count.equals("1")) {
            name.setText("分享次数： ");
            shar.setText(data.getShareCnt() + "");
        } else if (count.equals("2")) {
            name.setText("浏览次数： ");
            shar.setText(data.getBrowseCnt() + "");
        } else {
            name.setText("浏览用户数： ");
            shar.setText(data.getBrowseCust() + "");
        }

        TextView tnum = helper.getView(R.id.shopenter_name);
        TextView num = helper.getView(R.id.shopenter_num);
        ImageView image = helper.getView(R.id.shopenter_imgs);
        ImageView image1 = helper.getView(R.id.shopenter_img);
        View topDivider = helper.getView(R.id.shop_view);
        View bottomDivider = helper.getView(R.id.shop_views);
        if (data.getStaffName() == null) {
            tnum.setText("访客");
        } else {
            // Appending "" turns the name into a plain String for setText.
            tnum.setText(data.getStaffName() + "");
        }

        // A failed avatar load falls back to the cimg image.
        Glide.with(mContext).load(data.getAvatar()).error(R.mipmap.cimg).into(image1);
        // The first row shows the top divider and hides the bottom one; every other row does the
        // reverse.
        if (helper.getPosition() == 0) {
            topDivider.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.GONE);
        } else {
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.VISIBLE);
        }
        // Positions 0, 1 and 2 hide the number and show a rank image instead.
        if (helper.getPosition() == 0) {
            num.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.one).into(image);
        } else if (helper.getPosition() == 1) {
            num.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.two).into(image);
        } else if (helper.getPosition() == 2) {
            num.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.three).into(image);
        } else {
            num.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            // Turns the 0-based position into a 1-based rank, so position 3 shows "4"; the round
            // trip through a string and parseInt gives the same value as position + 1.
            num.setText("" + Integer.toString(Integer.parseInt(helper.getPosition() + "") + 1));
        }
    }


}
