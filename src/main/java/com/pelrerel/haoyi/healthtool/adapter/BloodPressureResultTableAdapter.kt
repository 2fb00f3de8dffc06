/*
 * Fills one table row per blood pressure evaluation result with its name, mean, standard deviation
 * and coefficient, and alternates the row background colours. The mean is classed as high, normal
 * or low against fixed limits chosen by evaluationCode. getIndicateColor then turns that class
 * into the mean's text colour. Codes other than the three ScaleType values are always shown as
 * normal.
 */
package com.pelrerel.haoyi.healthtool.adapter

import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrerel.haoyi.healthtool.R
import com.pelrerel.haoyi.healthtool.bean.BloodPressureEvaluatingResult
import com.pelrerel.haoyi.healthtool.bean.ScaleType

class BloodPressureResultTableAdapter(data: MutableList<BloodPressureEvaluatingResult>? = null) :
    BaseQuickAdapter<BloodPressureEvaluatingResult, BaseViewHolder>(
        R.layout.item_blood_pressure_table_result, data
    ) {

    override fun convert(helper: BaseViewHolder, item: BloodPressureEvaluatingResult) {
        // Even positions get white and odd ones get bg_f7, so neighbouring rows alternate.
        if (helper.adapterPosition % 2 == 0) {
            helper.setBackgroundColor(
                R.id.item_table,
                ResourcesCompat.getColor(mContext.resources, R.color.white, null)
            )
        } else {
            helper.setBackgroundColor(
                R.id.item_table,
                ResourcesCompat.getColor(mContext.resources, R.color.bg_f7, null)
            )
        }
        helper.setText(R.id.tv_type, item.evaluationName)
        helper.setText(R.id.tv_mean, item.averageValue)
        // Null, empty or whitespace-only deviation and coefficient values show a fixed placeholder
        // text instead.
        helper.setText(
            R.id.tv_sd,
            if (item.standardDeviationValue.isNullOrBlank()) "无" else item.standardDeviationValue
        )
        helper.setText(
            R.id.tv_cv,
            if (item.coefficientValue.isNullOrBlank()) "无" else item.coefficientValue
        )
        val darkBlueColor: String = if (item.evaluationCode == ScaleType.HIGH_PRESSURE.value) {
            when {
                // Systolic limits: a mean of 140 is above 139 and classed HEIGHT, 105 is under 110
                // and classed LOW, and 110 through 139 stays NORMAL.
                item.averageValue.toDouble() > 139 -> {
                    "HEIGHT"
                }
                item.averageValue.toDouble() < 110 -> {
                    "LOW"
                }
                else -> {
                    "NORMAL"
                }
            }
        } else if (item.evaluationCode == ScaleType.LOW_PRESSURE.value) {
            if (item.averageValue.toDouble() > 89) {
                "HEIGHT"
            } else if (item.averageValue.toDouble() < 60) {
                "LOW"
            } else {
                "NORMAL"
            }
        } else if (item.evaluationCode == ScaleType.HEART_RATE.value) {
            // Heart rate uses an inclusive upper limit: 75 is already HEIGHT, while 74 is NORMAL.
            if (item.averageValue.toDouble() >= 75) {
                "HEIGHT"
            } else if (item.averageValue.toDouble() < 50) {
                "LOW"
            } else {
                "NORMAL"
            }
        } else "NORMAL"
        helper.setTextColor(
            R.id.tv_mean,
            ResourcesCompat.getColor(mContext.resources, getIndicateColor(darkBlueColor), null)
        )
    }

    /**
     * Any unknown class falls back to the same light_text colour as NORMAL.
     */
    private fun getIndicateColor(indicate: String): Int = when (indicate) {
        "HEIGHT" -> {
            R.color.blood_sugar_height
        }
        "NORMAL" -> {
            R.color.light_text
        }
        "LOW" -> {
            R.color.blood_sugar_low
        }
        else -> {
            R.color.light_text
        }
    }
}
