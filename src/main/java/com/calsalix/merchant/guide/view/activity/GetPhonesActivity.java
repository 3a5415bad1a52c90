/*
 * Shows a static help screen titled 如何获取帐号 from layout activity_get_phones; initData turns on the
 * base class's view lookup and sets the title, and initView does nothing.
 */
package com.calsalix.merchant.guide.view.activity;

import android.os.Bundle;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;

/**
 * 如何获取帐号
 */
public class GetPhonesActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("如何获取帐号");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_phones;
    }

    @Override
    public void initView() {

    }
}
