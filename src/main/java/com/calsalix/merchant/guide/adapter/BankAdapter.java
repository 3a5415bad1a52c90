/*
 * Binds each bank card to an item_bank row with the bank name, a full or star-masked card number,
 * and an eye icon that matches that choice. The host sets eyeToggle through setPosition. Taps on
 * the delete button and on the eye icon reach the host through the adapter's child-click listener
 * with the row position.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.BankBean;
import com.calsalix.merchant.guide.weiht.StringReplaceUtil;

//银行卡管理列表的适配器
public class BankAdapter extends BaseQuickAdapter<BankBean.DataBean, BaseViewHolder> {
    /**
     * Last eye toggle from BankActivity: 0 = show, 1 = hide. A card shows its full number only while
     * this is 0 and its delFlag is "1" (BankActivity sets the two together); otherwise it is masked.
     */
    private int eyeToggle = 1;

    public BankAdapter(Context mContext) {
        super(R.layout.item_bank);
        this.mContext = mContext;
    }

    /**
     * This only stores the flag. Rows pick it up when they are bound again, so the list has to be
     * refreshed after calling it.
     */
    public void setPosition(int eyeToggle) {
        this.eyeToggle = eyeToggle;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean.DataBean item) {
        // Registering both child ids on every bind sends their taps to the item child click
        // listener together with the row position.
        helper.addOnClickListener(R.id.bank_delete);
        helper.addOnClickListener(R.id.look);
        // A null or empty bank name falls back to "银行卡".
        helper.setText(R.id.bank_name, item.getBankName() == null || item.getBankName().isEmpty() ? "银行卡" : item.getBankName());
        // With eyeToggle 0 and delFlag "1", the row shows the full number and the look icon. With
        // eyeToggle 0 and delFlag "0", or with eyeToggle 1, the number is masked and the icon is
        // nolook.
        boolean shown = eyeToggle == 0 && "1".equals(item.getDelFlag());
        helper.setText(R.id.bank_num, shown ? item.getBankCardNum() : StringReplaceUtil.bankCardReplaceWithStar(item.getBankCardNum()));
        Glide.with(mContext).load(shown ? R.mipmap.look : R.mipmap.nolook).into((ImageView) helper.getView(R.id.look));
    }
}
