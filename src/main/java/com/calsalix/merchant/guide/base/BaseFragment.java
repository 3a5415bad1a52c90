/*
 * Does for fragments what the activity base does: it inflates the page from getLayoutId, binds its
 * views, runs initData and then initView, and releases the bindings when the view is destroyed.
 */
package com.calsalix.merchant.guide.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Page base: inflates getLayoutId, binds its views, then runs initData and initView.
 */
public abstract class BaseFragment extends XFragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Both hooks run inside onCreateView, so they run again each time the view is recreated,
        // for example when the page returns from the back stack.
        initData(savedInstanceState);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding in onDestroyView drops the view references even while the fragment instance
        // itself lives on.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView();
}
