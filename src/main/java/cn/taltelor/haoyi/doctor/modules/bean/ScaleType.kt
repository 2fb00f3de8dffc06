/*
 * Lists three measurement kinds, and each one carries its own name as its string value.
 */
package cn.taltelor.haoyi.doctor.modules.bean

enum class ScaleType(val value: String) {
    HIGH_PRESSURE("HIGH_PRESSURE"),
    LOW_PRESSURE("LOW_PRESSURE"),
    HEART_RATE("HEART_RATE")
}
