/*
 * Binds a list of strings to the given layout without setting any view, so each row shows the
 * inflated layout unchanged.
 */
package cn.taltelor.haoyi.doctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FollowLookDetailInnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FollowLookDetailInnerAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        
    }
}
