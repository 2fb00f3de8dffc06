package com.pelrerel.haoyi.healthtool.bean

/**
 * Advice for one blood pressure metric; suggestion is HTML.
 */
data class BloodPressureSuggestion(
    val evaluationCode: String?,
    val evaluationName: String,
    val suggestion: String
)
