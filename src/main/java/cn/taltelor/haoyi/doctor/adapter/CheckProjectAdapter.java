/*
 * String-list adapter whose row layout is chosen by the caller. convert sets nothing, so every row
 * shows the layout exactly as inflated.
 */
package cn.taltelor.haoyi.doctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CheckProjectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CheckProjectAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
