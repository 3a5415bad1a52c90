/*
 * Wires SuccessPasswordActivity's three @BindView fields to views under a root, and routes
 * tv_gohome clicks to its no-argument onViewClicked. unbind clears the fields and that one
 * listener.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class SuccessPasswordActivity_ViewBinding implements Unbinder {
    private SuccessPasswordActivity target;

    private View tvGohomeView;

    public SuccessPasswordActivity_ViewBinding(SuccessPasswordActivity target) {
        // Searches the decor view, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    public SuccessPasswordActivity_ViewBinding(final SuccessPasswordActivity target, View source) {
        this.target = target;

        target.showdown = Utils.findRequiredViewAsType(source, R.id.showdown, "field 'showdown'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_gohome, "field 'tvGohome' and method 'onViewClicked'");
        target.tvGohome = Utils.castView(view, R.id.tv_gohome, "field 'tvGohome'", TextView.class);
        tvGohomeView = view;
        // The handler takes no View argument, so the clicked view p0 is not passed on. The
        // debouncing wrapper drops a repeat tap that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llFogetFor = Utils.findRequiredViewAsType(source, R.id.ll_foget_for, "field 'llFogetFor'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SuccessPasswordActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showdown = null;
        target.tvGohome = null;
        target.llFogetFor = null;

        // Only tv_gohome has a listener, so it is the only view kept and cleared here.
        tvGohomeView.setOnClickListener(null);
        tvGohomeView = null;
    }
}
