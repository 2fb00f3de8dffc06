package com.pelrerel.haoyi.healthtool.bean

/**
 * One blood sugar reading: the slot it was taken in (diabetesRecordType), when, and the value in
 * mmol/L.
 */
data class DiabetesRecordData(
    val diabetesRecordTime: String,
    val diabetesRecordType: String,
    val diabetesRecordValue: String
)
