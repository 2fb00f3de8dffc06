/*
 * Lists the three measures; each value string is compared with evaluationCode.
 */
package com.pelrerel.haoyi.healthtool.bean

enum class ScaleType(val value: String) {
    HIGH_PRESSURE("HIGH_PRESSURE"),
    LOW_PRESSURE("LOW_PRESSURE"),
    HEART_RATE("HEART_RATE")
}
