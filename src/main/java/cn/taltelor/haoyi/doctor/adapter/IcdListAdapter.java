/*
 * Lists ICD entries with BaseQuickAdapter, which inflates dept_search_item for each row and calls
 * convert with that row's model.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.IcdListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IcdListAdapter extends BaseQuickAdapter<IcdListModel, BaseViewHolder> {
    public IcdListAdapter(List<IcdListModel> modelList) {
        super(R.layout.dept_search_item, modelList);
    }

    @Override
    protected void convert(BaseViewHolder helper, IcdListModel item) {
        if (item != null) {
            // Shows the name with the code in full-width brackets, so name A and code B give A（B）.
            helper.setText(R.id.tv_name, item.getIcd10Name() + "（" + item.getIcd10Code() + "）");
        }
    }
}
