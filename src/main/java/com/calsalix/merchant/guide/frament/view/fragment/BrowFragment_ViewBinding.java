/*
 * Connects a BrowFragment to its layout. The constructor finds each of six views by id in source,
 * checks its class and stores it in the matching fragment field, and unbind clears those fields
 * once. No click listeners are attached here; BrowFragment sets its own in initView.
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

public class BrowFragment_ViewBinding implements Unbinder {
  private BrowFragment target;

  /**
   * Throws if any id is missing from source or resolves to a view of another class, naming the
   * field in the message.
   */
  public BrowFragment_ViewBinding(BrowFragment target, View source) {
    this.target = target;

    target.users = Utils.findRequiredViewAsType(source, R.id.users, "field 'users'", TextView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.sharRv = Utils.findRequiredViewAsType(source, R.id.shar_rv, "field 'sharRv'", RecyclerView.class);
    target.shopenterList = Utils.findRequiredViewAsType(source, R.id.shopenter_list, "field 'shopenterList'", ListView.class);
    target.scenFh = Utils.findRequiredViewAsType(source, R.id.scen_fh, "field 'scenFh'", ImageView.class);
    target.swSharcount = Utils.findRequiredViewAsType(source, R.id.sw_sharcount, "field 'swSharcount'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BrowFragment target = this.target;
    // A second call throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.users = null;
    target.tvScreen = null;
    target.sharRv = null;
    target.shopenterList = null;
    target.scenFh = null;
    target.swSharcount = null;
  }
}
