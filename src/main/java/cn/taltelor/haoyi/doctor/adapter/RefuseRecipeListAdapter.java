/*
 * Has no behaviour of its own. BillingRecordListAdapter handles every row and click, receiving the
 * list and listener unchanged.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;

import cn.taltelor.haoyi.doctor.model.ListByDoctorModel;

import java.util.List;

/**
 * 未通过处方列表：行的内容、审方状态和点击与全部处方列表相同。
 */
public class RefuseRecipeListAdapter extends BillingRecordListAdapter {

    public RefuseRecipeListAdapter(Context context, List<ListByDoctorModel> list, ItemClickInterface listener) {
        super(context, list, listener);
    }
}
