/*
 * Reason-entry dialog built on CustomEditTextDialog. It shows the message line as left-aligned
 * HTML above the input and routes button clicks to its own listener type.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

/**
 * 原因填写对话框：标题、说明（HTML）和原因输入框，确认时把原因交给监听，由调用方关闭。
 */
public class ServiceChoseEditDialog extends CustomEditTextDialog {

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(String reason);

        void doCancel();
    }

    public ServiceChoseEditDialog(Context context, String title, String message, String confirmText, String cancelText) {
        // The input starts empty; the message is added after the parent has hidden it.
        super(context, title, "", confirmText, cancelText);
        // Made visible again because the parent constructor hides it.
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setGravity(Gravity.START);
        tvMessage.setText(Html.fromHtml(message));
    }

    public void setHint(String hint) {
        // The hint is HTML too, so it can carry styling.
        etContent.setHint(Html.fromHtml(hint));
    }

    @Override
    protected void onConfirm(String text) {
        // Receives the trimmed input from the parent's confirm click.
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
