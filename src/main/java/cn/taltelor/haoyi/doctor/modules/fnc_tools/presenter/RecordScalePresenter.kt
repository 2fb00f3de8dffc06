/*
 * Issues three model requests: a record result by id, an evaluation of DiabetesUserData, and share
 * data by evaluation form id. Each stream is subscribed through an RxSubscriber built from this
 * presenter and mContext. Any error message is shown as a toast through ToastUtil. No input is
 * checked before a request is sent.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.presenter

import android.annotation.SuppressLint
import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.bean.DiabetesUserData
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.RecordScaleContract
import cn.taltelor.haoyi.doctor.utils.ToastUtil
import cn.taltelor.haoyi.newnative.diabetes.bean.DiabetesTestResult

import com.yz.baseframe.rxbase.RxSubscriber

class RecordScalePresenter :
    RecordScaleContract.Presenter() {

    /**
     * The value that subscribe returns is not kept, and the annotation stops lint from flagging
     * that.
     */
    @SuppressLint("CheckResult")
    override fun getRecordResult(id: String) {
        // The id goes to the model as given, so an empty id is sent too.
        mModel.getRecordResult(id).subscribe(
            object :
                RxSubscriber<DiabetesTestResult>(
                    this,
                    mContext,
                ) {

                override fun _onNext(result: DiabetesTestResult) {
                }

                // A failure is reported only through a toast with the subscriber's message.
                override fun _onError(message: String) {
                    ToastUtil.showMessage(message)
                }
            })
    }
    @SuppressLint("CheckResult")
    override fun evaluation(data: DiabetesUserData) {
        // The data is sent without any field checks.
        mModel.evaluation(data).subscribe(
            object :
                RxSubscriber<DiabetesTestResult>(
                    this,
                    mContext,
                ) {

                override fun _onNext(result: DiabetesTestResult) {
                }

                // As with the other calls, the error text is shown as a toast.
                override fun _onError(message: String) {
                    ToastUtil.showMessage(message)
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun getBloodSugarResultShare(evaluatingFormId: String) {
        // The evaluation form id is forwarded unchanged to the model's share request.
        mModel.getBloodSugarResultShare(evaluatingFormId).subscribe(
            object :
                RxSubscriber<BloodSugarResultShareData>(
                    this,
                    mContext,
                ) {

                override fun _onNext(result: BloodSugarResultShareData) {
                }

                override fun _onError(message: String) {
                    // This toast is the only error handling for the share request.
                    ToastUtil.showMessage(message)
                }
            })
    }


}
