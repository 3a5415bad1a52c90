/*
 * Looks up the views of a VrWebActivity layout, stores them in the activity's fields and routes
 * clicks on four of them to the activity's onViewClicked. The constructor does every lookup at
 * once, so those fields are usable only after it returns. unbind reverses this by nulling the
 * fields and removing the click listeners. The four clickable views are also kept here, because
 * unbind needs them after the activity's fields are cleared. A binding can be unbound only once.
 */
package com.calsalix.merchant.guide.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telveza.viewersdk.KFWebView;
import com.calsalix.merchant.guide.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VrWebActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity for the life of the binding and is set to null by unbind, which is how a
   * second unbind is detected.
   */
  private VrWebActivity target;

  /**
   * This view and the next three are kept only so that unbind can detach their click listeners.
   */
  private View userPopuView;

  private View userFxView;

  private View userJtView;

  private View userCallphoneView;

  public VrWebActivity_ViewBinding(VrWebActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's content are
    // found. The layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public VrWebActivity_ViewBinding(final VrWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView checks
    // the type. A changed layout therefore fails at bind time instead of leaving a null or wrongly
    // typed field.
    view = Utils.findRequiredView(source, R.id.user_popu, "field 'userPopu' and method 'onViewClicked'");
    target.userPopu = Utils.castView(view, R.id.user_popu, "field 'userPopu'", LinearLayout.class);
    userPopuView = view;
    // The debouncing listener drops clicks that arrive before the previous click has finished, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", ImageView.class);
    target.tvTitleStr = Utils.findRequiredViewAsType(source, R.id.tv_title_str, "field 'tvTitleStr'", TextView.class);
    target.imageRightKey = Utils.findRequiredViewAsType(source, R.id.image_right_key, "field 'imageRightKey'", ImageView.class);
    target.tvRightKey = Utils.findRequiredViewAsType(source, R.id.tv_right_key, "field 'tvRightKey'", TextView.class);
    target.ffMainLayout = Utils.findRequiredViewAsType(source, R.id.ff_main_layout, "field 'ffMainLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.user_fx, "field 'userFx' and method 'onViewClicked'");
    target.userFx = Utils.castView(view, R.id.user_fx, "field 'userFx'", ImageView.class);
    userFxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_jt, "field 'userJt' and method 'onViewClicked'");
    target.userJt = Utils.castView(view, R.id.user_jt, "field 'userJt'", LinearLayout.class);
    userJtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_callphone, "field 'userCallphone' and method 'onViewClicked'");
    target.userCallphone = Utils.castView(view, R.id.user_callphone, "field 'userCallphone'", LinearLayout.class);
    userCallphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userOnline = Utils.findRequiredViewAsType(source, R.id.user_online, "field 'userOnline'", TextView.class);
    target.userVisit = Utils.findRequiredViewAsType(source, R.id.user_visit, "field 'userVisit'", TextView.class);
    target.llBomm = Utils.findRequiredViewAsType(source, R.id.ll_bomm, "field 'llBomm'", LinearLayout.class);
    target.cheaderimg = Utils.findRequiredViewAsType(source, R.id.cheaderimg, "field 'cheaderimg'", CircleImageView.class);
    target.callimg = Utils.findRequiredViewAsType(source, R.id.callimg, "field 'callimg'", ImageView.class);
    target.callmessage = Utils.findRequiredViewAsType(source, R.id.callmessage, "field 'callmessage'", TextView.class);
    target.tpimg = Utils.findRequiredViewAsType(source, R.id.tpimg, "field 'tpimg'", ImageView.class);
    target.tpmessage = Utils.findRequiredViewAsType(source, R.id.tpmessage, "field 'tpmessage'", TextView.class);
    // The web view is found under the id vr_webview, although its field is named webview.
    target.webview = Utils.findRequiredViewAsType(source, R.id.vr_webview, "field 'webview'", KFWebView.class);
  }

  @Override
  public void unbind() {
    VrWebActivity target = this.target;
    // The first call set target to null, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity holds none of these views once
    // unbound.
    target.userPopu = null;
    target.tvReturn = null;
    target.tvTitleStr = null;
    target.imageRightKey = null;
    target.tvRightKey = null;
    target.ffMainLayout = null;
    target.userFx = null;
    target.userJt = null;
    target.userCallphone = null;
    target.userOnline = null;
    target.userVisit = null;
    target.llBomm = null;
    target.cheaderimg = null;
    target.callimg = null;
    target.callmessage = null;
    target.tpimg = null;
    target.tpmessage = null;
    target.webview = null;

    // Listeners are removed through the views saved here, since the activity's fields were just
    // nulled. This also stops the listeners from reaching the activity.
    userPopuView.setOnClickListener(null);
    userPopuView = null;
    userFxView.setOnClickListener(null);
    userFxView = null;
    userJtView.setOnClickListener(null);
    userJtView = null;
    userCallphoneView.setOnClickListener(null);
    userCallphoneView = null;
  }
}
