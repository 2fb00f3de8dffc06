/*
 * Builds a dialog anchored to the bottom of the screen that holds three NumberPicker wheels, and
 * maps lists of items onto their rows. setPicker stores the second- and third-level lists, fills
 * the first wheel and then cascades through fillSecond and fillThird. With linkage on, a change on
 * wheel 0 or 1 refills the wheels after it through the value-change listeners. Confirming
 * dismisses the dialog and reports three row indices, and hidden wheels still report a value.
 */
package cn.taltelor.haoyi.doctor.modules.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.taltelor.haoyi.doctor.R;

/**
 * 底部选项选择对话框，一到三个滚轮；联动时第二、三列随前一列的选中项变化，各项显示 toString()。
 */
public class OptionsPickerView<T> {

    private final Dialog dialog;
    /**
     * Always three wheels, created in the constructor and refilled in place by later calls.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];
    /**
     * The outer index follows wheel 0 and is kept so that later refills can pick the list for the
     * current first selection.
     */
    private ArrayList<ArrayList<T>> options2Items;
    /**
     * Indexed by wheel 0 and then wheel 1 when linkage is on; with linkage off, only entry [0][0]
     * is used.
     */
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    /**
     * When false, the second and third wheels show the first entry of their lists whatever the
     * earlier wheels select.
     */
    private boolean linkage;
    /**
     * Kept as a field because fill applies it again after every change of range.
     */
    private boolean cyclic;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(R.layout.widget_picker_dialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout layout = dialog.findViewById(R.id.ll_widget_picker_wheels);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            // Blocking descendant focus stops the picker's inner text field from taking focus, so
            // rows cannot be typed into and no keyboard opens.
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setVisibility(View.GONE);
            // A zero width with weight 1 splits the row evenly among the visible wheels, and GONE
            // wheels take no space.
            layout.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Refilling the second wheel also refills the third, so both go back to their
                // first row when the first selection changes.
                if (linkage) {
                    fillSecond();
                }
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only the third wheel depends on the second, so only the third wheel is refilled
                // here.
                if (linkage) {
                    fillThird();
                }
            }
        });

        dialog.findViewById(R.id.tv_widget_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_widget_picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives row indices, not items, so it must look them up in the
                // lists it passed to setPicker.
                dialog.dismiss();
                if (optionsSelectListener != null) {
                    // For example, with linkage and rows 2, 1 and 0 chosen, the listener gets (2,
                    // 1, 0), which is options3Items.get(2).get(1).get(0). The blank row of an
                    // empty list reports 0, an index that has no item.
                    optionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                }
            }
        });
    }

    public void setPicker(ArrayList<T> options1Items) {
        // Single-column use: there are no further levels and no linkage, so only the first wheel
        // gets items.
        setPicker(options1Items, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        // The lists are kept by reference, not copied, so a later change to them shows at the next
        // refill, not in the rows already shown.
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        fill(wheels[0], options1Items);
        // A null level hides its wheel, while an empty level stays visible with one blank row.
        wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        // This must run after wheel 0 is filled and linkage is stored, because fillSecond reads
        // wheel 0's value, which fill has just reset to 0.
        fillSecond();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // This affects the current ranges only; later fills read the field again, so new ranges
        // keep the setting.
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void show() {
        dialog.show();
    }

    private void fillSecond() {
        if (options2Items != null) {
            // Without linkage the index is 0, so every choice on the first wheel shows the same
            // second list.
            fill(wheels[1], listAt(options2Items, linkage ? wheels[0].getValue() : 0));
        }
        // Always cascades to the third wheel, even when there is no second level.
        fillThird();
    }

    private void fillThird() {
        if (options3Items != null) {
            // For example, with linkage and wheels at 1 and 2, the third wheel shows
            // options3Items.get(1).get(2); an index past either list gives an empty list and so a
            // blank row.
            fill(wheels[2], listAt(listAt(options3Items, linkage ? wheels[0].getValue() : 0),
                    linkage ? wheels[1].getValue() : 0));
        }
    }

    private static <E> List<E> listAt(List<? extends List<E>> lists, int index) {
        // An index past the end gives a fresh empty list instead of throwing; indices are never
        // negative here because every wheel's minimum stays 0.
        return index < lists.size() ? lists.get(index) : new ArrayList<E>();
    }

    /**
     * An empty list leaves one blank row selected at index 0.
     */
    private void fill(NumberPicker wheel, List<T> items) {
        // The array has at least one slot so that an empty list still shows a single row.
        String[] names = new String[Math.max(items.size(), 1)];
        // This blank label is kept only when items is empty; otherwise the loop overwrites it.
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            // String.valueOf turns a null item into the text "null" instead of throwing.
            names[i] = String.valueOf(items.get(i));
        }
        // Old labels are cleared first, so that raising the range while a shorter label array is
        // still set cannot index past its end.
        wheel.setDisplayedValues(null);
        // Each refill starts the wheel on its first row.
        wheel.setValue(0);
        // For example, three items give the range 0..2, and an empty list gives 0..0.
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        // setMaxValue recomputes wrapping from the range size, so the chosen setting must be
        // applied again; NumberPicker still does not wrap lists that are too short.
        wheel.setWrapSelectorWheel(cyclic);
    }
}
