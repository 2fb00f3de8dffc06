/*
 * A settings menu that opens account security, message settings, about and a feedback web page,
 * shows and clears the cache size, and explains account cancellation. initData shows the size that
 * CacheUtil computes; clearing the cache sets the label to "0.0M" directly. Logout needs a
 * confirmation, then tells the server and always ends in logout(). logout() ends the chat session,
 * stops the call service, clears local login data, closes this screen and opens the login screen.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.LoginCtrl;
import cn.taltelor.haoyi.doctor.config.CommonMethod;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.service.CallService;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.utils.CacheUtil;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class SettingActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mLay_AccountSecurity, mLay_msgSetting, mLay_clearCache, mLay_aboutUs, mLay_logOff, mCommonBack, mlay_feedback;
    private TextView mTv_cacheSize, mTv_logOut;

    /**
     * Refreshed from AppSPUtils.getCurrentUID by setShowView in initData and again on every
     * onResume.
     */
    private String mGetUUid;

    public SettingActivity() {
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_title = findViewById(R.id.common_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("设置");
        mLay_AccountSecurity = findViewById(R.id.lay_AccountSecurity);
        mLay_msgSetting = findViewById(R.id.lay_MsgSetting);
        mLay_clearCache = findViewById(R.id.lay_clearCache);
        mLay_aboutUs = findViewById(R.id.lay_aboutUs);
        mTv_cacheSize = findViewById(R.id.tv_cacheSize);
        mLay_logOff = findViewById(R.id.lay_logOff);
        mTv_logOut = findViewById(R.id.tv_loginOut);
        mlay_feedback = findViewById(R.id.lay_feedback);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        setShowView();
        // If computing the cache size throws, the stack trace is printed and the label keeps its
        // layout text.
        try {
            mTv_cacheSize.setText(CacheUtil.getTotalCacheSize(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setShowView() {
        mGetUUid = AppSPUtils.getCurrentUID();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_logOff.setOnClickListener(this);
        mLay_AccountSecurity.setOnClickListener(this);
        mLay_msgSetting.setOnClickListener(this);
        mLay_clearCache.setOnClickListener(this);
        mLay_aboutUs.setOnClickListener(this);
        mTv_logOut.setOnClickListener(this);
        mlay_feedback.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setShowView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.lay_AccountSecurity:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            case R.id.lay_MsgSetting:
                startActivity(new Intent(this, MessageSettingActivity.class));
                break;
            case R.id.lay_aboutUs:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.lay_clearCache:
                toClearAllCache();
                break;
            case R.id.lay_feedback:
                // The feedback page address is SConstant.Web_HOST followed by SConstant.FEED_BACK,
                // opened in the app's web screen with the flag true.
                MyIntentUtil.WebActivity(this, SConstant.Web_HOST + SConstant.FEED_BACK, true);
                break;
            case R.id.lay_logOff:
                showLogoffDialog();
                break;
            case R.id.tv_loginOut:
                // Empty title with "是" as confirm and "否" as cancel; setCancelable(false) below
                // means the back key cannot close it, so only the two buttons do.
                final CustomDialog customDialog = new CustomDialog(this, "", "是否退出当前账号？", "是", "否", false, false);
                customDialog.show();
                customDialog.setCancelable(false);
                customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        if (customDialog != null) {
                            customDialog.dismiss();
                            // The server ends the session first; local logout follows either way.
                            LoginCtrl.toLoginOut(new BaseApiNoValidCallback() {
                                @Override
                                protected void onAPISuccess(String data) {
                                    logout();
                                }

                                @Override
                                protected void onAPIFailure(String msg) {
                                    logout();
                                }
                            });
                        }
                    }

                    @Override
                    public void doCancel() {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                });

                break;
        }
    }

    private void logout() {
        // The chat logout callbacks are empty, so the rest of the teardown runs at once without
        // waiting for its result.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
            }

            @Override
            public void onSuccess(Object data) {
            }
        });

        // Stops the call service and clears stored login data, then finishes this screen before
        // the login screen is opened.
        CallService.stop(SettingActivity.this);
        CommonMethod.dataLogout(SettingActivity.this);
        finish();
        CommonMethod.ToPopLoginWithNoClearNoAlert(SettingActivity.this);
    }

    private void showLogoffDialog() {
        // A one-button notice: both confirm and cancel only dismiss it, and nothing about the
        // account changes.
        final CustomDialog customDialog = new CustomDialog(this, "注销说明", "本产品为医院内部使用，注销账号请联系管理员在运营管理系统操作，管理员联系方式：4001234567", "我知道了", false, false);
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        });
        customDialog.show();
    }

    // 清除全部缓存
    private void toClearAllCache() {
        // Confirming clears all cache through CacheUtil and sets the label to "0.0M" instead of
        // measuring again; cancelling only dismisses the dialog.
        CustomDialog customDialog = new CustomDialog(this, "", "确定删除离线内容、图片？", "确定", "取消", false, false);
        customDialog.setCancelable(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    customDialog.dismiss();
                    CacheUtil.clearAllCache(SettingActivity.this);
                    ToastUtil.showMessage("缓存已清理");
                    mTv_cacheSize.setText("0.0M");
                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        });
        customDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }
}
