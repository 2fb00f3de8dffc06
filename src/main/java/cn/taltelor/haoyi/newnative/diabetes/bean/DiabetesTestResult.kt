/*
 * Holds one diabetes evaluation result: patient details as strings that default to empty, gender
 * starting at -1, and three lists that stay null until set, for time-slot readings, index results
 * and suggestions.
 */
package cn.taltelor.haoyi.newnative.diabetes.bean

import com.pelrerel.haoyi.healthtool.bean.DiabetesRecordData
import com.pelrerel.haoyi.healthtool.bean.EvaluatingSuggestion
import com.pelrerel.haoyi.healthtool.bean.EvaluationIndexResult

class DiabetesTestResult {

    var id: String = ""
    var familyMemberId: String = ""
    var patientAge: String = ""
    var patientGender: Int = -1
    var patientName: String = ""
    var patientWaistline: String = ""
    var userMobile: String = ""
    var formStatus: String = ""

    var diabetesTimeSlotDetails: List<DiabetesRecordData>? = null
    var evaluationIndexResultData: List<EvaluationIndexResult>? = null
    var evaluatingSuggestionsData: List<EvaluatingSuggestion>? = null

}
