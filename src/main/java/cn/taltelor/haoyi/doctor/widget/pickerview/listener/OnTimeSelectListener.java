/*
 * Callback receiving the picker's chosen time and the submit view.
 */
package cn.taltelor.haoyi.doctor.widget.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器确认时的回调，v 是被点击的确认按钮。
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
