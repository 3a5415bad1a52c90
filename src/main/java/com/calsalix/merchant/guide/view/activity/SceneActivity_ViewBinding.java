/*
 * Connects SceneActivity's views to its fields and sends taps on the three bottom-bar layouts
 * (home, members, my) to its single onViewClicked handler. The constructor looks up every view
 * under a root and assigns it to the activity's fields. It also installs the click listeners and
 * keeps each clicked view in a field of its own. unbind must be called exactly once afterwards: it
 * nulls those activity fields and detaches the listeners, and a second call throws.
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

import com.calsalix.merchant.guide.R;

public class SceneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private SceneActivity target;

  /**
   * Kept only so unbind can remove the listener from the home layout; llSceMembersView and
   * llSceMyView below serve the same purpose for their layouts.
   */
  private View llSceHomeView;

  private View llSceMembersView;

  private View llSceMyView;

  public SceneActivity_ViewBinding(SceneActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SceneActivity_ViewBinding(final SceneActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under the root or the view is not of the
    // given class; the quoted string names the field in that error.
    target.sceFrament = Utils.findRequiredViewAsType(source, R.id.sce_frament, "field 'sceFrament'", FrameLayout.class);
    target.imHome = Utils.findRequiredViewAsType(source, R.id.im_home, "field 'imHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    // The home layout needs both a field and a click listener, so it is fetched once as a plain
    // View, cast for the field, and remembered for unbind.
    View view = Utils.findRequiredView(source, R.id.ll_sce_home, "field 'llSceHome' and method 'onViewClicked'");
    target.llSceHome = Utils.castView(view, R.id.ll_sce_home, "field 'llSceHome'", LinearLayout.class);
    llSceHomeView = view;
    // All three listeners call the same onViewClicked, which must tell the tabs apart by the
    // clicked view's id; the debouncing base class ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imUser = Utils.findRequiredViewAsType(source, R.id.im_user, "field 'imUser'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sce_members, "field 'llSceMembers' and method 'onViewClicked'");
    target.llSceMembers = Utils.castView(view, R.id.ll_sce_members, "field 'llSceMembers'", LinearLayout.class);
    llSceMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imMy = Utils.findRequiredViewAsType(source, R.id.im_my, "field 'imMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sce_my, "field 'llSceMy' and method 'onViewClicked'");
    target.llSceMy = Utils.castView(view, R.id.ll_sce_my, "field 'llSceMy'", LinearLayout.class);
    llSceMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SceneActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the already
    // nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceFrament = null;
    target.imHome = null;
    target.tvHome = null;
    target.llSceHome = null;
    target.imUser = null;
    target.tvUser = null;
    target.llSceMembers = null;
    target.imMy = null;
    target.tvMy = null;
    target.llSceMy = null;
    target.llBottom = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    llSceHomeView.setOnClickListener(null);
    llSceHomeView = null;
    llSceMembersView.setOnClickListener(null);
    llSceMembersView = null;
    llSceMyView.setOnClickListener(null);
    llSceMyView = null;
  }
}
