/*
 * Binds MyusersFrament's annotated fields to views in the source layout and connects five
 * clickable views to its handlers. The two tab labels and the two link views call
 * onViewClicked(View), while sharDails calls the no-argument onViewClicked(), matching the
 * fragment's two overloads. The clickable views are also kept here so that unbind(), which must
 * follow the constructor and run only once, can remove their listeners after clearing the
 * fragment's fields.
 */
package com.calsalix.merchant.guide.frament.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class MyusersFrament_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); its null value makes a repeated unbind() throw.
   */
  private MyusersFrament target;

  /**
   * Kept apart from the fragment's fields, because unbind() nulls those first and then still needs
   * these views to detach their listeners.
   */
  private View userShopView;
  private View userEnterView;
  private View inviteFriendsView;
  private View promotionMoneyView;
  private View sharDailsView;

  /**
   * Each required lookup throws at bind time if the id is missing or the view's class does not fit
   * the field, so a layout edit that drops an id fails on the first bind.
   */
  public MyusersFrament_ViewBinding(final MyusersFrament target, View source) {
    this.target = target;

    View view;
    // The header views get no listener here; the fragment's initView() sets the back action on
    // tvReturn itself.
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", ImageView.class);
    target.tvTitleStr = Utils.findRequiredViewAsType(source, R.id.tv_title_str, "field 'tvTitleStr'", TextView.class);
    target.imageRightKey = Utils.findRequiredViewAsType(source, R.id.image_right_key, "field 'imageRightKey'", ImageView.class);
    target.tvRightKey = Utils.findRequiredViewAsType(source, R.id.tv_right_key, "field 'tvRightKey'", TextView.class);
    target.ffMainLayout = Utils.findRequiredViewAsType(source, R.id.ff_main_layout, "field 'ffMainLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.user_shop, "field 'userShop' and method 'onViewClicked'");
    target.userShop = Utils.castView(view, R.id.user_shop, "field 'userShop'", TextView.class);
    userShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_enter, "field 'userEnter' and method 'onViewClicked'");
    target.userEnter = Utils.castView(view, R.id.user_enter, "field 'userEnter'", TextView.class);
    userEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShar = Utils.findRequiredViewAsType(source, R.id.tv_shar, "field 'tvShar'", TextView.class);
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    target.tvBrowsehourse = Utils.findRequiredViewAsType(source, R.id.tv_browsehourse, "field 'tvBrowsehourse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Invite_friends, "field 'InviteFriends' and method 'onViewClicked'");
    target.InviteFriends = Utils.castView(view, R.id.Invite_friends, "field 'InviteFriends'", TextView.class);
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_money, "field 'promotionMoney' and method 'onViewClicked'");
    target.promotionMoney = Utils.castView(view, R.id.promotion_money, "field 'promotionMoney'", TextView.class);
    promotionMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shar_dails, "field 'sharDails' and method 'onViewClicked'");
    target.sharDails = Utils.castView(view, R.id.shar_dails, "field 'sharDails'", LinearLayout.class);
    sharDailsView = view;
    // The details row goes to the overload without a View, since that handler has only one source
    // and no id to branch on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target is nulled.
    MyusersFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are nulled, then each of the five kept views loses its listener and its
    // reference.
    target.tvReturn = null;
    target.tvTitleStr = null;
    target.imageRightKey = null;
    target.tvRightKey = null;
    target.ffMainLayout = null;
    target.userShop = null;
    target.userEnter = null;
    target.tvShar = null;
    target.tvBrowse = null;
    target.tvBrowsehourse = null;
    target.InviteFriends = null;
    target.promotionMoney = null;
    target.sharDails = null;

    // With the listener removed, a tap on this view after unbind no longer reaches the fragment.
    userShopView.setOnClickListener(null);
    userShopView = null;
    userEnterView.setOnClickListener(null);
    userEnterView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    promotionMoneyView.setOnClickListener(null);
    promotionMoneyView = null;
    sharDailsView.setOnClickListener(null);
    sharDailsView = null;
  }
}
