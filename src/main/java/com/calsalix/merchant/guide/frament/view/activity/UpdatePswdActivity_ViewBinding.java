/*
 * Binds the fifteen views of the change-password screen to UpdatePswdActivity's fields. It wires
 * phone_next, phone_next_three and tv_foget_last to onViewClicked(View), passing the tapped view
 * so the activity can switch on its id. Any missing id or wrong view type throws during
 * construction. Fields assigned before that point stay set. unbind clears the fields, detaches the
 * three listeners and nulls the target, and a repeat call throws.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.weiht.StepViews;

public class UpdatePswdActivity_ViewBinding implements Unbinder {
  private UpdatePswdActivity target;

  /**
   * One reference is kept for each clickable view, only so unbind can remove its listener later.
   */
  private View phoneNextClickedView;

  private View phoneNextThreeClickedView;

  private View tvFogetLastClickedView;

  @UiThread
  public UpdatePswdActivity_ViewBinding(UpdatePswdActivity target) {
    // Uses the window's decor view as the root for every lookup, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePswdActivity_ViewBinding(final UpdatePswdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. Views without click
    // handlers use only this.
    target.svStep = Utils.findRequiredViewAsType(source, R.id.sv_step, "field 'svStep'", StepViews.class);
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    target.phoneMessage = Utils.findRequiredViewAsType(source, R.id.phone_message, "field 'phoneMessage'", TextView.class);
    // Clickable views split lookup and cast so the raw view can be stored in the target and also
    // kept in this binding for unbinding.
    view = Utils.findRequiredView(source, R.id.phone_next, "field 'phoneNext' and method 'onViewClicked'");
    target.phoneNext = Utils.castView(view, R.id.phone_next, "field 'phoneNext'", TextView.class);
    phoneNextClickedView = view;
    // After one click, the debouncing listener ignores further clicks on any debounced view until
    // a re-enable task posted to the main thread runs. A quick double tap therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked. The activity tells the three buttons apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.llForgetOne = Utils.findRequiredViewAsType(source, R.id.ll_forget_one, "field 'llForgetOne'", LinearLayout.class);
    target.etFogethreePhone = Utils.findRequiredViewAsType(source, R.id.et_fogethree_phone, "field 'etFogethreePhone'", EditText.class);
    target.fogetPhoneMsgthree = Utils.findRequiredViewAsType(source, R.id.foget_phone_msgthree, "field 'fogetPhoneMsgthree'", TextView.class);
    target.etFogethreePassword = Utils.findRequiredViewAsType(source, R.id.et_fogethree_password, "field 'etFogethreePassword'", EditText.class);
    target.paswdLayout = Utils.findRequiredViewAsType(source, R.id.paswd_layout, "field 'paswdLayout'", LinearLayout.class);
    target.fogetPassMsgthree = Utils.findRequiredViewAsType(source, R.id.foget_pass_msgthree, "field 'fogetPassMsgthree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_next_three, "field 'phoneNextThree' and method 'onViewClicked'");
    target.phoneNextThree = Utils.castView(view, R.id.phone_next_three, "field 'phoneNextThree'", TextView.class);
    phoneNextThreeClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llForgetThree = Utils.findRequiredViewAsType(source, R.id.ll_forget_three, "field 'llForgetThree'", LinearLayout.class);
    target.showdown = Utils.findRequiredViewAsType(source, R.id.showdown, "field 'showdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_foget_last, "field 'tvFogetLast' and method 'onViewClicked'");
    target.tvFogetLast = Utils.castView(view, R.id.tv_foget_last, "field 'tvFogetLast'", TextView.class);
    tvFogetLastClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFogetFor = Utils.findRequiredViewAsType(source, R.id.ll_foget_for, "field 'llFogetFor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePswdActivity target = this.target;
    // A second unbind throws here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after the bindings are cleared.
    // This uses the local copy, since this.target is already null.
    target.svStep = null;
    target.etForgetPhone = null;
    target.phoneMessage = null;
    target.phoneNext = null;
    target.llForgetOne = null;
    target.etFogethreePhone = null;
    target.fogetPhoneMsgthree = null;
    target.etFogethreePassword = null;
    target.paswdLayout = null;
    target.fogetPassMsgthree = null;
    target.phoneNextThree = null;
    target.llForgetThree = null;
    target.showdown = null;
    target.tvFogetLast = null;
    target.llFogetFor = null;

    // Removing each listener drops the anonymous class's reference to target, so a view that
    // outlives the activity does not keep it reachable.
    phoneNextClickedView.setOnClickListener(null);
    phoneNextClickedView = null;
    phoneNextThreeClickedView.setOnClickListener(null);
    phoneNextThreeClickedView = null;
    tvFogetLastClickedView.setOnClickListener(null);
    tvFogetLastClickedView = null;
  }
}
