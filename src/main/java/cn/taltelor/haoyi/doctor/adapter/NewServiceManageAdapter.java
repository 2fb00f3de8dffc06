/*
 * Lists ServeManageBean entries in service_manage_item rows. BaseQuickAdapter inflates each row
 * and calls convert, which writes only the department name into tv_deptName.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.setting.ServeManageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewServiceManageAdapter extends BaseQuickAdapter<ServeManageBean, BaseViewHolder> {
    public NewServiceManageAdapter(List<ServeManageBean> data) {
        super(R.layout.service_manage_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServeManageBean item) {

        // The item is dereferenced without a null check, so every list entry must be non-null.
        helper.setText(R.id.tv_deptName, item.getDeptName());
    }
}
