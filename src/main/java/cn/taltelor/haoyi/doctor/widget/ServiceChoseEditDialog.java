package cn.taltelor.haoyi.doctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;

/**
 * 原因填写对话框：标题、说明（HTML）和原因输入框，确认时把原因交给监听，由调用方关闭。
 */
public class ServiceChoseEditDialog extends Dialog {

    private final EditText etReason;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(String reason);

        void doCancel();
    }

    public ServiceChoseEditDialog(Context context, String title, String message, String confirmText, String cancelText) {
        super(context, R.style.transparentFrameWindowStyle);
        setContentView(R.layout.widget_custom_dialog);

        TextView tvTitle = findViewById(R.id.tv_widget_dialog_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        TextView tvMessage = findViewById(R.id.tv_widget_dialog_message);
        tvMessage.setGravity(Gravity.START);
        tvMessage.setText(Html.fromHtml(message));

        etReason = findViewById(R.id.et_widget_dialog_content);
        etReason.setVisibility(View.VISIBLE);

        TextView tvConfirm = findViewById(R.id.tv_widget_dialog_confirm);
        tvConfirm.setText(confirmText);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm(etReason.getText().toString().trim());
                }
            }
        });

        TextView tvCancel = findViewById(R.id.tv_widget_dialog_cancel);
        tvCancel.setText(cancelText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        });
    }

    public void setHint(String hint) {
        etReason.setHint(Html.fromHtml(hint));
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
