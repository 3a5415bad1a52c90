/*
 * Dialog fragment that inflates fragment_see_images and dismisses itself when see_close is tapped;
 * it keeps no state and takes no arguments.
 */
package com.calsalix.merchant.guide.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calsalix.merchant.guide.R;

/**
 * 首次登录引导：TodayUserFragment 在首次登录后弹出一次，说明用户列表的三个操作，点「我知道了」关闭。
 */
public class SeeImagesFramgment extends DialogFragment {

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public SeeImagesFramgment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_see_images, container, false);
        view.findViewById(R.id.see_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
