/*
 * Connects each of RegistrationPosterActivity's fourteen annotated view fields to its id under a
 * root view, and unbind sets them all back to null. No click listeners are attached.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegistrationPosterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private RegistrationPosterActivity target;

  @UiThread
  public RegistrationPosterActivity_ViewBinding(RegistrationPosterActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationPosterActivity_ViewBinding(RegistrationPosterActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not the expected
    // class; for example, user_herder_image must be a CircleImageView.
    target.userHerderImage = Utils.findRequiredViewAsType(source, R.id.user_herder_image, "field 'userHerderImage'", CircleImageView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.userWxm = Utils.findRequiredViewAsType(source, R.id.user_wxm, "field 'userWxm'", ImageView.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.userZy = Utils.findRequiredViewAsType(source, R.id.user_zy, "field 'userZy'", TextView.class);
    target.llZy = Utils.findRequiredViewAsType(source, R.id.ll_zy, "field 'llZy'", LinearLayout.class);
    target.userShop = Utils.findRequiredViewAsType(source, R.id.user_shop, "field 'userShop'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.userEnter = Utils.findRequiredViewAsType(source, R.id.user_enter, "field 'userEnter'", TextView.class);
    target.llEnter = Utils.findRequiredViewAsType(source, R.id.ll_enter, "field 'llEnter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationPosterActivity target = this.target;
    // unbind may run once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.userHerderImage = null;
    target.llImage = null;
    target.userName = null;
    target.llName = null;
    target.userPhone = null;
    target.llPhone = null;
    target.userWxm = null;
    target.llWx = null;
    target.userZy = null;
    target.llZy = null;
    target.userShop = null;
    target.llShop = null;
    target.userEnter = null;
    target.llEnter = null;
  }
}
