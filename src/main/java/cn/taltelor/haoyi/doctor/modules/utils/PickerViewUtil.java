/*
 * Shows a TimePickerView in one of four modes and hands the picked Date to a listener from the
 * caller. Each show* wrapper only picks the TimePickerView.Type and delegates to showtime.
 */
package cn.taltelor.haoyi.doctor.modules.utils;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

public class PickerViewUtil {

    public static void showYMDtime(Context context, MyOnTimeSelectListener timeSelectListener){
        showtime(context ,TimePickerView.Type.YEAR_MONTH_DAY,timeSelectListener);
    }
    public static void showYMDHMtime(Context context,MyOnTimeSelectListener timeSelectListener){
        showtime(context ,TimePickerView.Type.ALL,timeSelectListener);
    }
    public static void showYMtime(Context context,MyOnTimeSelectListener timeSelectListener){
        showtime(context ,TimePickerView.Type.YEAR_MONTH,timeSelectListener);
    }
    public static void showHMtime(Context context,MyOnTimeSelectListener timeSelectListener){
        showtime(context ,TimePickerView.Type.HOURS_MINS,timeSelectListener);
    }

    /**
     * A new picker is built and shown on every call. The library callback passes the date on
     * unchanged, with no null check, so timeSelectListener must not be null when the user picks.
     */
    public static void showtime(Context context, TimePickerView.Type type,MyOnTimeSelectListener timeSelectListener){
        TimePickerView pvTime = new TimePickerView(context, type);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                timeSelectListener.onTimeSelect(date);
            }
        });
        pvTime.show();
    }

    /**
     * Callers subclass this and implement onTimeSelect, which receives the Date chosen in the
     * picker.
     */
    public static abstract class MyOnTimeSelectListener{
        public abstract void onTimeSelect(Date date);
    }
}
