// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview), written from the app's calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * One or two columns of options. With linkage the second column is options2.get(first choice),
 * without it always options2.get(0).
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private boolean linkage;
    private int selectOption1;
    private OnOptionsSelectListener onOptionsSelectListener;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.linkage = linkage;
    }

    public void setSelectOptions(int option1) {
        selectOption1 = option1;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        onOptionsSelectListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout wheelRow) {
        wheel1 = newWheel(wheelRow, 0, options1Items.size() - 1, selectOption1);
        wheel1.setDisplayedValues(labels(options1Items));
        wheel2 = null;
        if (options2Items != null && !options2Items.isEmpty()) {
            wheel2 = newWheel(wheelRow, 0, 0, 0);
            showSecondColumn();
            if (linkage) {
                wheel1.setOnValueChangedListener((picker, oldValue, newValue) -> showSecondColumn());
            }
        }
    }

    private void showSecondColumn() {
        List<T> items = options2Items.get(linkage ? wheel1.getValue() : 0);
        setRange(wheel2, 0, items.size() - 1, labels(items));
    }

    private static String[] labels(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    @Override
    protected void onConfirm() {
        if (onOptionsSelectListener != null) {
            // The third index is always 0 because there is no third column here, while the
            // library's setPicker also takes a third list of options.
            onOptionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0);
        }
    }
}
