/*
 * Connects EmployeeActivity's annotated fields to views found in its window and routes taps on the
 * registration link to onViewClicked. The one-argument constructor searches from the decor view.
 * Each lookup throws if the view is missing or has the wrong type. unbind nulls the fields,
 * removes the click listener, and can run only once, since a second call throws
 * IllegalStateException.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class EmployeeActivity_ViewBinding implements Unbinder {
  private EmployeeActivity target;

  /**
   * Kept so that unbind can remove the listener it installed.
   */
  private View registrationLinkView;

  @UiThread
  public EmployeeActivity_ViewBinding(EmployeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeActivity_ViewBinding(final EmployeeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_Registration_link, "field 'tvRegistrationLink' and method 'onViewClicked'");
    target.tvRegistrationLink = Utils.castView(view, R.id.tv_Registration_link, "field 'tvRegistrationLink'", TextView.class);
    registrationLinkView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvEmploy = Utils.findRequiredViewAsType(source, R.id.rv_employ, "field 'rvEmploy'", RecyclerView.class);
    target.swEmploy = Utils.findRequiredViewAsType(source, R.id.sw_employ, "field 'swEmploy'", SwipeRefreshLayout.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTodaytwo = Utils.findRequiredViewAsType(source, R.id.ll_todaytwo, "field 'llTodaytwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails on the check above.
    this.target = null;

    target.tvRegistrationLink = null;
    target.rvEmploy = null;
    target.swEmploy = null;
    target.llOne = null;
    target.llTodaytwo = null;

    registrationLinkView.setOnClickListener(null);
    registrationLinkView = null;
  }
}
