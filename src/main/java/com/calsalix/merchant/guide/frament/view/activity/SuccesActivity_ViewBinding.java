/*
 * Connects SuccesActivity's five view fields to their ids and sends sbm_withdrawal clicks to
 * onViewClicked. unbind clears the fields and the listener and may run only once.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class SuccesActivity_ViewBinding implements Unbinder {
  private SuccesActivity target;

  private View sbmWithdrawalView;

  @UiThread
  public SuccesActivity_ViewBinding(SuccesActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccesActivity_ViewBinding(final SuccesActivity target, View source) {
    this.target = target;

    View view;
    target.suImg = Utils.findRequiredViewAsType(source, R.id.su_img, "field 'suImg'", ImageView.class);
    target.suText = Utils.findRequiredViewAsType(source, R.id.su_text, "field 'suText'", TextView.class);
    // A required lookup throws, naming the field and method, when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.sbm_withdrawal, "field 'sbmWithdrawal' and method 'onViewClicked'");
    target.sbmWithdrawal = Utils.castView(view, R.id.sbm_withdrawal, "field 'sbmWithdrawal'", TextView.class);
    // Kept so that unbind can remove this view's listener.
    sbmWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccesActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suImg = null;
    target.suText = null;
    target.sbmWithdrawal = null;
    target.message = null;
    target.tvReturn = null;

    // Detaching the listener stops the button from holding a reference back to the activity.
    sbmWithdrawalView.setOnClickListener(null);
    sbmWithdrawalView = null;
  }
}
