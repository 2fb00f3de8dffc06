package cn.taltelor.haoyi.doctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;

/**
 * 限长输入对话框（备注、提醒内容等），确认时把输入内容交给监听，由调用方关闭。
 */
public class EditDialog extends Dialog {

    private final EditText etContent;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(String content);

        void doCancel();
    }

    public EditDialog(Context context, String title, String text, String confirmText, String cancelText, int maxLength) {
        super(context, R.style.transparentFrameWindowStyle);
        setContentView(R.layout.widget_custom_dialog);

        TextView tvTitle = findViewById(R.id.tv_widget_dialog_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_widget_dialog_message).setVisibility(View.GONE);

        etContent = findViewById(R.id.et_widget_dialog_content);
        etContent.setVisibility(View.VISIBLE);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setEdit_content(text);

        TextView tvConfirm = findViewById(R.id.tv_widget_dialog_confirm);
        tvConfirm.setText(confirmText);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm(etContent.getText().toString().trim());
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

    public void setEdit_content(String content) {
        etContent.setText(content);
        etContent.setSelection(etContent.getText().length());
    }

    public void setHint(String hint) {
        etContent.setHint(hint);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
