/*
 * Binds the four views of VerifycodeActivity from a root view and routes smsTime clicks to
 * onViewClicked. The one-argument constructor uses the window's decor view as that root. Each
 * lookup throws if its id is missing from the layout, with a message that names the field. unbind
 * clears the fields and the listener; a second call throws IllegalStateException because target is
 * already null.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.weiht.CodeEditView;

public class VerifycodeActivity_ViewBinding implements Unbinder {
  private VerifycodeActivity target;

  private View smsTimeView;

  public VerifycodeActivity_ViewBinding(VerifycodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifycodeActivity_ViewBinding(final VerifycodeActivity target, View source) {
    this.target = target;

    target.smsMessage = Utils.findRequiredViewAsType(source, R.id.sms_message, "field 'smsMessage'", TextView.class);
    target.codeEditView = Utils.findRequiredViewAsType(source, R.id.codeEditView, "field 'codeEditView'", CodeEditView.class);
    target.errorSms = Utils.findRequiredViewAsType(source, R.id.error_sms, "field 'errorSms'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sms_time, "field 'smsTime' and method 'onViewClicked'");
    target.smsTime = Utils.castView(view, R.id.sms_time, "field 'smsTime'", TextView.class);
    smsTimeView = view;
    // DebouncingOnClickListener ignores clicks that come too close after one another, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VerifycodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smsMessage = null;
    target.codeEditView = null;
    target.errorSms = null;
    target.smsTime = null;

    // The view is kept in smsTimeView so its listener can still be removed after target.smsTime
    // was set to null above.
    smsTimeView.setOnClickListener(null);
    smsTimeView = null;
  }
}
