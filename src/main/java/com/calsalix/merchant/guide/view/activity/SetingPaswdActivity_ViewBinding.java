/*
 * Binds SetingPaswdActivity's annotated fields to views under a root and sends taps on setup_login
 * and setup_int to its onViewClicked. The constructor assigns every field and keeps the two
 * clicked views in fields of their own. unbind, called once, nulls the activity's fields and
 * detaches both listeners; calling it a second time throws.
 */
package com.calsalix.merchant.guide.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class SetingPaswdActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SetingPaswdActivity target;

  private View setupLoginView;

  private View setupIntView;

  public SetingPaswdActivity_ViewBinding(SetingPaswdActivity target) {
    // Takes the decor view as root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SetingPaswdActivity_ViewBinding(final SetingPaswdActivity target, View source) {
    this.target = target;

    target.setupPaswd = Utils.findRequiredViewAsType(source, R.id.setup_paswd, "field 'setupPaswd'", EditText.class);
    // Id setup_msg_paswd goes into fogetPhoneMsgthree and setups_msg_paswd into fogetPassMsgthree;
    // the activity's validation messages depend on this pairing of label to field.
    target.fogetPhoneMsgthree = Utils.findRequiredViewAsType(source, R.id.setup_msg_paswd, "field 'fogetPhoneMsgthree'", TextView.class);
    target.setupsPaswd = Utils.findRequiredViewAsType(source, R.id.setups_paswd, "field 'setupsPaswd'", EditText.class);
    target.paswdLayout = Utils.findRequiredViewAsType(source, R.id.paswd_layout, "field 'paswdLayout'", LinearLayout.class);
    target.fogetPassMsgthree = Utils.findRequiredViewAsType(source, R.id.setups_msg_paswd, "field 'fogetPassMsgthree'", TextView.class);
    // Fetched as a plain View so the same object can be cast for the field, kept in
    // setupLoginView, and given the listener.
    View view = Utils.findRequiredView(source, R.id.setup_login, "field 'setupLogin' and method 'onViewClicked'");
    target.setupLogin = Utils.castView(view, R.id.setup_login, "field 'setupLogin'", TextView.class);
    setupLoginView = view;
    // Both listeners call one onViewClicked, which switches on the clicked view's id; the
    // debouncing base class drops quick repeat taps, such as a double tap on the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setup_int, "field 'setupInt' and method 'onViewClicked'");
    target.setupInt = Utils.castView(view, R.id.setup_int, "field 'setupInt'", TextView.class);
    setupIntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are only looked up; each lookup throws if the view is missing or
    // of another class.
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", ImageView.class);
    target.tvTitleStr = Utils.findRequiredViewAsType(source, R.id.tv_title_str, "field 'tvTitleStr'", TextView.class);
    target.imageRightKey = Utils.findRequiredViewAsType(source, R.id.image_right_key, "field 'imageRightKey'", ImageView.class);
    target.tvRightKey = Utils.findRequiredViewAsType(source, R.id.tv_right_key, "field 'tvRightKey'", TextView.class);
    target.ffMainLayout = Utils.findRequiredViewAsType(source, R.id.ff_main_layout, "field 'ffMainLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SetingPaswdActivity target = this.target;
    // A second unbind throws here, before it can reach the already nulled click-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setupPaswd = null;
    target.fogetPhoneMsgthree = null;
    target.setupsPaswd = null;
    target.paswdLayout = null;
    target.fogetPassMsgthree = null;
    target.setupLogin = null;
    target.setupInt = null;
    target.tvReturn = null;
    target.tvTitleStr = null;
    target.imageRightKey = null;
    target.tvRightKey = null;
    target.ffMainLayout = null;

    // Removing the listeners clears the anonymous classes' hold on the activity.
    setupLoginView.setOnClickListener(null);
    setupLoginView = null;
    setupIntView.setOnClickListener(null);
    setupIntView = null;
  }
}
