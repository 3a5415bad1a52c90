/*
 * Connects RealNameActivity's annotated fields and click handlers to views under a root view. Each
 * required view is looked up by id and cast to its field type. The four clickable views get
 * DebouncingOnClickListener wrappers that call back into the activity, and those four views are
 * kept in fields so unbind can detach them. unbind nulls every bound field, and a second call
 * throws.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalix.merchant.guide.R;

public class RealNameActivity_ViewBinding implements Unbinder {
    private RealNameActivity target;

    private View view7f0901f2;
    private View view7f0900bb;
    private View view7f0903cc;
    private View view7f0903cb;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole window.
     */
    public RealNameActivity_ViewBinding(RealNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent under source; the description text names
        // the field and method for that failure message.
        view = Utils.findRequiredView(source, R.id.id_ll, "field 'idLl' and method 'onViewClicked'");
        target.idLl = Utils.castView(view, R.id.id_ll, "field 'idLl'", LinearLayout.class);
        view7f0901f2 = view;
        // The debouncing wrapper drops further clicks that arrive before it resets, so a rapid
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.cb_text, "field 'cbText' and method 'onViewClicked'");
        target.cbText = Utils.castView(view, R.id.cb_text, "field 'cbText'", TextView.class);
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.realname_sbm, "field 'realnameSbm' and method 'onViewClicked'");
        target.realnameSbm = Utils.castView(view, R.id.realname_sbm, "field 'realnameSbm'", TextView.class);
        view7f0903cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleStr = Utils.findRequiredViewAsType(source, R.id.tv_title_str, "field 'tvTitleStr'", TextView.class);
        target.realname = Utils.findRequiredViewAsType(source, R.id.realname, "field 'realname'", EditText.class);
        target.realsfz = Utils.findRequiredViewAsType(source, R.id.realsfz, "field 'realsfz'", EditText.class);
        view = Utils.findRequiredView(source, R.id.realname_save, "field 'realnameSave', method 'onViewClicked', and method 'onViewClicked'");
        target.realnameSave = Utils.castView(view, R.id.realname_save, "field 'realnameSave'", TextView.class);
        view7f0903cb = view;
        // The save view runs both handlers in order: the switch version first, which has no branch
        // for this id, then the no-argument save method, which finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.onViewClicked();
            }
        });
        target.sfzsc = Utils.findRequiredViewAsType(source, R.id.sfzsc, "field 'sfzsc'", TextView.class);
        target.smrzMsg = Utils.findRequiredViewAsType(source, R.id.smrz_msg, "field 'smrzMsg'", TextView.class);
        target.tyXy = Utils.findRequiredViewAsType(source, R.id.ty_xy, "field 'tyXy'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RealNameActivity target = this.target;
        // target doubles as the bound flag; it is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idLl = null;
        target.cbProtocol = null;
        target.cbText = null;
        target.realnameSbm = null;
        target.tvTitleStr = null;
        target.realname = null;
        target.realsfz = null;
        target.realnameSave = null;
        target.sfzsc = null;
        target.smrzMsg = null;
        target.tyXy = null;

        // Detaching the listeners drops their references to the activity along with the view
        // fields.
        view7f0901f2.setOnClickListener(null);
        view7f0901f2 = null;
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
        view7f0903cc.setOnClickListener(null);
        view7f0903cc = null;
        view7f0903cb.setOnClickListener(null);
        view7f0903cb = null;
    }
}
