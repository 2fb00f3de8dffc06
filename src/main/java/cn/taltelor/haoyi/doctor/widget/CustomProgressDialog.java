/*
 * Shows a frame animation with a message, starting the animation when the dialog starts and
 * stopping it when it stops.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;

/**
 * 加载对话框：播放帧动画并显示一行提示文字。
 */
public class CustomProgressDialog extends Dialog {

    private final ImageView ivProgress;

    /**
     * animDrawableRes must be a frame-animation drawable, because onStart and onStop cast the
     * image to AnimationDrawable.
     */
    public CustomProgressDialog(Context context, String message, int animDrawableRes) {
        super(context, R.style.transparentFrameWindowStyle);
        setContentView(R.layout.widget_progress_dialog);
        // Touches outside do not close it; the back key can, since cancelable keeps Dialog's
        // default.
        setCanceledOnTouchOutside(false);
        ivProgress = findViewById(R.id.iv_widget_progress);
        ivProgress.setImageResource(animDrawableRes);
        TextView tvMessage = findViewById(R.id.tv_widget_progress_message);
        tvMessage.setText(message);
    }

    @Override
    protected void onStart() {
        // The window is started before the animation runs.
        super.onStart();
        ((AnimationDrawable) ivProgress.getDrawable()).start();
    }

    @Override
    protected void onStop() {
        ((AnimationDrawable) ivProgress.getDrawable()).stop();
        super.onStop();
    }
}
