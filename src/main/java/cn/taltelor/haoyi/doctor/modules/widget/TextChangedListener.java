/*
 * Callback with no arguments, telling a listener that some text changed.
 */
package cn.taltelor.haoyi.doctor.modules.widget;

public interface TextChangedListener {

    public void onTextChanged();
}
