/*
 * Binds SmsLoginActivity's five fields to views under a root and sends taps on sms_time and
 * sms_finish to its onViewClicked. unbind may be called only once: it nulls the fields and removes
 * both listeners.
 */
package com.calsalix.merchant.guide.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.weiht.CodeEditView;

public class SmsLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone, and another unbind throws.
   */
  private SmsLoginActivity target;

  private View smsTimeView;

  private View smsFinishView;

  public SmsLoginActivity_ViewBinding(SmsLoginActivity target) {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SmsLoginActivity_ViewBinding(final SmsLoginActivity target, View source) {
    this.target = target;

    // Throws if codeEditView is missing or is not a CodeEditView, so the layout must use that
    // class.
    target.codeEditView = Utils.findRequiredViewAsType(source, R.id.codeEditView, "field 'codeEditView'", CodeEditView.class);
    target.smsMessage = Utils.findRequiredViewAsType(source, R.id.sms_message, "field 'smsMessage'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.sms_time, "field 'smsTime' and method 'onViewClicked'");
    target.smsTime = Utils.castView(view, R.id.sms_time, "field 'smsTime'", TextView.class);
    smsTimeView = view;
    // Debounced, so a rapid second tap on the resend label does not reach onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_finish, "field 'smsFinish' and method 'onViewClicked'");
    target.smsFinish = Utils.castView(view, R.id.sms_finish, "field 'smsFinish'", TextView.class);
    smsFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorSms = Utils.findRequiredViewAsType(source, R.id.error_sms, "field 'errorSms'", TextView.class);
  }

  @Override
  public void unbind() {
    SmsLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEditView = null;
    target.smsMessage = null;
    target.smsTime = null;
    target.smsFinish = null;
    target.errorSms = null;

    // Detaching both listeners stops the views from holding the activity after unbind.
    smsTimeView.setOnClickListener(null);
    smsTimeView = null;
    smsFinishView.setOnClickListener(null);
    smsFinishView = null;
  }
}
