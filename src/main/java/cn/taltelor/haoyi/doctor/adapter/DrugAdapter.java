/*
 * Fills one row per drug entity with its name, specification, usage text, amount per dose, daily
 * frequency and number of days. Each missing text is shown as blank.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.home.DrugEntity;
import cn.taltelor.haoyi.doctor.utils.NumberUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DrugAdapter extends BaseQuickAdapter<DrugEntity, BaseViewHolder> {
    public DrugAdapter(int layoutResId, List<DrugEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugEntity item) {
        helper.setText(R.id.tv_drug_name, TextUtils.isEmpty(item.getPhysicName()) ? "" : item.getPhysicName());
        // A specification is wrapped in parentheses, so 10mg is shown as "(10mg)".
        helper.setText(R.id.tv_drug_specifications, TextUtils.isEmpty(item.getPhysicSpec()) ? "" : "(" + item.getPhysicSpec() + ")");
        helper.setText(R.id.tv_type, TextUtils.isEmpty(item.getUsageExplain()) ? "" : item.getUsageExplain() );
        // An empty dosage is shown as blank and a non-numeric dosage is shown as given.
        // A null dosage unit is left out.
        String dosage = TextUtils.isEmpty(item.getDosage()) ? "" : item.getDosage();
        if (!TextUtils.isEmpty(dosage)) {
            try {
                // A numeric dosage is reformatted by NumberUtils.doubleAdjustment2 before display.
                dosage = "" + NumberUtils.doubleAdjustment2(Double.parseDouble(dosage));
            } catch (NumberFormatException e) {
                // keep the dosage text as given
            }
        }
        // The dosage text is followed by the unit and "/次", so an empty dosage with unit 片 still
        // shows "片/次".
        helper.setText(R.id.tv_time_count,  dosage  + (item.getDosageUnit() == null ? "" : item.getDosageUnit()) + "/次");
        // A frequency of 3 gives "一天3次". An empty frequency blanks the field.
        helper.setText(R.id.tv_day_count,TextUtils.isEmpty(item.getFrequency())?"":"一天" +item.getFrequency()+"次");
        // The day count is added as it is, so 7 gives "用药7天".
        helper.setText(R.id.tv_count,"用药"+item.getDayCount()+"天");

    }
}
