/*
 * Connects BankInsertActivity to its layout. The constructor finds the three input fields and the
 * submit view by id, stores them in the activity and routes submit clicks to onViewClicked; unbind
 * reverses all of it.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class BankInsertActivity_ViewBinding implements Unbinder {
  private BankInsertActivity target;

  /**
   * Held here so unbind can detach the click listener after the activity's insertBank field is
   * cleared.
   */
  private View insertBankView;

  /**
   * Uses the activity window's decor view as the root for all lookups.
   */
  public BankInsertActivity_ViewBinding(BankInsertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankInsertActivity_ViewBinding(final BankInsertActivity target, View source) {
    this.target = target;

    View view;
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", EditText.class);
    target.bankNumber = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'bankNumber'", EditText.class);
    target.bankBank = Utils.findRequiredViewAsType(source, R.id.bank_bank, "field 'bankBank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.insert_bank, "field 'insertBank' and method 'onViewClicked'");
    target.insertBank = Utils.castView(view, R.id.insert_bank, "field 'insertBank'", TextView.class);
    insertBankView = view;
    // Debouncing drops an immediate repeat click, so one tap starts one verification request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BankInsertActivity target = this.target;
    // Calling unbind twice throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankName = null;
    target.bankNumber = null;
    target.bankBank = null;
    target.insertBank = null;

    insertBankView.setOnClickListener(null);
    insertBankView = null;
  }
}
