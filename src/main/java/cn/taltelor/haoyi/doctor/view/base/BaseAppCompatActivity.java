/*
 * Base activity that runs a fixed startup sequence and applies shared window styling for every
 * subclass. onCreate may mark the window secure, then inflates getLayoutId() and runs init,
 * initView, initData and initListener in that order. It applies the dark-text status bar to every
 * activity except HomeActivity and registers the activity with MyApplication; onDestroy removes
 * that registration. One lazily built CustomProgressDialog is shared by show and dismiss, and both
 * of those post their work to the UI thread. The other helpers set status-bar color, text mode,
 * immersive layout and soft-keyboard visibility.
 */
package cn.taltelor.haoyi.doctor.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.constant.SState;
import cn.taltelor.haoyi.doctor.utils.AndroidWorkaround;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.StatusBarUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;
import cn.taltelor.haoyi.doctor.widget.CustomProgressDialog;

import de.greenrobot.event.EventBus;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    //普通进度条
    protected CustomProgressDialog progressDialog;


    public void failRefresh(String message) {
        ToastUtil.showMessage(message);
    }

    /**
     * Passed to setContentView before any of the four init steps runs.
     */
    protected abstract int getLayoutId();

    /**
     * First of the four setup steps, called after the layout is set so view lookups already find
     * inflated views.
     */
    protected abstract void init();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Makes the status bar transparent. Only on devices with a navigation bar does it also hand
     * the content root to AndroidWorkaround.assistActivity.
     */
    protected void setImmerseLayout() {
        StatusBarUtil.transparencyBar(this);
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            View rootView = findViewById(android.R.id.content);
            AndroidWorkaround.assistActivity(rootView);
        }
    }

    /**
     * Paints the bar colorPrimary, then requests light mode through both StatusBarUtil overloads.
     */
    protected void setStatusBarTextColor_Black() {
        setStatusBarView(R.color.colorPrimary);
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.StatusBarLightMode(this, 3);
    }

    /**
     * Mirrors the black variant with dark mode, but ends with setImmerseLayout, which runs after
     * the color has already been set.
     */
    protected void setStatusBarTextColor_White() {
        setStatusBarView(R.color.colorPrimary);
        StatusBarUtil.StatusBarDarkMode(this);
        StatusBarUtil.StatusBarDarkMode(this, 3);
        setImmerseLayout();
    }

    /**
     * setSystemUiVisibility replaces the whole flag set, so any system UI flags set earlier are
     * cleared and only LAYOUT_FULLSCREEN remains.
     */
    protected void setBottomBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /***
     * 状态栏设置颜色为 白色，传：R.color.white
     * 设置状态栏颜色，黑色传：R.color.black
     * */
    public void setStatusBarView(@ColorRes int colorId) {
        StatusBarUtil.setStatusBarColor(this, colorId);
    }

    public void setAutoBottomView() {

        Window window = getWindow();
        // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what
        // lets setStatusBarColor take effect. The layout flags let content extend under the bar
        // with stable insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {          //5.0及以上
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4到5.0
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 隐藏输入法
     */
    public void hintKbTwo(Context context) {
        // Hides only when the manager reports active and a focused view has a window token.
        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {//如果软键盘开启的情况下
            if (getCurrentFocus().getWindowToken() != null) {//隐藏键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void initProgressDialog() {
        // 初始化进度条
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this, "加载中...",
                    R.drawable.customprogress_dialog_anim);
            // Fully transparent window background, so only the dialog's own content is drawn.
            ColorDrawable cd = new ColorDrawable(Color.argb(0, 0, 0, 0));
            progressDialog.getWindow().setBackgroundDrawable(cd);
        }
    }

    public void showProgressDialog() {
        // Creation, the isShowing check and show all run on the UI thread, so this
        // can be called from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    initProgressDialog();
                }
                if (!progressDialog.isShowing()) {
                    try {
                        progressDialog.show();
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                }
            }
        });
    }

    public void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //如果 不是测试版本，，，禁止截图
        if (!SState.isDebug && !TextUtils.equals("production", "dev")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(getLayoutId());
        init();
        initView();
        initData();
        initListener();
        // HomeActivity is left to style its own status bar.
        if (!(this instanceof HomeActivity)) {
            setStatusBarTextColor_Black();
        }
        // Paired with popActivity in onDestroy.
        MyApplication.getInstance().addActivity(this);
        LogUtil.e("onCreate -111-- " + this.getLocalClassName());

    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a still-showing dialog from leaking the
        // finishing activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // Any subscriptions a subclass made on the default EventBus are released here.
        EventBus.getDefault().unregister(this);
        MyApplication.getInstance().popActivity(this);
    }
}
