/*
 * Lets the signed-in guide change their name. The field starts with the saved "staffname", and a
 * tap on the save view trims the text and checks it. A non-empty value goes to the presenter
 * through setuser, and the presenter answers through response. On code 0 the new name is written
 * back to "staffname" and the screen closes; any other code shows the server message. The
 * submitted name is kept in a field between the tap and the answer.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.UpdateNameBean;
import com.calsalix.merchant.guide.frament.presenter.impl.UpdateNameAPresenterImpl;
import com.calsalix.merchant.guide.frament.presenter.inter.IUpdateNameAPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IUpdateNameAView;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;

/**
 * 修改姓名：保存后返回「我的信息」，那里在 onResume 重新加载。
 */
public class UpdateNameActivity extends BaseActivity implements IUpdateNameAView {
    private IUpdateNameAPresenter mIUpdateNameAPresenter;
    private EditText etName;
    /**
     * Set on every tap, blank or not, and read again in response, so a success saves the value
     * that was sent rather than whatever the field holds by then.
     */
    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("修改姓名");
        mIUpdateNameAPresenter = new UpdateNameAPresenterImpl(this);
    }

    @Override
    public void initView() {
        etName = findViewById(R.id.et_update_name);
        etName.setText(SharedPreferenceUtil.getStringData("staffname"));
        findViewById(R.id.tv_update_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = etName.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtil.showToast(UpdateNameActivity.this, "请输入姓名");
                } else {
                    mIUpdateNameAPresenter.setuser(name);
                }
            }
        });
    }

    @Override
    public <T> T request(int what) {
        return null;
    }

    @Override
    public <T> void response(T t, int what) {
        if (what == 0) {
            UpdateNameBean bean = (UpdateNameBean) t;
            if (bean.getCode() == 0) {
                SharedPreferenceUtil.SaveData("staffname", name);
                finish();
            } else {
                ToastUtil.showToast(this, "" + bean.getMsg());
            }
        }
    }
}
