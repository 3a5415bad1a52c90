/*
 * Connects RealIDActivity's nine view fields to their views by id and wires three of them to click
 * handlers, undoing all of it on unbind. The two photo tiles call the one-argument onViewClicked
 * with the clicked view, which switches on its id; the submit button calls the no-argument
 * onViewClicked. Each click goes through DebouncingOnClickListener, which ignores clicks that
 * arrive too soon after one already being handled. The views holding listeners are kept in fields
 * so unbind can remove those listeners.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class RealIDActivity_ViewBinding implements Unbinder {
  private RealIDActivity target;

  /**
   * Kept only so unbind can take the listener off this view again.
   */
  private View cnZmClickView;

  private View cnGhClickView;

  private View smsLoginClickView;

  @UiThread
  public RealIDActivity_ViewBinding(RealIDActivity target) {
    // Searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealIDActivity_ViewBinding(final RealIDActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain every id bound
    // here.
    view = Utils.findRequiredView(source, R.id.cn_zm, "field 'cnZm' and method 'onViewClicked'");
    target.cnZm = Utils.castView(view, R.id.cn_zm, "field 'cnZm'", ImageView.class);
    cnZmClickView = view;
    // Setting a click listener makes the view clickable again, which overrides an earlier
    // setClickable(false) on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cn_gh, "field 'cnGh' and method 'onViewClicked'");
    target.cnGh = Utils.castView(view, R.id.cn_gh, "field 'cnGh'", ImageView.class);
    cnGhClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both photo tiles share one handler, which tells them apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvZm = Utils.findRequiredViewAsType(source, R.id.tv_zm, "field 'tvZm'", TextView.class);
    target.tvFm = Utils.findRequiredViewAsType(source, R.id.tv_fm, "field 'tvFm'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", ImageView.class);
    target.tvTitleStr = Utils.findRequiredViewAsType(source, R.id.tv_title_str, "field 'tvTitleStr'", TextView.class);
    target.idsName = Utils.findRequiredViewAsType(source, R.id.ids_name, "field 'idsName'", TextView.class);
    target.tvRightKey = Utils.findRequiredViewAsType(source, R.id.tv_right_key, "field 'tvRightKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sms_login, "field 'smsLogin' and method 'onViewClicked'");
    target.smsLogin = Utils.castView(view, R.id.sms_login, "field 'smsLogin'", TextView.class);
    smsLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The submit button calls the no-argument overload, which checks both uploaded ids.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RealIDActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cnZm = null;
    target.cnGh = null;
    target.tvZm = null;
    target.tvFm = null;
    target.tvReturn = null;
    target.tvTitleStr = null;
    target.idsName = null;
    target.tvRightKey = null;
    target.smsLogin = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    cnZmClickView.setOnClickListener(null);
    cnZmClickView = null;
    cnGhClickView.setOnClickListener(null);
    cnGhClickView = null;
    smsLoginClickView.setOnClickListener(null);
    smsLoginClickView = null;
  }
}
