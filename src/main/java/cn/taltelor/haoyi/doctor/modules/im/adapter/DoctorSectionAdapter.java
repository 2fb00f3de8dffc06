package cn.taltelor.haoyi.doctor.modules.im.adapter;

import android.widget.CompoundButton;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.bean.DoctorSectionEntity;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Two-level doctor list. Header rows show header text, and item rows show a checkbox and name
 * whose checked state is kept on item.t.
 */
public class DoctorSectionAdapter extends BaseSectionQuickAdapter<DoctorSectionEntity, BaseViewHolder> {

    public DoctorSectionAdapter(List<DoctorSectionEntity> data){
        super(R.layout.item_family_doctor, R.layout.item_family_doctor_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DoctorSectionEntity item) {
        helper.setText(R.id.tv_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorSectionEntity item) {
        // The listener of this row's item is set before the checkbox is restored from it, so a
        // recycled row's old listener never hears this item's state. Each toggle is written back.
        helper.setOnCheckedChangeListener(R.id.cb_doctor, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.t.setChecked(isChecked);
            }
        });
        helper.setChecked(R.id.cb_doctor, item.t.isChecked());
        helper.setText(R.id.tv_name, item.t.getName());
    }
}
