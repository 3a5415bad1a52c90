/*
 * Binds the views of a fragment layout onto fields of MyFragment and routes taps on fourteen of
 * them to its onViewClicked(View). The constructor looks up each view by id in the source view and
 * casts it to the field's type. For each clickable view it also keeps the raw view in a private
 * field and installs a debouncing listener. unbind() later clears every target field and then
 * detaches each stored listener, so it must follow the constructor and may run only once; a second
 * call throws.
 */
package com.calsalix.merchant.guide.frament.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one bind of one fragment, holding the fragment so that the click listeners
 * and unbind() can reach it.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value here is how a repeated unbind() is detected.
   */
  private MyFragment target;

  /**
   * Each ...View field keeps a clickable view apart from the typed field on the fragment, because
   * unbind() nulls the fragment's fields first and still needs these references afterwards to
   * remove the listeners.
   */
  private View llSwitchView;
  private View myallHeadImageView;
  private View myallZxView;
  private View myallMessageView;
  private View myallRealnameView;
  private View myallBankView;
  private View myallMoneyView;
  private View myallPasswordView;
  private View myallCacheView;
  private View myallLoginoutView;
  private View tvShopView;
  private View tvQhView;
  private View llEmployeeView;
  private View llProductView;

  /**
   * Every lookup is required: a missing id or a view of an unsuitable class throws at bind time,
   * naming the quoted field in the message, instead of leaving a null field to fail later.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is found untyped once, cast for the
    // fragment's field, stored for unbind(), then given its listener.
    View view;
    target.tvTitleStr = Utils.findRequiredViewAsType(source, R.id.tv_title_str, "field 'tvTitleStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_switch, "field 'llSwitch' and method 'onViewClicked'");
    target.llSwitch = Utils.castView(view, R.id.ll_switch, "field 'llSwitch'", LinearLayout.class);
    llSwitchView = view;
    // DebouncingOnClickListener lets one click through and drops further taps until the main
    // thread has run its queued re-enable step, so a quick double tap reaches the fragment once.
    // The tapped view is passed on so the shared handler can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myall_headImage, "field 'myallHeadImage' and method 'onViewClicked'");
    // The view at this id must be a CircleImageView or a subclass of it; a plain ImageView would
    // fail the cast.
    target.myallHeadImage = Utils.castView(view, R.id.myall_headImage, "field 'myallHeadImage'", CircleImageView.class);
    myallHeadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // myallName and myallPhone are bound for display only, so they get no listener and no kept
    // view; unbind() just nulls them.
    target.myallName = Utils.findRequiredViewAsType(source, R.id.myall_name, "field 'myallName'", TextView.class);
    target.myallPhone = Utils.findRequiredViewAsType(source, R.id.myall_phone, "field 'myallPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myall_zx, "field 'myallZx' and method 'onViewClicked'");
    target.myallZx = Utils.castView(view, R.id.myall_zx, "field 'myallZx'", ImageView.class);
    myallZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuditList = Utils.findRequiredViewAsType(source, R.id.tv_audit_list, "field 'tvAuditList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myall_message, "field 'myallMessage' and method 'onViewClicked'");
    target.myallMessage = Utils.castView(view, R.id.myall_message, "field 'myallMessage'", RelativeLayout.class);
    myallMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYearList = Utils.findRequiredViewAsType(source, R.id.tv_year_list, "field 'tvYearList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myall_realname, "field 'myallRealname' and method 'onViewClicked'");
    target.myallRealname = Utils.castView(view, R.id.myall_realname, "field 'myallRealname'", LinearLayout.class);
    myallRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myall_bank, "field 'myallBank' and method 'onViewClicked'");
    target.myallBank = Utils.castView(view, R.id.myall_bank, "field 'myallBank'", LinearLayout.class);
    myallBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChangePhone = Utils.findRequiredViewAsType(source, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myall_money, "field 'myallMoney' and method 'onViewClicked'");
    target.myallMoney = Utils.castView(view, R.id.myall_money, "field 'myallMoney'", LinearLayout.class);
    myallMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myall_password, "field 'myallPassword' and method 'onViewClicked'");
    target.myallPassword = Utils.castView(view, R.id.myall_password, "field 'myallPassword'", LinearLayout.class);
    myallPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myall_cache, "field 'myallCache' and method 'onViewClicked'");
    target.myallCache = Utils.castView(view, R.id.myall_cache, "field 'myallCache'", LinearLayout.class);
    myallCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myall_loginout, "field 'myallLoginout' and method 'onViewClicked'");
    target.myallLoginout = Utils.castView(view, R.id.myall_loginout, "field 'myallLoginout'", LinearLayout.class);
    myallLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qh, "field 'tvQh' and method 'onViewClicked'");
    target.tvQh = Utils.castView(view, R.id.tv_qh, "field 'tvQh'", TextView.class);
    tvQhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This run of five views, like the four bound at the end, is read-only, so each is cast
    // straight into its field without a kept reference.
    target.nameDuty = Utils.findRequiredViewAsType(source, R.id.name_duty, "field 'nameDuty'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", ImageView.class);
    target.smrz = Utils.findRequiredViewAsType(source, R.id.smrz, "field 'smrz'", TextView.class);
    target.llWxmsg = Utils.findRequiredViewAsType(source, R.id.ll_wxmsg, "field 'llWxmsg'", LinearLayout.class);
    target.wxmsg = Utils.findRequiredViewAsType(source, R.id.wxmsg, "field 'wxmsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_employee, "field 'llEmployee' and method 'onViewClicked'");
    target.llEmployee = Utils.castView(view, R.id.ll_employee, "field 'llEmployee'", LinearLayout.class);
    llEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onViewClicked'");
    target.llProduct = Utils.castView(view, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    llProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The employee and product count views are bound after their clickable rows but take no part
    // in click handling.
    target.tvEmployee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tvEmployee'", TextView.class);
    target.tvEmployeeNum = Utils.findRequiredViewAsType(source, R.id.tv_employee_num, "field 'tvEmployeeNum'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.productNum = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'productNum'", TextView.class);
  }

  /**
   * Clears the fragment's view fields so the fragment no longer holds the old view tree, then
   * detaches the click listeners.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method still works on the
    // fragment while any later call sees null.
    MyFragment target = this.target;
    // A second unbind() finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty bound fields are cleared, the read-only ones included.
    target.tvTitleStr = null;
    target.llSwitch = null;
    target.myallHeadImage = null;
    target.myallName = null;
    target.myallPhone = null;
    target.myallZx = null;
    target.tvAuditList = null;
    target.myallMessage = null;
    target.tvYearList = null;
    target.myallRealname = null;
    target.tvCollection = null;
    target.myallBank = null;
    target.tvChangePhone = null;
    target.myallMoney = null;
    target.myallPassword = null;
    target.myallCache = null;
    target.myallLoginout = null;
    target.tvShop = null;
    target.tvQh = null;
    target.nameDuty = null;
    target.tvReturn = null;
    target.smrz = null;
    target.llWxmsg = null;
    target.wxmsg = null;
    target.llEmployee = null;
    target.llProduct = null;
    target.tvEmployee = null;
    target.tvEmployeeNum = null;
    target.tvProduct = null;
    target.productNum = null;

    // Removing each listener drops the anonymous object that captured target, so a tap on the view
    // can no longer call back into the fragment; nulling the kept view then releases it from this
    // binding.
    llSwitchView.setOnClickListener(null);
    llSwitchView = null;
    myallHeadImageView.setOnClickListener(null);
    myallHeadImageView = null;
    myallZxView.setOnClickListener(null);
    myallZxView = null;
    myallMessageView.setOnClickListener(null);
    myallMessageView = null;
    myallRealnameView.setOnClickListener(null);
    myallRealnameView = null;
    myallBankView.setOnClickListener(null);
    myallBankView = null;
    myallMoneyView.setOnClickListener(null);
    myallMoneyView = null;
    myallPasswordView.setOnClickListener(null);
    myallPasswordView = null;
    myallCacheView.setOnClickListener(null);
    myallCacheView = null;
    myallLoginoutView.setOnClickListener(null);
    myallLoginoutView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    tvQhView.setOnClickListener(null);
    tvQhView = null;
    llEmployeeView.setOnClickListener(null);
    llEmployeeView = null;
    llProductView.setOnClickListener(null);
    llProductView = null;
  }
}
