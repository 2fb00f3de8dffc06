/*
 * Collects a patient's details, serum creatinine and urine protein for a kidney-risk assessment,
 * hands them to the presenter, and shows the returned record in the same form. The page has two
 * modes: in input mode the fields are editable and the test button shows; in result mode the
 * fields are locked and the result block, retest and share buttons show. showTestResult switches
 * to result mode, and a retest click switches back and clears the text fields. recordId holds the
 * current record's id and is the key used for sharing. If the page opens with a non-empty
 * record_id extra, that saved result is loaded at once.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.view

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import cn.taltelor.haoyi.doctor.R
import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.bean.NephrosisTestData
import cn.taltelor.haoyi.doctor.modules.fnc_tools.composite.TextInputComposite
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.NephrosisTestToolContract
import cn.taltelor.haoyi.doctor.modules.fnc_tools.model.NephrosisTestToolModel
import cn.taltelor.haoyi.doctor.modules.fnc_tools.presenter.NephrosisTestToolPresenter
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil

import com.yz.baseframe.base.BaseActivity

/**
 *@description： 肾病风险评估工具页面
 */
class NephrosisTestToolActivity :
        BaseActivity<NephrosisTestToolPresenter, NephrosisTestToolModel>(),
        NephrosisTestToolContract.View, View.OnClickListener {
    /**
     * The view fields are bound in initView and must not be read before it runs.
     */
    lateinit var inputUserinfoName: TextInputComposite
    lateinit var inputUserinfoAge: TextInputComposite
    lateinit var inputUserinfoSex: RadioGroup
    lateinit var inputUserinfoSexMale: RadioButton
    lateinit var inputUserinfoSexFemale: RadioButton
    lateinit var inputUserinfoMobile: TextInputComposite
    lateinit var inputXuejigan: TextInputComposite
    lateinit var inputNiaodanbai: TextInputComposite
    lateinit var referenceView: TextView
    lateinit var scrollView: NestedScrollView

    lateinit var btnTest: TextView
    lateinit var btnRetest: TextView
    lateinit var btnResultShare: TextView
    /**
     * This is an empty string when no extra was passed. Each shown result replaces it with its own
     * id, so sharing always targets the latest evaluated or loaded record.
     */
    private lateinit var recordId: String
    private var shareUrl: String? = null

    override fun getLayoutId(): Int = R.layout.activity_diabetes_testtool_nephrosis

    override fun initPresenter() {
        // Binds this view and the model to the presenter, so its answers arrive through
        // showTestResult and showShare.
        mPresenter.setVM(this, mModel)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTranslucentStatus(true)
        inputUserinfoName = findViewById(R.id.input_userinfo_name)
        inputUserinfoAge = findViewById(R.id.input_userinfo_age)
        inputUserinfoSex = findViewById(R.id.input_userinfo_sex)
        inputUserinfoSexMale = findViewById(R.id.input_userinfo_sex_male)
        inputUserinfoSexFemale = findViewById(R.id.input_userinfo_sex_female)
        inputUserinfoMobile = findViewById(R.id.input_userinfo_mobile)
        inputXuejigan = findViewById(R.id.input_xuejigan)
        inputNiaodanbai = findViewById(R.id.input_niaodanbai)
        referenceView = findViewById(R.id.tv_reference)
        scrollView = findViewById(R.id.scrollView)
        btnTest = findViewById(R.id.btn_test)
        btnRetest = findViewById(R.id.btn_retest)
        btnResultShare = findViewById(R.id.btn_result_share)
        // The result views are declared further down but bound here too, before any presenter
        // callback can use them.
        layoutResult = findViewById(R.id.layout_result)
        resultLevelView = findViewById(R.id.tv_riskLevel)
        resultAdviceView = findViewById(R.id.tv_advice)
        val fallbackImage = findViewById<ImageView>(R.id.fallback)
        fallbackImage.setOnClickListener(this)
        btnTest.setOnClickListener(this)
        btnRetest.setOnClickListener(this)
        btnResultShare.setOnClickListener(this)
        referenceView.setOnClickListener(this)
        // A missing extra becomes "" so the lateinit is always set. Only a non-empty id triggers
        // the load; otherwise the page starts in input mode.
        recordId = intent.getStringExtra("record_id") ?: ""
        if (recordId.isNotEmpty()) {
            mPresenter.getRecordResult(recordId)
        }
    }

    override fun onClick(v: View?) {
        // v may be null; a null id matches no branch, so nothing happens.
        when (v?.id) {
            R.id.fallback -> {
                finish()
            }
            R.id.btn_test -> {
                // The test runs only if every text field has input. Otherwise the click does
                // nothing and shows no message.
                if (checkInput()) {
                    var testData = NephrosisTestData()
                    testData.patientName = inputUserinfoName.getInputValue()
                    testData.patientAge = inputUserinfoAge.getInputValue()
                    // Gender is coded 1 for male and 2 otherwise. With no choice made,
                    // checkedRadioButtonId is -1, which does not match the male id, so the result
                    // is 2.
                    testData.patientGender =
                            if (inputUserinfoSex.checkedRadioButtonId == inputUserinfoSexMale.id) 1
                            else 2
                    testData.userMobile = inputUserinfoMobile.getInputValue()
                    testData.serumCreatinine = inputXuejigan.getInputValue()
                    testData.urineProtein = inputNiaodanbai.getInputValue()
                    mPresenter.evaluation(testData)
                }
            }
            R.id.btn_retest -> {
                // Returns to input mode. clearInputsValue does not touch the radio group, so the
                // previous gender stays checked.
                setInputsEnabled(true)
                btnTest.visibility = View.VISIBLE
                btnRetest.visibility = View.GONE
                layoutResult.visibility = View.GONE
                btnResultShare.visibility = View.GONE
                clearInputsValue()
            }
            R.id.btn_result_share -> {
                // Requests share data for whatever id recordId holds; the presenter answers
                // through showShare.
                mPresenter.getNephrosisResultShare(recordId)
            }
            R.id.tv_reference -> {
                // Opens the reference article in the app's web page activity.
                MyIntentUtil.WebActivity(
                        this,
                        "https://doctor.example/h5/pagesA/healthy/health_information_detail?hid=1386882622490484737",
                        true
                )
            }
        }
    }

    private fun checkInput(): Boolean {
        // The && chain stops at the first empty field. The sex group is not part of this check.
        return inputUserinfoName.isInputNotEmpty() &&
                inputUserinfoAge.isInputNotEmpty() &&
                inputUserinfoMobile.isInputNotEmpty() &&
                inputXuejigan.isInputNotEmpty() &&
                inputNiaodanbai.isInputNotEmpty()
    }

    private fun setInputsEnabled(enabled: Boolean) {
        // The two radio buttons are disabled one by one instead of through their group.
        inputUserinfoName.isEnabled = enabled
        inputUserinfoAge.isEnabled = enabled
        inputUserinfoSexMale.isEnabled = enabled
        inputUserinfoSexFemale.isEnabled = enabled
        inputUserinfoMobile.isEnabled = enabled
        inputXuejigan.isEnabled = enabled
        inputNiaodanbai.isEnabled = enabled
    }

    private fun clearInputsValue() {
        inputUserinfoName.clearInputValue()
        inputUserinfoAge.clearInputValue()
        inputUserinfoMobile.clearInputValue()
        inputXuejigan.clearInputValue()
        inputNiaodanbai.clearInputValue()
    }

    lateinit var resultLevelView: TextView

    lateinit var resultAdviceView: TextView

    lateinit var layoutResult: LinearLayout

    override fun showTestResult(testResultData: NephrosisTestData) {
        testResultData?.let {
            // The result's id becomes the current record, so a later share refers to it.
            recordId = testResultData.id
            inputUserinfoName.setInputValue(testResultData.patientName)
            // Age is converted with toString before it fills the text field.
            inputUserinfoAge.setInputValue(testResultData.patientAge.toString())
            // Any gender value other than 1 ticks female, which matches the 1/2 coding used on
            // submit.
            if (testResultData.patientGender == 1) inputUserinfoSexMale.isChecked = true
            else inputUserinfoSexFemale.isChecked = true

            // A null or empty mobile number is shown as "- -".
            inputUserinfoMobile.setInputValue(
                    if (testResultData?.userMobile.isNullOrEmpty()) "- -"
                    else testResultData.userMobile
            )
            inputXuejigan.setInputValue(testResultData.serumCreatinine)
            inputNiaodanbai.setInputValue(testResultData.urineProtein)

            // Both texts are reset to "无" (none) first. Without this, text from an earlier result
            // would stay when suggestions, subjectNameDesc or suggestion is null.
            resultLevelView.text = "无"
            resultAdviceView.text = "无"

            testResultData.nephropathySuggestions?.let { suggestions ->
                resultLevelView.text = suggestions.subjectNameDesc ?: "无"
                // Each known risk code gets its own colour. An unknown code leaves the text colour
                // as it was.
                suggestions.subjectName?.let { name ->
                    when (name) {
                        "MIDDLE" -> resultLevelView.setTextColor(getColor(R.color.level_color_blue))
                        "NORISK" ->
                                resultLevelView.setTextColor(getColor(R.color.level_color_green))
                        "RENALFAILURE" ->
                                resultLevelView.setTextColor(getColor(R.color.level_color_red))
                        "HIGH" ->
                                resultLevelView.setTextColor(getColor(R.color.level_color_orange))
                        "SEVERE" ->
                                resultLevelView.setTextColor(
                                        getColor(R.color.level_color_darkenorange)
                                )
                        "OVERLY" ->
                                resultLevelView.setTextColor(
                                        getColor(R.color.level_color_darkorange)
                                )
                    }
                }
                suggestions.suggestion?.let {
                    // The suggestion may contain HTML markup. Html.fromHtml with
                    // FROM_HTML_MODE_LEGACY turns it into styled text; this overload needs API 24
                    // or higher.
                    resultAdviceView.text = Html.fromHtml(suggestions.suggestion, Html.FROM_HTML_MODE_LEGACY)
                }
            }

            // Switches to result mode, the reverse of the retest branch.
            setInputsEnabled(false)
            btnTest.visibility = View.GONE
            btnRetest.visibility = View.VISIBLE
            layoutResult.visibility = View.VISIBLE
            btnResultShare.visibility = View.VISIBLE
            // Scrolls back to the top so the filled-in form is seen first after a result arrives.
            scrollView.smoothScrollTo(0, 0)
        }
    }

    override fun showShare(resultShareData: BloodSugarResultShareData) {
        resultShareData?.let {
            // The share icon is decoded from resources again on every share.
            val icon = BitmapFactory.decodeResource(resources, R.drawable.icon_xuetang)
            // Opens the share popup with the returned title, page URL, description and QR code
            // URL. A failure message is passed to showErrorTip.
            ShareUI.popShare(
                    this,
                    icon,
                    resultShareData.title,
                    resultShareData.h5Url,
                    resultShareData.desc,
                    resultShareData.qrCodeUrl,
                    object : ShareUI.ShareResultListener {
                        override fun onSuccess() {}
                        override fun onError(msg: String) {
                            showErrorTip(msg)
                        }
                    }
            )
        }
    }

    /**
     * This callback and the two loading callbacks below have empty bodies, so this page shows no
     * error tip or loading indicator.
     */
    override fun showErrorTip(msg: String?) {}

    override fun showLoading(title: String?) {}

    override fun stopLoading() {}
}
