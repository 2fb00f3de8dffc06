/*
 * Adds nothing of its own: construction, binding and clicks all come from
 * ContinuationCheckInnerAdapter, using that class's listener type.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;

import cn.taltelor.haoyi.doctor.model.billing.RecipeInfo;

import java.util.List;

/**
 * 处方详情的药品列表：与续方审核的药品行相同（药名、规格、厂家、单价、用量）。
 */
public class RecipeDetailAdapter extends ContinuationCheckInnerAdapter {

    public RecipeDetailAdapter(Context context, List<RecipeInfo> list, ItemClickInterface listener) {
        super(context, list, listener);
    }
}
