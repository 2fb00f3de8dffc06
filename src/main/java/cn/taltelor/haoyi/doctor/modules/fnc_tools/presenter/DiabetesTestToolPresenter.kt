/*
 * Sends diabetes test requests through the model and passes their results to the view. The three
 * requests load a stored result by id, evaluate user data, and fetch share data by evaluation form
 * id. Each one subscribes an RxSubscriber built from this presenter and mContext, sends a success
 * to mView and shows a failure as a toast. No input is checked here before a request is sent.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.presenter

import android.annotation.SuppressLint
import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.bean.DiabetesUserData
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.DiabetesTestToolContract
import cn.taltelor.haoyi.doctor.utils.ToastUtil
import cn.taltelor.haoyi.newnative.diabetes.bean.DiabetesTestResult

import com.yz.baseframe.rxbase.RxSubscriber

class DiabetesTestToolPresenter :
    DiabetesTestToolContract.Presenter() {

    /**
     * The value that subscribe returns is not kept, and the annotation hides that from lint.
     */
    @SuppressLint("CheckResult")
    override fun getRecordResult(id: String) {
        // The id goes to the model unchanged, so an empty id is sent as well.
        mModel.getRecordResult(id).subscribe(
            object :
                RxSubscriber<DiabetesTestResult>(
                    this,
                    mContext,
                ) {

                override fun _onNext(result: DiabetesTestResult) {
                    mView.showTestResult(result)
                }

                override fun _onError(message: String) {
                    ToastUtil.showMessage(message)
                }
            })
    }
    @SuppressLint("CheckResult")
    override fun evaluation(data: DiabetesUserData) {
        // The data reaches the model without any field checks.
        mModel.evaluation(data).subscribe(
            object :
                RxSubscriber<DiabetesTestResult>(
                    this,
                    mContext,
                ) {

                override fun _onNext(result: DiabetesTestResult) {
                    // Both evaluation and getRecordResult end in showTestResult, so the view gets
                    // no sign of which call produced the result.
                    mView.showTestResult(result)
                }

                // An error reaches the user only as a toast, and the view is not told.
                override fun _onError(message: String) {
                    ToastUtil.showMessage(message)
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun getBloodSugarResultShare(evaluatingFormId: String) {
        mModel.getBloodSugarResultShare(evaluatingFormId).subscribe(
            object :
                RxSubscriber<BloodSugarResultShareData>(
                    this,
                    mContext,
                ) {

                override fun _onNext(result: BloodSugarResultShareData) {
                    mView.showShare(result)
                }

                override fun _onError(message: String) {
                    ToastUtil.showMessage(message)
                }
            })
    }


}
