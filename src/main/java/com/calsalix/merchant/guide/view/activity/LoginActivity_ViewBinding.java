/*
 * Connects LoginActivity's @BindView fields and its onViewClicked handler to the views of a
 * layout. The constructor looks up each view by id under the given root and throws, naming the
 * field, if an id is missing or the view has the wrong type. For the seven clickable views it
 * installs a listener that forwards to onViewClicked and keeps the view so the listener can be
 * removed later. unbind reverses all of this and may run only once.
 */
package com.calsalix.merchant.guide.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners from the same views.
   */
  private View smsLoginClickView;

  private View paswordLoginClickView;

  private View loginGetptoneClickView;

  private View loginForgetpasswordClickView;

  private View yesPasClickView;

  private View tvYsxyClickView;

  private View tvYsysxyClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.sms_login, "field 'smsLogin' and method 'onViewClicked'");
    // castView checks that the view is a TextView before assigning it.
    target.smsLogin = Utils.castView(view, R.id.sms_login, "field 'smsLogin'", TextView.class);
    smsLoginClickView = view;
    // The debouncing listener suppresses rapid repeat clicks. Every clickable view forwards to the
    // same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.loginMessage = Utils.findRequiredViewAsType(source, R.id.login_message, "field 'loginMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pasword_login, "field 'paswordLogin' and method 'onViewClicked'");
    target.paswordLogin = Utils.castView(view, R.id.pasword_login, "field 'paswordLogin'", TextView.class);
    paswordLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_getptone, "field 'loginGetptone' and method 'onViewClicked'");
    target.loginGetptone = Utils.castView(view, R.id.login_getptone, "field 'loginGetptone'", TextView.class);
    loginGetptoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgetpassword, "field 'loginForgetpassword' and method 'onViewClicked'");
    target.loginForgetpassword = Utils.castView(view, R.id.login_forgetpassword, "field 'loginForgetpassword'", TextView.class);
    loginForgetpasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etLoginPass = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'etLoginPass'", EditText.class);
    target.noPas = Utils.findRequiredViewAsType(source, R.id.no_pas, "field 'noPas'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yes_pas, "field 'yesPas' and method 'onViewClicked'");
    target.yesPas = Utils.castView(view, R.id.yes_pas, "field 'yesPas'", ImageView.class);
    yesPasClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.paswdLayout = Utils.findRequiredViewAsType(source, R.id.paswd_layout, "field 'paswdLayout'", LinearLayout.class);
    target.loginPassMsg = Utils.findRequiredViewAsType(source, R.id.login_pass_msg, "field 'loginPassMsg'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", ImageView.class);
    target.tvTitleStr = Utils.findRequiredViewAsType(source, R.id.tv_title_str, "field 'tvTitleStr'", TextView.class);
    target.imageRightKey = Utils.findRequiredViewAsType(source, R.id.image_right_key, "field 'imageRightKey'", ImageView.class);
    target.tvRightKey = Utils.findRequiredViewAsType(source, R.id.tv_right_key, "field 'tvRightKey'", TextView.class);
    target.ffMainLayout = Utils.findRequiredViewAsType(source, R.id.ff_main_layout, "field 'ffMainLayout'", FrameLayout.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_ysxy, "field 'tvYsxy' and method 'onViewClicked'");
    target.tvYsxy = Utils.castView(view, R.id.tv_ysxy, "field 'tvYsxy'", TextView.class);
    tvYsxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysysxy, "field 'tvYsysxy' and method 'onViewClicked'");
    target.tvYsysxy = Utils.castView(view, R.id.tv_ysysxy, "field 'tvYsysxy'", TextView.class);
    tvYsysxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw IllegalStateException instead of working
    // on a released activity.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity no longer holds views after
    // unbinding.
    target.smsLogin = null;
    target.etLoginPhone = null;
    target.loginMessage = null;
    target.paswordLogin = null;
    target.loginGetptone = null;
    target.loginForgetpassword = null;
    target.etLoginPass = null;
    target.noPas = null;
    target.yesPas = null;
    target.paswdLayout = null;
    target.loginPassMsg = null;
    target.tvReturn = null;
    target.tvTitleStr = null;
    target.imageRightKey = null;
    target.tvRightKey = null;
    target.ffMainLayout = null;
    target.cbProtocol = null;
    target.tvYsxy = null;
    target.tvYsysxy = null;

    // Removing the listeners stops clicks from reaching onViewClicked after the activity's fields
    // are null.
    smsLoginClickView.setOnClickListener(null);
    smsLoginClickView = null;
    paswordLoginClickView.setOnClickListener(null);
    paswordLoginClickView = null;
    loginGetptoneClickView.setOnClickListener(null);
    loginGetptoneClickView = null;
    loginForgetpasswordClickView.setOnClickListener(null);
    loginForgetpasswordClickView = null;
    yesPasClickView.setOnClickListener(null);
    yesPasClickView = null;
    tvYsxyClickView.setOnClickListener(null);
    tvYsxyClickView = null;
    tvYsysxyClickView.setOnClickListener(null);
    tvYsysxyClickView = null;
  }
}
