/*
 * Lists WeekModel entries in manage_week_item rows. Each tv_week label shows the entry's week text
 * and is registered with BaseQuickAdapter as a child click target. The item's selected flag
 * switches between blue text with view1 visible and grey text with view1 hidden.
 */
package cn.taltelor.haoyi.doctor.adapter;

import androidx.core.content.ContextCompat;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.WeekModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ManageWeekAdapter extends BaseQuickAdapter<WeekModel, BaseViewHolder> {


    public ManageWeekAdapter(List<WeekModel> data) {
        super(R.layout.manage_week_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekModel item) {
        if (item != null) {
            helper.setText(R.id.tv_week, item.getWeek()).addOnClickListener(R.id.tv_week);
            // Colour and visibility are set in both branches so a recycled row never keeps another
            // entry's highlight.
            if (item.isSelected()) {
                helper.setTextColor(R.id.tv_week, ContextCompat.getColor(mContext, R.color.blue_4785ff));
                helper.setVisible(R.id.view1,true);
            } else {
                helper.setTextColor(R.id.tv_week,ContextCompat.getColor(mContext,R.color.gray_333333));
                helper.setVisible(R.id.view1,false);
            }
        }
    }
}
