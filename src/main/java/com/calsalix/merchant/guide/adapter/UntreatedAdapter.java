/*
 * Binds each message record to a msg_item row, filling the caption views (cname, cmsg, ctime) and
 * the matching value views. When bizId is 0, the behavior type (BROWSE, MESSAGE, CALL, MEETING,
 * SHARE or other) picks the captions, the body text, a time of day and a status suffix for the
 * title, and the row gets an unread marker. Other records copy their title, name, content and
 * order time straight from the behavior.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.UnitreateBean;

//消息列表的适配器
public class UntreatedAdapter extends BaseQuickAdapter<UnitreateBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Every row uses the msg_item layout, and the context is stored in the field the base adapter
     * declares.
     */
    public UntreatedAdapter(Context mContext) {
        super(R.layout.msg_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, final UnitreateBean.DataBean.RecordsBean item) {

        // Registered on each bind, so clicks on ll_layout reach the adapter's item-child click
        // listener even in recycled rows.
        holder.addOnClickListener(R.id.ll_layout);
        // bizId 0 selects the behavior branch and any other value the order branch at the end.
        // Every path dereferences getBehavior(), so it must be non-null.
        if (item.getBizId() == 0) {
            // Only the MEETING reject branch keeps this default, because it never reassigns it;
            // every other branch overwrites it.
            String workString = "用户拒绝同屏讲解";
            if (item.getBehavior().getBehavior().equals("BROWSE")) {      //正在浏览
                holder.setText(R.id.cname,"微信昵称：");
                holder.setText(R.id.cmsg,"消息内容：");
                holder.setText(R.id.ctime,"进入时间：");
                holder.setText(R.id.uni_msg, "正在浏览场景 " + item.getBehavior().getSceneName());
                String startTime = item.getBehavior().getStartTime();
                // substring(11) drops the first eleven characters, so a value shaped like
                // "YYYY-MM-DD HH:MM:SS" shows only "HH:MM:SS". A string shorter than 11 characters
                // throws StringIndexOutOfBoundsException.
                holder.setText(R.id.uni_times, "" + startTime.substring(11, startTime.length()));
                workString = "正在浏览";
            } else if (item.getBehavior().getBehavior().equals("MESSAGE")) {  //留言
                holder.setText(R.id.cname,"微信昵称：");
                holder.setText(R.id.cmsg,"留言内容：");
                holder.setText(R.id.ctime,"留言时间：");
                holder.setText(R.id.uni_msg, "" + item.getBehavior().getMessage());
                // Message and call rows take their time from the record's sendTime, while browse
                // and meeting rows use the behavior's startTime.
                String createTime = item.getSendTime();
                holder.setText(R.id.uni_times, "" + createTime.substring(11, createTime.length()));
                workString = "留言待处理";
            } else if (item.getBehavior().getBehavior().equals("CALL")) {  //电话
                holder.setText(R.id.cname,"微信昵称：");
                holder.setText(R.id.cmsg,"预留电话：");
                holder.setText(R.id.ctime,"预留时间：");
                holder.setText(R.id.uni_msg, item.getBehavior().getCPhone());
                String callTime = item.getSendTime();
                holder.setText(R.id.uni_times, "" + callTime.substring(11, callTime.length()));
                workString = "用户已预留号码，要求回电";
            } else if (item.getBehavior().getBehavior().equals("MEETING")) { // 同屏
                // The order of checks matters: an unfinished meeting wins even if reject is set,
                // and only a finished meeting is checked for rejection.
                if (item.getBehavior().isEnd() == false) {  // 用户发起的同屏讲解，导购未处理
                    holder.setText(R.id.cname,"微信昵称：");
                    holder.setText(R.id.cmsg,"待处理问题：");
                    holder.setText(R.id.ctime,"申请时间：");
                    holder.setText(R.id.uni_msg, "用户发起同屏讲解，未处理");
                    String startTime = item.getBehavior().getStartTime();
                    holder.setText(R.id.uni_times, "" + startTime.substring(11, startTime.length()));
                    workString = "有同屏讲解要求未处理";
                } else if (item.getBehavior().isReject()) {  // 用户拒绝同屏讲解
                    holder.setText(R.id.cname,"微信昵称：");
                    holder.setText(R.id.cmsg,"待处理问题：");
                    holder.setText(R.id.ctime,"同屏时间：");
                    holder.setText(R.id.uni_msg, "用户拒绝同屏讲解");
                    String readTime = item.getBehavior().getStartTime();
                    holder.setText(R.id.uni_times, "" + readTime.substring(11, readTime.length()));
                } else {  // 用户结束同屏讲解
                    holder.setText(R.id.cname,"微信昵称：");
                    holder.setText(R.id.cmsg,"待处理问题：");
                    holder.setText(R.id.ctime,"同屏时段：");
                    String startTime = item.getBehavior().getStartTime();
                    // The start time of day; the end comes from sendTime below.
                    String fromTime = startTime.substring(11, startTime.length());
                    // A start time of day of 10:00:00 and a send time of 10:05:30 give "10:00:00 到
                    // 10:05:30".
                    String sendTime = item.getSendTime();
                    String toTime = sendTime.substring(11, sendTime.length());
                    holder.setText(R.id.uni_msg, "用户结束同屏讲解");
                    holder.setText(R.id.uni_times, fromTime + " 到 " + toTime);
                    workString = "用户结束同屏讲解";
                }

            } else if (item.getBehavior().getBehavior().equals("SHARE")) { // 分享
                // SHARE and unknown behaviors set no caption, body or time views, only the title,
                // time, name and flag below.
                workString = "分享";
            } else {
                workString = "";
            }
            // The title is store name, "-", customer name, a space and the suffix, so an empty
            // suffix leaves a trailing space.
            holder.setText(R.id.uni_time, item.getCreateTime())
                    .setText(R.id.uni_title, item.getBehavior().getStoreName()+"-"+item.getBehavior().getCName() + " " + workString);
            holder.setText(R.id.uni_username, item.getBehavior().getCName());
            TextView view = holder.getView(R.id.img_readflag);
            // readFlag 0 shows img_readflag; any other value hides it with GONE so it takes no
            // layout space.
            if (item.getReadFlag() == 0) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } else {

            // Type "1" changes only the name caption, since the message and time captions are the
            // same in both branches.
            if (item.getBehavior().getType().equals("1")) {
                holder.setText(R.id.cname,"订单用户：");
                holder.setText(R.id.cmsg,"消息内容：");
                holder.setText(R.id.ctime,"订单时间：");
            }else {
                holder.setText(R.id.cname,"微信昵称：");
                holder.setText(R.id.cmsg,"消息内容：");
                holder.setText(R.id.ctime,"订单时间：");
            }

            // Order rows show the raw fields without trimming the time.
            holder.setText(R.id.uni_title, item.getBehavior().getTitle());
            holder.setText(R.id.uni_username, item.getBehavior().getName());
            holder.setText(R.id.uni_msg, item.getBehavior().getContent());
            holder.setText(R.id.uni_times, item.getBehavior().getOrderTime());

        }

    }
}
