/*
 * Connects the views of a SwitchstoresActivity to its fields by resource id and attaches a click
 * handler to the sms_login view. The constructor looks up each required view under a root view,
 * casts it to the field's type and assigns it to the target. The sms_login handler calls
 * target.onViewClicked(). unbind() reverses this by clearing the target's fields and detaching the
 * listener, and it can run only once per binding.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class SwitchstoresActivity_ViewBinding implements Unbinder {
  private SwitchstoresActivity target;

  /**
   * The sms_login view is kept here so that unbind() can remove its click listener after the
   * target's fields are cleared.
   */
  private View smsLoginView;

  /**
   * Uses the window's decor view as the search root, so any id inside the activity's window can be
   * found.
   */
  public SwitchstoresActivity_ViewBinding(SwitchstoresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchstoresActivity_ViewBinding(final SwitchstoresActivity target, View source) {
    this.target = target;

    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", ImageView.class);
    target.tvTitleStr = Utils.findRequiredViewAsType(source, R.id.tv_title_str, "field 'tvTitleStr'", TextView.class);
    target.imageRightKey = Utils.findRequiredViewAsType(source, R.id.image_right_key, "field 'imageRightKey'", ImageView.class);
    target.tvRightKey = Utils.findRequiredViewAsType(source, R.id.tv_right_key, "field 'tvRightKey'", TextView.class);
    target.ffMainLayout = Utils.findRequiredViewAsType(source, R.id.ff_main_layout, "field 'ffMainLayout'", FrameLayout.class);
    target.shopInter = Utils.findRequiredViewAsType(source, R.id.shop_inter, "field 'shopInter'", TextView.class);
    target.switchRec = Utils.findRequiredViewAsType(source, R.id.switch_rec, "field 'switchRec'", ListView.class);
    View view;
    // findRequiredView throws if the id is missing. The description string names both the field
    // and the click method for that error.
    view = Utils.findRequiredView(source, R.id.sms_login, "field 'smsLogin' and method 'onViewClicked'");
    target.smsLogin = Utils.castView(view, R.id.sms_login, "field 'smsLogin'", TextView.class);
    smsLoginView = view;
    // A debouncing listener suppresses repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SwitchstoresActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind() call hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReturn = null;
    target.tvTitleStr = null;
    target.imageRightKey = null;
    target.tvRightKey = null;
    target.ffMainLayout = null;
    target.shopInter = null;
    target.switchRec = null;
    target.smsLogin = null;

    smsLoginView.setOnClickListener(null);
    smsLoginView = null;
  }
}
