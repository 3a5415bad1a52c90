/*
 * Binds the user-profile screen's views and row clicks to a UserMessageActivity instance and
 * releases them later. The constructor looks up each view by id in the source view, stores it in
 * the activity's fields, and attaches a click listener to seven LinearLayout rows that all forward
 * the clicked row to the same onViewClicked(View) method. unbind() must run once, after binding,
 * to clear those fields and listeners so the activity is no longer reachable from the view tree.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value is how unbind() knows the
   * bindings were already released.
   */
  private UserMessageActivity target;

  /**
   * Each *ClickTarget field keeps the view that received a listener, so unbind() can detach that
   * listener without looking the view up again.
   */
  private View llImageClickTarget;

  private View llNameClickTarget;

  private View llPhoneClickTarget;

  private View llWxClickTarget;

  private View llZyClickTarget;

  private View llShopClickTarget;

  private View llEnterClickTarget;

  /**
   * With no explicit source view, lookups search the activity window's decor view, so the content
   * view must already be set when this runs.
   */
  public UserMessageActivity_ViewBinding(UserMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because every anonymous listener below captures it and calls back into it.
   */
  public UserMessageActivity_ViewBinding(final UserMessageActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and type-checked in one call; a missing id or wrong
    // widget type fails here with the quoted field name in the message.
    target.userHerderImage = Utils.findRequiredViewAsType(source, R.id.user_herder_image, "field 'userHerderImage'", CircleImageView.class);
    // Clickable rows are found first as plain Views and cast in a separate step, because the same
    // View reference is also kept for unbinding and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onViewClicked'");
    target.llImage = Utils.castView(view, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    llImageClickTarget = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so one
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userWxm = Utils.findRequiredViewAsType(source, R.id.user_wxm, "field 'userWxm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userZy = Utils.findRequiredViewAsType(source, R.id.user_zy, "field 'userZy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zy, "field 'llZy' and method 'onViewClicked'");
    target.llZy = Utils.castView(view, R.id.ll_zy, "field 'llZy'", LinearLayout.class);
    llZyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userShop = Utils.findRequiredViewAsType(source, R.id.user_shop, "field 'userShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    llShopClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userEnter = Utils.findRequiredViewAsType(source, R.id.user_enter, "field 'userEnter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_enter, "field 'llEnter' and method 'onViewClicked'");
    target.llEnter = Utils.castView(view, R.id.ll_enter, "field 'llEnter'", LinearLayout.class);
    llEnterClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserMessageActivity target = this.target;
    // A second call fails instead of silently doing nothing, because the target was already nulled
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to views from the old layout.
    target.userHerderImage = null;
    target.llImage = null;
    target.userName = null;
    target.llName = null;
    target.userPhone = null;
    target.llPhone = null;
    target.userWxm = null;
    target.llWx = null;
    target.userZy = null;
    target.llZy = null;
    target.userShop = null;
    target.llShop = null;
    target.userEnter = null;
    target.llEnter = null;

    // Listeners are detached before the references are dropped, so the anonymous classes, which
    // hold the activity, no longer stay attached to the views.
    llImageClickTarget.setOnClickListener(null);
    llImageClickTarget = null;
    llNameClickTarget.setOnClickListener(null);
    llNameClickTarget = null;
    llPhoneClickTarget.setOnClickListener(null);
    llPhoneClickTarget = null;
    llWxClickTarget.setOnClickListener(null);
    llWxClickTarget = null;
    llZyClickTarget.setOnClickListener(null);
    llZyClickTarget = null;
    llShopClickTarget.setOnClickListener(null);
    llShopClickTarget = null;
    llEnterClickTarget.setOnClickListener(null);
    llEnterClickTarget = null;
  }
}
