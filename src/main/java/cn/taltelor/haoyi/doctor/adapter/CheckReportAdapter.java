/*
 * String-list adapter that shows or hides each row's tv_detail view based on one shared type
 * value. type starts at 0, which hides the view through setGone, and any other value shows it.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CheckReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int type;

    public CheckReportAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Rows bound before this call keep their old state until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
          if(type==0){
              helper.setGone(R.id.tv_detail,false);
          }else {
              helper.setGone(R.id.tv_detail,true);
          }
    }
}
