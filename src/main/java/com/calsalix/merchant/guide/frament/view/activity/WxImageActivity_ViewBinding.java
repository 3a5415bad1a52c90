/*
 * Binds the three clickable views of WxImageActivity from a root view and routes each to the
 * shared onViewClicked. The clicked view is passed along, so its id picks the case in that
 * method's switch. The one-argument constructor uses the window's decor view as root, and each
 * required lookup throws if its id is missing. unbind clears the fields and removes the three
 * listeners. A second call throws IllegalStateException because target is already null.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class WxImageActivity_ViewBinding implements Unbinder {
  private WxImageActivity target;

  private View imageLoadView;

  private View imgDeleteView;

  private View imgMinView;

  public WxImageActivity_ViewBinding(WxImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WxImageActivity_ViewBinding(final WxImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_load, "field 'imageLoad' and method 'onViewClicked'");
    target.imageLoad = Utils.castView(view, R.id.image_load, "field 'imageLoad'", ImageView.class);
    imageLoadView = view;
    // p0 is the view that was clicked, so onViewClicked can switch on its id; debouncing drops
    // taps that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgDelete and imgMin are wired the same way, each to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", TextView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_min, "field 'imgMin' and method 'onViewClicked'");
    target.imgMin = Utils.castView(view, R.id.img_min, "field 'imgMin'", TextView.class);
    imgMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WxImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLoad = null;
    target.imgDelete = null;
    target.imgMin = null;

    // The listeners are removed through the stored views, since the activity fields were cleared
    // just above.
    imageLoadView.setOnClickListener(null);
    imageLoadView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgMinView.setOnClickListener(null);
    imgMinView = null;
  }
}
