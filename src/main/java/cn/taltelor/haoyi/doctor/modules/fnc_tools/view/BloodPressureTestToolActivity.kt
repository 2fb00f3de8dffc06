/*
 * Runs a blood pressure assessment screen. Doctors enter patient details and a table of dated
 * readings, then submit them for evaluation and see the results and suggestions. start() passes an
 * optional record id: an empty id opens a blank form, and a non-empty one makes initView ask the
 * presenter to load that saved record. Readings arrive one at a time from RecordScaleActivity
 * through onActivityResult, which merges and trims them inside the table adapter's data list.
 * bloodPressureEvaluation then sends that list with the typed fields to the presenter. The
 * presenter answers through showTestResult, which switches the screen to result mode and stores
 * the record id that sharing needs later.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.taltelor.haoyi.doctor.R
import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.BloodPressureTestToolContract
import cn.taltelor.haoyi.doctor.modules.fnc_tools.model.BloodPressureTestToolModel
import cn.taltelor.haoyi.doctor.modules.fnc_tools.presenter.BloodPressureTestToolPresenter
import cn.taltelor.haoyi.doctor.utils.DialogUtil
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil
import cn.taltelor.haoyi.doctor.utils.ToastUtil

import com.pelrerel.haoyi.healthtool.adapter.BloodPressureAdviseAdapter
import com.pelrerel.haoyi.healthtool.adapter.BloodPressureResultTableAdapter
import com.pelrerel.haoyi.healthtool.adapter.BloodPressureTableAdapter
import com.pelrerel.haoyi.healthtool.bean.BloodPressureEvaluatingResult
import com.pelrerel.haoyi.healthtool.bean.BloodPressureFormDetail
import com.pelrerel.haoyi.healthtool.bean.BloodPressureSaveBody
import com.pelrerel.haoyi.healthtool.bean.BloodPressureSuggestion
import com.pelrerel.haoyi.healthtool.bean.BloodPressureToolTestData
import com.yz.baseframe.base.BaseActivity

import java.text.DecimalFormat
import kotlin.math.pow

/**
 * 血压测量工具页
 */
