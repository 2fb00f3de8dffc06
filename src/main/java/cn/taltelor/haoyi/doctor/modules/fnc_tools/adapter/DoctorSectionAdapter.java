/*
 * Shows family doctors in a sectioned list. Header rows display the section header text. Item rows
 * show a checkbox and a name, and the checkbox writes its state back into the item's
 * FamilyDoctorInfo, so the data list holds the current selection.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.adapter;

import android.widget.CompoundButton;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.bean.DoctorSectionEntity;
import cn.taltelor.haoyi.doctor.modules.bean.FamilyDoctorInfo;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DoctorSectionAdapter extends BaseSectionQuickAdapter<DoctorSectionEntity, BaseViewHolder> {

    public DoctorSectionAdapter(List<DoctorSectionEntity> mData) {
        super(R.layout.item_family_doctor, R.layout.item_family_doctor_header, mData);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DoctorSectionEntity item) {
        helper.setText(R.id.tv_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorSectionEntity item) {
        // The listener is removed before setChecked. On a recycled row, the previous item's
        // listener would otherwise fire and overwrite that item's checked flag with this item's
        // state.
        helper.setOnCheckedChangeListener(R.id.cb_doctor, null);
        helper.setChecked(R.id.cb_doctor, item.t.isChecked());
        helper.setText(R.id.tv_name, item.t.getName());

        // The item is cast to FamilyDoctorInfo, so every item row must hold that type or the cast
        // fails when the box is toggled.
        helper.setOnCheckedChangeListener(R.id.cb_doctor, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((FamilyDoctorInfo) item.t).setChecked(isChecked);
            }
        });
    }
}
