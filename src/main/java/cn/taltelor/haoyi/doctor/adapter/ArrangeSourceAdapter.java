/*
 * Lists plain strings using the arrange_source_item layout, one string per row, with each string
 * written into tv_source. A null entry leaves that text view as it was inflated or last bound.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArrangeSourceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ArrangeSourceAdapter(List<String> data) {
        super(R.layout.arrange_source_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item != null) {
            helper.setText(R.id.tv_source, item);
        }
    }
}
