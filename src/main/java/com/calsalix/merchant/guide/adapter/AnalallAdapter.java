/*
 * Binds each visit-log entry to one item_analall row: the start time, plus an icon and a caption
 * chosen from the entry's behavior code by an if-else chain. Scene-based codes put the scene name
 * into the caption, and meeting entries turn their duration into hours, minutes and seconds. Codes
 * the chain does not know keep the browse icon and show the raw code as the caption.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.AnalyDialsuserBean;

//用户访问日志的适配器：每行一条行为，图标与文字按行为代码选择（同 TrajeListsAdapter）
public class AnalallAdapter extends BaseQuickAdapter<AnalyDialsuserBean.DataBean.ListBean, BaseViewHolder> {

    public AnalallAdapter(Context mContext) {
        super(R.layout.item_analall);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalyDialsuserBean.DataBean.ListBean item) {
        // A null start time leaves the field empty instead of passing null to setText.
        helper.setText(R.id.analall_time, item.getStartTime() == null ? "" : item.getStartTime());
        String text;
        int icon;
        // Concatenating with "" turns a null behavior into the text "null". The equals checks
        // below therefore never throw, and such an entry reaches the final else.
        String behavior = "" + item.getBehavior();
        if (behavior.equals("BROWSE")) {
            icon = R.mipmap.looks;
            text = "查看" + item.getSceneName();
        } else if (behavior.equals("MESSAGE")) {
            icon = R.mipmap.xxs;
            text = "发起留言";
        } else if (behavior.equals("CALL")) {
            icon = R.mipmap.cphones;
            text = "要求回电";
        } else if (behavior.equals("MEETING")) {
            icon = R.mipmap.tps;
            // duration is in seconds: 125 shows "同屏讲解 2分5秒", 3725 shows "同屏讲解 1时2分钟".
            int t = item.getDuration();
            text = "同屏讲解 " + (t / 3600 == 0 ? (t % 3600) / 60 + "分" + t % 60 + "秒" : t / 3600 + "时" + (t % 3600) / 60 + "分钟");
        } else if (behavior.equals("BROWSE_END")) {
            icon = R.mipmap.outs;
            text = "退出";
        } else if (behavior.equals("SWITCH")) {
            icon = R.mipmap.swich;
            text = "观看" + item.getSceneName();
        } else if (behavior.equals("SHARE")) {
            icon = R.mipmap.looks;
            text = "分享" + item.getSceneName();
        } else {
            // Any other code, null included, keeps the browse icon and shows the code itself as
            // the caption.
            icon = R.mipmap.looks;
            text = behavior;
        }
        helper.setText(R.id.analall_msg, text);
        // The icon is a local mipmap resource id, loaded through Glide into analall_img.
        Glide.with(mContext).load(icon).into((ImageView) helper.getView(R.id.analall_img));
    }
}
