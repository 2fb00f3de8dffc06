/*
 * Binds DeptBean departments into patient_report_item rows. BaseQuickAdapter inflates the layout
 * and calls convert for each item, and convert writes only the department name, passed through
 * StringUtils.processNullStr, into tv_name.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.consult.DeptBean;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewPatientReportAdapter extends BaseQuickAdapter<DeptBean, BaseViewHolder> {
    public NewPatientReportAdapter(List<DeptBean> data) {
        super(R.layout.patient_report_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptBean item) {
        if (item != null) {
            if (item != null) {
                helper.setText(R.id.tv_name, StringUtils.processNullStr(item.getDeptName()));
            }
        }
    }
}
