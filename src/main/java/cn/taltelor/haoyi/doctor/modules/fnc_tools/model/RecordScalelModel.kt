/*
 * Sends the same diabetes test requests as DiabetesTestToolModel, here for the record scale
 * contract: result lookup by id, evaluation of DiabetesUserData, and share data tagged "DIABETES".
 * The bodies and endpoints match field for field, so the server cannot tell which model sent a
 * request. An edit to one body is not reflected in the other.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.model

import cn.taltelor.haoyi.doctor.api.ApiServiceManager
import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.bean.DiabetesUserData
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.RecordScaleContract
import cn.taltelor.haoyi.newnative.diabetes.bean.DiabetesTestResult
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.yz.baseframe.rxbase.RxHelper
import io.reactivex.Observable

class RecordScalelModel : RecordScaleContract.Model {

    override fun getRecordResult(id: String): Observable<DiabetesTestResult> {
        return ApiServiceManager.getInstance().getDiabetesTestRecord(id).compose(
            RxHelper.handleResult()
        )
    }

    override fun evaluation(data: DiabetesUserData): Observable<DiabetesTestResult> {
        val jsbodyBs = JsonObject()
        // formStatus is fixed to SUBMITTED. The id key is written only for a non-empty id, so null
        // and "" both produce a body without an id.
        jsbodyBs.addProperty("formStatus", "SUBMITTED")

        if (data.id?.isNotEmpty() == true) {
            jsbodyBs.addProperty("id", data.id)
        }

        jsbodyBs.addProperty("patientName", data.patientName)
        jsbodyBs.addProperty("patientGender", data.patientGender)
        jsbodyBs.addProperty("patientAge", data.patientAge)
        jsbodyBs.addProperty("patientWaistline", data.patientWaistline)
        jsbodyBs.addProperty("userMobile", data.userMobile)

        val array = JsonArray()
        // A null detail list skips this loop, but an empty array is still attached, so
        // diabetesTimeSlotDetails is never absent. Each detail becomes one object with its time,
        // type and value.
        data.diabetesTimeSlotDetails?.forEach {
           val jsbody = JsonObject()
            jsbody.addProperty("diabetesRecordTime", it.diabetesRecordTime)
            jsbody.addProperty("diabetesRecordType", it.diabetesRecordType)
            jsbody.addProperty("diabetesRecordValue", it.diabetesRecordValue)
            array.add(jsbody)
        }
        jsbodyBs.add("diabetesTimeSlotDetails",array)

        return ApiServiceManager.getInstance().diabetesEvaluation(jsbodyBs).compose(
            RxHelper.handleResult()
        )
    }

    override fun getBloodSugarResultShare(evaluatingFormId: String): Observable<BloodSugarResultShareData> {
        // The "DIABETES" tag makes this request identical to the diabetes tool's share lookup.
        return ApiServiceManager.getInstance()
            .getBloodSugarResultShare(evaluatingFormId,"DIABETES")
            .compose(RxHelper.handleResult())
    }
}
