/*
 * Declares the first level of a three-level arrange list over ServeManageBean items, inflating
 * show_arrange_item for each.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.setting.ServeManageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 三级列表------第一层
 */
public class ShowArrangeAdapter extends BaseQuickAdapter<ServeManageBean, BaseViewHolder> {

    public ShowArrangeAdapter(List<ServeManageBean> data) {
        super(R.layout.show_arrange_item, data);
    }

    /**
     * Binds nothing, so rows show the layout as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, ServeManageBean item) {

    }

}
