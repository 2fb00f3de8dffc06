/*
 * Styles template-type rows by selection. A selected row gets blue text on a white background; any
 * other row gets grey text on a light grey background. The selection lives in each FollowType's
 * isSelected flag, so the caller changes the flags and refreshes. The row's label text is not set
 * here.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.graphics.Color;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.follow.FollowType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 随访模板类型。
 */
public class FollowTypeAdapter extends BaseQuickAdapter<FollowType, BaseViewHolder> {

    public FollowTypeAdapter(int layoutResId, List<FollowType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowType item) {
        // Both branches set both the colour and the background, so a recycled row never keeps the
        // other state's look.
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_type, Color.parseColor("#518BFF"));
            helper.setBackgroundColor(R.id.ll_all, Color.parseColor("#ffffff"));
        } else {
            helper.setTextColor(R.id.tv_type, Color.parseColor("#7F7F7F"));
            helper.setBackgroundColor(R.id.ll_all, Color.parseColor("#F6F6F6"));
        }
    }
}
