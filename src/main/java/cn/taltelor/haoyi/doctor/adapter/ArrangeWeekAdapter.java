/*
 * Lists WeekModel items, writing each item's week text into tv_week. It also registers tv_week as
 * a child-click view, so taps on it reach the BaseQuickAdapter item-child click listener the
 * caller sets.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.WeekModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 周
 */

public class ArrangeWeekAdapter extends BaseQuickAdapter<WeekModel, BaseViewHolder> {

    public ArrangeWeekAdapter(List<WeekModel> data) {
        super(R.layout.arrange_week_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekModel item) {
        if (item != null) {
            helper.setText(R.id.tv_week, item.getWeek()).addOnClickListener(R.id.tv_week);
        }
    }
}
