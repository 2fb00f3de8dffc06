/*
 * Records one blood pressure reading and hands it back to the calling screen. Three scale controls
 * set systolic pressure, diastolic pressure and heart rate, and each scale's listener copies its
 * value into a text view. A time row opens a picker that cannot go past the current minute. On
 * save, the values are read back from those text views rather than from the scales, built into a
 * BloodPressureFormDetail, and returned as the "add_record" result extra before the screen
 * finishes. Only startActionForResult lets the caller receive that result.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import cn.taltelor.haoyi.doctor.R
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.RecordScaleContract
import cn.taltelor.haoyi.doctor.modules.fnc_tools.model.RecordScalelModel
import cn.taltelor.haoyi.doctor.modules.fnc_tools.presenter.RecordScalePresenter
import cn.taltelor.haoyi.doctor.utils.DateUtils
import cn.taltelor.haoyi.doctor.widget.pickerview.builder.TimePickerBuilder
import cn.taltelor.haoyi.doctor.widget.pickerview.listener.OnTimeSelectListener

import com.pelrerel.haoyi.healthtool.bean.BloodPressureFormDetail
import com.pelrerel.haoyi.healthtool.view.CommonScaleView
import com.yz.baseframe.base.BaseActivity
import com.yz.baseframe.utils.TimeUtil

import java.util.Calendar
import java.util.Date

class RecordScaleActivity :
    BaseActivity<RecordScalePresenter, RecordScalelModel>(),
    RecordScaleContract.View,
    View.OnClickListener {

	/**
	 * Binds the presenter to this view and the model, as BaseActivity requires.
	 */
	override fun initPresenter() {
		mPresenter.setVM(this, mModel)
	}

	var recordId: String? = null
	var memberId: String? = null
	var isBaby = false
	var type: Int? = null
	var state: Int? = null
	var currentOptionCode: String? = null

	override fun initView(savedInstanceState: Bundle?) {
		findViewById<TextView>(R.id.common_title).text = "记录血压"
		findViewById<TextView>(R.id.tv_item1).text = "收缩压（高压）"
		findViewById<TextView>(R.id.tv_item2).text = "舒张压（低压）"
		findViewById<TextView>(R.id.tv_item3).text = "心率"

		findViewById<TextView>(R.id.tv_unit1).text = "mmHg"
		findViewById<TextView>(R.id.tv_unit2).text = "mmHg"
		findViewById<TextView>(R.id.tv_unit3).text = "次/分钟"

		// The time text starts at the current minute in the "yyyy-MM-dd HH:mm" format, which the
		// save step extends with ":00".
		findViewById<TextView>(R.id.tv_time)
			.text = TimeUtil.getCurrentDay("yyyy-MM-dd HH:mm")


		// All three scales span 10 to 300 and start at 110, 60 and 60.
		findViewById<CommonScaleView>(R.id.ScaleView1).setMinIndex(10.0)
		findViewById<CommonScaleView>(R.id.ScaleView1).setMaxIndex(300.0)
		findViewById<CommonScaleView>(R.id.ScaleView1).setNowIndex(110.0)

		findViewById<CommonScaleView>(R.id.ScaleView2).setMinIndex(10.0)
		findViewById<CommonScaleView>(R.id.ScaleView2).setMaxIndex(300.0)
		findViewById<CommonScaleView>(R.id.ScaleView2).setNowIndex(60.0)

		findViewById<CommonScaleView>(R.id.ScaleView3).setMinIndex(10.0)
		findViewById<CommonScaleView>(R.id.ScaleView3).setMaxIndex(300.0)
		findViewById<CommonScaleView>(R.id.ScaleView3).setNowIndex(60.0)


		// The listener truncates the scale value to a whole number (119.7 shows as "119"), and
		// save parses this text back.
		findViewById<CommonScaleView>(R.id.ScaleView1).setOnScaleChangeListener { value ->
			findViewById<TextView>(R.id.tv_value1).text = value.toInt().toString()
		}
		findViewById<CommonScaleView>(R.id.ScaleView2).setOnScaleChangeListener { value ->
			findViewById<TextView>(R.id.tv_value2).text = value.toInt().toString()
		}
		findViewById<CommonScaleView>(R.id.ScaleView3).setOnScaleChangeListener { value ->
			findViewById<TextView>(R.id.tv_value3).text = value.toInt().toString()
		}
		findViewById<ConstraintLayout>(R.id.cl_time).setOnClickListener(this)
		findViewById<Button>(R.id.btn_save).setOnClickListener(this)

		// The delete button is hidden because this screen only adds records.
		findViewById<Button>(R.id.btn_delete).visibility = View.GONE
	}

	override fun getLayoutId(): Int {
		return R.layout.act_record_scale
	}

	/**
	 * The error and loading callbacks do nothing on this screen.
	 */
	override fun showErrorTip(msg: String?) {

	}

	override fun showLoading(title: String?) {

	}

	override fun stopLoading() {

	}


	companion object {

		/**
		 * This is the request code, equal to 1, that the caller matches in onActivityResult to
		 * find the "add_record" extra.
		 */
		const val RECORD_SCALE_REQUEST_CODE = 0x01

		/**
		 * 新增
		 */
		fun start(context: Context) {
			val intent = Intent()
			intent.setClass(context, RecordScaleActivity::class.java)
			context.startActivity(intent)
		}


		/**
		 * The context must be an Activity, because the cast throws a ClassCastException for any
		 * other context.
		 */
		fun startActionForResult(context: Context) {
			val intent = Intent()
			intent.setClass(context, RecordScaleActivity::class.java)
			(context as Activity).startActivityForResult(intent, RECORD_SCALE_REQUEST_CODE)
		}
	}

	override fun onClick(v: View) {
		when (v.id) {
			R.id.btn_save -> {
				// Appending ":00" to the minute-precision text gives a full "yyyy-MM-dd HH:mm:ss"
				// value, the same format as the creation timestamp below.
				var time = findViewById<TextView>(R.id.tv_time).text.toString() + ":00"
				var systolic = findViewById<TextView>(R.id.tv_value1).text.toString().toInt().toString()
				var diastolic = findViewById<TextView>(R.id.tv_value2).text.toString().toInt().toString()
				var heartRate = findViewById<TextView>(R.id.tv_value3).text.toString().toInt().toString()
				// Arguments are passed in the order heart rate, systolic, diastolic, reading time
				// and creation time.
				var bloodPressure =  BloodPressureFormDetail(heartRate, systolic, diastolic, time,TimeUtil.getCurrentDay("yyyy-MM-dd HH:mm:ss"))

				val intent = Intent()
				// The Parcelable cast selects the Parcelable overload of putExtra, and the caller
				// must read the same "add_record" key.
				intent.putExtra("add_record", bloodPressure as Parcelable)
				setResult(Activity.RESULT_OK, intent)
				finish()
			}
			R.id.cl_time -> {
				// The current time serves as the picker's upper bound, so future times cannot be
				// chosen.
				val selectedDate = Calendar.getInstance();
				// The picker shows year through minute with seconds switched off, and the chosen
				// date is written back in "yyyy-MM-dd HH:mm" so the save step's ":00" suffix still
				// applies.
				val pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
					override fun onTimeSelect(date: Date, v: View?) {
						val time: String = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm")
						findViewById<TextView>(R.id.tv_time).text = time
					}
				})
					.setType(booleanArrayOf(true, true, true, true, true, false))
					.setLabel("年", "月", "日", "时", "分", "秒")
					.isCenterLabel(true)
					.setDividerColor(
						ResourcesCompat.getColor(
							resources,
							R.color.line,
							null
						)
					)
					.setContentTextSize(16)
					.setTitleSize(15)
					.setDecorView(null)
					.setRangDate(null, selectedDate) //最晚可选当前时间
					.setSubmitText("确定")
					.setCancelText("取消")
					.build()
				pvTime.show()
			}
		}
	}


}
