/*
 * Drives the welcome screen: init stores the context, asks once through Dexter for the phone-state
 * permission and records the app's version name in SConstant, so it must run before
 * getVersionInfo. getVersionInfo sends that version to the upgrade endpoint and either hands an
 * update URL to the view or, when no update is needed, the body can't be parsed or the request
 * fails, sends the view home after a short delay. The attached view is shared state that
 * detachView can clear while a request or timer is pending, so the callbacks that use it check it
 * for null first. copyIDCardSdk separately makes sure the wltlib asset files exist under external
 * storage.
 */
package cn.taltelor.haoyi.doctor.presenter;

import android.Manifest;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.config.FileAccessor;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.welcome.AppUpdateModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.IWelcomeView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomePresenter implements Presenter<IWelcomeView> {

    /**
     * Set by attachView and cleared by detachView, so it may be null whenever a callback arrives.
     */
    IWelcomeView IView;
    private Context mContext;

    @Override
    public void attachView(IWelcomeView view) {
        this.IView = view;
    }

    public void init(Context context) {
        this.mContext = context;

        // A check starts only when none is in progress; otherwise this call requests nothing and
        // DEVICE_ID keeps its earlier value.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermission(new CompositePermissionListener(READ_PHONE_STATE_Listener), Manifest.permission.READ_PHONE_STATE);
        }

        //获取版本号
        try {
            // Falls back to "1.0.0" if the lookup throws, so the upgrade query still has a version
            // to send.
            SConstant.VersionName = this.mContext.getPackageManager().getPackageInfo(this.mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            SConstant.VersionName = "1.0.0";
        }
    }

    @Override
    public void detachView() {
        this.IView = null;
    }

    /**
     * Handles the three Dexter outcomes: a grant stores the device id, a denial only logs and
     * shows a toast, and a needed rationale passes the request and its token to the view.
     */
    private PermissionListener READ_PHONE_STATE_Listener = new PermissionListener() {
        @Override
        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
            LogUtil.e("获取", "成功了" + permissionGrantedResponse.getPermissionName());
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            SConstant.DEVICE_ID = tm.getDeviceId();
        }

        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
            LogUtil.e("onPermissionDenied", "showPermissionRationale失败了" + permissionDeniedResponse.getPermissionName() + "  " + permissionDeniedResponse.isPermanentlyDenied());
            ToastUtil.showMessage("您拒绝了" + permissionDeniedResponse.getPermissionName() + "的权限，部分相关功能可能不能使用");
        }

        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            ToastUtil.showMessage("您拒绝了访问手机状态的权限，相关功能可能不能使用，请允许改权限");
            // The toast above is shown even with no view; only the hand-off to the view needs one.
            if(IView == null) return;
            IView.onPermissionRationaleShouldBeShown(permissionRequest, permissionToken);
        }
    };

    public void getVersionInfo() {

        // With no attached view nothing is requested, so no progress dialog is left open.
        if(IView == null) return;

        IView.showProgress();
        GetUpgradeInfo(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String body) {

                if(IView == null) return;
                IView.dismissProgress();
                LogUtil.e("获取版本数据成功  = " + body);

                // A null parse result is handled like "no update needed", so the user still moves
                // on to home.
                AppUpdateModel appUpdateModel = FastJsonUtil.getObject(body, AppUpdateModel.class);
                if (appUpdateModel != null) {
                    if (appUpdateModel.isNeedUpdate()) {
                        IView.openUpdate(appUpdateModel.getUrl());
                    } else {
                        skipUpdate();
                    }
                } else {
                    skipUpdate();
                }
            }

            @Override
            protected void onAPIFailure(String error) {

                if(IView == null) return;
                IView.dismissProgress();
                LogUtil.e("获取版本数据失败！" + error);
                ToastUtil.showMessage(error, SConstant.LongToastTime);
                skipUpdate();
            }
        });
    }

    /**
     * Goes home 1200 ms later on the Timer's own thread, not the main thread; the task cancels its
     * timer on the first run so the thread ends, and the null check covers a view detached during
     * the wait.
     */
    private void skipUpdate() {

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if(IView != null) {
                    IView.goHome();
                }
            }
        }, 1200);
    }

    public static final String GetUpgradeInfo = "ih-system-config/versions/";
    public static void GetUpgradeInfo(BaseApiCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("appCode", "haoyi_doctor ");
        params.put("currentVersion", SConstant.VersionName);
        params.put("platform", "android");

        Log.d("TEST", SConstant.Internet_HOST+GetUpgradeInfo);
        // The three values go both into the path and into the query parameters; with VersionName
        // "2.3.1" the path ends in "/2.3.1/android".
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST+GetUpgradeInfo+"haoyi_doctor " + "/" + SConstant.VersionName + "/" + "android", params, callback);
    }

    public void copyIDCardSdk(Context context) {
        // When external storage is not mounted nothing is created or copied.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File dirFirstFile = new File(FileAccessor.getExternalStorePath() + "/wltlib" + "/");//dirfirstFile是所要在SD上建立的目录名
                // A new directory gets every asset copied; an existing one is refilled only when
                // base.dat or license.lic is missing, and then every file in assets/wltlib is
                // rewritten.
                if(!dirFirstFile.exists()){//判断SD上是否有此文件
                    dirFirstFile.mkdir();
                    copyAssets(context);

                }else {
                    File basefile = new File(FileAccessor.getExternalStorePath() + "/wltlib" + "/base.dat");
                    File licensefile = new File(FileAccessor.getExternalStorePath() + "/wltlib" + "/license.lic");
                    if ((!basefile.exists())||(!licensefile.exists())){
                        copyAssets(context);
                    }
                }
            }catch (Exception e){
//创建文件失败
                LogUtil.e("拷贝读卡异常");
            }
        }
    }

    /**
     * Copies each file listed under assets/wltlib into the external wltlib directory, with one
     * stream pair per file; an IOException on one file is logged and the loop goes on with the
     * next.
     */
    private void copyAssets(Context context) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list("wltlib");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        for (String filename : files) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open("wltlib/" + filename);

                File outFile = new File(new File(FileAccessor.getExternalStorePath() + "/wltlib" + "/"), filename);
                out = new FileOutputStream(outFile);
                copyFile(in, out);
                // Closing here lets a write error raised on close reach the catch; the finally
                // closes again quietly for the paths where an exception skipped these lines.
                in.close();
                out.flush();
                out.close();
            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: " + filename, e);
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }
        }
    }

    /**
     * Skips streams that were never opened and swallows close errors, so cleanup in a finally
     * block can't throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks until read returns -1, writing only the bytes read in each
        // pass; neither stream is closed here, so the caller owns both.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
