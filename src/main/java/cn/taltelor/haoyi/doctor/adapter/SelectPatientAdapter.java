package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Patient rows of the slow-disease patient lists. Type 1 (picking patients) shows a select box on
 * every row, type 0 does not.
 */
public class SelectPatientAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int type;

    public SelectPatientAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        helper.setGone(R.id.iv_select, type == 1);
    }
}
