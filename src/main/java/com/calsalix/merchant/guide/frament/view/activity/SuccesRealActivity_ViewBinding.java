/*
 * Wires SuccesRealActivity's @BindView fields to views found under a root view, and sends clicks
 * on sbm_withdrawal and tv_tjsb to its onViewClicked(View). Every lookup is required, so a layout
 * missing any of the seven ids fails when binding runs. The two clickable views are kept in fields
 * so unbind can remove their listeners and clear all target fields.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class SuccesRealActivity_ViewBinding implements Unbinder {
    private SuccesRealActivity target;

    private View sbmWithdrawalView;
    private View tvTjsbView;

    public SuccesRealActivity_ViewBinding(SuccesRealActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be attached when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SuccesRealActivity_ViewBinding(final SuccesRealActivity target, View source) {
        this.target = target;

        target.suImg = Utils.findRequiredViewAsType(source, R.id.su_img, "field 'suImg'", ImageView.class);
        target.suText = Utils.findRequiredViewAsType(source, R.id.su_text, "field 'suText'", TextView.class);
        View view;
        // The description names both the field and the handler. It is used only in the error
        // raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.sbm_withdrawal, "field 'sbmWithdrawal' and method 'onViewClicked'");
        target.sbmWithdrawal = Utils.castView(view, R.id.sbm_withdrawal, "field 'sbmWithdrawal'", TextView.class);
        sbmWithdrawalView = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled. This keeps a double tap from sending two reports.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imageRightKey = Utils.findRequiredViewAsType(source, R.id.image_right_key, "field 'imageRightKey'", ImageView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tjsb, "field 'tvTjsb' and method 'onViewClicked'");
        target.tvTjsb = Utils.castView(view, R.id.tv_tjsb, "field 'tvTjsb'", TextView.class);
        tvTjsbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSb = Utils.findRequiredViewAsType(source, R.id.ll_sb, "field 'llSb'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SuccesRealActivity target = this.target;
        // Unbinding is allowed once, and a second call throws because target has already been
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.suImg = null;
        target.suText = null;
        target.sbmWithdrawal = null;
        target.imageRightKey = null;
        target.message = null;
        target.tvTjsb = null;
        target.llSb = null;

        // Removing the listeners breaks the link from the views back to the activity through the
        // anonymous classes that call target.
        sbmWithdrawalView.setOnClickListener(null);
        sbmWithdrawalView = null;
        tvTjsbView.setOnClickListener(null);
        tvTjsbView = null;
    }
}
