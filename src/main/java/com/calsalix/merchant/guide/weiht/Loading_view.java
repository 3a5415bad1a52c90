/*
 * Modal loading dialog. Its layout is set when the dialog is first created, and the theme the
 * caller chooses gives it its look.
 */
package com.calsalix.merchant.guide.weiht;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.calsalix.merchant.guide.R;

/**
 * "加载中" spinner shown while an upload or request runs; the caller dismisses it (the back key
 * also closes it, a tap outside does not).
 */
public class Loading_view extends Dialog {

    public Loading_view(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so the layout exists only from then on.
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
