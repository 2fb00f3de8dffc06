/*
 * Sends kidney test requests through the model and shows the outcomes. The three requests load a
 * stored result by id, submit test data for evaluation, and fetch share data by evaluation form
 * id. Each stream is subscribed with an RxSubscriber built from this presenter and mContext.
 * Results go to mView, and failure messages go to a toast. Nothing is validated before a request
 * is sent.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.presenter

import android.annotation.SuppressLint
import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.bean.NephrosisTestData
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.NephrosisTestToolContract
import cn.taltelor.haoyi.doctor.utils.ToastUtil

import com.yz.baseframe.rxbase.RxSubscriber

class NephrosisTestToolPresenter :
    NephrosisTestToolContract.Presenter() {

    /**
     * The id is passed through unchanged, and the loaded record is shown with the same view method
     * as a fresh evaluation.
     */
    @SuppressLint("CheckResult")
    override fun getRecordResult(id: String) {
        mModel.getRecordResult(id).subscribe(
            object :
                RxSubscriber<NephrosisTestData>(
                    this,
                    mContext,
                ) {

                override fun _onNext(result: NephrosisTestData) {
                    mView.showTestResult(result)
                }

                override fun _onError(message: String) {
                    ToastUtil.showMessage(message)
                }
            })
    }
    @SuppressLint("CheckResult")
    override fun evaluation(data: NephrosisTestData) {
        // The same NephrosisTestData type is both sent and returned.
        mModel.evaluation(data).subscribe(
            object :
                RxSubscriber<NephrosisTestData>(
                    this,
                    mContext,
                ) {

                override fun _onNext(result: NephrosisTestData) {
                    // The view shows the returned object, not the data that was passed in.
                    mView.showTestResult(result)
                }

                override fun _onError(message: String) {
                    ToastUtil.showMessage(message)
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun getNephrosisResultShare(evaluatingFormId: String) {
        // The share data arrives as BloodSugarResultShareData and is passed to showShare.
        mModel.getNephrosisResultShare(evaluatingFormId).subscribe(
            object :
                RxSubscriber<BloodSugarResultShareData>(
                    this,
                    mContext,
                ) {

                override fun _onNext(result: BloodSugarResultShareData) {
                    mView.showShare(result)
                }

                override fun _onError(message: String) {
                    // An error surfaces only as a toast with the subscriber's message.
                    ToastUtil.showMessage(message)
                }
            })
    }


}
