/*
 * Declares a contract whose Model and Presenter repeat the diabetes tool's three operations with
 * the same types. Its View, however, declares no methods of its own.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.contract

import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.bean.DiabetesUserData
import cn.taltelor.haoyi.newnative.diabetes.bean.DiabetesTestResult

import com.yz.baseframe.base.BaseModel
import com.yz.baseframe.base.BasePresenter
import com.yz.baseframe.base.BaseView

import io.reactivex.Observable

class RecordScaleContract {

    /**
     * The View adds nothing to BaseView, so there is no declared method for showing results from
     * this contract.
     */
    interface View : BaseView
    interface Model : BaseModel {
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
