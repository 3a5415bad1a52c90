/*
 * Binds UserMoneyActivity's labels, list, icons and three click targets, then releases them on
 * unbind. Views are found by id under the source view and stored in the activity's fields; the
 * withdraw and filter labels call onViewClicked(View) with the clicked view, while img_point calls
 * the no-argument onViewClicked(). unbind() may be called only once and clears both the fields and
 * the listeners.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class UserMoneyActivity_ViewBinding implements Unbinder {
  private UserMoneyActivity target;

  /**
   * Click target fields hold the three views given listeners so unbind() can detach them directly.
   */
  private View moneytxClickTarget;

  private View succesClickTarget;

  private View imgPointClickTarget;

  public UserMoneyActivity_ViewBinding(UserMoneyActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public UserMoneyActivity_ViewBinding(final UserMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout or bound to another widget type throws here, naming the field
    // in the message.
    target.moneyall = Utils.findRequiredViewAsType(source, R.id.moneyall, "field 'moneyall'", TextView.class);
    target.moneyvr = Utils.findRequiredViewAsType(source, R.id.moneyvr, "field 'moneyvr'", TextView.class);
    target.moneylj = Utils.findRequiredViewAsType(source, R.id.moneylj, "field 'moneylj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moneytx, "field 'moneytx' and method 'onViewClicked'");
    target.moneytx = Utils.castView(view, R.id.moneytx, "field 'moneytx'", TextView.class);
    moneytxClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.succes, "field 'succes' and method 'onViewClicked'");
    target.succes = Utils.castView(view, R.id.succes, "field 'succes'", TextView.class);
    succesClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNomoney = Utils.findRequiredViewAsType(source, R.id.ll_nomoney, "field 'llNomoney'", LinearLayout.class);
    target.rvUsermoney = Utils.findRequiredViewAsType(source, R.id.rv_usermoney, "field 'rvUsermoney'", RecyclerView.class);
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.stateImg, "field 'stateImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_point, "field 'imgPoint' and method 'onViewClicked'");
    target.imgPoint = Utils.castView(view, R.id.img_point, "field 'imgPoint'", ImageView.class);
    imgPointClickTarget = view;
    // Unlike the two labels above, this listener calls the overload without a View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserMoneyActivity target = this.target;
    // Nulling target first makes any second unbind() fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyall = null;
    target.moneyvr = null;
    target.moneylj = null;
    target.moneytx = null;
    target.succes = null;
    target.llNomoney = null;
    target.rvUsermoney = null;
    target.stateImg = null;
    target.imgPoint = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    moneytxClickTarget.setOnClickListener(null);
    moneytxClickTarget = null;
    succesClickTarget.setOnClickListener(null);
    succesClickTarget = null;
    imgPointClickTarget.setOnClickListener(null);
    imgPointClickTarget = null;
  }
}
