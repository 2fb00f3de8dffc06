/*
 * Shows a confirm dialog over whichever activity the application reports as current, and passes
 * the user's choice to a generic two-argument callback.
 */
package cn.taltelor.haoyi.doctor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.taltelor.haoyi.doctor.MyApplication;

/** Confirm dialogs over the current activity. */
public class DialogUtil {

    /**
     * T carries the kind of action and D any payload; showDoubleDialogCallBack uses Integer and
     * String and passes null data for both buttons.
     */
    public interface MyDialogActionCallback<T, D> {
        void onCallBack(T type, D data);
    }

    /** Asks message with 确定 / 取消; the callback gets type 1 for confirm, 0 for cancel. */
    public static void showDoubleDialogCallBack(String message, final MyDialogActionCallback<Integer, String> callback) {
        // The builder needs a live activity, so this relies on currentActivity returning the one
        // in front; show must run on the main thread.
        Activity activity = MyApplication.getInstance().currentActivity();
        // Because the dialog is not cancellable, back and outside taps do nothing, so only the two
        // buttons close it and each one reports.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCallBack(1, null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCallBack(0, null);
                    }
                })
                .show();
    }
}
