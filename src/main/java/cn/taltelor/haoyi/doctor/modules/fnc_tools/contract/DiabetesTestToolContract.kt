/*
 * Declares the diabetes tool's View, Model and Presenter. The Presenter mirrors the Model's three
 * operations but returns nothing. Evaluation results and stored records both reach the View as
 * DiabetesTestResult, and share data arrives as BloodSugarResultShareData.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.contract

import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.bean.DiabetesUserData
import cn.taltelor.haoyi.newnative.diabetes.bean.DiabetesTestResult

import com.yz.baseframe.base.BaseModel
import com.yz.baseframe.base.BasePresenter
import com.yz.baseframe.base.BaseView

import io.reactivex.Observable

class DiabetesTestToolContract {

    interface View : BaseView {
        fun showShare(data: BloodSugarResultShareData)
        fun showTestResult(data: DiabetesTestResult)
    }

    interface Model : BaseModel {
        /**
         * Takes the whole form object, including its time-slot records, rather than separate
         * fields.
         */
        fun evaluation(data: DiabetesUserData): Observable<DiabetesTestResult>
        fun getBloodSugarResultShare(evaluatingFormId: String): Observable<BloodSugarResultShareData>

        fun getRecordResult(id: String):Observable<DiabetesTestResult>
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun evaluation(data: DiabetesUserData)
        abstract fun getBloodSugarResultShare(evaluatingFormId: String)
        abstract fun getRecordResult(id: String)
    }
}
