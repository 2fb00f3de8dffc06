/*
 * Fills one table row per blood pressure record with its date, systolic and diastolic pressure and
 * heart rate, and alternates the row background colours. Each reading is either the placeholder "-
 * -", shown as is, or a number, shown with its unit and classed high, normal or low against fixed
 * limits. getIndicateColor maps each class to the text colour of that reading's own column, so the
 * three readings are coloured independently.
 */
package com.pelrerel.haoyi.healthtool.adapter

import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrerel.haoyi.healthtool.R
import com.pelrerel.haoyi.healthtool.bean.BloodPressureFormDetail

class BloodPressureTableAdapter(data: MutableList<BloodPressureFormDetail>? = null) :
    BaseQuickAdapter<BloodPressureFormDetail, BaseViewHolder>(
        R.layout.item_blood_pressure_table, data
    ) {

    override fun convert(helper: BaseViewHolder, item: BloodPressureFormDetail) {
        // Even adapter positions get white and odd ones get bg_f7.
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
        // Only the text before the first space of recordTime is shown; a value with no space is
        // shown whole.
        helper.setText(R.id.tv_date, item.recordTime.split(" ")[0])
        // Units are appended only to real readings; the exact "- -" placeholder is left bare.
        helper.setText(
            R.id.tv_high_pressure,
            if (item.highPressureValue == "- -") item.highPressureValue else "${item.highPressureValue}mmHg"
        )
        helper.setText(
            R.id.tv_low_pressure,
            if (item.lowPressureValue == "- -") item.lowPressureValue else "${item.lowPressureValue}mmHg"
        )
        helper.setText(
            R.id.tv_heart_rate,
            if (item.heartRateValue == "- -") item.heartRateValue else "${item.heartRateValue}次/分钟"
        )
        val highPressureState =
            if (item.highPressureValue != "- -")
                if (item.highPressureValue.toDouble() > 139) {
                    "HEIGHT"
                } else if (item.highPressureValue.toDouble() < 110) {
                    "LOW"
                } else {
                    "NORMAL"
                } else "NORMAL"
        val lowPressureState = if (item.lowPressureValue != "- -")
            // Diastolic limits: 90 is above 89 and HEIGHT, 59 is under 60 and LOW, and 60 through
            // 89 is NORMAL.
            if (item.lowPressureValue.toDouble() > 89) {
                "HEIGHT"
            } else if (item.lowPressureValue.toDouble() < 60) {
                "LOW"
            } else {
                "NORMAL"
            } else "NORMAL"
        val heartRateState = if (item.heartRateValue != "- -")
            // Heart rate 75 is already HEIGHT because the upper limit is inclusive; 49 is LOW.
            if (item.heartRateValue.toDouble() >= 75) {
                "HEIGHT"
            } else if (item.heartRateValue.toDouble() < 50) {
                "LOW"
            } else {
                "NORMAL"
            } else "NORMAL"
        helper.setTextColor(
            R.id.tv_high_pressure,
            ResourcesCompat.getColor(
                mContext.resources,
                getIndicateColor(highPressureState),
                null
            )
        )
        helper.setTextColor(
            R.id.tv_low_pressure,
            ResourcesCompat.getColor(
                mContext.resources,
                getIndicateColor(lowPressureState),
                null
            )
        )
        helper.setTextColor(
            R.id.tv_heart_rate,
            ResourcesCompat.getColor(mContext.resources, getIndicateColor(heartRateState), null)
        )
    }

    /**
     * Unknown classes fall back to light_text, matching NORMAL.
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
