package cn.taltelor.haoyi.doctor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.EmptyMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

/** Runtime permissions through Dexter 2.x's static API. */
public class PermissionUtil {

    /**
     * Asks for permissions unless a Dexter request is already running. When one is permanently
     * denied, a toast points to the system settings, naming it with describe.
     */
    public static void dexterMultipleCheck(Context context, MultiplePermissionsListener listener, final String describe, String... permissions) {
        if (Dexter.isRequestOngoing()) {
            return;
        }
        MultiplePermissionsListener settingsHint = new EmptyMultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.isAnyPermissionPermanentlyDenied()) {
                    ToastUtil.showMessage("请在系统设置中开启" + describe + "权限");
                }
            }
        };
        Dexter.checkPermissions(new CompositeMultiplePermissionsListener(listener, settingsHint), permissions);
    }

    public static void onPermissionRationaleShouldBeShown(Context context, PermissionToken token, String message) {
        onPermissionRationaleShouldBeShown(context, token, "提示", message);
    }

    /** Explains why the permission is needed; 确定 continues the request, 取消 cancels it. */
    public static void onPermissionRationaleShouldBeShown(Context context, final PermissionToken token, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        token.continuePermissionRequest();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        token.cancelPermissionRequest();
                    }
                })
                .show();
    }
}
