/*
 * Collects a patient's details and blood sugar records, sends them to the presenter for a diabetes
 * evaluation, and shows the returned result. A test click validates the form and the records,
 * builds a DiabetesUserData and calls evaluation. The presenter answers through showTestResult,
 * which locks the inputs, refills them from the result, stores its id in recordId and swaps the
 * test button for retest and share. When the activity is started with a "record_id" extra, the
 * same display path runs for an existing record. Share asks the presenter for share data by
 * recordId and receives it in showShare, while retest restores an editable, empty form.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.view

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import cn.taltelor.haoyi.doctor.R
import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.bean.DiabetesUserData
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.DiabetesTestToolContract
import cn.taltelor.haoyi.doctor.modules.fnc_tools.model.DiabetesTestToolModel
import cn.taltelor.haoyi.doctor.modules.fnc_tools.presenter.DiabetesTestToolPresenter
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil
import cn.taltelor.haoyi.doctor.utils.ToastUtil
import cn.taltelor.haoyi.newnative.diabetes.bean.DiabetesTestResult

import com.pelrerel.haoyi.healthtool.view.BloodSugarRecordView
import com.pelrerel.haoyi.healthtool.view.BloodSugarTestResultView
import com.yz.baseframe.base.BaseActivity

/**
 * Acts as the contract's View for the presenter and as the one click listener for every clickable
 * view, with onClick dispatching on the view id.
 */
class DiabetesTestToolActivity : BaseActivity<DiabetesTestToolPresenter, DiabetesTestToolModel>(), DiabetesTestToolContract.View, View.OnClickListener {

    lateinit var layoutRecords: BloodSugarRecordView
    lateinit var btnTest: TextView
    lateinit var btnRetest: TextView
    lateinit var btnResultShare: TextView
    lateinit var layoutResults: BloodSugarTestResultView
    lateinit var inputUserinfoName: EditText
    lateinit var inputUserinfoAge: EditText
    lateinit var inputUserinfoSex: RadioGroup
    lateinit var inputUserinfoSexMale: RadioButton
    lateinit var inputUserinfoSexFemale: RadioButton
    lateinit var inputUserinfoWaist: EditText
    lateinit var inputUserinfoMobile: EditText
    lateinit var referenceView: TextView
    lateinit var scrollView: NestedScrollView

    /**
     * Holds an empty string until the activity is opened with a record id or a result arrives;
     * showTestResult overwrites it with the shown record's id, and the share request sends it.
     */
    private lateinit var recordId: String
    private lateinit var shareUrl: String

    override fun initPresenter() {
        // Hands this activity and the model to the presenter so that its answers reach
        // showTestResult and showShare.
        mPresenter.setVM(this, mModel)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_diabetes_testtool_bloodsugar
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTranslucentStatus(true)

        inputUserinfoName = findViewById(R.id.input_userinfo_name)
        inputUserinfoAge = findViewById(R.id.input_userinfo_age)
        inputUserinfoSex = findViewById(R.id.input_userinfo_sex)
        inputUserinfoSexMale = findViewById(R.id.input_userinfo_sex_male)
        inputUserinfoSexFemale = findViewById(R.id.input_userinfo_sex_female)
        inputUserinfoWaist = findViewById(R.id.input_userinfo_waist)
        inputUserinfoMobile = findViewById(R.id.input_userinfo_mobile)
        referenceView = findViewById(R.id.tv_reference)
        scrollView = findViewById(R.id.scrollView)

        findViewById<ImageView>(R.id.fallback).setOnClickListener(this)
        btnTest = findViewById(R.id.btn_test)
        btnRetest = findViewById(R.id.btn_retest)
        btnResultShare = findViewById(R.id.btn_result_share)
        layoutRecords = findViewById(R.id.layout_records)
        layoutResults = findViewById(R.id.layout_results)
        btnTest.setOnClickListener(this)
        btnRetest.setOnClickListener(this)
        btnResultShare.setOnClickListener(this)
        referenceView.setOnClickListener(this)

        // Opened with an existing record: load its result
        recordId = intent.getStringExtra("record_id") ?: ""
        // A missing extra becomes an empty string, so a fresh form loads nothing and waits for the
        // test button.
        if (recordId.isNotEmpty()) {
            mPresenter.getRecordResult(recordId)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fallback -> finish()
            R.id.tv_reference -> {
                MyIntentUtil.WebActivity(this,"https://doctor.example/h5/pagesA/healthy/health_information_detail?hid=1386882622490484737", true)
            }
            R.id.btn_test -> {
                // The && stops early, so the records are checked only once every user field is
                // filled, and at most one failing check runs per click.
                if (checkUserInfoNotEmpty() && layoutRecords.checkNotEmpty()) {
                    // Gender becomes 1 only when the male button is checked; with female or
                    // nothing checked it becomes 2.
                    val userData = DiabetesUserData()
                    userData.patientName = inputUserinfoName.text?.toString() ?: ""
                    userData.patientAge = inputUserinfoAge.text?.toString() ?: ""
                    // 1 = male, 2 = female
                    userData.patientGender = if (inputUserinfoSex.checkedRadioButtonId == inputUserinfoSexMale.id) 1 else 2
                    userData.patientWaistline = inputUserinfoWaist.text?.toString() ?: ""
                    userData.userMobile = inputUserinfoMobile.text?.toString() ?: ""
                    userData.diabetesTimeSlotDetails = layoutRecords.getRecords()
                    // The result does not come back here; the presenter delivers it later through
                    // showTestResult.
                    mPresenter.evaluation(userData)
                }
            }
            R.id.btn_retest -> {
                // Undoes what showTestResult did: the inputs and records become editable, test
                // reappears, and retest, results and share are hidden. The gender radio keeps its
                // last choice, since clearUserInfo only empties the text fields.
                setUserInfoEnabled(true)
                layoutRecords.setEnabled(true)
                btnTest.visibility = View.VISIBLE
                btnRetest.visibility = View.GONE
                layoutResults.visibility = View.GONE
                btnResultShare.visibility = View.GONE
                layoutRecords.clearRecords()
                clearUserInfo()
            }
            R.id.btn_result_share -> {
                mPresenter.getBloodSugarResultShare(recordId)
            }
        }
    }

