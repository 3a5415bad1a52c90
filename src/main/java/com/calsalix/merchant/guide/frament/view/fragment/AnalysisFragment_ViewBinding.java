/*
 * Connects an AnalysisFragment to the views of its layout. The constructor looks up each view by
 * id in source, casts it, and stores it in a field of the target; it also hooks five of the views
 * up to the fragment's onViewClicked handlers. unbind reverses this once, clearing those fields
 * and click listeners so the views no longer reach the fragment. Between the two calls the binding
 * keeps the target and the five clickable views, and unbind must follow the constructor exactly
 * once.
 */
package com.calsalix.merchant.guide.frament.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.weiht.ListScrollView;

public class AnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AnalysisFragment target;

  /**
   * Kept here as well as in the target because unbind nulls the target's fields before it removes
   * the listeners from these views.
   */
  private View tvDailsView;

  private View tvYesterdayView;

  private View sharDailsView;

  private View tvTpView;

  private View tvCjView;

  /**
   * Each lookup throws if source has no view with that id, and the typed calls also throw if the
   * view is of another class; the quoted text names the field in that error. Binding therefore
   * fails as a whole rather than leaving some fields null.
   */
  public AnalysisFragment_ViewBinding(final AnalysisFragment target, View source) {
    this.target = target;

    View view;
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", ImageView.class);
    target.tvTitleStr = Utils.findRequiredViewAsType(source, R.id.tv_title_str, "field 'tvTitleStr'", TextView.class);
    target.imageRightKey = Utils.findRequiredViewAsType(source, R.id.image_right_key, "field 'imageRightKey'", ImageView.class);
    target.tvRightKey = Utils.findRequiredViewAsType(source, R.id.tv_right_key, "field 'tvRightKey'", TextView.class);
    target.ffMainLayout = Utils.findRequiredViewAsType(source, R.id.ff_main_layout, "field 'ffMainLayout'", FrameLayout.class);
    // Found as a plain View first so the same object can get a click listener and be kept for
    // unbind; the description names both the field and the handler in case the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_dails, "field 'tvDails' and method 'onViewClicked'");
    target.tvDails = Utils.castView(view, R.id.tv_dails, "field 'tvDails'", TextView.class);
    tvDailsView = view;
    // A debouncing listener ignores a click that arrives before the previous debounced click has
    // finished, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view calls the no-argument onViewClicked, while the other four pass the clicked
        // view so one handler can branch on it.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yesterday, "field 'tvYesterday' and method 'onViewClicked'");
    target.tvYesterday = Utils.castView(view, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    tvYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shar_dails, "field 'sharDails' and method 'onViewClicked'");
    target.sharDails = Utils.castView(view, R.id.shar_dails, "field 'sharDails'", LinearLayout.class);
    sharDailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tp, "field 'tvTp' and method 'onViewClicked'");
    target.tvTp = Utils.castView(view, R.id.tv_tp, "field 'tvTp'", TextView.class);
    tvTpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cj, "field 'tvCj' and method 'onViewClicked'");
    target.tvCj = Utils.castView(view, R.id.tv_cj, "field 'tvCj'", TextView.class);
    tvCjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only stored in fields; none of them gets a listener here.
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMetting = Utils.findRequiredViewAsType(source, R.id.tv_metting, "field 'tvMetting'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.scenFh = Utils.findRequiredViewAsType(source, R.id.scen_fh, "field 'scenFh'", ImageView.class);
    target.shar = Utils.findRequiredViewAsType(source, R.id.shar, "field 'shar'", TextView.class);
    target.browse = Utils.findRequiredViewAsType(source, R.id.browse, "field 'browse'", TextView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", TextView.class);
    target.meeting = Utils.findRequiredViewAsType(source, R.id.meeting, "field 'meeting'", TextView.class);
    target.scenFhs = Utils.findRequiredViewAsType(source, R.id.scen_fhs, "field 'scenFhs'", ImageView.class);
    target.lvRank = Utils.findRequiredViewAsType(source, R.id.lv_rank, "field 'lvRank'", ListView.class);
    target.listScroll = Utils.findRequiredViewAsType(source, R.id.list_scroll, "field 'listScroll'", ListScrollView.class);
  }

  @Override
  public void unbind() {
    AnalysisFragment target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard holds for any later call.
    this.target = null;

    target.tvReturn = null;
    target.tvTitleStr = null;
    target.imageRightKey = null;
    target.tvRightKey = null;
    target.ffMainLayout = null;
    target.tvDails = null;
    target.tvYesterday = null;
    target.sharDails = null;
    target.tvTp = null;
    target.tvCj = null;
    target.tvBrowse = null;
    target.tvShare = null;
    target.tvPhone = null;
    target.tvMetting = null;
    target.tvMessage = null;
    target.tvCall = null;
    target.rvRank = null;
    target.scenFh = null;
    target.shar = null;
    target.browse = null;
    target.call = null;
    target.meeting = null;
    target.scenFhs = null;
    target.lvRank = null;
    target.listScroll = null;

    // Removing each listener drops its reference to the fragment, which the view would otherwise
    // keep alive after unbinding.
    tvDailsView.setOnClickListener(null);
    tvDailsView = null;
    tvYesterdayView.setOnClickListener(null);
    tvYesterdayView = null;
    sharDailsView.setOnClickListener(null);
    sharDailsView = null;
    tvTpView.setOnClickListener(null);
    tvTpView = null;
    tvCjView.setOnClickListener(null);
    tvCjView = null;
  }
}
