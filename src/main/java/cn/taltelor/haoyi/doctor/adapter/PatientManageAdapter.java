/*
 * Lists ManageArrModel entries in patient_manage_item rows. BaseQuickAdapter inflates each row and
 * calls convert, which writes the item's week name into tv_name and skips null items.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.ManageArrModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PatientManageAdapter extends BaseQuickAdapter<ManageArrModel, BaseViewHolder> {
    public PatientManageAdapter(List<ManageArrModel> data) {
        super(R.layout.patient_manage_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageArrModel item) {
        if (item != null) {
            helper.setText(R.id.tv_name, item.getWeekName());
        }
    }
}
