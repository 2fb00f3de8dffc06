/*
 * Declares the kidney tool's View, Model and Presenter. Both the evaluation and the record lookup
 * emit NephrosisTestData, which the View shows through showTestResult. The share request has its
 * own Nephrosis name but still returns the blood sugar share type.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.contract

import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.bean.NephrosisTestData

import com.yz.baseframe.base.BaseModel
import com.yz.baseframe.base.BasePresenter
import com.yz.baseframe.base.BaseView

import io.reactivex.Observable

class NephrosisTestToolContract {

    interface View : BaseView {
        fun showShare(data: BloodSugarResultShareData)
        fun showTestResult(data: NephrosisTestData)
    }

    interface Model : BaseModel {
        /**
         * The response uses the same type as the request, and the evaluated outcome is carried in
         * its nephropathySuggestions field.
         */
        fun evaluation(data: NephrosisTestData): Observable<NephrosisTestData>
        fun getRecordResult(id: String): Observable<NephrosisTestData>
        fun getNephrosisResultShare(evaluatingFormId: String): Observable<BloodSugarResultShareData>
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun evaluation(data: NephrosisTestData)
        abstract fun getRecordResult(id: String)
        abstract fun getNephrosisResultShare(evaluatingFormId: String)
    }
}
