/*
 * Shows each drug name string in the tv_name view of the row layout the caller passes in, so that
 * layout must contain a view with that id.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Drug rows of the slow-disease add-drug screen.
 */
public class SelectDrugSlowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectDrugSlowAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
