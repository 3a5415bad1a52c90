/*
 * Wires TrajeActivity's views to its fields and its click handler using ButterKnife. The
 * constructor looks up each id under a root view, casts the view to the field's type and stores it
 * on the activity. For the seven clickable views it also keeps a private reference and installs a
 * debouncing listener that forwards to onViewClicked. unbind reverses all of this, nulling the
 * activity fields and removing the listeners, and may run only once per binding.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the 17 view fields of TrajeActivity. The views listed in its @OnClick (ll_callphone,
 * tra_msg, tra_img, tra_name and the three stars) all call onViewClicked(View).
 */
public class TrajeActivity_ViewBinding implements Unbinder {
  /**
   * target is cleared by unbind, and that cleared value is the marker unbind checks to refuse a
   * second call.
   */
  private TrajeActivity target;

  /**
   * These private references let unbind remove the click listeners after the activity's own fields
   * have been nulled.
   */
  private View traImgView;

  private View traNameView;

  private View traStarsView;

  private View traStarssView;

  private View traStarsssView;

  private View traMsgView;

  private View llCallphoneView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, after
   * setContentView, or the lookups fail.
   */
  public TrajeActivity_ViewBinding(TrajeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type makes the Utils lookup throw, with the field name in the
   * message. A layout change therefore fails here instead of later with a null view.
   */
  public TrajeActivity_ViewBinding(final TrajeActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id: it is looked up once, cast into the field, saved for
    // unbind and then given its listener.
    View view;
    target.recTra = Utils.findRequiredViewAsType(source, R.id.rec_tra, "field 'recTra'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tra_img, "field 'traImg' and method 'onViewClicked'");
    target.traImg = Utils.castView(view, R.id.tra_img, "field 'traImg'", CircleImageView.class);
    traImgView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked once. p0 is the clicked view, which lets one handler tell the seven sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tra_name, "field 'traName' and method 'onViewClicked'");
    target.traName = Utils.castView(view, R.id.tra_name, "field 'traName'", TextView.class);
    traNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tra_stars, "field 'traStars' and method 'onViewClicked'");
    target.traStars = Utils.castView(view, R.id.tra_stars, "field 'traStars'", ImageView.class);
    traStarsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tra_starss, "field 'traStarss' and method 'onViewClicked'");
    target.traStarss = Utils.castView(view, R.id.tra_starss, "field 'traStarss'", ImageView.class);
    traStarssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tra_starsss, "field 'traStarsss' and method 'onViewClicked'");
    target.traStarsss = Utils.castView(view, R.id.tra_starsss, "field 'traStarsss'", ImageView.class);
    traStarsssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tra_msg, "field 'traMsg' and method 'onViewClicked'");
    target.traMsg = Utils.castView(view, R.id.tra_msg, "field 'traMsg'", LinearLayout.class);
    traMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so one typed lookup is enough and no reference is kept
    // for unbind.
    target.interactive = Utils.findRequiredViewAsType(source, R.id.interactive, "field 'interactive'", LinearLayout.class);
    target.traTp = Utils.findRequiredViewAsType(source, R.id.tra_tp, "field 'traTp'", TextView.class);
    target.traLy = Utils.findRequiredViewAsType(source, R.id.tra_ly, "field 'traLy'", TextView.class);
    target.traLl = Utils.findRequiredViewAsType(source, R.id.tra_ll, "field 'traLl'", TextView.class);
    target.callphone = Utils.findRequiredViewAsType(source, R.id.callphone, "field 'callphone'", LinearLayout.class);
    target.callphones = Utils.findRequiredViewAsType(source, R.id.callphones, "field 'callphones'", ImageView.class);
    target.lvTra = Utils.findRequiredViewAsType(source, R.id.lv_tra, "field 'lvTra'", ListView.class);
    target.swUntreated = Utils.findRequiredViewAsType(source, R.id.sw_untreated, "field 'swUntreated'", SwipeRefreshLayout.class);
    target.usertraje = Utils.findRequiredViewAsType(source, R.id.usertraje, "field 'usertraje'", LinearLayout.class);
    // Although it is bound last, llCallphone gets the same forwarding listener as the clickable
    // views above.
    view = Utils.findRequiredView(source, R.id.ll_callphone, "field 'llCallphone' and method 'onViewClicked'");
    target.llCallphone = Utils.castView(view, R.id.ll_callphone, "field 'llCallphone'", LinearLayout.class);
    llCallphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the fields below can still be
    // nulled through it.
    TrajeActivity target = this.target;
    // A second call throws here instead of failing later on a null view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references, so code running after unbind sees
    // null rather than stale views.
    target.recTra = null;
    target.traImg = null;
    target.traName = null;
    target.traStars = null;
    target.traStarss = null;
    target.traStarsss = null;
    target.traMsg = null;
    target.interactive = null;
    target.traTp = null;
    target.traLy = null;
    target.traLl = null;
    target.callphone = null;
    target.callphones = null;
    target.lvTra = null;
    target.swUntreated = null;
    target.usertraje = null;
    target.llCallphone = null;

    // The listeners are removed from the kept views because each anonymous listener captures
    // target, and leaving them in place would keep the activity reachable through its views.
    traImgView.setOnClickListener(null);
    traImgView = null;
    traNameView.setOnClickListener(null);
    traNameView = null;
    traStarsView.setOnClickListener(null);
    traStarsView = null;
    traStarssView.setOnClickListener(null);
    traStarssView = null;
    traStarsssView.setOnClickListener(null);
    traStarsssView = null;
    traMsgView.setOnClickListener(null);
    traMsgView = null;
    llCallphoneView.setOnClickListener(null);
    llCallphoneView = null;
  }
}
