/*
 * Lists bank cards for a ListView and marks one row as chosen. Each row shows a bank name, or a
 * fixed fallback label when the name is empty, followed by the card number masked by
 * StringReplaceUtil in parentheses. Until setPosition is called, the chosen row is the one whose
 * label equals the banks string given to the constructor; after that, the row at the set index is
 * chosen. Each getView inflates a fresh row and loads either the cbxz or the cbwx image into
 * id_select.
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
import com.calsalix.merchant.guide.bean.BankBean;
import com.calsalix.merchant.guide.weiht.StringReplaceUtil;

import java.util.List;

public class LvBankDialogAdapter extends BaseAdapter {
    private Context context;
    private List<BankBean.DataBean> banklist;
    /**
     * -1 means no index has been chosen yet, so getView matches rows by label text instead.
     */
    private int positions = -1;
    private String banks;

    public LvBankDialogAdapter(Context context, List<BankBean.DataBean> banklist, String banks) {
        this.context = context;
        this.banklist = banklist;
        this.banks = banks;
    }

    public void setPosition(int position) {
        this.positions = position;
    }


    @Override
    public int getCount() {
        return banklist.size();
    }

    @Override
    public Object getItem(int i) {
        return banklist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.lvbank_item, null);
        final ImageView id_select = inflate.findViewById(R.id.id_select);
        final TextView bankname = inflate.findViewById(R.id.lv_bankname);
        if (banklist.get(i).getBankName().isEmpty()) {
            bankname.setText("银行卡("+ StringReplaceUtil.bankCardReplaceWithStar(banklist.get(i).getBankCardNum())+")");
        } else {
            bankname.setText(banklist.get(i).getBankName() + "("+StringReplaceUtil.bankCardReplaceWithStar(banklist.get(i).getBankCardNum())+")");
        }
        if (positions == -1) {
            // The match is on the full composed label, name plus masked number, so banks must be
            // in exactly that form; a bare bank name never matches.
            if (banks.equals(bankname.getText().toString().trim())) {
                Glide.with(context).load(R.mipmap.cbxz).into(id_select);
            } else {
                Glide.with(context).load(R.mipmap.cbwx).into(id_select);

            }
        } else if (positions == i) {
            Glide.with(context).load(R.mipmap.cbxz).into(id_select);


        } else {
            Glide.with(context).load(R.mipmap.cbwx).into(id_select);
        }
        return inflate;
    }
}
