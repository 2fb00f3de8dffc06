/*
 * Shows whether system notifications are on and offers a do-not-disturb switch backed by a server
 * setting. initData asks the system whether notifications are enabled and sets the status row's
 * text and clickability; tapping the row opens the system notification settings, and onResume
 * rechecks when the user comes back. getSomeUseSetting fetches the saved setting, and setIsDisturb
 * applies it to the switch with the listener detached. A user toggle goes through onCheckedChanged
 * to saveSomeSetting, whose reply, success or failure, fetches the setting again so the switch
 * ends up showing the stored value.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.SettingCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.user.SomeUseSet;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * 消息设置
 */
public class MessageSettingActivity extends BaseAppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private View mCommonBack;
    private TextView mTv_isOpenReceviceMsg;
    private View mLay_setIsOpenToast;
    /**
     * Its change listener is attached only inside setIsDisturb, so toggling it before the first
     * fetch reply arrives starts no save.
     */
    private SwitchButton mSwith_NoDisturb;

    @Override
    protected void init() {
    }

    private SomeUseSet mSomeUseSetModel;//個人設置

    /**
     * 1表示开启 0表示关闭
     * 免打扰模式
     */
    private int mPushNoDisturb = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        mCommonBack = (View) findViewById(R.id.common_back);
        TextView mTvTitleTxt = (TextView) findViewById(R.id.common_title);
        mTvTitleTxt.setVisibility(View.VISIBLE);
        mTvTitleTxt.setText("消息设置");

        mTv_isOpenReceviceMsg = (TextView) findViewById(R.id.tv_isOpenReceviceMsg);
        mLay_setIsOpenToast = (View) findViewById(R.id.lay_setIsOpenToast);
        mSwith_NoDisturb = (SwitchButton) findViewById(R.id.swith_NoDisturb);
    }

    @Override
    protected void initData() {
        //是否開啟了通知
        if (checkIsOpenSysNotification()) {
            //开启
            mTv_isOpenReceviceMsg.setText("已开启");
            mLay_setIsOpenToast.setClickable(false);
        } else {
            //未开启
            mTv_isOpenReceviceMsg.setText("未开启，前往开启  >");
            mLay_setIsOpenToast.setClickable(true);
        }
    }

    private boolean checkIsOpenSysNotification() {
        // Below KITKAT no system query is made and notifications are reported as enabled.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            NotificationManagerCompat notification = NotificationManagerCompat.from(MyApplication.getContext());
            boolean isOpened = notification.areNotificationsEnabled();
            return isOpened;
        } else {
            return true;
        }
    }

    /**
     * Stays true until the first setting fetch replies, which keeps onResume from re-running
     * initData on first display; after that every resume, such as returning from the system
     * settings screen, refreshes the status text.
     */
    private boolean isFirstLoad = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstLoad) {
            return;
        }
        initData();
    }

    /**免打扰模式
     * */
    private void getSomeUseSetting() {
        // Both reply handlers clear isFirstLoad; a reply that parses to null, or a failed request,
        // falls back to do-not-disturb off (0).
        SettingCtrl.getSomeSetting("", new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                isFirstLoad = false;
                LogUtil.e("-----/user/setting/get成功：" + data);
                mSomeUseSetModel = FastJsonUtil.getObject(data, SomeUseSet.class);
                if (mSomeUseSetModel != null) {
                    setViewShow();
                } else {
                    setDefaultCheck();
                }
            }

            @Override
            protected void onAPIFailure(String errorMsg) {
                isFirstLoad = false;
                LogUtil.e("-----/user/setting/get 失败：" + errorMsg);
                setDefaultCheck();
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }

    //默认不免打扰
    private void setDefaultCheck() {
        // Goes through setIsDisturb so the switch changes without firing onCheckedChanged, which
        // would otherwise save 0 back to the server.
        setIsDisturb(0);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_setIsOpenToast.setOnClickListener(this);
        // Loads the do-not-disturb state; its reply attaches the switch's listener.
        getSomeUseSetting();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.lay_setIsOpenToast:
                //开启通知栏
                Intent intent = new Intent();
                // On O and later the platform's package extra is used; from LOLLIPOP up to N the
                // same action gets "app_package" and "app_uid" extras; older versions open the
                // app's details page addressed by a "package:" URI.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void saveSomeSetting() {
        showProgressDialog();
        // The flag is sent as the string "0" or "1".
        SettingCtrl.saveSomeSetting(String.valueOf(mPushNoDisturb), new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                dismissProgressDialog();
                LogUtil.e("--- 消息设置(免打扰模式)保存成功：" + data);
                // Refetching after the save makes the switch show what the server holds; after a
                // failed save this moves the switch back to the stored value.
                getSomeUseSetting();
            }

            @Override
            protected void onAPIFailure(String errorMsg) {
                dismissProgressDialog();
                LogUtil.e("--- 消息设置(免打扰模式)保存失败：" + errorMsg);
                getSomeUseSetting();
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }

    private void setViewShow() {
        //免打扰模式
        setIsDisturb(mSomeUseSetModel.getPushNoDisturb());
    }

    /**
     * Any non-zero value counts as on: a stored 2 checks the switch and sets mPushNoDisturb to 1.
     * Detaching the listener around setChecked keeps this programmatic change from calling
     * onCheckedChanged, which would start a save whose refetch lands here again and saves again,
     * looping.
     */
    private void setIsDisturb(int isDisturb) {
        if (isDisturb == 0) {
            //取消监听防止误操作回调
            mSwith_NoDisturb.setOnCheckedChangeListener(null);
            mSwith_NoDisturb.setChecked(false);
            mSwith_NoDisturb.setOnCheckedChangeListener(this);
            mPushNoDisturb = 0;
        } else {
            //取消监听防止误操作回调
            mSwith_NoDisturb.setOnCheckedChangeListener(null);
            mSwith_NoDisturb.setChecked(true);
            mSwith_NoDisturb.setOnCheckedChangeListener(this);
            mPushNoDisturb = 1;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mPushNoDisturb = 1;
        } else {
            mPushNoDisturb = 0;
        }
        saveSomeSetting();
    }
}
