/*
 * Gives every screen a shared shell: activity_base with a title bar, with the subclass layout from
 * getLayoutId inflated into ff_main_layout. ButterKnife then binds views across both layouts, and
 * onDestroy releases those bindings. Subclasses supply the three abstract hooks. They may call
 * setFindViewById or setTitleStr to show or hide the title bar.
 */
package com.calsalix.merchant.guide.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calsalix.merchant.guide.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Screen base: the shared title bar of activity_base on top, the subclass layout in
 * ff_main_layout. Views are bound before initData, and initData runs before initView.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The activity itself, kept for subclasses that need an Activity reference inside listeners
     * and callbacks.
     */
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout has to be set first, because ff_main_layout is looked up in it.
        setContentView(R.layout.activity_base);
        ViewGroup main = findViewById(R.id.ff_main_layout);
        // With attachToRoot set to true, the subclass layout is added under ff_main_layout at
        // once. Its views therefore exist when ButterKnife binds below.
        LayoutInflater.from(this).inflate(getLayoutId(), main, true);
        mActivity = this;
        // Binding after both layouts are in place lets @BindView fields in a subclass refer to
        // views from either layout.
        unbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields. The null check and the reset make a repeated
        // call do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView();

    /**
     * true shows the title bar, whose back arrow closes this screen.
     */
    public void setFindViewById(boolean show) {
        View titleBar = findViewById(R.id.title_bar);
        // In a layout without title_bar, the call has no effect.
        if (titleBar == null) {
            return;
        }
        titleBar.setVisibility(show ? View.VISIBLE : View.GONE);
        View back = findViewById(R.id.tv_return);
        // The listener is attached only when showing; hiding leaves any earlier listener in place.
        if (show && back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Sets the title at once; a screen with a title shows the title bar (some set it without setFindViewById).
     */
    public void setTitleStr(String title) {
        TextView titleStr = findViewById(R.id.tv_title_str);
        View titleBar = findViewById(R.id.title_bar);
        // Each view is null-checked, so a layout that lacks either one does not throw.
        if (titleStr != null) {
            titleStr.setText(title);
        }
        if (titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }
}
