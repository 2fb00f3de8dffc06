/*
 * Splash screen that routes the user onward and carries the whole in-app update flow. On a first
 * launch, while the stored "firstIn" flag is still true, it shows an agreement dialog whose agree
 * button opens IndexGuideActivity and clears the flag. Otherwise, after two seconds, it opens
 * HomeActivity or LoginActivity depending on whether a login user is stored. An update goes from a
 * new-version dialog through an unknown-sources check on 8.0+, a storage permission check via
 * Dexter on 6.0+, and a progress dialog and OkHttp file download, to an install intent.
 * isNeedUpdateForce, set only by the forced dialog, decides on several failure paths whether to
 * exit the process or skip to goHome.
 */
package cn.taltelor.haoyi.doctor.view.welcome;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.config.FileAccessor;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.welcome.VersionModel;
import cn.taltelor.haoyi.doctor.modules.user.login.LoginActivity;
import cn.taltelor.haoyi.doctor.presenter.WelcomePresenter;
import cn.taltelor.haoyi.doctor.utils.AndroidWorkaround;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.PermissionUtil;
import cn.taltelor.haoyi.doctor.utils.SPUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.IWelcomeView;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;
import cn.taltelor.haoyi.doctor.widget.AgreementDialog;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class WelcomeActivity extends BaseAppCompatActivity implements IWelcomeView {

	private ProgressBar mProgress;
	private WelcomePresenter presenter;
	private AlertDialog downloadDialog;
	private String mDownLoadUrl;
	private TextView tvPersent;
	private boolean isCancelDownload;
	private AgreementDialog agreementDialog;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls, such as the one in getLayoutId, see
		// the newest intent and not the one the activity was created with.
		setIntent(intent);
	}

	@Override
	protected int getLayoutId() {
		if (!isTaskRoot()){ //判断该Activity是不是任务空间的源Activity，“非”也就是说是被系统重新实例化出来
			Intent mainIntent = getIntent();
			String action = mainIntent.getAction();
			// Only a launcher-style MAIN intent takes this branch, so a launcher tap while this
			// task already has other activities closes the extra splash instead of restarting the
			// flow.
			if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
				finish();
				return 0; //finish并return无意义的值
			}
		}
		return R.layout.activity_welcome;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

	}

	@Override
	protected void init() {
		// The view is attached before presenter.init runs, so anything init triggers can already
		// call back through the IWelcomeView methods.
		presenter = new WelcomePresenter();
		presenter.attachView(this);
		presenter.init(this);
	}

	/**
	 * 初始化View
	 */
	@Override
	public void initView() {

		if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
			AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
		}
		setImmerseLayout();
		setBottomBar();
		Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_welcome_logo, null);
		// setCompoundDrawables draws nothing without explicit bounds; using the minimum width and
		// height draws the logo at its natural size above the text.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		((TextView) findViewById(R.id.tv_logo)).setCompoundDrawables(null, drawable, null, null);
		// The stored value defaults to true, so a fresh install or cleared data takes the
		// agreement path; agreeing writes false, and later launches take the delayed goHome path.
		if ((boolean) SPUtils.get(this, "firstIn", "sp_versionCode", true)){
			agreementDialog = new AgreementDialog(this);
			// Declining finishes without writing the flag, so the agreement appears again on the
			// next launch.
			agreementDialog.setOnNoUserClickListener(v -> finish());
			agreementDialog.setOnAgreeClickListener(v -> {
				Intent intent = new Intent();
				intent.setClass(this, IndexGuideActivity.class);// 初次进入，开启引导页
				intent.putExtra("Type", "HomeInTo");
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				SPUtils.put(this, "firstIn", "sp_versionCode", false);
				finish();
			});
			agreementDialog.show();
		}else{
			// Waits 2000 ms before routing to the home or login screen.
			new Handler().postDelayed(this::goHome, 2000);
		}
	}

	@Override
	public void openUpdate(String url) {
		// Only stores the URL; the download starts from the dialogs, and onActivityResult reads
		// this value again after the settings screen.
		mDownLoadUrl = url;
	}

	@Override
	public void showProgress() {
		showProgressDialog();
	}

	@Override
	public void dismissProgress() {
		dismissProgressDialog();
	}

	// 强制更新提示框接口
	@SuppressWarnings("static-access")
    public void showForceUpdateDialog(final VersionModel versionInfo) {
		// Set before the dialog shows, so the storage, permission, cancel and settings-return
		// paths that check it exit the app instead of skipping to goHome.
		isNeedUpdateForce = true;

		final CustomDialog customDialog = new CustomDialog(this, "\n发现新版本\n", versionInfo.getExplain() + "\n", "立即更新",
				"关闭", false, false);
		customDialog.show();
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {

			@Override
			public void doConfirm() {
				if (customDialog != null) {
					LogUtil.e("---下载新版本app---强制更新");
					mDownLoadUrl = versionInfo.getUrl();
					if (!StringUtils.isEmptyWithNullStr(mDownLoadUrl)) {
						//判断系统版本 如果版本是8.0以上，先检测是否允许安装未知来源
						//否则直接下载
						checkUnknowOriginalApk(mDownLoadUrl);
						// Dismissed after checkUnknowOriginalApk, which may already have opened
						// the permission dialog or the download dialog.
						customDialog.dismiss();
					} else {
						// With an empty URL the dialog stays open, so the user can still choose
						// close and exit.
						ToastUtil.showMessage("请配置新版本的下载地址");
					}
				}
			}

			@Override
			public void doCancel() {
				if (customDialog != null) {
					customDialog.dismiss();
					LogUtil.e("----不选择强制更新，退出系统---");
					doExitApp();
				}
			}
		});

	}

	// 当前版本不是最新版本接口（可以跳过当前版本不更新）
    private void showToastUpdateDialog(final VersionModel versionInfo) {

		final CustomDialog customDialog = new CustomDialog(this, "\n发现新版本\n", versionInfo.getExplain() + "\n", "立即更新",
				"忽略", false, false);
		customDialog.show();
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {

			@Override
			public void doConfirm() {
				if (customDialog != null) {
					LogUtil.e("---下载新版本app---可以跳过");
					mDownLoadUrl = versionInfo.getUrl();
					if (!StringUtils.isEmptyWithNullStr(mDownLoadUrl)) {
						//判断系统版本 如果版本是8.0以上，先检测是否允许安装未知来源
						//否则直接下载
						checkUnknowOriginalApk(mDownLoadUrl);
						customDialog.dismiss();
					} else {
						ToastUtil.showMessage("请配置新版本的下载地址");
					}
				}
			}

			@Override
			public void doCancel() {
				if (customDialog != null) {
					customDialog.dismiss();
					goHome();
					// Ignoring stores this version in preferences under the SConstant update keys,
					// after goHome has been started.
					SPUtils.put(WelcomeActivity.this, SConstant.File_Version_Update, SConstant.Key_Version_Update,
							versionInfo.getVersion());
				}
			}
		});// 对话框
	}

	/**
	 * 安卓8.0以上，需要检测“允许安装未知来源”权限开关
	 * @param url
	 */
	private void checkUnknowOriginalApk(String url) {
		// canRequestPackageInstalls tells whether the user lets this app install packages. If not,
		// the user is sent to settings, and control returns in onActivityResult; closing this
		// dialog exits the app whatever isNeedUpdateForce is.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//8.0权限判断
			boolean b = getPackageManager().canRequestPackageInstalls();
			if (b) {
				//有安装未知来源权限
				toDownLoadUpdate(url);
			} else {
				final CustomDialog customDialog = new CustomDialog(WelcomeActivity.this, "",
						"安装应用需要打开未知来源权限，请去设置中开启权限", "确定",
						"关闭", false, false);
				customDialog.show();
				customDialog.setCancelable(false);
				customDialog.setCanceledOnTouchOutside(false);
				customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {

					@Override
					public void doConfirm() {
						if (customDialog != null) {
							customDialog.dismiss();
							if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
								startInstallPermissionSettingActivity();
							}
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
		} else {
			toDownLoadUpdate(url);
		}
	}
	private void skipUpdate() {
		// One-shot timer: the task cancels its own Timer, which ends the timer thread, and then
		// calls goHome 1200 ms after scheduling.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				timer.cancel();
				goHome();
			}
		}, 1200);
	}

	// 启动主页面
	@Override
	public void goHome() {

		Intent intent;
		// A stored login user model leads to the home screen, otherwise to login; finishing
		// afterwards keeps the splash out of the back stack.
		if (MySpManger.getLoginUserInfoModel(this) != null){
			intent = new Intent(this, HomeActivity.class);
		} else {
			intent = new Intent(this, LoginActivity.class);
		}

		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		finish();
	}

	/**
	 * 判断是否存在sd卡
	 *
	 * @return
	 */
	private boolean ExistSDCard() {
		// True only for MEDIA_MOUNTED, so a read-only or missing external storage counts as no SD
		// card.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;
	}
	private boolean isNeedUpdateForce = false;
	/**
	 * APK waiting for the install permission; installApk sets it and onActivityResult takes it
	 * once.
	 */
	private File mPendingApk;
	/**
	 * Permission label inserted into the rationale prompt texts.
	 */
	private String mPermissionDescribe = "存储";
	private void toDownLoadUpdate(final String url) {
		if (ExistSDCard()) {
			// Runtime permissions start at API 23. The listener downloads mDownLoadUrl, not the
			// url parameter, so both dialogs set that field before calling in.
			if (android.os.Build.VERSION.SDK_INT >= 23) {
				PermissionUtil.dexterMultipleCheck(WelcomeActivity.this, permissionsListener, mPermissionDescribe,
						Manifest.permission.WRITE_EXTERNAL_STORAGE);
			} else {
				toPreDownload(url);
			}
		} else {
			Toast.makeText(WelcomeActivity.this, "系统并未检测到SD卡，暂不能使用在线升级", Toast.LENGTH_SHORT).show();

			if (isNeedUpdateForce) {
				doExitApp();
			} else {
				skipUpdate();
			}
		}
	}
	/**
	 * Granted leads to the download; denied exits or skips, depending on isNeedUpdateForce.
	 */
	MultiplePermissionsListener permissionsListener = new MultiplePermissionsListener(){

		@Override
		public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
			if(multiplePermissionsReport.areAllPermissionsGranted()){
				toPreDownload(mDownLoadUrl);
			} else if (isNeedUpdateForce) {
				doExitApp();
			} else {
				skipUpdate();
			}
		}

		@Override
		public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, final PermissionToken permissionToken) {
			LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
			// The token goes to the helper so it can continue or cancel the pending request after
			// the prompt.
			PermissionUtil.onPermissionRationaleShouldBeShown(WelcomeActivity.this,permissionToken,"应用需要"+mPermissionDescribe+"权限,请开启");
		}
	};

	/**
	 * The dialog is not cancelable, so its Cancel button is the only way out; that button also
	 * stops the download and then exits or skips.
	 */
	private void toPreDownload(final String url) {
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		//设置builder中的控件的值
		builder.setTitle("下载中,请稍候...");//设置
		
		//取消按钮,点击
		builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
            cancel(url);
        });

		//构建View
		View view = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.update_progress, null);
		//下载apk如果要有进度条效果，就要把进度条视图显示出来
		mProgress = (ProgressBar) view.findViewById(R.id.progress);
		tvPersent = (TextView) view.findViewById(R.id.tv_update_persent);
		//为builder添加上View
		builder.setView(view);
		downloadDialog=builder.create();
		
		downloadDialog.setCancelable(false);
		downloadDialog.show();
		//修改Button的颜色一定要在show方法之后设置
		downloadDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.red_FF77A9));
		downloadApk(url);
	
	}

	/**
	 * 下载新版本
	 *
	 */
	private void downloadApk(final String url) {
		if(!url.contains("http://")&&!url.contains("https://")){
			ToastUtil.showMessage("下载网址错误");
			cancel(url);
			return;
		}
		
		// Saves the file as hbxkyy.apk in the FileAccessor.IMESSAGE_FILE directory; tempProgress
		// belongs to this one callback, so each download starts from 0.
		ApiRequest.getAPI(url, new FileCallBack(FileAccessor.IMESSAGE_FILE, "hbxkyy.apk") {
			float tempProgress = 0;

			@Override
			public void onError(Call call, Exception e, int id) {
				ToastUtil.showMessage("下载错误");
				downloadDialog.dismiss();
				skipUpdate();
			}

			@Override
			public void onResponse(File arg0, int id) {
				installProcess(arg0);
			}

			@Override
			public void inProgress(float arg0, long total, int id) {
				super.inProgress(arg0, total, id);
				// Progress is a fraction from 0 to 1, and a report is shown only after it moves by
				// at least 0.01. For example, after 0.503, a report of 0.510 is dropped (a gap of
				// 0.007), and 0.514 is shown as 51%.
				if (arg0 - tempProgress < 0.01) {
					return;
				}
				tempProgress = arg0;
				int progress = (int) (tempProgress * 100);
				mProgress.setProgress(progress);
				tvPersent.setText(String.format(Locale.CHINA, "%d%%", progress));
				// Closes the progress dialog at 99%, so it is gone by the time onResponse starts
				// the install.
				if (progress >= 99) {
					downloadDialog.dismiss();
				}
			}
		});

	}

	// 安装前删除残留的 default.properties 文件
	private void installProcess(File arg0) {
		// If the user pressed Cancel, no install is started even when the file arrives.
		if (isCancelDownload) {
			return;
		}
		if (!arg0.exists()) {
			return;
		}
		// Path in the app's private files directory, built from the package name; the file is
		// deleted if it exists before the installer opens.
		File recovery = new File("/data/data/" + getPackageName() + "/" + "files" + "/" + "default.properties");
		if (recovery.exists()) {
			recovery.delete();
		}
		installApk(arg0);
	}

	private void startInstallPermissionSettingActivity() {
		Uri packageURI = Uri.parse("package:" + getPackageName());
		//注意这个是8.0新API
		Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
		// onActivityResult matches this request code to resume the update.
		startActivityForResult(intent, 10086);
	}
	/**
	 * 安装apk 兼容7.0系统
	 */
	private void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uriForFile;
		if(Build.VERSION.SDK_INT>=24) {
			uriForFile = FileProvider.getUriForFile(this, getPackageName()+".fileProvider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			//8.0需要先判断是否允许未知安装
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				boolean b = getPackageManager().canRequestPackageInstalls();
				if(!b){
					// The file is parked, and the install resumes in onActivityResult once the
					// user returns from settings.
					mPendingApk = file;
					startInstallPermissionSettingActivity();
					return;
				}
			}
		}else{
			uriForFile = Uri.fromFile(file);
		}
		intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	private void cancel(final String url) {
		// Set first, so a download that still completes is not installed by installProcess.
		isCancelDownload = true;
		OkHttpUtils.getInstance();
		OkHttpUtils.get().url(url).build().cancel();
		if (isNeedUpdateForce) {
			doExitApp();
		} else {
			skipUpdate();
		}
	}

	public void finish() {
		super.finish();
		// Every finish, including those from goHome and doExitApp, fades out with fade_out_normal.
		overridePendingTransition(0, R.anim.fade_out_normal);
	}

	@Override
	public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
		// The rationale for a single permission names the requested permission.
		PermissionUtil.onPermissionRationaleShouldBeShown(WelcomeActivity.this,token,"我们需要"+permission.getName()+"这个权限","请允许它....");
	}

	@Override
	protected void onDestroy() {
		if (presenter != null){
			// Detached before teardown so the presenter no longer calls into a destroyed view.
			presenter.detachView();
		}
		super.onDestroy();
		if (agreementDialog != null) {
			// Closes the agreement dialog so its window does not outlive the activity.
			agreementDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {// 禁用返回键
		// Instead of closing the splash, Back sends the user to the home screen and leaves this
		// activity running behind it.
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		home.addCategory(Intent.CATEGORY_HOME);
		startActivity(home);
	}

	public void doExitApp() {
		finish();
		// Ends the whole process right after finish is requested, so no other activity of the app
		// carries on.
		System.exit(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// There are two cases on return. If installApk parked a file, the permission is checked
		// again and the app either installs, exits or skips. If checkUnknowOriginalApk's dialog
		// led here, the check starts again with mDownLoadUrl, which shows the dialog again while
		// permission is still off.
		if (requestCode == 10086){
			if (mPendingApk != null) {
				File apk = mPendingApk;
				// Cleared before use, so a later result cannot install the same file twice.
				mPendingApk = null;
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getPackageManager().canRequestPackageInstalls()) {
					installApk(apk);
				} else if (isNeedUpdateForce) {
					doExitApp();
				} else {
					skipUpdate();
				}
			}else if(!StringUtils.isEmptyWithNullStr(mDownLoadUrl)){
				checkUnknowOriginalApk(mDownLoadUrl);
			}else{
				ToastUtil.showMessage("请配置新版本的下载地址");
			}
		}
	}

}
