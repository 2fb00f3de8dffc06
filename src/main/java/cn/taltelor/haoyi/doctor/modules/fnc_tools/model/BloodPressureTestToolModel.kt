/*
 * Sends blood pressure test requests: submitting a typed save body for evaluation, loading a
 * stored record by id, and loading share data. Each method is one call on the ApiServiceManager
 * singleton, composed with RxHelper.handleResult() and returned without subscribing.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.model

import cn.taltelor.haoyi.doctor.api.ApiServiceManager
import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.BloodPressureTestToolContract
import com.pelrerel.haoyi.healthtool.bean.BloodPressureSaveBody
import com.pelrerel.haoyi.healthtool.bean.BloodPressureToolTestData
import com.yz.baseframe.rxbase.RxHelper
import io.reactivex.Observable

class BloodPressureTestToolModel : BloodPressureTestToolContract.Model {
    override fun bloodPressureEvaluation(body: BloodPressureSaveBody): Observable<BloodPressureToolTestData> {
        return ApiServiceManager.getInstance()
            .bloodPressureEvaluation(body)
            .compose<BloodPressureToolTestData>(RxHelper.handleResult())
    }

    override fun getBloodPressureTestRecord(id: String): Observable<BloodPressureToolTestData> {
        return ApiServiceManager.getInstance()
            .getBloodPressureTestRecord(id)
            .compose<BloodPressureToolTestData>(RxHelper.handleResult())
    }

    /**
     * Share data comes from the blood sugar share endpoint, which the other models here also use;
     * the "BLOOD_PRESSURE" argument picks the form type.
     */
    override fun getBloodSugarResultShare(evaluatingFormId: String): Observable<BloodSugarResultShareData> {
        return ApiServiceManager.getInstance()
            .getBloodSugarResultShare(evaluatingFormId, "BLOOD_PRESSURE")
            .compose<BloodSugarResultShareData>(RxHelper.handleResult())
    }
}
