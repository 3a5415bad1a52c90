/*
 * Connects AnalysDialsuserActivity to its layout. The constructor looks up three views by id from
 * the given root and stores them in the activity's fields, and unbind clears those fields so the
 * activity no longer holds the views.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class AnalysDialsuserActivity_ViewBinding implements Unbinder {
  private AnalysDialsuserActivity target;

  /**
   * With only the activity given, its window's decor view serves as the root for every lookup.
   */
  public AnalysDialsuserActivity_ViewBinding(AnalysDialsuserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnalysDialsuserActivity_ViewBinding(AnalysDialsuserActivity target, View source) {
    this.target = target;

    target.scenName = Utils.findRequiredViewAsType(source, R.id.scen_name, "field 'scenName'", TextView.class);
    target.userDials = Utils.findRequiredViewAsType(source, R.id.user_dials, "field 'userDials'", RecyclerView.class);
    target.swUntreated = Utils.findRequiredViewAsType(source, R.id.sw_untreated, "field 'swUntreated'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AnalysDialsuserActivity target = this.target;
    // A second unbind call throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scenName = null;
    target.userDials = null;
    target.swUntreated = null;
  }
}
