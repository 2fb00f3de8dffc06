// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), written from the app's calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/** Date / time picker whose wheels depend on the Type; the chosen Date goes to the listener. */
public class TimePickerView extends BasePickerView {

    public enum Type {
        /**
         * The library also has MONTH_DAY_HOUR_MIN, which this stub lacks.
         */
        ALL, YEAR_MONTH_DAY, HOURS_MINS, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Type type;
    private final Calendar time = Calendar.getInstance();
    private int startYear = 1900;
    private int endYear = 2100;
    private OnTimeSelectListener onTimeSelectListener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
    }

    public void setTime(Date date) {
        time.setTime(date == null ? new Date() : date);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        onTimeSelectListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout wheelRow) {
        boolean hasDate = type != Type.HOURS_MINS;
        boolean hasDay = type == Type.ALL || type == Type.YEAR_MONTH_DAY;
        boolean hasClock = type == Type.ALL || type == Type.HOURS_MINS;
        yearWheel = monthWheel = dayWheel = hourWheel = minuteWheel = null;
        if (hasDate) {
            yearWheel = newWheel(wheelRow, startYear, endYear, time.get(Calendar.YEAR));
            monthWheel = newWheel(wheelRow, 1, 12, time.get(Calendar.MONTH) + 1);
        }
        if (hasDay) {
            dayWheel = newWheel(wheelRow, 1, daysInMonth(), time.get(Calendar.DAY_OF_MONTH));
            NumberPicker.OnValueChangeListener dayLimit = (picker, oldValue, newValue) ->
                    setRange(dayWheel, 1, daysInMonth(), null);
            yearWheel.setOnValueChangedListener(dayLimit);
            monthWheel.setOnValueChangedListener(dayLimit);
        }
        if (hasClock) {
            hourWheel = newWheel(wheelRow, 0, 23, time.get(Calendar.HOUR_OF_DAY));
            minuteWheel = newWheel(wheelRow, 0, 59, time.get(Calendar.MINUTE));
        }
    }

    /** Days in the month the year and month wheels show. */
    private int daysInMonth() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        return month.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Fields without a wheel keep the set time's date, or are 1st of month / midnight. */
    @Override
    protected void onConfirm() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        if (yearWheel != null) {
            picked.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        }
        if (dayWheel != null) {
            picked.set(Calendar.DAY_OF_MONTH, dayWheel.getValue());
        }
        if (hourWheel != null) {
            picked.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
            picked.set(Calendar.MINUTE, minuteWheel.getValue());
        }
        time.setTime(picked.getTime());
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelect(picked.getTime());
        }
    }
}
