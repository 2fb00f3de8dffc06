/*
 * Holds one diabetes screening form: patient details as strings, gender as an Int and a nullable
 * list of time-slot records. clearData resets it so the same object can be reused.
 */
package cn.taltelor.haoyi.doctor.modules.bean

import com.pelrerel.haoyi.healthtool.bean.DiabetesRecordData

/**
 * 糖尿病筛查工具数据
 */
class DiabetesUserData {
    //时间区间数据
    var diabetesTimeSlotDetails: MutableList<DiabetesRecordData>? = null
    var formStatus: String = ""
    var id: String = ""
    var patientAge: String = ""
    var patientName: String = ""
    var patientGender: Int = 0
    var patientWaistline: String = ""
    var userMobile: String = ""

    //清除数据
    fun clearData() {
        // Every field except userMobile is reset here, so the mobile number stays on the object
        // after clearing.
        diabetesTimeSlotDetails = null
        formStatus = ""
        id = ""
        patientAge = ""
        patientName = ""
        patientGender = 0
        patientWaistline = ""
    }
}
