/*
 * A plain BaseAdapter over the caller's list of meeting requests. It builds each item_dialog_user
 * row on demand and marks the row whose index is held in positions as the selected one. Both the
 * list and positions are read on every getCount and getView call. Changes to either show only
 * after the caller notifies the list view.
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
import com.calsalix.merchant.guide.bean.MessagesBean;

import java.util.ArrayList;

/**
 * Rows of the pending meeting requests in DialogActivity: avatar, customer name, scene and request
 * time, plus a checked or unchecked icon. Row 0 is selected until setPosition picks another one.
 */
public class DialogActivityListAdatper extends BaseAdapter {
    /**
     * Held by reference and never copied here, so getCount and getItem always see the caller's
     * current contents.
     */
    private ArrayList<MessagesBean> messagesBeans;
    private Context context;
    /**
     * Not checked against the list size; a value outside 0..size-1 leaves every row unchecked.
     */
    private int positions = 0;

    public DialogActivityListAdatper(ArrayList<MessagesBean> messagesBeans, Context context) {
        this.messagesBeans = messagesBeans;
        this.context = context;
    }

    public void setPosition(int position) {
        this.positions = position;
    }

    @Override
    public int getCount() {
        return messagesBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return messagesBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the row's position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The view argument is not reused; every call inflates a new row with no parent.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_dialog_user, null);
        MessagesBean bean = messagesBeans.get(i);
        // The cimg placeholder stands in when the avatar cannot be loaded.
        Glide.with(context).load(bean.getHeadUrl()).error(R.mipmap.cimg).into((ImageView) inflate.findViewById(R.id.dia_img));
        ((TextView) inflate.findViewById(R.id.dia_name)).setText(bean.getCName() == null ? "访客" : bean.getCName());
        ((TextView) inflate.findViewById(R.id.dia_scene)).setText("邀请同屏讲解：" + bean.getSceneName());
        ((TextView) inflate.findViewById(R.id.dia_time)).setText(bean.getStartTime() == null ? "" : bean.getStartTime());
        // cbxz marks the selected row and cbwx marks all the others.
        Glide.with(context).load(positions == i ? R.mipmap.cbxz : R.mipmap.cbwx).into((ImageView) inflate.findViewById(R.id.dia_select));
        return inflate;
    }
}
