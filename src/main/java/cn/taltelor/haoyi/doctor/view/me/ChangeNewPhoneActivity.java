/*
 * Lets a signed-in user bind a new mobile number. initData reads the current number from the
 * stored staff info. The get-code button validates the typed number, starts a 60-second countdown
 * and requests a verification code. The confirm button validates the number and code, then calls
 * SettingCtrl.swapMobile with the old number, the code and the new number. MyCountDownTimer shares
 * the code button with the click handler, keeping it disabled and relabelled until the countdown
 * ends, and onDestroy cancels it. A successful swap rewrites the number in both stored user models
 * and closes the screen.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.LoginCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.SettingCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NoDoubleClickUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.utils.ValidPhoneNumUtils;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import com.alibaba.fastjson.JSON;

/** 类描述：重新绑定新手机
 */
public class ChangeNewPhoneActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View           mCommonBack;
    private View           mLay_outview;
    private EditText       mEdit_phoneNum;
    private EditText       mEdit_validationCode;
    private TextView       mTv_getIdentifyCode;
    private TextView       mTv_sure;
    
    /**
     * Only set when a code is requested and null until then, which is why onDestroy checks it
     * before cancelling.
     */
    private MyCountDownTimer mTimer;
    
    /*原手机号码*/
    private String   mOriginalMobile;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_new_phone;
    }
    
    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        
        mCommonBack = findViewById(R.id.common_back);
        TextView mCommonTitle = findViewById(R.id.common_title);
        mCommonTitle.setVisibility(View.VISIBLE);
        mCommonTitle.setText("修改手机号");
        
        mLay_outview = findViewById(R.id.lay_outview);
        mTv_getIdentifyCode = findViewById(R.id.tv_getIdentifyCode);
        mEdit_phoneNum = findViewById(R.id.edit_phoneNum);
        mEdit_validationCode = findViewById(R.id.edit_validationCode);
        mTv_sure = findViewById(R.id.tv_sure);
    }
    
    @Override
    protected void init() {
    
    }
    
    @Override
    protected void initData() {
        // Stays null when no staff info is stored or its mobile is empty, and swapMobile then
        // sends that null as the original number.
        LoginStatusModel staffInfoModel = MySpManger.getStaffInfoModel(this);
        if (staffInfoModel != null && !TextUtils.isEmpty(staffInfoModel.getMobile())) {
            mOriginalMobile = staffInfoModel.getMobile();
        }
    }
    
    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_getIdentifyCode.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);
        mLay_outview.setOnClickListener(this);
        
        // The keyboard's Done action on the code field runs the same path as tapping confirm,
        // including validation and the double-click guard; returning true marks the action as
        // handled so the editor does nothing further with it.
        mEdit_validationCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mTv_sure.performClick();
                    return true;
                }
                return false;
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep writing
        // to the code button after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back://顶部返回
                onBackPressed();
                break;
            case R.id.lay_outview://键盘以外的部分
                hintKbTwo(this);
                break;
            case R.id.tv_getIdentifyCode://获取验证码
                // The guard runs before any validation, so a rejected tap neither starts the timer
                // nor sends a request.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    break;
                }
                ToastUtil.showMessage("获取验证码");
                String phoneNum = mEdit_phoneNum.getText().toString().trim();
                if (StringUtils.isEmpty(phoneNum)) {
                    ToastUtil.showMessage("请输入手机号");
                } else if (ValidPhoneNumUtils.isRightPhoneText(phoneNum)) {
                    toGetIdentifyCode(phoneNum);
                }
                break;
            case R.id.tv_sure://提交
                String phoneNumNew = mEdit_phoneNum.getText().toString().trim();
                String validationCode = mEdit_validationCode.getText().toString().trim();
                
                // Validation comes first and the double-click guard second, so invalid input is
                // reported on every tap while only a valid submission is limited.
                if (check(phoneNumNew, validationCode)) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        ToastUtil.showMessage(R.string.NoDoubleClick);
                        break;
                    }
                    swapMobile(validationCode, phoneNumNew);
                }
                break;
            default:
                break;
        }
    }
    
    /**
    * 更换手机
    */
    private void swapMobile(String mCode, String newPhone) {
        hintKbTwo(ChangeNewPhoneActivity.this);
        // The callback runs after the request completes; on failure the screen stays open with
        // both fields intact so the user can try again.
        SettingCtrl.swapMobile(mOriginalMobile, mCode, newPhone, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("更换手机 -- 成功：" + data);
                ToastUtil.showMessage("设置成功");
                // The stored models carry the new number, which the Me tab and these screens show.
                LoginStatusModel staff = MySpManger.getStaffInfoModel(ChangeNewPhoneActivity.this);
                if (staff != null) {
                    staff.setMobile(newPhone);
                    MySpManger.saveStaffInfoModel(ChangeNewPhoneActivity.this, JSON.toJSONString(staff));
                }
                LoginStatusModel login = MySpManger.getLoginUserInfoModel(ChangeNewPhoneActivity.this);
                if (login != null) {
                    login.setMobile(newPhone);
                    MySpManger.saveLoginUserInfoModel(ChangeNewPhoneActivity.this, JSON.toJSONString(login));
                }
                ChangeNewPhoneActivity.this.finish();
            }
            
            @Override
            protected void onAPIFailure(String errorMsg) {
                LogUtil.e("更换手机  -- 设置失败：" + errorMsg);
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }
    
    /*验证手机号和验证码*/
    private boolean check(String phoneNumNew, String validationCode) {
        // The number is checked before the code, so a bad number is reported even when the code is
        // also missing; the code is only checked for being non-empty.
        if (!ValidPhoneNumUtils.isRightPhoneText(phoneNumNew)) {
            ToastUtil.showMessage("请输入有效的11位中国大陆手机号码");
            return false;
        }
        if (StringUtils.isEmpty(validationCode)) {
            ToastUtil.showMessage("请输入验证码");
            return false;
        }
        return true;
    }
    
    /**
    * 获取新手机的验证码
    *
    * @param phoneNum 手机号
    */
    private void toGetIdentifyCode(String phoneNum) {
        // The button is disabled and the countdown started before the request is sent, so it stays
        // locked for the full 60 seconds even if the request fails; only onFinish enables it
        // again.
        mTv_getIdentifyCode.setEnabled(false);
        mTimer = new MyCountDownTimer(60000, 1000);
        mTimer.start();
        // The literal second argument is passed to LoginCtrl unchanged, together with the
        // organisation code from SConstant.
        LoginCtrl.getIdentifyCode(phoneNum, "swapMobileByNew", SConstant.getOrgCode(), new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("调用获取验证码接口成功：" + data);
                ToastUtil.showMessage("验证码已发送");
            }
            
            @Override
            protected void onAPIFailure(String errorMsg) {
                LogUtil.e("获取验证码失败" + errorMsg);
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }
    
    /*获取验证码时的倒计时*/
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        
        @Override
        public void onFinish() {
            mTv_getIdentifyCode.setText(getString(R.string.get_validationCode));
            mTv_getIdentifyCode.setEnabled(true);
        }
        
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows "59s".
            mTv_getIdentifyCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
