/*
 * Text-entry dialog with a maximum length, built on CustomEditTextDialog. It routes confirm and
 * cancel to its own listener type by overriding the parent's hooks.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.content.Context;
import android.text.InputFilter;

/**
 * 限长输入对话框（备注、提醒内容等），确认时把输入内容交给监听，由调用方关闭。
 */
public class EditDialog extends CustomEditTextDialog {

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(String content);

        void doCancel();
    }

    public EditDialog(Context context, String title, String text, String confirmText, String cancelText, int maxLength) {
        // The text is passed empty here and set only after the filter exists, so the initial text
        // is cut to maxLength too; with maxLength 5, "abcdefg" shows as "abcde".
        super(context, title, "", confirmText, cancelText);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setEdit_content(text);
    }

    public void setEdit_content(String content) {
        etContent.setText(content);
        // Keeps the cursor at the end after replacing the text.
        etContent.setSelection(etContent.getText().length());
    }

    public void setHint(String hint) {
        etContent.setHint(hint);
    }

    /**
     * The trimmed text from the parent goes to this class's listener.
     */
    @Override
    protected void onConfirm(String text) {
        if (clickListenerInterface != null) {
            clickListenerInterface.doConfirm(text);
        }
    }

    @Override
    protected void onCancel() {
        if (clickListenerInterface != null) {
            clickListenerInterface.doCancel();
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
