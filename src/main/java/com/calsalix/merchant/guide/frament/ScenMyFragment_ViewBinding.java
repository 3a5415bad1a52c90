/*
 * Looks up ScenMyFragment's seven views by id in the inflated layout and assigns them to its
 * fields; unbind sets them back to null. Each lookup throws, naming the field in its message, if
 * the id is missing or the view has another type. No click listeners are wired here, so the only
 * state this class holds beyond the fragment's fields is the target reference.
 */
package com.calsalix.merchant.guide.frament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calsalix.merchant.guide.R;

public class ScenMyFragment_ViewBinding implements Unbinder {
    private ScenMyFragment target;

    public ScenMyFragment_ViewBinding(ScenMyFragment target, View source) {
        this.target = target;
        target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", ImageView.class);
        target.tvTitleStr = Utils.findRequiredViewAsType(source, R.id.tv_title_str, "field 'tvTitleStr'", TextView.class);
        target.imageRightKey = Utils.findRequiredViewAsType(source, R.id.image_right_key, "field 'imageRightKey'", ImageView.class);
        target.tvRightKey = Utils.findRequiredViewAsType(source, R.id.tv_right_key, "field 'tvRightKey'", TextView.class);
        target.ffMainLayout = Utils.findRequiredViewAsType(source, R.id.ff_main_layout, "field 'ffMainLayout'", FrameLayout.class);
        target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", SlidingTabLayout.class);
        target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    }

    public void unbind() {
        ScenMyFragment target = this.target;
        // A null target means unbind has already run. Clearing it before nulling the fields makes
        // a repeat call throw instead of quietly succeeding.
        if (target != null) {
            this.target = null;
            target.tvReturn = null;
            target.tvTitleStr = null;
            target.imageRightKey = null;
            target.tvRightKey = null;
            target.ffMainLayout = null;
            target.tabView = null;
            target.vpView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
