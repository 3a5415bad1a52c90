/*
 * Connects ShtopFragment's view fields to the views under a given layout root and clears them
 * again. The constructor looks up each id under source and casts the view to the field's type,
 * failing with the quoted field description if a view is absent. unbind nulls every field and may
 * run only once: a second call finds target already null and throws.
 */
package com.calsalix.merchant.guide.frament.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class ShtopFragment_ViewBinding implements Unbinder {
  private ShtopFragment target;

  public ShtopFragment_ViewBinding(ShtopFragment target, View source) {
    this.target = target;

    target.sharRv = Utils.findRequiredViewAsType(source, R.id.shar_rv, "field 'sharRv'", RecyclerView.class);
    target.users = Utils.findRequiredViewAsType(source, R.id.users, "field 'users'", TextView.class);
    target.shopenterList = Utils.findRequiredViewAsType(source, R.id.shopenter_list, "field 'shopenterList'", ListView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.scenFh = Utils.findRequiredViewAsType(source, R.id.scen_fh, "field 'scenFh'", ImageView.class);
    target.swSharcount = Utils.findRequiredViewAsType(source, R.id.sw_sharcount, "field 'swSharcount'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShtopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sharRv = null;
    target.users = null;
    target.shopenterList = null;
    target.tvScreen = null;
    target.scenFh = null;
    target.swSharcount = null;
  }
}
