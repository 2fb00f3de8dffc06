/*
 * Shows a confirmation dialog built from the dialog_approval layout and reports the user's choice
 * through OnClickBottomListener. Each constructor forwards to the matching Dialog constructor and
 * then runs init, which inflates the layout and wires both buttons. Callers set the message with
 * setTvContent and attach a listener before showing the dialog.
 */
package cn.taltelor.haoyi.doctor.view.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;

/**
 * 处方审核
 */
public class ApprovalDialog extends Dialog {
    private TextView tvContent;
    private String content;
    private TextView tvCancel;
    private TextView tvSure;

    public ApprovalDialog(Context context) {
        super(context);
        init();
    }

    public ApprovalDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ApprovalDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Runs after the superclass constructor so the dialog exists before setContentView, and the
     * findViewById calls can only find the views once the layout is set.
     */
    private void init() {
        setContentView(R.layout.dialog_approval);

        tvContent = findViewById(R.id.tv_content);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener attached, tapping either button does nothing and the dialog
                // stays open; when a listener is set, its callback runs before dismiss.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onSure();
                    dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onClickBottomListener != null) {
                    onClickBottomListener.onCancel();
                    dismiss();
                }
            }
        });
    }

    /**
     * Builds the question from fixed text placed around both values; for example, a count of 3
     * puts "3" where the number of selected prescriptions goes.
     */
    public void setTvContent(int count,String prescriptionStatus) {
        this.tvContent.setText("您确定将已选择的" + count + "条处方全部审核" + prescriptionStatus + "吗");
    }

    /**
     * 接口
     */
    public interface OnClickBottomListener {
        void onSure();
        void onCancel();
    }

    public OnClickBottomListener onClickBottomListener;

    /**
     * Returns this, so the call can be chained straight into show.
     */
    public ApprovalDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
