/*
 * Carries one kidney screening form. The patient's inputs are stored as strings and gender as an
 * Int, and the nested NephrosisTestResult holds the evaluated subject and suggestion.
 */
package cn.taltelor.haoyi.doctor.modules.bean

/**
 * 肾病 tool数据 data
 */
class NephrosisTestData {
    /**
     * Stays null until a result is filled in. NephrosisTestToolContract uses this same class as
     * both the evaluation request and its response.
     */
    var nephropathySuggestions: NephrosisTestResult? = null
    var id: String = ""
    var formStatus: String = ""
    var patientName: String = ""
    var patientAge: String = ""
    var patientGender: Int = 0
    var serumCreatinine: String = ""
    var urineProtein: String = ""
    var userMobile: String = ""

    class NephrosisTestResult {
        var subjectName: String = ""
        var subjectNameDesc: String = ""

        var suggestion: String = ""
    }

}
