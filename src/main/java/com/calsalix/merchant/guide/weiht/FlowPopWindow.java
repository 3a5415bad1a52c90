/*
 * Builds a filter popup whose tags are created in code from the caller's FiltrateBean list and
 * write their selected state straight back into that list. The constructor inflates the frame and
 * wires the reset and confirm buttons. It then calls showGroups, which lays out a title and rows
 * of three tags for each group. Because selections live in the shared list, listeners read the
 * result from that list; the window keeps no copy of its own.
 */
package com.calsalix.merchant.guide.weiht;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.FiltrateBean;

import java.util.List;

/**
 * Right-side filter panel. Each FiltrateBean is a titled group of tags; a tap toggles the
 * child's selected flag in the caller's list. "重置" clears every selection, reports
 * onDismissClick and closes; "确定" reports onConfirmClick and closes.
 */
public class FlowPopWindow extends PopupWindow {

    /**
     * Fired by the reset button after every selection is cleared and before the window closes.
     */
    public interface OndimissClickListener {
        void onDismissClick();
    }

    /**
     * Fired by the confirm button before the window closes; by then the selections are already in
     * the list.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    /**
     * Number of tags in one row; changing it also changes how many blank fillers pad the last row.
     */
    private static final int TAGS_PER_ROW = 3;

    private final Context context;
    private final List<FiltrateBean> dictList;
    private final LinearLayout groups;
    private OndimissClickListener ondismissClickListener;
    private OnConfirmClickListener onConfirmClickListener;

    public FlowPopWindow(Context context, List<FiltrateBean> dictList) {
        // The width is three quarters of the screen, e.g. 810 px on a 1080 px display. The last
        // argument makes the window focusable, so it takes touches and the back key.
        super(LayoutInflater.from(context).inflate(R.layout.popu_flow, null),
                context.getResources().getDisplayMetrics().widthPixels * 3 / 4,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        this.dictList = dictList;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View content = getContentView();
        groups = content.findViewById(R.id.flow_groups);
        content.findViewById(R.id.flow_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flags in the caller's beans. The tag views are not repainted because
                // the window closes right after.
                for (FiltrateBean bean : FlowPopWindow.this.dictList) {
                    for (FiltrateBean.Children child : bean.getChildren()) {
                        child.setSelected(false);
                    }
                }
                if (ondismissClickListener != null) {
                    ondismissClickListener.onDismissClick();
                }
                dismiss();
            }
        });
        content.findViewById(R.id.flow_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }
                dismiss();
            }
        });
        // Runs last, once context and dictList are set, since it reads both.
        showGroups();
    }

    public void setOndismissClickListener(OndimissClickListener listener) {
        this.ondismissClickListener = listener;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    /**
     * Converts dp to pixels and truncates the result, e.g. dp(8) at density 2.0 gives 16 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private void showGroups() {
        // Clearing first means a second call rebuilds the groups instead of appending to them.
        groups.removeAllViews();
        for (FiltrateBean bean : dictList) {
            TextView title = new TextView(context);
            title.setText(bean.getTypeName());
            title.setTextColor(Color.parseColor("#333333"));
            title.setTextSize(15);
            title.setPadding(0, dp(10), 0, dp(10));
            groups.addView(title);
            LinearLayout row = null;
            List<FiltrateBean.Children> children = bean.getChildren();
            for (int i = 0; i < children.size(); i++) {
                // A new horizontal row starts at every third child, so 7 children make rows of 3,
                // 3 and 1.
                if (i % TAGS_PER_ROW == 0) {
                    row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    groups.addView(row);
                }
                // A width of 0 with weight 1 shares the row equally among the three slots.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(32), 1);
                lp.setMargins(0, 0, dp(8), dp(8));
                row.addView(tag(children.get(i)), lp);
            }
            // Keep the last row's tags as wide as those of full rows.
            for (int i = children.size(); i % TAGS_PER_ROW != 0; i++) {
                // With 7 children this adds 2 empty views. A group with no children skips this
                // loop, so the still-null row is never touched.
                row.addView(new View(context), new LinearLayout.LayoutParams(0, dp(32), 1));
            }
        }
    }

    private TextView tag(final FiltrateBean.Children child) {
        final TextView tag = new TextView(context);
        tag.setText(child.getValue());
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(13);
        paintTag(tag, child.isSelected());
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the bean itself, so the caller's list sees the change at once, then
                // repaints this tag to match.
                child.setSelected(!child.isSelected());
                paintTag(tag, child.isSelected());
            }
        });
        return tag;
    }

    private void paintTag(TextView tag, boolean selected) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(4));
        // A new rounded drawable is built on every repaint because the fill color differs between
        // the selected and plain states.
        bg.setColor(selected ? Color.parseColor("#4D6EEF") : Color.parseColor("#F5F5F5"));
        tag.setBackground(bg);
        tag.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        // Also mirrors the state on the view's own selected flag.
        tag.setSelected(selected);
    }
}
