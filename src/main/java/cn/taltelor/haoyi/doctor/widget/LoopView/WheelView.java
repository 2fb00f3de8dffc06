/*
 * A NumberPicker whose values are indexes into a list of strings, shown by their text. Call
 * setItems before reading or setting the selection.
 */
package cn.taltelor.haoyi.doctor.widget.LoopView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 文字滚轮：从列表中选一项，用户滚动选中时回调；setSeletion 只移动滚轮，不回调。
 */
public class WheelView extends NumberPicker {

    private List<String> items;
    private OnWheelViewListener onWheelViewListener;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the inner text field from taking focus, so values change only by scrolling.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onWheelViewListener != null) {
                    // newVal is both the picker value and the list index, because setItems makes
                    // the range 0 to size - 1.
                    onWheelViewListener.onSelected(newVal, items.get(newVal));
                }
            }
        });
    }

    public void setItems(List<String> items) {
        this.items = items;
        // Cleared first so that NumberPicker does not index the previous, possibly shorter, array
        // with the new range.
        setDisplayedValues(null);
        setMinValue(0);
        // The list must not be empty: a size of 0 gives a maximum of -1, which NumberPicker
        // rejects.
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
    }

    public void setSeletion(int index) {
        setValue(index);
    }

    /**
     * Reads the list at the current value; items must already be set.
     */
    public String getSeletedItem() {
        return items.get(getValue());
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }
}
