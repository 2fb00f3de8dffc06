package com.pelrerel.haoyi.healthtool.bean

/**
 * One evaluated blood pressure metric (evaluationCode is a ScaleType value) with its average,
 * standard deviation and coefficient of variation, all as text.
 */
data class BloodPressureEvaluatingResult(
    val evaluationCode: String,
    val evaluationName: String,
    val averageValue: String,
    val standardDeviationValue: String?,
    val coefficientValue: String?
)
