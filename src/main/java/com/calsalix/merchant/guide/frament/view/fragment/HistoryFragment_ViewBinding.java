/*
 * Binds HistoryFragment's view fields by id and routes taps on four of them to the fragment's
 * onViewClicked handlers, following ButterKnife's Unbinder contract. Each clickable view is looked
 * up with findRequiredView, cast in a separate step, and kept in its own field so unbind can later
 * detach its listener. unbind nulls every bound field and removes the four listeners, and a second
 * call throws IllegalStateException.
 */
package com.calsalix.merchant.guide.frament.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  /**
   * These four fields hold the clickable views only so unbind can set their listeners to null;
   * each listener holds target, so a listener left in place would keep the fragment reachable from
   * its view.
   */
  private View view7f0904d3;

  private View view7f0904d5;

  private View view7f0904d4;

  private View view7f0904d2;

  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    target.histRv = Utils.findRequiredViewAsType(source, R.id.hist_rv, "field 'histRv'", RecyclerView.class);
    // The lookup and the cast are separate steps so the raw view can be both assigned to the typed
    // field and kept for listener cleanup; the message names both the field and the method, so a
    // missing id reports what it breaks.
    view = Utils.findRequiredView(source, R.id.today_state, "field 'todayState' and method 'onViewClicked'");
    target.todayState = Utils.castView(view, R.id.today_state, "field 'todayState'", TextView.class);
    view7f0904d3 = view;
    // DebouncingOnClickListener ignores further taps, on this or any other debounced view, until
    // the current tap has been processed, and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view, so one onViewClicked(View) serves all three header views and
        // must tell them apart by that argument.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_userintention, "field 'todayUserintention' and method 'onViewClicked'");
    target.todayUserintention = Utils.castView(view, R.id.today_userintention, "field 'todayUserintention'", TextView.class);
    view7f0904d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_timestort, "field 'todayTimestort' and method 'onViewClicked'");
    target.todayTimestort = Utils.castView(view, R.id.today_timestort, "field 'todayTimestort'", TextView.class);
    view7f0904d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_screen, "field 'todayScreen' and method 'onViewClicked'");
    target.todayScreen = Utils.castView(view, R.id.today_screen, "field 'todayScreen'", ImageView.class);
    view7f0904d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The screen icon calls the no-argument onViewClicked overload instead.
        target.onViewClicked();
      }
    });
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'stateImg'", ImageView.class);
    target.userintentionImg = Utils.findRequiredViewAsType(source, R.id.userintention_img, "field 'userintentionImg'", ImageView.class);
    target.timestortImg = Utils.findRequiredViewAsType(source, R.id.timestort_img, "field 'timestortImg'", ImageView.class);
    target.llHisttoryone = Utils.findRequiredViewAsType(source, R.id.ll_histtoryone, "field 'llHisttoryone'", LinearLayout.class);
    target.llHisttorytwo = Utils.findRequiredViewAsType(source, R.id.ll_histtorytwo, "field 'llHisttorytwo'", LinearLayout.class);
    target.swHistory = Utils.findRequiredViewAsType(source, R.id.sw_history, "field 'swHistory'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind fail at the check above.
    this.target = null;

    target.histRv = null;
    target.todayState = null;
    target.todayUserintention = null;
    target.todayTimestort = null;
    target.todayScreen = null;
    target.stateImg = null;
    target.userintentionImg = null;
    target.timestortImg = null;
    target.llHisttoryone = null;
    target.llHisttorytwo = null;
    target.swHistory = null;

    // Detaching the listeners still works after the typed fields are nulled, because the same
    // views are held separately in these four fields.
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f0904d5.setOnClickListener(null);
    view7f0904d5 = null;
    view7f0904d4.setOnClickListener(null);
    view7f0904d4 = null;
    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
  }
}
