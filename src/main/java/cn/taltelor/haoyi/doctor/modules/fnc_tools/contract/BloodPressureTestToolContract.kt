/*
 * Declares the blood pressure tool's View, Model and Presenter. The Model returns Observables, and
 * the Presenter methods return nothing, which leaves the View's show methods as the declared way
 * to deliver results. The share data reuses the blood sugar share type.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.contract

import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData

import com.pelrerel.haoyi.healthtool.bean.BloodPressureSaveBody
import com.pelrerel.haoyi.healthtool.bean.BloodPressureToolTestData
import com.yz.baseframe.base.BaseModel
import com.yz.baseframe.base.BasePresenter
import com.yz.baseframe.base.BaseView

import io.reactivex.Observable

class BloodPressureTestToolContract {

    interface View : BaseView {
        fun showShare(data: BloodSugarResultShareData)
        fun showTestResult(data: BloodPressureToolTestData)
    }

    interface Model : BaseModel {
        // 获取血压结果分享
        fun getBloodSugarResultShare(evaluatingFormId: String): Observable<BloodSugarResultShareData>

        /**
         * Loading a stored record and submitting a new evaluation both emit
         * BloodPressureToolTestData, so showTestResult serves both cases.
         */
        fun getBloodPressureTestRecord(id: String): Observable<BloodPressureToolTestData>
        fun bloodPressureEvaluation(body: BloodPressureSaveBody): Observable<BloodPressureToolTestData>

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getBloodSugarResultShare(evaluatingFormId: String)
        abstract fun bloodPressureEvaluation(body: BloodPressureSaveBody)
        abstract fun getBloodPressureTestRecord(id: String)

    }
}
