/*
 * Sends nephrosis test requests: it loads a stored result by id, submits patient values for
 * evaluation, and loads share data. Each response is composed with RxHelper.handleResult() and
 * returned unsubscribed. NephrosisTestData serves as both the evaluation input and the response
 * type.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.model

import cn.taltelor.haoyi.doctor.api.ApiServiceManager
import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.bean.NephrosisTestData
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.NephrosisTestToolContract
import com.google.gson.JsonObject
import com.yz.baseframe.rxbase.RxHelper
import io.reactivex.Observable

class NephrosisTestToolModel : NephrosisTestToolContract.Model {
    override fun getRecordResult(id: String): Observable<NephrosisTestData> {
        return ApiServiceManager.getInstance()
            .getNephrosisTestRecord(id)
            .compose(RxHelper.handleResult())
    }

    override fun evaluation(data: NephrosisTestData): Observable<NephrosisTestData> {
        // Unlike the diabetes body, this one has no formStatus or id, only six flat fields. Null
        // values become JSON null through Gson's addProperty.
        val jsbodyBs = JsonObject()
        jsbodyBs.addProperty("patientName", data.patientName)
        jsbodyBs.addProperty("patientGender", data.patientGender)
        jsbodyBs.addProperty("patientAge", data.patientAge)
        jsbodyBs.addProperty("userMobile", data.userMobile)
        jsbodyBs.addProperty("serumCreatinine", data.serumCreatinine)
        jsbodyBs.addProperty("urineProtein", data.urineProtein)

        return ApiServiceManager.getInstance().nephrosisEvaluation(jsbodyBs).compose(
            RxHelper.handleResult()
        )
    }

    /**
     * Share data reuses the blood sugar share endpoint with the "NEPHROPATHY" tag.
     */
    override fun getNephrosisResultShare(evaluatingFormId: String): Observable<BloodSugarResultShareData> {
        return ApiServiceManager.getInstance()
            .getBloodSugarResultShare(evaluatingFormId,"NEPHROPATHY")
            .compose(RxHelper.handleResult())
    }
}
