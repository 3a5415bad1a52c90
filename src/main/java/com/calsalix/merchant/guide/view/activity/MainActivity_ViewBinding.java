/*
 * Binds MainActivity's content frame, bottom bar and tab icon and label views to a layout. The
 * four tab containers get debouncing listeners that all call MainActivity.onViewClicked. Each
 * lookup throws when an id is missing or has the wrong type, so the layout must contain every id
 * listed here. unbind nulls all fourteen fields, detaches the four listeners and may run only
 * once.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The four tab containers are kept only so unbind can detach their listeners.
   */
  private View llMainHomeClickView;

  private View llMainMembersClickView;

  private View llMainMyClickView;

  private View llMainAnalysisClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The content frame is bound without a listener.
    target.homeFrament = Utils.findRequiredViewAsType(source, R.id.home_frament, "field 'homeFrament'", FrameLayout.class);
    // Each tab container is bound and given a listener; the icon and label inside each tab are
    // bound separately, without listeners.
    view = Utils.findRequiredView(source, R.id.ll_main_home, "field 'llMainHome' and method 'onViewClicked'");
    target.llMainHome = Utils.castView(view, R.id.ll_main_home, "field 'llMainHome'", LinearLayout.class);
    llMainHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_members, "field 'llMainMembers' and method 'onViewClicked'");
    target.llMainMembers = Utils.castView(view, R.id.ll_main_members, "field 'llMainMembers'", LinearLayout.class);
    llMainMembersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_my, "field 'llMainMy' and method 'onViewClicked'");
    target.llMainMy = Utils.castView(view, R.id.ll_main_my, "field 'llMainMy'", LinearLayout.class);
    llMainMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The bottom bar and the per-tab icons and labels are looked up with a type check only.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.imHome = Utils.findRequiredViewAsType(source, R.id.im_home, "field 'imHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.imUser = Utils.findRequiredViewAsType(source, R.id.im_user, "field 'imUser'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.imMy = Utils.findRequiredViewAsType(source, R.id.im_my, "field 'imMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    // The analysis tab is bound after the other tab views but goes to the same handler.
    view = Utils.findRequiredView(source, R.id.ll_main_analysis, "field 'llMainAnalysis' and method 'onViewClicked'");
    target.llMainAnalysis = Utils.castView(view, R.id.ll_main_analysis, "field 'llMainAnalysis'", LinearLayout.class);
    llMainAnalysisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imAnalysis = Utils.findRequiredViewAsType(source, R.id.im_analysis, "field 'imAnalysis'", ImageView.class);
    // The analysis icon and label are the last lookups; a missing id fails the whole binding.
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor.
    target.homeFrament = null;
    target.llMainHome = null;
    target.llMainMembers = null;
    target.llMainMy = null;
    target.llBottom = null;
    target.imHome = null;
    target.tvHome = null;
    target.imUser = null;
    target.tvUser = null;
    target.imMy = null;
    target.tvMy = null;
    target.llMainAnalysis = null;
    target.imAnalysis = null;
    target.tvAnalysis = null;

    // Detaches the tab listeners so no click reaches an activity whose fields are already null.
    llMainHomeClickView.setOnClickListener(null);
    llMainHomeClickView = null;
    llMainMembersClickView.setOnClickListener(null);
    llMainMembersClickView = null;
    llMainMyClickView.setOnClickListener(null);
    llMainMyClickView = null;
    llMainAnalysisClickView.setOnClickListener(null);
    llMainAnalysisClickView = null;
  }
}
