/*
 * Shows the about screen's links (guide, store page, web pages, share) and runs the in-app update
 * flow. A version check goes through WelcomePresenter, and its IWelcomeView callbacks either toast
 * that the app is current (goHome) or hand a download URL to openUpdate. From there the path is:
 * the update dialog, an unknown-source install check on Android 8.0+, a storage check and
 * permission request, a progress dialog and the download, a package-name and signature check, and
 * then the system installer. The URL, the cancel flag and the progress views are kept in fields
 * because dialog listeners and the download callback read them later.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.taltelor.haoyi.doctor.PopShareMenuListActivity;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.config.FileAccessor;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.ShareModel;
import cn.taltelor.haoyi.doctor.model.welcome.VersionModel;
import cn.taltelor.haoyi.doctor.presenter.WelcomePresenter;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.PermissionUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.IWelcomeView;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.view.welcome.IndexGuideActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Every clickable row uses this activity as its listener, and onClick dispatches on the view id.
 */
public class AboutUsActivity extends BaseAppCompatActivity implements View.OnClickListener,IWelcomeView {
    private View mCommonBack,
            mLay_Guide,
            mLay_zhichiwomen,
            mLay_versionDetail,
            mLay_commenQuestion,
            lay_version_update,
            lay_agreeProtocol,
            lay_privacyPolicy;

    private TextView mTv_versionName;

    private WelcomePresenter presenter;

    private String mVersionName;

    /**
     * When true, the storage, signature and cancel failure paths end the process through
     * doExitApp; when false they call skipUpdate instead.
     */
    private boolean isNeedUpdateForce=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void init() {
        // The presenter is created and attached here and detached in onDestroy, which pairs the
        // two calls over the activity's lifetime.
        presenter = new WelcomePresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView tvTitle=findViewById(R.id.common_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("关于我们");

        mLay_Guide=findViewById(R.id.lay_Guide);
        mLay_zhichiwomen = findViewById(R.id.lay_zhichiwomen);
        mLay_versionDetail = findViewById(R.id.lay_versionDetail);
        mLay_commenQuestion=findViewById(R.id.lay_commenQuestion);
        lay_version_update = findViewById(R.id.lay_version_update);
        lay_agreeProtocol = findViewById(R.id.lay_agreeProtocol);
        lay_privacyPolicy = findViewById(R.id.lay_privacyPolicy);

        mTv_versionName = findViewById(R.id.tv_versionName);
    }

    @Override
    protected void initData() {
        try {
            // Reads this package's installed versionName, so "2.3.1" is shown as "V2.3.1".
            mVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            mTv_versionName.setText("V" + mVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            // After a failed lookup the label shows a fixed value and mVersionName stays null.
            mTv_versionName.setText("V1.0.0");
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_Guide.setOnClickListener(this);
        mLay_zhichiwomen.setOnClickListener(this);
        mLay_versionDetail.setOnClickListener(this);
        mLay_commenQuestion.setOnClickListener(this);
        lay_version_update.setOnClickListener(this);
        lay_agreeProtocol.setOnClickListener(this);
        lay_privacyPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.lay_Guide:
                Intent intent=new Intent(this,IndexGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                break;
            case R.id.lay_zhichiwomen://打开应用商店
                // Opens this app's own store page through one given market package;
                // launchAppDetail handles the case where that market cannot open it.
                launchAppDetail(getPackageName(), "com.tencent.android.qqdownloader");
                break;
            case R.id.lay_versionDetail://版本介绍
                MyIntentUtil.WebActivity(this, SConstant.Web_HOST+SConstant.ABOUT_US, true);
                break;
            case R.id.lay_commenQuestion://分享
                // The share uses the same about-us web page that the version-detail row opens.
                commonShare(SConstant.Web_HOST+SConstant.ABOUT_US);
                break;
            case R.id.lay_version_update://检测版本更新
                if (presenter!=null) {
                    // Each tap repeats both calls in this order, and the result comes back through
                    // goHome or openUpdate rather than as a return value.
                    presenter.init(this);
                    presenter.getVersionInfo();
                }
                break;
            case R.id.lay_agreeProtocol://用户协议
                MyIntentUtil.WebActivity(this, SConstant.Web_HOST+SConstant.USER_AGREEMENT, true);
                break;
            case R.id.lay_privacyPolicy://隐私协议
                MyIntentUtil.WebActivity(this, SConstant.Web_HOST+SConstant.PRIVATE_AGREEMENT, true);
                break;
        }
    }

    /**
     * app页面通用分享
     */
    private void commonShare(String url){
        ShareModel shareModel = new ShareModel();
        shareModel.setDetailText("来自：示例医院");
        shareModel.setTitle("呵护你的健康");
        shareModel.setDetailText("下载示例医院APP，呵护你的健康");
        shareModel.setContentUrl(url);
        Intent intent1 = new Intent(this, PopShareMenuListActivity.class);
        // The whole ShareModel travels as an extra under "defaultIntentKey", so the share screen
        // must read that key, and ShareModel must be Serializable or Parcelable for putExtra to
        // accept it.
        intent1.putExtra("defaultIntentKey",shareModel);
        startActivity(intent1);
        // Gives the share screen a bottom-to-top enter animation and no exit animation for this
        // screen.
        overridePendingTransition(R.anim.in_bottomtoup, 0);
    }

    /**
     * An empty package name shows a toast and returns without the browser fallback; any exception
     * while building or starting the intent leads to a toast and the browser page.
     */
    public void launchAppDetail(String packageName, String marketPkg) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                ToastUtil.showMessage("未找到相关应用");
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // 指定应用市场包名
            if (!TextUtils.isEmpty(marketPkg)) {
                // With a package set, only that market app may handle the intent, so when it is
                // not installed startActivity throws ActivityNotFoundException and the catch below
                // runs.
                intent.setPackage(marketPkg);
            }
            // NEW_TASK starts the store in its own task instead of on top of this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage("打开应用商店失败");
            //打不开应用市场时通过浏览器打开下载页
            openLinkBySystem("https://www.pgyer.com/YOUR_APP_KEY");
        }
    }

    /**
     * Hands the link to whatever app handles ACTION_VIEW for it, normally a browser; this method
     * catches nothing itself.
     */
    private void openLinkBySystem(String linkUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(linkUrl));
        startActivity(intent);
    }

