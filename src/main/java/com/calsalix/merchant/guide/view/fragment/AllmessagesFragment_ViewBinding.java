/*
 * Points AllmessagesFragment's four view fields at the views with matching ids under source, and
 * sets them back to null on unbind. Each lookup throws if its id is missing or the view has
 * another type. unbind works once: it clears target first, so a second call finds null and throws.
 */
package com.calsalix.merchant.guide.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class AllmessagesFragment_ViewBinding implements Unbinder {
  private AllmessagesFragment target;

  public AllmessagesFragment_ViewBinding(AllmessagesFragment target, View source) {
    this.target = target;

    target.rvUntreated = Utils.findRequiredViewAsType(source, R.id.rv_untreated, "field 'rvUntreated'", RecyclerView.class);
    target.swUntreated = Utils.findRequiredViewAsType(source, R.id.sw_untreated, "field 'swUntreated'", SwipeRefreshLayout.class);
    target.oneyy = Utils.findRequiredViewAsType(source, R.id.oneyy, "field 'oneyy'", LinearLayout.class);
    target.llTodaytwo = Utils.findRequiredViewAsType(source, R.id.ll_todaytwo, "field 'llTodaytwo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllmessagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUntreated = null;
    target.swUntreated = null;
    target.oneyy = null;
    target.llTodaytwo = null;
  }
}
