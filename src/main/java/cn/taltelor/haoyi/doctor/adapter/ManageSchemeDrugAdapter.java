/*
 * Binds a list of strings to a caller-chosen layout without setting any text. Each row only
 * registers R.id.iv_select as a child click target, which BaseQuickAdapter reports through its
 * child-click listener.
 */
package cn.taltelor.haoyi.doctor.adapter;

import androidx.annotation.Nullable;

import cn.taltelor.haoyi.doctor.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ManageSchemeDrugAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ManageSchemeDrugAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.iv_select);
    }
}