class BloodPressureTestToolActivity :
        BaseActivity<BloodPressureTestToolPresenter, BloodPressureTestToolModel>(),
        BloodPressureTestToolContract.View, View.OnClickListener, TextWatcher {
    /**
     * The readings table. Its data list is what the screen displays, what onActivityResult edits
     * in place and what bloodPressureEvaluation submits as the forms.
     */
    private lateinit var adapter: BloodPressureTableAdapter
    private lateinit var mAdviseAdapter: BloodPressureAdviseAdapter
    private lateinit var mAdviseRecyclerView: RecyclerView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mResultAdapter: BloodPressureResultTableAdapter
    private lateinit var mResultRecyclerView: RecyclerView
    /**
     * Holds the id of the record being shown. It is empty for a new form, taken from the intent,
     * replaced by each evaluation result and passed to the share request.
     */
    private lateinit var recordId: String
    private var formStatus: Int = FORM_STATUS_CREATE

    companion object {
        //表单状态,新增
        const val FORM_STATUS_CREATE = 1

        //表单状态,已提交的
        const val FORM_STATUS_SUBMITTED = 2

        /**
         * An empty id (the default) means a new assessment, and any other value reloads that saved
         * record in initView.
         */
        fun start(context: Context, id: String = "") {
            val intent = Intent()
            intent.putExtra("id", id)
            intent.setClass(context, BloodPressureTestToolActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun afterTextChanged(s: Editable?) { }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    /**
     * Recomputes BMI after any edit to height or weight, since both fields share this watcher.
     * Height is in centimetres: 170 and 65 give 65 / 1.7² = 22.49, shown as "22.5" by the "0.#"
     * pattern.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val height: String = findViewById<EditText>(R.id.et_userinfo_height).text?.toString() ?: ""
        val weight: String = findViewById<EditText>(R.id.et_wight).text?.toString() ?: ""
        // If either field is empty or not a number, the BMI field keeps its previous text.
        height.toDoubleOrNull() ?: return
        weight.toDoubleOrNull() ?: return
        val bmi = weight.toDouble() / ((height.toDouble() / 100).pow(2))
        val format = DecimalFormat("0.#")
        findViewById<EditText>(R.id.et_bmi).setText(format.format(bmi))
    }

    override fun initPresenter() {
        mPresenter.setVM(this, mModel)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bp_test_tool
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTranslucentStatus(true)
        //占位行
        var datas = ArrayList<BloodPressureFormDetail>()
        // A placeholder row of "- -" values keeps the table from showing empty. onActivityResult
        // drops it by matching recordTime against "- -".
        var model = BloodPressureFormDetail("- -", "- -", "- -", "- -", "")
        datas.add(model)
        adapter = BloodPressureTableAdapter(datas)
        // Both included table layouts use the id recyclerView_table, so each lookup starts from
        // its container view.
        mRecyclerView = findViewById<View>(R.id.layout_bp_table).findViewById(R.id.recyclerView_table)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter

        mResultAdapter = BloodPressureResultTableAdapter(ArrayList<BloodPressureEvaluatingResult>())
        mResultRecyclerView = findViewById<View>(R.id.layout_bp_results).findViewById(R.id.recyclerView_table)
        mResultRecyclerView.layoutManager = LinearLayoutManager(this)
        mResultRecyclerView.adapter = mResultAdapter

        mAdviseAdapter = BloodPressureAdviseAdapter(ArrayList<BloodPressureSuggestion>())
        mAdviseRecyclerView = findViewById<View>(R.id.layout_bp_results).findViewById(R.id.recycler_advise)
        mAdviseRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdviseRecyclerView.adapter = mAdviseAdapter

        findViewById<EditText>(R.id.et_userinfo_height).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_wight).addTextChangedListener(this)

        findViewById<TextView>(R.id.btn_add_record).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_retest).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_bp_test).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_reference).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_result_share).setOnClickListener(this)

        //获取评估记录id
        recordId = intent.getStringExtra("id") ?: ""

        //如果ID不为空,加载该条历史记录
        if (recordId.isNotEmpty()) {
            mPresenter.getBloodPressureTestRecord(recordId)
        }
    }

    override fun showLoading(title: String) { }

    override fun stopLoading() { }

    override fun showErrorTip(msg: String) {
        ToastUtil.showMessage(msg)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The new reading comes back in onActivityResult, which only accepts RESULT_OK with
            // request code 1.
            R.id.btn_add_record -> { //新增
                RecordScaleActivity.startActionForResult(this)
            }
            R.id.btn_bp_test -> { //开始测试
                // Only a callback type of 1 from the confirmation dialog starts the evaluation.
                // Other types do nothing.
                DialogUtil.showDoubleDialogCallBack("确定开始测评吗",
                    object : DialogUtil.MyDialogActionCallback<Int, String> {
                        override fun onCallBack(type: Int?, data: String?) {
                            when (type) {
                                1 -> {
                                    bloodPressureEvaluation()
                                }
                            }
                        }
                    })
            }
            // Puts the screen back into input mode and empties the table entirely, leaving no
            // placeholder row. BMI is cleared explicitly because clearing height and weight makes
            // the watcher return early and leave BMI as it was.
            R.id.btn_retest -> { //重新填写之后记得退回输入数据的状态
                findViewById<TextView>(R.id.tv_result_share).visibility = View.GONE
                findViewById<View>(R.id.layout_bp_results).visibility = View.GONE
                findViewById<TextView>(R.id.btn_bp_test).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_retest).visibility = View.GONE
                findViewById<TextView>(R.id.btn_add_record).visibility = View.VISIBLE
                adapter.setNewData(ArrayList<BloodPressureFormDetail>())
                findViewById<EditText>(R.id.et_userinfo_name).setText("")
                findViewById<EditText>(R.id.et_userinfo_age).setText("")
                findViewById<EditText>(R.id.et_userinfo_height).setText("")
                findViewById<EditText>(R.id.et_wight).setText("")
                findViewById<EditText>(R.id.et_bmi).setText("")
                findViewById<EditText>(R.id.et_userinfo_mobile).setText("")
            }
            // Opens the reference article in the app's web page activity.
            R.id.tv_reference -> { //点击参考资料时的行为
                MyIntentUtil.WebActivity(this, "https://h5.health-info.example/h5/pagesA/healthy/health_information_detail?hid=1386882622490484737", true)
            }
            R.id.tv_result_share -> {
                // Uses recordId, which is only non-empty after a record was loaded or an
                // evaluation returned.
                mPresenter.getBloodSugarResultShare(recordId)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val addBloodFormModel = data?.getParcelableExtra<BloodPressureFormDetail>("add_record")
            if (addBloodFormModel != null) { //新增血压评估项
                //查看以前的数据有没有同一天的
                var hasToday = -1
                val data = adapter.data
                data.forEachIndexed { index, bloodPressureFormDetail ->
                    //列表中该条的记录日期
                    val datetime = bloodPressureFormDetail.recordTime.split(" ")[0]
                    //新增记录的日期, 如果和列表中的为同一天,则替换原先数据, 如果不是同一天,则往数据源中添加数据
                    val todayTime = addBloodFormModel.recordTime.split(" ")[0]
                    if (datetime == todayTime) {
                        hasToday = index
                    }
                }

                if (hasToday == -1) {
                    // A new day is appended. Otherwise the reading for that day is replaced, so
                    // each date keeps one reading.
                    data.add(addBloodFormModel)
                } else {
                    data[hasToday] = addBloodFormModel
                }

                //过滤掉占位行
                var newFormAll = ArrayList<BloodPressureFormDetail>()
                data.forEach {
                    if (it.recordTime != "- -") {
                        newFormAll.add(it)
                    }
                }
                // Sorts by saveTime so the earliest-saved reading sits first and is the one
                // trimmed below.
                if (newFormAll.size > 1) {
                    newFormAll.sortBy {
                        it.saveTime
                    }
                }
                // Keeps the table at seven readings by removing a single entry. For example, seven
                // rows plus a reading for a new day gives eight, and the earliest-saved row is
                // dropped.
                if (newFormAll.size > 7) {
                    newFormAll.removeAt(0)
                }
                // After trimming, the rows are reordered by recordTime for display. This is a
                // string comparison, so order follows the text of the timestamp.
                if (newFormAll.size > 1) {
                    newFormAll.sortBy {
                        it.recordTime
                    }
                }
                //刷新试图
                adapter.setNewData(newFormAll)
            }
        }
    }


    /**
     * 血压测评
     */
    fun bloodPressureEvaluation() {
        // All fields are passed as raw strings, and nothing here checks them before submitting.
        val patientName: String =
            findViewById<EditText>(R.id.et_userinfo_name).text?.toString() ?: ""
        val patientAge: String =
            findViewById<EditText>(R.id.et_userinfo_age).text?.toString() ?: ""
        val group =  findViewById<RadioGroup>(R.id.rg_userinfo_sex)

        // Gender is 1 only when the male button is checked. Female and no selection both give 2.
        var gender: Int = if (group.checkedRadioButtonId == findViewById<RadioButton>(R.id.rb_userinfo_sex_male).id) 1 else 2
        val height: String =
            findViewById<EditText>(R.id.et_userinfo_height).text?.toString() ?: ""
        val weight: String =
            findViewById<EditText>(R.id.et_wight).text?.toString() ?: ""
        val bmi: String =
            findViewById<EditText>(R.id.et_bmi).text?.toString() ?: ""
        val mobile: String = findViewById<EditText>(R.id.et_userinfo_mobile)
            .text?.toString() ?: ""
        // Whatever the adapter holds is submitted: the placeholder row if nothing was added, or an
        // empty list after a retest.
        val forms = adapter.data
        val saveBody = BloodPressureSaveBody(forms, patientAge, bmi, gender, height, patientName, weight, mobile)
        mPresenter.bloodPressureEvaluation(saveBody)
    }

    /**
     * Called by the presenter after an evaluation and after loading a saved record. It fills every
     * field from the result and hides the input buttons.
     */
    override fun showTestResult(testResult: BloodPressureToolTestData) {
        if (testResult != null) {
            recordId = testResult.id
            findViewById<TextView>(R.id.tv_result_share).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_bp_results).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_bp_test).visibility = View.GONE
            findViewById<TextView>(R.id.btn_retest).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_add_record).visibility = View.GONE
            findViewById<EditText>(R.id.et_userinfo_name).setText(testResult.patientName)
            findViewById<EditText>(R.id.et_userinfo_age).setText("${testResult.patientAge}")
            findViewById<EditText>(R.id.et_userinfo_name).setText(testResult.patientName)
            findViewById<EditText>(R.id.et_userinfo_height).setText(testResult.patientHeight)
            findViewById<EditText>(R.id.et_wight).setText(testResult.patientWeight)
            findViewById<EditText>(R.id.et_bmi).setText(testResult.patientBmi)
            // An empty or missing mobile number is shown as "- -".
            findViewById<EditText>(R.id.et_userinfo_mobile).setText(if (testResult.userMobile.isNullOrEmpty()) "- -" else testResult.userMobile)
            // Any gender value other than 1 checks the female button.
            if (testResult.patientGender != 1) {
                findViewById<RadioButton>(R.id.rb_userinfo_sex_female).isChecked = true
            } else {
                findViewById<RadioButton>(R.id.rb_userinfo_sex_male).isChecked = true
            }
        }

        // Each list is replaced only when the result carries it, so a null list leaves that table
        // unchanged.
        testResult?.bloodPressureFormDetails?.also {
            adapter.setNewData(it)
        }

        testResult?.bloodPressureEvaluatingResults?.also {
            mResultAdapter.setNewData(it)
        }

        testResult?.bloodPressureSuggestions?.also {
            mAdviseAdapter.setNewData(it)
        }


    }


    /**
     * Shows the share sheet for the current record with a drawable resource as the thumbnail, plus
     * the returned title, page URL, description and QR code URL.
     */
    override fun showShare(testResult: BloodSugarResultShareData) {
        if (testResult != null) {
            var bp =
                BitmapFactory.decodeResource(
                    this.getResources(),
                    R.drawable.icon_xuetang
                )
            ShareUI.popShare(
                this, bp, testResult.title, testResult.h5Url, testResult.desc, testResult.qrCodeUrl, object : ShareUI.ShareResultListener {
                    override fun onSuccess() {

                    }

                    // Share failures are shown as a toast through showErrorTip, and success does
                    // nothing further.
                    override fun onError(msg: String) {
                        showErrorTip(msg)
                    }
                }
            )
        }
    }
}
