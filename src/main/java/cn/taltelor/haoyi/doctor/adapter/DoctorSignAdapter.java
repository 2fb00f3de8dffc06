/*
 * Binds a list of strings to rows built from the layout resource passed in, with BaseQuickAdapter
 * creating and holding the row views.
 */
package cn.taltelor.haoyi.doctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DoctorSignAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DoctorSignAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
