/*
 * Shows department search results by binding each DeptModel's name into the dept_search_item
 * layout through BaseQuickAdapter, which holds the list and creates the holders.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.DeptModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeptSearchAdapter extends BaseQuickAdapter<DeptModel, BaseViewHolder> {

    public DeptSearchAdapter(List<DeptModel> list) {
        super(R.layout.dept_search_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper,DeptModel item) {
        // Null entries are left unbound.
        if(item!=null){
            helper.setText(R.id.tv_name,item.getDeptName());
        }
    }
}
