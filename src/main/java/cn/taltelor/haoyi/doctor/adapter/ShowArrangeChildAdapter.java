/*
 * Shows a list of strings, one per row, in the tv_source text of show_arrange_child_item.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 三级列表------第二层
 */

public class ShowArrangeChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShowArrangeChildAdapter(List<String> data) {
        super(R.layout.show_arrange_child_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null string leaves the recycled row's earlier text in place.
        if (item != null) {
            helper
                    .setText(R.id.tv_source, item);
        }
    }
}
