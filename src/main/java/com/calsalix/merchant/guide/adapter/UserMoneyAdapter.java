/*
 * Binds each income or expense record to a moneylist_item row. Type, pay status, note and time are
 * copied in as text, then the status and the amount are colored, and the amount's sign is chosen
 * from its text form.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.QueryuserMoneyBean;

//收支明细列表的适配器
public class UserMoneyAdapter extends BaseQuickAdapter<QueryuserMoneyBean.DataBean.RecordsBean, BaseViewHolder> {
    private TextView view;
    public UserMoneyAdapter(Context mContext) {
        super(R.layout.moneylist_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, final QueryuserMoneyBean.DataBean.RecordsBean item) {
        holder.setText(R.id.money_income, item.getType())
                .setText(R.id.money_handle, item.getPayStatus())
                .setText(R.id.money_user, item.getNote())
                .setText(R.id.money_time, item.getTime());

        // Only an exact match of this status literal gets #333333; anything else, including an
        // empty string, gets #428AEC. A null status throws here.
        if (item.getPayStatus().equals("发放失败")){
            holder.setTextColor(R.id.money_handle,Color.parseColor("#333333"));
        }else {
            holder.setTextColor(R.id.money_handle,Color.parseColor("#428AEC"));
        }


       // The sign is read from the text: -12.5 keeps its own minus and gets #00AD19, while 12.5
       // becomes "+12.5" in #ffff0000 (ARGB, opaque red). Zero has no minus, so it shows "+0".
       if ((""+item.getMoney()).contains("-")){
           holder.setText(R.id.money_money, ""+item.getMoney())
                   .setTextColor(R.id.money_money,Color.parseColor("#00AD19"));
       }else{
           holder.setTextColor(R.id.money_money,Color.parseColor("#ffff0000"))
                   .setText(R.id.money_money,"+"+item.getMoney());
       }
    }

}
