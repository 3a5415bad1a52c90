/*
 * Fills EnterShopDailsActivity's three bound views from its window and throws if any is missing or
 * has another type. unbind clears them again. No listeners are set here, so unbind only nulls
 * fields, and calling it twice throws IllegalStateException.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calsalix.merchant.guide.R;

public class EnterShopDailsActivity_ViewBinding implements Unbinder {
  private EnterShopDailsActivity target;

  @UiThread
  public EnterShopDailsActivity_ViewBinding(EnterShopDailsActivity target) {
    // Without an explicit root, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterShopDailsActivity_ViewBinding(EnterShopDailsActivity target, View source) {
    this.target = target;

    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", SlidingTabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterShopDailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopName = null;
    target.tabView = null;
    target.vpView = null;
  }
}
