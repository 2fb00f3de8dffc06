package com.pelrerel.haoyi.healthtool.bean

/**
 * One evaluated blood sugar index; indicate is HEIGHT, NORMAL or LOW.
 */
data class EvaluationIndexResult(
    val evaluationCode: String,
    val evaluationName: String,
    val evaluationValue: String,
    val indicate: String?
)
