/*
 * Connects DialogActivity's bound fields to views under a given root and removes those links
 * later. The constructor looks up each required view by id, casts it to the field type and stores
 * it in the target. The four button views also get a debouncing click listener that forwards the
 * clicked view to target.onViewClicked, which tells them apart by the view. unbind clears every
 * field and listener so the views no longer hold the activity.
 */
package com.calsalix.merchant.guide.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the ten view fields of DialogActivity from meiting_item. The four accept/refuse buttons
 * all call onViewClicked(View). Note the field cimg is bound to the id cimgs.
 */
public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  /**
   * Button views are kept here as well as in the target so unbind can still remove their listeners
   * after the target fields are cleared.
   */
  private View tvRefuseView;

  private View tvAcceptView;

  private View tvRefusetwoView;

  private View tvAcceptwoView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set, or
   * the required lookups fail.
   */
  public DialogActivity_ViewBinding(DialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogActivity_ViewBinding(final DialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of another type, and the description
    // string names the field in that error.
    target.backgroud = Utils.findRequiredViewAsType(source, R.id.backgroud, "field 'backgroud'", ImageView.class);
    target.listUser = Utils.findRequiredViewAsType(source, R.id.listUser, "field 'listUser'", ListView.class);
    target.cimg = Utils.findRequiredViewAsType(source, R.id.cimgs, "field 'cimg'", CircleImageView.class);
    target.cname = Utils.findRequiredViewAsType(source, R.id.cname, "field 'cname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onViewClicked'");
    target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    tvRefuseView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap on
    // accept or refuse reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'tvAccept' and method 'onViewClicked'");
    target.tvAccept = Utils.castView(view, R.id.tv_accept, "field 'tvAccept'", TextView.class);
    tvAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refusetwo, "field 'tvRefusetwo' and method 'onViewClicked'");
    target.tvRefusetwo = Utils.castView(view, R.id.tv_refusetwo, "field 'tvRefusetwo'", TextView.class);
    tvRefusetwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_acceptwo, "field 'tvAcceptwo' and method 'onViewClicked'");
    target.tvAcceptwo = Utils.castView(view, R.id.tv_acceptwo, "field 'tvAcceptwo'", TextView.class);
    tvAcceptwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llone = Utils.findRequiredViewAsType(source, R.id.llone, "field 'llone'", LinearLayout.class);
    target.lltwo = Utils.findRequiredViewAsType(source, R.id.lltwo, "field 'lltwo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DialogActivity target = this.target;
    // A second unbind throws instead of running again, because the first one clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroud = null;
    target.listUser = null;
    target.cimg = null;
    target.cname = null;
    target.tvRefuse = null;
    target.tvAccept = null;
    target.tvRefusetwo = null;
    target.tvAcceptwo = null;
    target.llone = null;
    target.lltwo = null;

    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
    tvAcceptView.setOnClickListener(null);
    tvAcceptView = null;
    tvRefusetwoView.setOnClickListener(null);
    tvRefusetwoView = null;
    tvAcceptwoView.setOnClickListener(null);
    tvAcceptwoView = null;
  }
}
