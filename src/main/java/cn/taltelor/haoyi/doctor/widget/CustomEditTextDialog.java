/*
 * Reuses the layout of CustomDialog, swapping the message line for an editable field that can be
 * pre-filled. The confirm click trims the text and passes it to onConfirm; cancel goes to
 * onCancel. Both are protected hooks, so subclasses can route clicks to their own listeners.
 * Nothing here dismisses the dialog.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;

/**
 * 输入对话框：标题加一个可预填的输入框，确认时把输入内容交给监听，由调用方关闭。
 * EditDialog and ServiceChoseEditDialog are this dialog with their own listener types.
 */
public class CustomEditTextDialog extends Dialog {

    /**
     * Protected so that subclasses can add filters and hints, or show the message.
     */
    protected final EditText etContent;
    protected final TextView tvMessage;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(String text);

        void doCancel();
    }

    public CustomEditTextDialog(Context context, String title, String confirmText, String cancelText) {
        this(context, title, "", confirmText, cancelText);
    }

    public CustomEditTextDialog(Context context, String title, String text, String confirmText, String cancelText) {
        super(context, R.style.transparentFrameWindowStyle);
        setContentView(R.layout.widget_custom_dialog);

        TextView tvTitle = findViewById(R.id.tv_widget_dialog_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvMessage = findViewById(R.id.tv_widget_dialog_message);
        tvMessage.setVisibility(View.GONE);

        etContent = findViewById(R.id.et_widget_dialog_content);
        // Set visible here because the same layout also serves the plain message dialog.
        etContent.setVisibility(View.VISIBLE);
        etContent.setText(text);
        // Puts the cursor after the pre-filled text.
        etContent.setSelection(etContent.getText().length());

        TextView tvConfirm = findViewById(R.id.tv_widget_dialog_confirm);
        tvConfirm.setText(confirmText);
        // Trimmed, so "  abc " arrives as "abc" and input of only spaces arrives as "".
        tvConfirm.setOnClickListener(v -> onConfirm(etContent.getText().toString().trim()));

        // Unlike CustomDialog, the cancel button stays visible even when cancelText is empty.
        TextView tvCancel = findViewById(R.id.tv_widget_dialog_cancel);
        tvCancel.setText(cancelText);
        tvCancel.setOnClickListener(v -> onCancel());
    }

    /**
     * Subclasses override this and onCancel; the base listener is then never called.
     */
    protected void onConfirm(String text) {
        if (clickListenerInterface != null) {
            clickListenerInterface.doConfirm(text);
        }
    }

    protected void onCancel() {
        if (clickListenerInterface != null) {
            clickListenerInterface.doCancel();
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
