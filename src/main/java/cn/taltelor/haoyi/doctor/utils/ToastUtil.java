package cn.taltelor.haoyi.doctor.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.taltelor.haoyi.doctor.MyApplication;

/** Shows toasts with the application context, always on the main thread. */
public class ToastUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showMessage(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /** Durations above two seconds show a long toast. */
    public static void showMessage(String msg, int durationMs) {
        show(msg, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showMessage(int resId) {
        show(MyApplication.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    private static void show(final String msg, final int length) {
        Runnable showToast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getContext(), msg, length).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast.run();
        } else {
            mainHandler.post(showToast);
        }
    }
}
