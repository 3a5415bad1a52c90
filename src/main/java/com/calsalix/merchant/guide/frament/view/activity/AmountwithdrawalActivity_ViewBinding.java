/*
 * Finds AmountwithdrawalActivity's views under a root view, fills its annotated fields, and routes
 * clicks on the bank text, the bank row and the submit button to onViewClicked. The three
 * clickable views are kept so that unbind can null the fields and detach their listeners, which is
 * allowed only once.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class AmountwithdrawalActivity_ViewBinding implements Unbinder {
  private AmountwithdrawalActivity target;

  private View view7f09007a;

  private View view7f09026e;

  private View view7f0903fc;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public AmountwithdrawalActivity_ViewBinding(AmountwithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AmountwithdrawalActivity_ViewBinding(final AmountwithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.tvAmountmoneyall = Utils.findRequiredViewAsType(source, R.id.tv_amountmoneyall, "field 'tvAmountmoneyall'", TextView.class);
    target.tvAmountmoney = Utils.findRequiredViewAsType(source, R.id.tv_amountmoney, "field 'tvAmountmoney'", TextView.class);
    // findRequiredView throws with the quoted description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.bank, "field 'bank' and method 'onViewClicked'");
    target.bank = Utils.castView(view, R.id.bank, "field 'bank'", TextView.class);
    view7f09007a = view;
    // The debouncing listener drops a repeat click arriving right after another, so a double tap
    // does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbm_withdrawal, "field 'sbmWithdrawal' and method 'onViewClicked'");
    target.sbmWithdrawal = Utils.castView(view, R.id.sbm_withdrawal, "field 'sbmWithdrawal'", TextView.class);
    view7f0903fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
    target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    view7f09026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sixmoney = Utils.findRequiredViewAsType(source, R.id.sixmoney, "field 'sixmoney'", TextView.class);
  }

  @Override
  public void unbind() {
    AmountwithdrawalActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.tvAmountmoneyall = null;
    target.tvAmountmoney = null;
    target.bank = null;
    target.sbmWithdrawal = null;
    target.llBank = null;
    target.sixmoney = null;

    // Removing the listeners drops the references to the activity that each click listener holds.
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f0903fc.setOnClickListener(null);
    view7f0903fc = null;
    view7f09026e.setOnClickListener(null);
    view7f09026e = null;
  }
}
