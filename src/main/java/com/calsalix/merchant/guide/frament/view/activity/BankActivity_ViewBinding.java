/*
 * Connects BankActivity to its layout. It looks up four views by id from the given root, assigns
 * them to the activity's fields and sends clicks on the in_bank view to onViewClicked; unbind
 * clears the fields and removes that listener.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class BankActivity_ViewBinding implements Unbinder {
  private BankActivity target;

  /**
   * Kept apart from target.inBank so unbind can still detach the listener after the target's
   * fields are nulled.
   */
  private View inBankView;

  public BankActivity_ViewBinding(BankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankActivity_ViewBinding(final BankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.in_bank, "field 'inBank' and method 'onViewClicked'");
    target.inBank = Utils.castView(view, R.id.in_bank, "field 'inBank'", TextView.class);
    inBankView = view;
    // The debouncing listener drops a click that follows right after another, so one tap opens one
    // add-card screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
    target.noBank = Utils.findRequiredViewAsType(source, R.id.no_bank, "field 'noBank'", TextView.class);
    target.shopInter = Utils.findRequiredViewAsType(source, R.id.shop_inter, "field 'shopInter'", TextView.class);
  }

  @Override
  public void unbind() {
    BankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inBank = null;
    target.rvBank = null;
    target.noBank = null;
    target.shopInter = null;

    inBankView.setOnClickListener(null);
    inBankView = null;
  }
}
