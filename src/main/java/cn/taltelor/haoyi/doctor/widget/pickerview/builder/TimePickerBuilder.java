/*
 * Builds a bottom dialog of NumberPicker wheels, one per enabled entry of type, kept in step by
 * index with FIELDS, labels, min and max. The wheels start at the current time pulled into the
 * optional range, and changing the year or month resizes the day wheel. On submit, read merges
 * wheel values with the initial time for hidden fields, clamp pulls the result into the range, and
 * the listener gets it as a Date. Setters only store options, so they must be called before build
 * to have any effect.
 */
package cn.taltelor.haoyi.doctor.widget.pickerview.builder;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Locale;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.widget.pickerview.listener.OnTimeSelectListener;

/**
 * 底部时间选择对话框的构建器：按 setType 显示年、月、日、时、分、秒滚轮，确认时把所选时间（限制在
 * setRangDate 的范围内）交给监听。
 */
public class TimePickerBuilder {

    /**
     * Calendar fields in wheel order; index i here matches type[i], labels[i] and pickers[i], so
     * type and labels need six entries.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    /**
     * By default only year, month and day are shown; hour, minute and second then come from the
     * initial time.
     */
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels = {"", "", "", "", "", ""};
    private boolean centerLabel = true;
    private int dividerColor;
    private int contentTextSize = 16;
    private int titleSize = 15;
    private Calendar startDate;
    private Calendar endDate;
    private String submitText = "确定";
    private String cancelText = "取消";

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.dividerColor = ContextCompat.getColor(context, R.color.line);
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * true：单位显示在滚轮右侧；false：单位跟在每个数值后面。
     */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    /**
     * The picker always shows as its own dialog window, so there is no parent view to attach to.
     */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        return this;
    }

    /**
     * 可选范围，null 表示该端不限。
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public Dialog build() {
        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(R.layout.widget_picker_dialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.v_widget_picker_divider).setBackgroundColor(dividerColor);

        // The current time, moved to startDate or endDate when it falls outside the range; it
        // seeds the wheels and fills the hidden fields.
        final Calendar initial = clamp(Calendar.getInstance());
        // Only the year wheel takes its bounds from the range, and without a range the years run
        // from 1900 to 2100. The month-to-second wheels always span their full range, and the
        // final clamp enforces the rest.
        int[] min = {startDate != null ? startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        // Months are shown as 1 to 12, while Calendar counts them from 0. The day maximum starts
        // at the length of the initial month, e.g. 29 for February 2024.
        int[] max = {endDate != null ? endDate.get(Calendar.YEAR) : 2100, 12,
                initial.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        final NumberPicker[] pickers = new NumberPicker[6];
        LinearLayout wheels = dialog.findViewById(R.id.ll_widget_picker_wheels);
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            final String label = labels[i];
            NumberPicker picker = new NumberPicker(context);
            // Blocks focus on the picker's inner text field, so values change by scrolling rather
            // than typing.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // Pads each value to two digits, e.g. 5 becomes "05", and appends the unit
                    // only when it is not shown as a separate label.
                    return String.format(Locale.getDefault(), "%02d", value) + (centerLabel ? "" : label);
                }
            });
            picker.setMinValue(min[i]);
            picker.setMaxValue(max[i]);
            // Adds 1 to the month only, so Calendar.MONTH 0 shows as 1.
            picker.setValue(initial.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (centerLabel) {
                TextView tvLabel = new TextView(context);
                tvLabel.setText(label);
                tvLabel.setTextSize(contentTextSize);
                wheels.addView(tvLabel);
            }
            // Hidden wheels leave a null slot, which read and the listener below check for.
            pickers[i] = picker;
        }

        // The day wheel follows the number of days of the chosen month.
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (pickers[2] != null) {
                    // Recomputes the day maximum from the current year and month wheels. For
                    // example, switching from 2024 to 2023 with February shown drops it from 29 to
                    // 28.
                    pickers[2].setMaxValue(read(pickers, initial).getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        if (pickers[0] != null) {
            pickers[0].setOnValueChangedListener(monthLength);
        }
        if (pickers[1] != null) {
            pickers[1].setOnValueChangedListener(monthLength);
        }

        TextView tvCancel = dialog.findViewById(R.id.tv_widget_picker_cancel);
        tvCancel.setText(cancelText);
        tvCancel.setTextSize(titleSize);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvSubmit = dialog.findViewById(R.id.tv_widget_picker_submit);
        tvSubmit.setText(submitText);
        tvSubmit.setTextSize(titleSize);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs. The time is clamped again because
                // only the year wheel is bounded by the range.
                dialog.dismiss();
                listener.onTimeSelect(clamp(read(pickers, initial)).getTime(), v);
            }
        });
        return dialog;
    }

    /**
     * The chosen time: wheel values where a wheel is shown, the initial time's fields elsewhere.
     */
    private static Calendar read(NumberPicker[] pickers, Calendar initial) {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            // Subtracts 1 from the month wheel to get back Calendar's zero-based month.
            values[i] = pickers[i] != null ? pickers[i].getValue() - (i == 1 ? 1 : 0) : initial.get(FIELDS[i]);
        }
        Calendar month = Calendar.getInstance();
        // clear resets every field, so only the year, month and day 1 are set when the month
        // length is measured.
        month.clear();
        month.set(values[0], values[1], 1);
        // Caps the day at the month's length, e.g. day 31 with month index 3 becomes 30, so that
        // set does not roll over into the next month.
        values[2] = Math.min(values[2], month.getActualMaximum(Calendar.DAY_OF_MONTH));
        Calendar result = Calendar.getInstance();
        // Cleared so the result carries no milliseconds from Calendar.getInstance.
        result.clear();
        result.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return result;
    }

    private Calendar clamp(Calendar time) {
        if (startDate != null && time.before(startDate)) {
            // Returns a clone, so the caller cannot change the stored bound; a time inside the
            // range is returned as the same object.
            return (Calendar) startDate.clone();
        }
        if (endDate != null && time.after(endDate)) {
            return (Calendar) endDate.clone();
        }
        return time;
    }
}
