/*
 * Wires the fragment's view fields to the inflated layout and undoes that wiring on unbind. The
 * constructor looks up each view by id in source and stores it in the fragment. The tv_return view
 * also gets a debouncing click listener that calls onViewClicked. unbind clears those fields and
 * the listener, and it can be called only once.
 */
package com.calsalix.merchant.guide.frament.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class ScenHomeFrament_ViewBinding implements Unbinder {
    private ScenHomeFrament target;

    private View tvReturnView;

    public ScenHomeFrament_ViewBinding(final ScenHomeFrament target, View source) {
        this.target = target;

        View view;
        target.tvTitleStr = Utils.findRequiredViewAsType(source, R.id.tv_title_str, "field 'tvTitleStr'", TextView.class);
        target.rvScenHome = Utils.findRequiredViewAsType(source, R.id.rv_scen_home, "field 'rvScenHome'", RecyclerView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
        target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
        // This view is both a field and the click target, so it is found untyped, cast separately
        // and kept to clear its listener later.
        view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
        target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", ImageView.class);
        tvReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.scenFh = Utils.findRequiredViewAsType(source, R.id.scen_fh, "field 'scenFh'", ImageView.class);
        target.oneyy = Utils.findRequiredViewAsType(source, R.id.oneyy, "field 'oneyy'", LinearLayout.class);
        target.llTodaytwo = Utils.findRequiredViewAsType(source, R.id.ll_todaytwo, "field 'llTodaytwo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ScenHomeFrament target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleStr = null;
        target.rvScenHome = null;
        target.company = null;
        target.tvScreen = null;
        target.tvReturn = null;
        target.scenFh = null;
        target.oneyy = null;
        target.llTodaytwo = null;

        // Removing the listener drops the last reference it holds to the fragment.
        tvReturnView.setOnClickListener(null);
        tvReturnView = null;
    }
}
