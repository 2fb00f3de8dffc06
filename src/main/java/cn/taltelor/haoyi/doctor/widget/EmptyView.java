/*
 * Placeholder text view for empty lists with fixed text, centered, light colour and vertical
 * padding.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.taltelor.haoyi.doctor.R;

/**
 * 列表无数据时显示的占位视图。
 */
public class EmptyView extends AppCompatTextView {

    public EmptyView(Context context) {
        super(context);
        setText("暂无数据");
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(context, R.color.widget_text_light));
        // 40 dp in pixels: at density 3 this is 120 px above and below.
        int padding = (int) (40 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }
}
