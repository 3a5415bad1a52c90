/*
 * Connects AnalysDiailsActivity to its layout by looking up each view by ID under the source view
 * and storing it in the activity's field. The four tappable labels get click listeners that
 * forward to onViewClicked. The click views are also kept here so unbind can detach their
 * listeners. The activity's ButterKnife.bind(this) creates this binding. unbind may run only once,
 * and afterwards the activity's view fields are null.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class AnalysDiailsActivity_ViewBinding implements Unbinder {
  private AnalysDiailsActivity target;

  /**
   * The click views are held only so unbind can remove their listeners.
   */
  private View sharsClickView;

  private View browsesClickView;

  private View zuijinClickView;

  private View yesterdayClickView;

  public AnalysDiailsActivity_ViewBinding(AnalysDiailsActivity target) {
    // With no source given, views are searched under the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AnalysDiailsActivity_ViewBinding(final AnalysDiailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and the method if the layout has no
    // such ID; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_shars, "field 'tvShars' and method 'onViewClicked'");
    target.tvShars = Utils.castView(view, R.id.tv_shars, "field 'tvShars'", TextView.class);
    sharsClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick; all four labels
    // share onViewClicked, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_browses, "field 'tvBrowses' and method 'onViewClicked'");
    target.tvBrowses = Utils.castView(view, R.id.tv_browses, "field 'tvBrowses'", TextView.class);
    browsesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuijin, "field 'tvZuijin' and method 'onViewClicked'");
    target.tvZuijin = Utils.castView(view, R.id.tv_zuijin, "field 'tvZuijin'", TextView.class);
    zuijinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yesterdays, "field 'tvYesterday' and method 'onViewClicked'");
    target.tvYesterday = Utils.castView(view, R.id.tv_yesterdays, "field 'tvYesterday'", TextView.class);
    yesterdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views have no click handler, so they are only looked up and cast.
    target.rvAnaly = Utils.findRequiredViewAsType(source, R.id.rv_analy, "field 'rvAnaly'", RecyclerView.class);
    target.swAnaly = Utils.findRequiredViewAsType(source, R.id.sw_analy, "field 'swAnaly'", SwipeRefreshLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTodaytwo = Utils.findRequiredViewAsType(source, R.id.ll_todaytwo, "field 'llTodaytwo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnalysDiailsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first so this binding holds no reference to the activity afterwards.
    this.target = null;

    target.tvShars = null;
    target.tvBrowses = null;
    target.tvZuijin = null;
    target.tvYesterday = null;
    target.rvAnaly = null;
    target.swAnaly = null;
    target.llOne = null;
    target.llTodaytwo = null;

    // The listeners are removed because each one holds the activity as target.
    sharsClickView.setOnClickListener(null);
    sharsClickView = null;
    browsesClickView.setOnClickListener(null);
    browsesClickView = null;
    zuijinClickView.setOnClickListener(null);
    zuijinClickView = null;
    yesterdayClickView.setOnClickListener(null);
    yesterdayClickView = null;
  }
}
