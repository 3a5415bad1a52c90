/*
 * Binds views on the update-password screen to fields of UpdatePaswordActivity and sends taps on
 * two of them to the activity's no-argument onViewClicked. The constructor looks up each id under
 * one root view, casts it, stores it in the target and attaches debounced click listeners. unbind
 * undoes all of this and may run only once.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdatePaswordActivity_ViewBinding implements Unbinder {
  private UpdatePaswordActivity target;

  /**
   * Kept only so unbind can detach the listener. The anonymous listener captures target, so a
   * listener left attached would keep the activity reachable through this view.
   */
  private View llPasswordClickedView;

  private View userPaswordClickedView;

  @UiThread
  public UpdatePaswordActivity_ViewBinding(UpdatePaswordActivity target) {
    // The window's decor view is the lookup root, so the activity's content must be set before
    // this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePaswordActivity_ViewBinding(final UpdatePaswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source. The description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'onViewClicked'");
    target.llPassword = Utils.castView(view, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    llPasswordClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The row and the password text both call the same handler with no argument, so the
        // activity cannot tell which of the two was tapped.
        target.onViewClicked();
      }
    });
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", CircleImageView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_pasword, "field 'userPasword' and method 'onViewClicked'");
    target.userPasword = Utils.castView(view, R.id.user_pasword, "field 'userPasword'", TextView.class);
    userPaswordClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePaswordActivity target = this.target;
    // A second unbind fails here instead of passing silently, because this.target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPassword = null;
    target.imgHeader = null;
    target.userPhone = null;
    target.userPasword = null;
    target.name = null;

    llPasswordClickedView.setOnClickListener(null);
    llPasswordClickedView = null;
    userPaswordClickedView.setOnClickListener(null);
    userPaswordClickedView = null;
  }
}
