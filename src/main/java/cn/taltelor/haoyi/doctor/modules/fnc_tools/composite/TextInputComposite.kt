/*
 * Builds a labelled input row as one reusable view. The init block reads the styled attributes
 * once and inflates a layout holding a label, an input field and a unit. It then fills in the
 * label text, the unit text and its visibility, a hint built from the label, the input type and
 * any starting value. After that, callers use the methods here to validate, read, set, clear,
 * enable or watch the inner input field, without touching the child views directly.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.composite

import android.content.Context
import android.content.res.TypedArray
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import cn.taltelor.haoyi.doctor.MyApplication
import cn.taltelor.haoyi.doctor.R

class TextInputComposite @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    /**
     * The label is kept after init because isInputNotEmpty builds its warning message from it.
     */
    private var label: String?
    private var labelView: TextView
    private var unitView: TextView
    private var inputView: TextView

    init {
        //初始化属性控件
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TextInputComposite)
        this.label = a.getString(R.styleable.TextInputComposite_comp_label)
        val value = a.getString(R.styleable.TextInputComposite_comp_value)
        // A fixed input type is used as the fallback when the layout does not set comp_type.
        val inputType = a.getInt(R.styleable.TextInputComposite_comp_type, 0x00000002)
        val unit = a.getString(R.styleable.TextInputComposite_comp_unit)
        val showUnit = a.getBoolean(R.styleable.TextInputComposite_show_unit, true)
        // All attribute values are read before recycle, because the TypedArray must not be used
        // after it is recycled.
        a.recycle()
        // Passing this as the root attaches the inflated children to the composite, so
        // findViewById on the returned view finds label, unit and input.
        val inflater = LayoutInflater.from(context).inflate(R.layout.view_textinput_composite, this)
        labelView = inflater.findViewById(R.id.label)
        unitView = inflater.findViewById(R.id.unit)
        inputView = inflater.findViewById(R.id.input)

        labelView.text = this.label
        unitView.text = unit
        unitView.visibility = if (showUnit) View.VISIBLE else View.GONE
        inputView.hint = "请输入" + label
        inputView.inputType = inputType
        inputView.text = value
    }

    /**
     * Returns true as soon as the field holds any text, and whitespace counts as text. Otherwise
     * it shows a short toast naming the label and returns false, so callers can check several
     * fields in a row before reading their values.
     */
    fun isInputNotEmpty(): Boolean {
        if (inputView.text != null && inputView.text.isNotEmpty()) {
            return true
        }
        Toast.makeText(MyApplication.getContext(), label + "不能为空!", Toast.LENGTH_SHORT)
            .show()
        return false
    }

    fun setInputValue(value: String?) {
        inputView.text = value
    }

    /**
     * Returns an empty string rather than null when there is no text, so callers can always treat
     * the result as a non-null string.
     */
    fun getInputValue(): String {
        return if (inputView.text != null && inputView.text.isNotEmpty()) {
            inputView.text.toString()
        } else {
            ""
        }
    }

    fun clearInputValue() {
        inputView.text = ""
    }

    /**
     * Only the inner input field is enabled or disabled. super.setEnabled is not called, so the
     * composite's own enabled state stays as it was.
     */
    override fun setEnabled(enabled: Boolean) {
        inputView.isEnabled = enabled
    }

    /**
     * The watcher is attached to the inner field, so it fires for user edits and also for
     * setInputValue and clearInputValue.
     */
    fun addTextChangedListener(watcher: TextWatcher?) {
        inputView.addTextChangedListener(watcher)
    }

}
