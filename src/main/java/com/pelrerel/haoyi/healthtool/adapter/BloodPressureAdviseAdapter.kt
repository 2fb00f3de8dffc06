/*
 * Binds each blood pressure suggestion to a list row, showing its evaluation name as the title and
 * its suggestion as styled text.
 */
package com.pelrerel.haoyi.healthtool.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrerel.haoyi.healthtool.R
import com.pelrerel.haoyi.healthtool.bean.BloodPressureSuggestion

class BloodPressureAdviseAdapter(data: MutableList<BloodPressureSuggestion>? = null) :
    BaseQuickAdapter<BloodPressureSuggestion, BaseViewHolder>(
        R.layout.item_blood_pressure_advise, data
    ) {


    override fun convert(helper: BaseViewHolder, item: BloodPressureSuggestion) {
        helper.setText(R.id.tv_title, item.evaluationName)
        // Html.fromHtml turns markup in suggestion into styled spans, so tags are rendered rather
        // than shown literally.
        helper.setText(R.id.tv_value, Html.fromHtml(item.suggestion))
    }
}
