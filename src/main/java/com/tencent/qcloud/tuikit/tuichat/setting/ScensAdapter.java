/*
 * Fills a list with one row per scene record, each showing the scene name, its picture loaded by
 * Glide, and a radio button. The button is checked only on the row whose index matches the stored
 * selection. setPosition changes that index but does not redraw, so rows update the next time
 * getView runs, such as after notifyDataSetChanged.
 */
package com.tencent.qcloud.tuikit.tuichat.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.List;

public class ScensAdapter extends BaseAdapter {
    private Context context;
    private List<ScenceHomeBean.DataBean.ListBean> scenlist;
    /**
     * -1 matches no row, since row indexes start at 0, so nothing is checked until setPosition is
     * called.
     */
    private int positions=-1;

    public ScensAdapter(Context context, List<ScenceHomeBean.DataBean.ListBean> list) {
        this.context = context;
        this.scenlist = list;
    }

    public void setPosition(int position){
        this.positions=position;
    }

    @Override
    public int getCount() {
        return scenlist.size();
    }

    @Override
    public Object getItem(int position) {
        return scenlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.cj_item,null);
        RadioButton id_select = (RadioButton) v.findViewById(R.id.id_select);
        TextView kp_name = (TextView) v.findViewById(R.id.kp_name);
        ImageView kp_img = (ImageView) v.findViewById(R.id.kp_img);
        kp_name.setText(scenlist.get(position).getSceneName());
        Glide.with(context).load(scenlist.get(position).getPicUrl()).into(kp_img);

        // With positions set to 2, only row 2 is checked and every other row is explicitly
        // unchecked.
        if (positions == position){
            id_select.setChecked(true);
        }else {
            id_select.setChecked(false);
        }
        return v;
    }
}
