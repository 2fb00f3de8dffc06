/*
 * Shows ArrangeDateModel entries as selectable date chips, each displaying its date value and
 * reporting taps on tv_week through the adapter's child-click callback.
 */
package cn.taltelor.haoyi.doctor.adapter;

import androidx.core.content.ContextCompat;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.arrange.ArrangeDateModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 三级列表------第三层
 */

public class ShowArrangeDateAdapter extends BaseQuickAdapter<ArrangeDateModel, BaseViewHolder> {

    public ShowArrangeDateAdapter(List<ArrangeDateModel> data) {
        super(R.layout.arrange_date_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrangeDateModel item) {

        if (item != null) {
            helper
                    .setText(R.id.tv_week, item.getDateValue())
                    .addOnClickListener(R.id.tv_week);
            // Selected chips get white text on the blue solid shape and others gray text on the
            // outlined shape. Both branches set color and background, so a recycled chip never
            // keeps the other look. Selection is only read here, so changing it needs a rebind.
            if (item.isSelected()) {
                helper.setTextColor(R.id.tv_week, ContextCompat.getColor(mContext, R.color.white))
                        .setBackgroundRes(R.id.tv_week, R.drawable.shape_blue_solid25);
            } else {
                helper.setTextColor(R.id.tv_week, ContextCompat.getColor(mContext, R.color.gray_8e8e8e))
                        .setBackgroundRes(R.id.tv_week, R.drawable.shape_eeeeee_stoke5);
            }

        }

    }
}
