package com.pelrerel.haoyi.healthtool.bean

/**
 * Advice of a diabetes evaluation; suggestion is HTML.
 */
data class EvaluatingSuggestion(
    val evaluationName: String,
    val suggestion: String
)
