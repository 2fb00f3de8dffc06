/*
 * A TextView that colors the first match of a set substring in its text from XML. The values come
 * from the HighlightTextView styleable: index 0 is the color (black by default) and index 1 is the
 * substring.
 */
package cn.taltelor.haoyi.doctor.modules.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.taltelor.haoyi.doctor.R;

public class HighlightTextView extends AppCompatTextView {
    public HighlightTextView(Context context) {
        this(context, null);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HighlightTextView);
        int highlightColor = typedArray.getColor(0, Color.BLACK);
        String highlightText = typedArray.getString(1);
        typedArray.recycle();
        // A missing or empty substring leaves the text untouched.
        if (highlightText != null && highlightText.length() > 0) {
            // Only the text present at construction is searched; a later setText is not
            // highlighted.
            CharSequence text = getText();
            int index = text.toString().indexOf(highlightText);
            // 文本中找不到高亮内容时不设置样式
            if (index >= 0) {
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
                // Exclusive bounds keep text inserted at either edge uncolored. E.g. "Agree to
                // Terms" with highlight "Terms" colors indices 9 up to 14.
                spannableString.setSpan(colorSpan, index, index + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(spannableString);
            }
        }
    }
}
