/*
 * Shows each ManageArrModel as one manage_source_item row. Its tv_time reads the start time, a
 * hyphen and the end time, so start "A" and end "B" display "A-B". Null items are skipped.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.ManageArrModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ManageSourceAdapter extends BaseQuickAdapter<ManageArrModel,BaseViewHolder> {

    public ManageSourceAdapter(List<ManageArrModel> data) {
        super(R.layout.manage_source_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,ManageArrModel item) {
        if (item != null){
            helper.setText(R.id.tv_time,item.getStartTime()+"-"+item.getEndTime());
        }
    }
}
