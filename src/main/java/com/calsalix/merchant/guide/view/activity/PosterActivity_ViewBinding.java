/*
 * Connects PosterActivity's view fields to views found under a source view, the window decor view
 * by default, and attaches debounced click listeners that call back into the activity. tv_save,
 * tv_wx and tv_pyq pass the clicked view to onViewClicked(View), which switches on its id, while
 * store_img calls the no-argument onViewClicked(). unbind reverses all of this in one call: it
 * nulls the activity's fields, removes the listeners and drops its own references, and a second
 * call throws.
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

public class PosterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks the binding as already released.
     */
    private PosterActivity target;

    /**
     * Kept so unbind can detach each click listener later.
     */
    private View tvSaveClick;
    private View tvWxClick;
    private View tvPyqClick;
    private View storeImgClick;

    public PosterActivity_ViewBinding(PosterActivity target) {
        // Uses the decor view, so every bound id must exist somewhere in the activity's window
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public PosterActivity_ViewBinding(PosterActivity target, View source) {
        this.target = target;

        // A missing or mistyped view makes the lookup throw, and the quoted text names the field
        // in the error message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.posterWx = Utils.findRequiredViewAsType(source, R.id.poster_wx, "field 'posterWx'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveClick = view;
        // The debouncing listener filters rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
        target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
        tvWxClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pyq, "field 'tvPyq' and method 'onViewClicked'");
        target.tvPyq = Utils.castView(view, R.id.tv_pyq, "field 'tvPyq'", TextView.class);
        tvPyqClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layout_poster = Utils.findRequiredViewAsType(source, R.id.layout_poster, "field 'layout_poster'", LinearLayout.class);
        target.posterHeadImage = Utils.findRequiredViewAsType(source, R.id.poster_headImage, "field 'posterHeadImage'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.store_img, "field 'storeImg' and method 'onViewClicked'");
        target.storeImg = Utils.castView(view, R.id.store_img, "field 'storeImg'", ImageView.class);
        storeImgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A different overload: store_img maps to the parameterless handler, not the id
                // switch.
                target.onViewClicked();
            }
        });
        target.tvScreenname = Utils.findRequiredViewAsType(source, R.id.tv_screenname, "field 'tvScreenname'", TextView.class);
    }

    @Override
    public void unbind() {
        PosterActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
        target.posterWx = null;
        target.tvSave = null;
        target.tvWx = null;
        target.tvPyq = null;
        target.layout_poster = null;
        target.posterHeadImage = null;
        target.storeImg = null;
        target.tvScreenname = null;

        // Removing the listeners stops the views from holding references to this binding and,
        // through it, to the activity.
        tvSaveClick.setOnClickListener(null);
        tvSaveClick = null;
        tvWxClick.setOnClickListener(null);
        tvWxClick = null;
        tvPyqClick.setOnClickListener(null);
        tvPyqClick = null;
        storeImgClick.setOnClickListener(null);
        storeImgClick = null;
    }
}
