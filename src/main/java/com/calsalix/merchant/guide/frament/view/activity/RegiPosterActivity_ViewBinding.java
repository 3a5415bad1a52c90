/*
 * Connects RegiPosterActivity's annotated fields to views under a root view and sends tv_save and
 * tv_wx clicks to onViewClicked. unbind undoes both and may run only once.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class RegiPosterActivity_ViewBinding implements Unbinder {
  private RegiPosterActivity target;

  private View tvSaveView;
  private View tvWxView;

  @UiThread
  public RegiPosterActivity_ViewBinding(RegiPosterActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegiPosterActivity_ViewBinding(final RegiPosterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing or the view has a
    // different type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNodename = Utils.findRequiredViewAsType(source, R.id.tv_nodename, "field 'tvNodename'", TextView.class);
    target.tvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tvZy'", TextView.class);
    target.imWx = Utils.findRequiredViewAsType(source, R.id.im_wx, "field 'imWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    // Kept so that unbind can later detach this view's listener.
    tvSaveView = view;
    // DebouncingOnClickListener forwards the click to onViewClicked, which switches on the view id
    // to choose save or share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_pyq is bound as a field only and gets no click listener.
    target.tvPyq = Utils.findRequiredViewAsType(source, R.id.tv_pyq, "field 'tvPyq'", TextView.class);
    target.layout_poster = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'layout_poster'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegiPosterActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNodename = null;
    target.tvZy = null;
    target.imWx = null;
    target.tvSave = null;
    target.tvWx = null;
    target.tvPyq = null;
    target.layout_poster = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
  }
}
