/*
 * Supplies only its layout resource to BaseActivity; both setup hooks are empty, so the screen
 * shows whatever that layout declares.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.os.Bundle;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;

/*
 *用户信息的展示页
 */
public class UserinformationActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_userinformation;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
