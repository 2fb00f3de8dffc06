/*
 * Sends diabetes test requests: it loads a stored result by id, submits patient data for
 * evaluation, and loads share data. evaluation() copies DiabetesUserData into a hand-built Gson
 * JsonObject instead of serializing the bean, so the request carries exactly the keys written
 * below. Each response is composed with RxHelper.handleResult() and returned unsubscribed.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.model

import cn.taltelor.haoyi.doctor.api.ApiServiceManager
import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.bean.DiabetesUserData
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.DiabetesTestToolContract
import cn.taltelor.haoyi.newnative.diabetes.bean.DiabetesTestResult
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.yz.baseframe.rxbase.RxHelper
import io.reactivex.Observable

class DiabetesTestToolModel : DiabetesTestToolContract.Model {

    override fun getRecordResult(id: String): Observable<DiabetesTestResult> {
        return ApiServiceManager.getInstance().getDiabetesTestRecord(id).compose(
            RxHelper.handleResult()
        )
    }

    override fun evaluation(data: DiabetesUserData): Observable<DiabetesTestResult> {
        // Every submission is marked SUBMITTED. The id key is added only when the id is non-null
        // and non-empty, so a null or "" id sends a body with no id key.
        val jsbodyBs = JsonObject()
        jsbodyBs.addProperty("formStatus", "SUBMITTED")

        if (data.id?.isNotEmpty() == true) {
            jsbodyBs.addProperty("id", data.id)
        }

        // Gson's addProperty stores a null value as JSON null, so patient fields that are missing
        // still appear as keys.
        jsbodyBs.addProperty("patientName", data.patientName)
        jsbodyBs.addProperty("patientGender", data.patientGender)
        jsbodyBs.addProperty("patientAge", data.patientAge)
        jsbodyBs.addProperty("patientWaistline", data.patientWaistline)
        jsbodyBs.addProperty("userMobile", data.userMobile)

        val array = JsonArray()
        data.diabetesTimeSlotDetails?.forEach {
           val jsbody = JsonObject()
            jsbody.addProperty("diabetesRecordTime", it.diabetesRecordTime)
            jsbody.addProperty("diabetesRecordType", it.diabetesRecordType)
            jsbody.addProperty("diabetesRecordValue", it.diabetesRecordValue)
            array.add(jsbody)
        }
        // The array is attached even when diabetesTimeSlotDetails is null, so the key is always
        // present. For example, two readings give two objects, and null gives [].
        jsbodyBs.add("diabetesTimeSlotDetails",array)

        return ApiServiceManager.getInstance().diabetesEvaluation(jsbodyBs).compose(
            RxHelper.handleResult()
        )
    }

    override fun getBloodSugarResultShare(evaluatingFormId: String): Observable<BloodSugarResultShareData> {
        return ApiServiceManager.getInstance()
            .getBloodSugarResultShare(evaluatingFormId,"DIABETES")
            .compose(RxHelper.handleResult())
    }

}
