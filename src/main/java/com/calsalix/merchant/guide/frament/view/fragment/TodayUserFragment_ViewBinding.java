/*
 * Connects TodayUserFragment's view fields to a layout root, sends clicks on four of those views
 * to the fragment's onViewClicked, and undoes both in unbind. The four clickable views are also
 * held in this object's own fields, because unbind must still reach them to remove their listeners
 * after the target's fields are nulled. Each click handler passes on the tapped view, so
 * onViewClicked can tell the four apart by the view it receives.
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

public class TodayUserFragment_ViewBinding implements Unbinder {
  private TodayUserFragment target;

  private View todayStateView;
  private View todayUserintentionView;
  private View todayTimestortView;
  private View todayScreenView;

  public TodayUserFragment_ViewBinding(TodayUserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, and castView then checks
    // the type on its own, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.today_state, "field 'todayState' and method 'onViewClicked'");
    target.todayState = Utils.castView(view, R.id.today_state, "field 'todayState'", TextView.class);
    todayStateView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_userintention, "field 'todayUserintention' and method 'onViewClicked'");
    target.todayUserintention = Utils.castView(view, R.id.today_userintention, "field 'todayUserintention'", TextView.class);
    todayUserintentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_timestort, "field 'todayTimestort' and method 'onViewClicked'");
    target.todayTimestort = Utils.castView(view, R.id.today_timestort, "field 'todayTimestort'", TextView.class);
    todayTimestortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_screen, "field 'todayScreen' and method 'onViewClicked'");
    target.todayScreen = Utils.castView(view, R.id.today_screen, "field 'todayScreen'", ImageView.class);
    todayScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only assigned and get no listener, so unbind has only their fields to clear.
    target.todayRv = Utils.findRequiredViewAsType(source, R.id.today_rv, "field 'todayRv'", RecyclerView.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'stateImg'", ImageView.class);
    target.userintentionImg = Utils.findRequiredViewAsType(source, R.id.userintention_img, "field 'userintentionImg'", ImageView.class);
    target.timestortImg = Utils.findRequiredViewAsType(source, R.id.timestort_img, "field 'timestortImg'", ImageView.class);
    target.llTodayone = Utils.findRequiredViewAsType(source, R.id.ll_todayone, "field 'llTodayone'", LinearLayout.class);
    target.llTodaytwo = Utils.findRequiredViewAsType(source, R.id.ll_todaytwo, "field 'llTodaytwo'", LinearLayout.class);
    target.swToday = Utils.findRequiredViewAsType(source, R.id.sw_today, "field 'swToday'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TodayUserFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.todayState = null;
    target.todayUserintention = null;
    target.todayTimestort = null;
    target.todayScreen = null;
    target.todayRv = null;
    target.stateImg = null;
    target.userintentionImg = null;
    target.timestortImg = null;
    target.llTodayone = null;
    target.llTodaytwo = null;
    target.swToday = null;

    // Removing the listeners drops the click handlers, each of which holds the fragment through
    // target.
    todayStateView.setOnClickListener(null);
    todayStateView = null;
    todayUserintentionView.setOnClickListener(null);
    todayUserintentionView = null;
    todayTimestortView.setOnClickListener(null);
    todayTimestortView = null;
    todayScreenView.setOnClickListener(null);
    todayScreenView = null;
  }
}