    /**
     * 已是最新版本时提示
     * */
    @Override
    public void goHome() {
        // skipUpdate also reaches this method after a failed, rejected or cancelled download, so
        // the same "already latest" toast appears in those cases.
        ToastUtil.showMessage("当前已是最新版本啦");
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void openUpdate(String downLoadUrl) {
        // The URL is kept in a field because the dialog's confirm button and the permission
        // listener read it later rather than taking it as an argument.
        mDownLoadUrl = downLoadUrl;
        VersionModel model = new VersionModel();
        model.setUrl(downLoadUrl);
        // The explanation is fixed here, so the dialog shows the same text for every version.
        model.setExplain("有新版本可以下载安装");
        showToastUpdateDialog(model);
    }

    /**
     * 升级弹框
     */
    private void showToastUpdateDialog(VersionModel model) {
        final CustomDialog customDialog = new CustomDialog(this, "\n发现新版本\n",
                model.getExplain()+"\n", "立即更新", "取消", false,false);
        customDialog.show();
        // The dialog cannot be cancelled and ignores touches outside it, so only its confirm or
        // cancel button closes it.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
                    LogUtil.e("---下载新版本app---可以跳过");
                    // Continues with mDownLoadUrl as stored by openUpdate, not with the model's
                    // URL.
                    checkUnknowOriginalApk(mDownLoadUrl);
                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        });
    }

    private String mDownLoadUrl;//下载链接

    private boolean isCancelDownload;//取消下载

    /**
     * Each toPreDownload call creates these anew, and the download callback updates them.
     */
    private AlertDialog downloadDialog;//下载弹框
    private ProgressBar mProgress;
    private TextView tvPersent;
    /**
     * Used both as the permission description passed to PermissionUtil and inside the rationale
     * message.
     */
    private String mPermissionDescribe = "存储";

    private void toDownLoadUpdate(String downLoadUrl) {
        // Needs external storage in the MEDIA_MOUNTED state; otherwise it shows a toast and then
        // exits or skips.
        if (ExistSDCard()) {
            // From Android 6.0 the storage permission is requested at runtime; the URL argument is
            // not passed on here, so the listener downloads from mDownLoadUrl.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //存储权限:WRITE_EXTERNAL_STORAGE
                PermissionUtil.dexterMultipleCheck(this, permissionsListener, mPermissionDescribe,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                // Below 6.0 storage permission is granted at install time, so the download starts
                // at once.
                toPreDownload(downLoadUrl);
            }
        } else {
            Toast.makeText(this, "系统并未检测到SD卡，暂不能使用在线升级", Toast.LENGTH_SHORT).show();
            if (isNeedUpdateForce)
                doExitApp();
            else
                skipUpdate();
        }
    }

    MultiplePermissionsListener permissionsListener = new MultiplePermissionsListener() {
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // The download starts only when every requested permission is granted; on a denial
            // nothing further happens here.
            if (report.areAllPermissionsGranted()) {
                toPreDownload(mDownLoadUrl);
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                       PermissionToken token) {
            // Runs when the permission was denied before without "don't ask again"; PermissionUtil
            // receives the token that lets the request go on or stop.
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            PermissionUtil.onPermissionRationaleShouldBeShown(
                    AboutUsActivity.this, token, "应用需要" + mPermissionDescribe + "权限,请开启");
        }
    };

    /**
     * 准备下载
     */
    private void toPreDownload(final String dUrl) {
        // A new download clears the cancel of an earlier one on this screen.
        isCancelDownload = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("下载中,请稍候...");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancel(dUrl);
            }
        });
        View progressView = LayoutInflater.from(this).inflate(R.layout.update_progress, null);
        mProgress = progressView.findViewById(R.id.progress);
        tvPersent = progressView.findViewById(R.id.tv_update_persent);
        builder.setView(progressView);
        downloadDialog = builder.create();
        // The dialog cannot be cancelled, so Back does not hide it; before completion the only way
        // out is the Cancel button, which calls cancel.
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        // getButton returns null until the dialog is shown, so the colour is set after show().
        downloadDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(this, R.color.red_FF77A9));
        // The download starts only after the dialog and its progress views exist, because the
        // progress callback writes to them.
        downloadApk(dUrl);
    }

    /**
     * 下载文件
     */
    private void downloadApk(String dUrl) {
        if (dUrl.contains("http://") || dUrl.contains("https://")) {
            ApiRequest.getAPI(dUrl,
                    new FileCallBack(FileAccessor.IMESSAGE_FILE, "app_update.apk") {
                        // Holds the last progress fraction shown; it starts at 0 for each download
                        // because each call creates a new callback.
                        private float tempProgress;

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showMessage("下载错误");
                            downloadDialog.dismiss();
                            skipUpdate();
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            // installProcess decides whether the saved file gets installed.
                            installProcess(response);
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            // Progress arrives as a fraction, and reports less than 0.01 above the
                            // last shown value return early: from 0.450 a report of 0.455 is
                            // dropped, while 0.462 is shown.
                            super.inProgress(progress, total, id);
                            //判断差距大于0.01在刷新ui
                            if ((progress - tempProgress) < 0.01) {
                                return;
                            }
                            tempProgress = progress;
                            // 0.462 * 100 = 46.2, and the cast truncates it to 46, shown as "46%"
                            // because "%%" prints a literal percent sign.
                            int curProgress = (int) (tempProgress * 100);
                            mProgress.setProgress(curProgress);
                            tvPersent.setText(String.format(Locale.CHINA, "%d%%", curProgress));
                            //下载完成,关闭对话框
                            if (curProgress >= 99) {
                                // The dialog closes once the shown value reaches 99, so a report
                                // of 0.995 (99) closes it as well.
                                downloadDialog.dismiss();
                            }
                        }

                    });
        } else {
            ToastUtil.showMessage("下载网址错误");
            cancel(dUrl);
        }

    }

    /**
     * 安装过程
     */
    private void installProcess(File file) {
        // Returns without installing when Cancel was pressed after this download began.
        if (isCancelDownload) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        // Installation goes on only for an archive with this app's package name and the same
        // signer set; otherwise the file is deleted and the flow exits or skips.
        if (!hasSameSignature(file)) {
            ToastUtil.showMessage("安装包校验失败");
            file.delete();
            if (isNeedUpdateForce)
                doExitApp();
            else
                skipUpdate();
            return;
        }

        //删除过期属性文件
        File fileProperties = new File("/data/data/"
                + getPackageName() + "/files/default.properties");
        if (fileProperties.exists()) {
            fileProperties.delete();
        }

        installApk(file);
    }

    /**
     * 校验安装包与当前应用包名及签名一致
     */
    private boolean hasSameSignature(File file) {
        // Any exception, such as an unreadable archive, yields false and counts as a failed check.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // Rejects an archive that cannot be parsed, carries no signatures or names another
            // package.
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // The signatures are compared as sets, so order and duplicates don't matter: archive
            // [A, B] matches installed [B, A], but [A] against [A, B] fails.
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);          //启动安装App
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //防止FileUriExposedException异常
            // From 7.0 the APK is shared through the FileProvider with authority
            // "<package>.fileProvider", which the manifest must declare with a path covering the
            // download directory.
            apkUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //授予临时读取权限
            if (Build.VERSION.SDK_INT >= 26) {
                // From 8.0, if this app may not install packages the settings page is opened, and
                // the install intent below is still started right after it.
                boolean isInstallAllowed = getPackageManager().canRequestPackageInstalls();
                if (!isInstallAllowed) {
                    startInstallPermissionSettingActivity();
                }
            }
        } else {
            // Below 7.0 a plain file URI is used.
            apkUri = Uri.fromFile(file);
        }
        // The APK MIME type routes the intent to the system package installer.
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 取消下载
     */
    private void cancel(String dUrl) {
        // Set first so installProcess ignores a late response until a new download starts.
        isCancelDownload = true;
        OkHttpUtils.getInstance().get().url(dUrl).build().cancel();
        if (isNeedUpdateForce)
            doExitApp();
        else
            skipUpdate();
    }

    /**
     * 退出应用
     */
    public void doExitApp() {
        //关闭当前页面
        finish();
        //强制退出
        System.exit(0);
    }

    /**
     * 提供在线升级的跳过操作
     */
    private void skipUpdate() {
        //延迟时间跳转
        final Timer timer = new Timer();
        // goHome runs 1200 ms later on the Timer's background thread, not on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling the timer lets its thread end after this single run.
                timer.cancel();
                goHome();
            }
        }, 1200);

    }

    /**
     * 判断SD是否存在
     */
    private boolean ExistSDCard() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 8.0以上先检查安装未知来源应用的权限
     */
    private void checkUnknowOriginalApk(String downLoadUrl){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                toDownLoadUpdate(downLoadUrl);
            } else {
                // Confirm opens the settings page but does not resume the download, so the user
                // taps the update row again after granting; Close ends the whole process through
                // doExitApp.
                final CustomDialog customDialog = new CustomDialog(this, "",
                        "安装应用需要打开未知来源权限，请去设置中开启权限", "确定", "关闭", false, false);
                customDialog.show();
                customDialog.setCancelable(false);
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        if (customDialog != null) {
                            customDialog.dismiss();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                startInstallPermissionSettingActivity();
                        }
                    }

                    @Override
                    public void doCancel() {
                        if (customDialog != null) {
                            customDialog.dismiss();
                            doExitApp();
                        }
                    }
                });
            }
        }else{
                toDownLoadUpdate(downLoadUrl);
        }
    }
    private void startInstallPermissionSettingActivity() {
        // The "package:" URI opens the page where the user allows installs from this app.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }

}
