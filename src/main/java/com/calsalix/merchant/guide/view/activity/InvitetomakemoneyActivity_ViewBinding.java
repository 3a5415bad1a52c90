/*
 * Connects InvitetomakemoneyActivity to its layout. The constructor finds each required view under
 * a root view, casts it and stores it in the activity's fields, and routes clicks on the save
 * button and both share buttons to onViewClicked. unbind reverses this once, clearing the fields
 * and the listeners.
 */
package com.calsalix.merchant.guide.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InvitetomakemoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to refuse a second call.
   */
  private InvitetomakemoneyActivity target;

  /**
   * Button views kept only so unbind can remove their click listeners.
   */
  private View tvSaveView;
  private View tvWxView;
  private View tvPyqView;

  public InvitetomakemoneyActivity_ViewBinding(InvitetomakemoneyActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InvitetomakemoneyActivity_ViewBinding(final InvitetomakemoneyActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails with a message naming the field.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Debouncing drops rapid repeat clicks before they reach onViewClicked, in addition to the
    // activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pyq, "field 'tvPyq' and method 'onViewClicked'");
    target.tvPyq = Utils.castView(view, R.id.tv_pyq, "field 'tvPyq'", TextView.class);
    tvPyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four views are only looked up and cast; they get no listeners.
    target.posterHeadImage = Utils.findRequiredViewAsType(source, R.id.poster_headImage, "field 'posterHeadImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.posterWx = Utils.findRequiredViewAsType(source, R.id.poster_wx, "field 'posterWx'", ImageView.class);
    target.layout_poster = Utils.findRequiredViewAsType(source, R.id.layout_poster, "field 'layout_poster'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InvitetomakemoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvWx = null;
    target.tvPyq = null;
    target.posterHeadImage = null;
    target.tvName = null;
    target.posterWx = null;
    target.layout_poster = null;

    // Clearing the listeners drops the anonymous classes, which hold a reference to the activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvPyqView.setOnClickListener(null);
    tvPyqView = null;
  }
}
