/*
 * Adds nothing to ClearableEditText: each of the three constructors forwards to the matching
 * parent constructor.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.taltelor.haoyi.doctor.modules.widget.ClearableEditText;

/**
 * 搜索输入框：有内容且获得焦点时右侧显示清除图标，点击清空。
 */
public class DeletableEditText extends ClearableEditText {

    public DeletableEditText(Context context) {
        super(context);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
