/*
 * Binds HomeFragment's views from the inflated layout, sends clicks on imgone and live to
 * onViewClicked, and undoes all of this once in unbind. Each view is fetched by id from source,
 * and each lookup fails fast with the field name in its message when the id is absent or the view
 * has another type. The two clickable views are kept in fields so that unbind can detach their
 * listeners later.
 */
package com.calsalix.merchant.guide.frament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;
    private View imgoneView;
    private View liveView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;
        target.tvTitleStr = Utils.findRequiredViewAsType(source, R.id.tv_title_str, "field 'tvTitleStr'", TextView.class);
        // For the clickable views, findRequiredView followed by castView is used instead of
        // findRequiredViewAsType so the untyped View can be stored and given a listener.
        View view = Utils.findRequiredView(source, R.id.imgone, "field 'imgone' and method 'onViewClicked'");
        target.imgone = Utils.castView(view, R.id.imgone, "field 'imgone'", ImageView.class);
        this.imgoneView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on imgone
        // starts SceneActivity once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", ImageView.class);
        target.imageRightKey = Utils.findRequiredViewAsType(source, R.id.image_right_key, "field 'imageRightKey'", ImageView.class);
        target.tvRightKey = Utils.findRequiredViewAsType(source, R.id.tv_right_key, "field 'tvRightKey'", TextView.class);
        target.ffMainLayout = Utils.findRequiredViewAsType(source, R.id.ff_main_layout, "field 'ffMainLayout'", FrameLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.live, "field 'live' and method 'onViewClicked'");
        target.live = Utils.castView(view2, R.id.live, "field 'live'", ImageView.class);
        this.liveView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clearing target first means a second call takes the IllegalStateException branch instead of
     * running twice. Removing the listeners stops the views from keeping a reference to the
     * fragment through the anonymous listeners.
     */
    public void unbind() {
        HomeFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.tvTitleStr = null;
            target.imgone = null;
            target.tvReturn = null;
            target.imageRightKey = null;
            target.tvRightKey = null;
            target.ffMainLayout = null;
            target.live = null;
            this.imgoneView.setOnClickListener(null);
            this.imgoneView = null;
            this.liveView.setOnClickListener(null);
            this.liveView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
