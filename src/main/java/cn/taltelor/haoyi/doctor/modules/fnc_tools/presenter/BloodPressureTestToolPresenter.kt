/*
 * Validates a blood pressure evaluation form, then asks the model to evaluate it. It can also
 * reload a stored test record or fetch share data. Each request's stream is subscribed with an
 * RxSubscriber built from this presenter and mContext. A result goes to mView through
 * showTestResult or showShare, and an error message is shown as a toast. mView, mModel and
 * mContext all come from the contract's Presenter base.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.presenter

import android.annotation.SuppressLint
import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.BloodPressureTestToolContract
import cn.taltelor.haoyi.doctor.utils.ToastUtil

import com.pelrerel.haoyi.healthtool.bean.BloodPressureSaveBody
import com.pelrerel.haoyi.healthtool.bean.BloodPressureToolTestData
import com.yz.baseframe.rxbase.RxSubscriber

class BloodPressureTestToolPresenter :
    BloodPressureTestToolContract.Presenter() {

    /**
     * The value that subscribe returns is not kept, and this annotation stops lint from flagging
     * that.
     */
    @SuppressLint("CheckResult")
    override fun bloodPressureEvaluation(body: BloodPressureSaveBody) {
        // The checks run top to bottom, and the first one that fails shows its tip and returns
        // before any request is sent. For example, a form with a name but an empty age stops at
        // the age tip, even if the height is also empty.
        when{
            // isEmpty rejects only zero-length text, so a name that is a single space passes this
            // check.
            body.patientName.isEmpty() -> {
                mView.showErrorTip("请填写患者姓名")
                return
            }
            body.patientAge.isEmpty() -> {
                mView.showErrorTip("请填写患者年龄")
                return
            }

            body.patientHeight.isEmpty() -> {
                mView.showErrorTip("请填写患者身高")
                return
            }
            body.patientWeight.isEmpty() -> {
                mView.showErrorTip("请填写患者体重")
                return
            }
            body.userMobile.isEmpty() -> {
                mView.showErrorTip("请填写手机号")
                return
            }
            // Only the number of detail entries is counted. Six entries stop here with the
            // seven-day tip, while seven or more go on.
            body.bloodPressureFormDetails.size < 7 -> {
                mView.showErrorTip("您未连续7天记录血压数据，请按时记录呦！")
                return
            }
            body.bloodPressureFormDetails.size < 7 -> {
                mView.showErrorTip("  您未连续7天记录血压数据，请按时记录呦！")
                return
            }

        }
        // This is reached only when every check above passes, and the returned data is handed to
        // the view unchanged.
        mModel.bloodPressureEvaluation(body).subscribe(
            object :
                RxSubscriber<BloodPressureToolTestData>(
                    this,
                    mContext,
                ) {

                override fun _onNext(result: BloodPressureToolTestData) {
                    mView.showTestResult(result)
                }

                // A failure is shown only as a toast with the subscriber's message, and the view
                // gets no callback.
                override fun _onError(message: String) {
                    ToastUtil.showMessage(message)
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun getBloodPressureTestRecord(id: String) {
        // A stored record is loaded by id with no input checks and ends in the same showTestResult
        // as a new evaluation.
        mModel.getBloodPressureTestRecord(id).subscribe(
            object :
                RxSubscriber<BloodPressureToolTestData>(
                    this,
                    mContext,
                ) {

                override fun _onNext(result: BloodPressureToolTestData) {
                    mView.showTestResult(result)
                }

                override fun _onError(message: String) {
                    ToastUtil.showMessage(message)
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun getBloodSugarResultShare(evaluatingFormId: String) {
        // Share data is requested by evaluation form id and passed to the view's showShare.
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