    /**
     * Checks the fields in the order name, waist, age, mobile and stops at the first empty one
     * with a toast naming it. Whitespace counts as filled, because only null or zero-length text
     * fails.
     */
    private fun checkUserInfoNotEmpty(): Boolean {
        if (inputUserinfoName.text.isNullOrEmpty()) {
            ToastUtil.showMessage("姓名不能为空!")
            return false
        }
        if (inputUserinfoWaist.text.isNullOrEmpty()) {
            ToastUtil.showMessage("腰围不能为空!")
            return false
        }
        if (inputUserinfoAge.text.isNullOrEmpty()) {
            ToastUtil.showMessage("年龄不能为空!")
            return false
        }
        if (inputUserinfoMobile.text.isNullOrEmpty()) {
            ToastUtil.showMessage("电话号码不能为空!")
            return false
        }
        return true
    }

    /**
     * Gender is toggled through its two buttons rather than through the RadioGroup.
     */
    private fun setUserInfoEnabled(enabled: Boolean) {
        inputUserinfoName.isEnabled = enabled
        inputUserinfoAge.isEnabled = enabled
        inputUserinfoSexMale.isEnabled = enabled
        inputUserinfoSexFemale.isEnabled = enabled
        inputUserinfoWaist.isEnabled = enabled
        inputUserinfoMobile.isEnabled = enabled
    }

    private fun clearUserInfo() {
        inputUserinfoName.setText("")
        inputUserinfoAge.setText("")
        inputUserinfoWaist.setText("")
        inputUserinfoMobile.setText("")
    }

    override fun showTestResult(data: DiabetesTestResult) {
        if (data != null) {
            // Inputs and records are locked as soon as a result arrives; the refill and the button
            // swap below happen only when evaluationIndexResultData is present.
            setUserInfoEnabled(false)
            layoutRecords.setEnabled(false)
            if (data.evaluationIndexResultData != null) {
                // Stored so that a later share click requests the record just shown, whether it
                // came from a new evaluation or from the record_id extra.
                recordId = data.id
                inputUserinfoName.setText(data.patientName)
                inputUserinfoAge.setText(data.patientAge)
                if (data.patientGender == 1) {
                    inputUserinfoSexMale.isChecked = true
                } else {
                    inputUserinfoSexFemale.isChecked = true
                }
                inputUserinfoWaist.setText(data.patientWaistline)
                // A null or empty mobile number is shown as "- -" in the read-only form.
                inputUserinfoMobile.setText(if (data.userMobile.isNullOrEmpty()) "- -" else data.userMobile)

                layoutRecords.fillRecords(data.diabetesTimeSlotDetails)
                layoutResults.fillResults(
                    data.evaluationIndexResultData,
                    data.evaluatingSuggestionsData
                )

                btnTest.visibility = View.GONE
                btnRetest.visibility = View.VISIBLE
                layoutResults.visibility = View.VISIBLE
                btnResultShare.visibility = View.VISIBLE
                // Scrolls back to the top so that the refilled details come into view above the
                // results.
                scrollView.smoothScrollTo(0, 0)
            }
        }
    }

    override fun showShare(data: BloodSugarResultShareData) {
        if (data != null) {
            // Decodes a bundled drawable as the share image; the title, link, description and QR
            // code URL all come from the presenter's data.
            val bitmapShare = BitmapFactory.decodeResource(this.resources, R.drawable.icon_xuetang)
            ShareUI.popShare(
                this, bitmapShare, data.title, data.h5Url,
                data.desc, data.qrCodeUrl, object : ShareUI.ShareResultListener {
                    override fun onSuccess() {
                    }

                    // Share failures are passed to showErrorTip, and a successful share needs no
                    // further action.
                    override fun onError(msg: String) {
                        showErrorTip(msg)
                    }
                })
        }
    }

    /**
     * These contract callbacks have empty bodies here, so the screen shows no loading indicator or
     * error text of its own.
     */
    override fun showLoading(title: String) {
    }

    override fun stopLoading() {
    }

    override fun showErrorTip(msg: String?) {
    }
}
