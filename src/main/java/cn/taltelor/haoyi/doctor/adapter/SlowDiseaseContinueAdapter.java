/*
 * Generic string list adapter whose row layout id comes from the caller; convert binds nothing, so
 * each row shows its layout unchanged.
 */
package cn.taltelor.haoyi.doctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SlowDiseaseContinueAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SlowDiseaseContinueAdapter(int layoutId, List<String> datas) {
        super(layoutId, datas);
    }

    //如果layout布局中要显示数据显示到控件上，重写此方法
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
