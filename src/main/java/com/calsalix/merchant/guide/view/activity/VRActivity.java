/*
 * Only inflates the activity_vr layout when created; it holds no state and handles no input of its
 * own.
 */
package com.calsalix.merchant.guide.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calsalix.merchant.guide.R;

public class VRActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr);
    }



}
