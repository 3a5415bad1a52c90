/*
 * Assigns UntreatedFragment's four view fields from the inflated root and clears them again on
 * unbind. The target reference kept between the two calls is what lets unbind detect a second
 * call.
 */
package com.calsalix.merchant.guide.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

/**
 * Binds the four view fields of UntreatedFragment from its layout.
 */
public class UntreatedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private UntreatedFragment target;

  /**
   * source is the fragment's root view; each id is looked up beneath it.
   */
  public UntreatedFragment_ViewBinding(UntreatedFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has a different type.
    target.rvUntreated = Utils.findRequiredViewAsType(source, R.id.rv_untreated, "field 'rvUntreated'", RecyclerView.class);
    target.swUntreated = Utils.findRequiredViewAsType(source, R.id.sw_untreated, "field 'swUntreated'", SwipeRefreshLayout.class);
    target.oneyy = Utils.findRequiredViewAsType(source, R.id.oneyy, "field 'oneyy'", LinearLayout.class);
    target.llTodaytwo = Utils.findRequiredViewAsType(source, R.id.ll_todaytwo, "field 'llTodaytwo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UntreatedFragment target = this.target;
    // Unbinding twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases view references after the view is gone.
    target.rvUntreated = null;
    target.swUntreated = null;
    target.oneyy = null;
    target.llTodaytwo = null;
  }
}
