/*
 * Binds a list of strings to the given layout; convert is empty, so rows appear exactly as
 * inflated.
 */
package cn.taltelor.haoyi.doctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 填写随访计划adapter
 */
public class FollowPlanAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FollowPlanAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
