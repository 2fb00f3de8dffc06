/*
 * Lists doctors in the dept_search_item layout, showing each staff name plus a check image that is
 * visible only for selected items. setVisible switches between visible and invisible, so the
 * hidden check still takes up its space and the names stay aligned.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.ChkDoctorModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChkDoctorAdapter extends BaseQuickAdapter<ChkDoctorModel, BaseViewHolder> {

    public ChkDoctorAdapter(List<ChkDoctorModel> data) {
        super(R.layout.dept_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChkDoctorModel item) {
        if (item != null) {
            helper.setText(R.id.tv_name, item.getStaffName());
            if (item.isSelected()) {
                helper.setVisible(R.id.img_check, true);
            } else {
                helper.setVisible(R.id.img_check, false);
            }
        }
    }
}
