/*
 * Builds the dialog from widget_custom_dialog in the constructor: it hides empty parts, fills in
 * the texts and wires both buttons to the listener set later through setClicklistener. Neither
 * button dismisses the dialog, so the listener must do that. With no cancel text it shows a single
 * confirm button.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;

/**
 * 提示对话框：标题、内容（可为 HTML）、确认按钮及可选的取消按钮，按钮只回调监听，由调用方关闭。
 */
public class CustomDialog extends Dialog {

    /**
     * May stay null; clicks are then ignored.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    public CustomDialog(Context context, String title, String message, String confirmText,
                        boolean isHtml, boolean cancelable) {
        // Passing null as cancel text gives the single-button form.
        this(context, title, message, confirmText, null, isHtml, cancelable);
    }

    public CustomDialog(Context context, String title, String message, String confirmText,
                        String cancelText, boolean isHtml, boolean cancelable) {
        super(context, R.style.transparentFrameWindowStyle);
        setContentView(R.layout.widget_custom_dialog);
        // false keeps the back key from closing the dialog.
        setCancelable(cancelable);

        TextView tvTitle = findViewById(R.id.tv_widget_dialog_title);
        tvTitle.setText(title);
        // An empty title hides its view rather than leaving a blank line.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        TextView tvMessage = findViewById(R.id.tv_widget_dialog_message);
        // HTML parsing only when asked for and there is text; a null message sets null text and
        // the next line hides the view.
        tvMessage.setText(isHtml && message != null ? Html.fromHtml(message) : message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        TextView tvConfirm = findViewById(R.id.tv_widget_dialog_confirm);
        tvConfirm.setText(confirmText);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm();
                }
            }
        });

        TextView tvCancel = findViewById(R.id.tv_widget_dialog_cancel);
        // The divider between the buttons is hidden together with the cancel button.
        if (TextUtils.isEmpty(cancelText)) {
            tvCancel.setVisibility(View.GONE);
            findViewById(R.id.v_widget_dialog_divider).setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancelText);
        }
        // Wired even when hidden, so the listener is not needed for that case.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
