/*
 * Binds a list of strings to a caller-chosen layout. convert sets nothing, so every row shows the
 * layout as inflated, and the strings only decide the row count.
 */
package cn.taltelor.haoyi.doctor.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MedicalRecordAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public MedicalRecordAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
