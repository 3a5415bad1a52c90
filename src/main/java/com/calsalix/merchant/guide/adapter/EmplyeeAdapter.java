/*
 * Binds one staff record to an item_employee row: name, phone, node name, a status label, and the
 * text of the action button for that status. Taps on the row layout and on the action button reach
 * the host through the adapter's child-click listener with the row position. The host then acts on
 * the record at that position.
 */
package com.calsalix.merchant.guide.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.bean.EmployeeBean;

//员工管理列表的适配器
public class EmplyeeAdapter extends BaseQuickAdapter<EmployeeBean.DataBean.RecordsBean, BaseViewHolder> {

    public EmplyeeAdapter(Context mContext) {
        super(R.layout.item_employee);
        this.mContext = mContext;
    }

    /**
     * ll_layout opens the staff detail; tv_sh is the action for the status: 0 待审核 → 审核,
     * 1 已启用 → 停用, 2 已停用 → 启用 (EmployeeActivity acts on the same status values).
     */
    @Override
    protected void convert(BaseViewHolder helper, EmployeeBean.DataBean.RecordsBean item) {
        helper.addOnClickListener(R.id.ll_layout);
        helper.addOnClickListener(R.id.tv_sh);
        // Prefixing with "" makes the values text before they go to setText.
        helper.setText(R.id.emp_name, "" + item.getStaffName());
        helper.setText(R.id.emp_phone, "" + item.getPhone());
        // A null node name leaves the field empty.
        helper.setText(R.id.emp_node, item.getNodeName() == null ? "" : item.getNodeName());
        // setText returns the holder, so each case sets the status label and the button text in
        // one chain.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.emp_state, "待审核").setText(R.id.tv_sh, "审核");
                break;
            case 1:
                helper.setText(R.id.emp_state, "已启用").setText(R.id.tv_sh, "停用");
                break;
            case 2:
                helper.setText(R.id.emp_state, "已停用").setText(R.id.tv_sh, "启用");
                break;
            // Any other status clears both labels, so a reused row never keeps the text of its
            // previous record.
            default:
                helper.setText(R.id.emp_state, "").setText(R.id.tv_sh, "");
                break;
        }
    }
}
