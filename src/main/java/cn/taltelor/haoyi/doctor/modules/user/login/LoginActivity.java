/*
 * Drives a single screen that switches among three modes: verification-code login, password login
 * and registration. The active mode is held in btnEventType, which each changeTo method sets after
 * initInput has cleared the inputs, disabled the submit button and cancelled any countdown. Taps
 * reach onClick, which checks the phone number and the fields of the current mode and then calls
 * the presenter's doLogin or doRegister. onTextChanged enables the submit button once the current
 * mode's fields are non-empty. The View callbacks start the 60-second code countdown, register
 * push and open the next screen, or show the error line.
 */
package cn.taltelor.haoyi.doctor.modules.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.user.auth.AuthActivity;
import cn.taltelor.haoyi.doctor.modules.user.compositeview.CheckableImageView;
import cn.taltelor.haoyi.doctor.modules.utils.ViewUtils;
import cn.taltelor.haoyi.doctor.utils.AppUtils;
import cn.taltelor.haoyi.doctor.utils.NoDoubleClickUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.utils.ValidPhoneNumUtils;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.yz.baseframe.base.BaseActivity;
import com.yz.pushlib.PushRegisterSet;

/**
 * 登录注册页面
 *
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View, TextWatcher {
    /**
     * Mode keys stored in btnEventType. onTextChanged maps them to indexes 0, 1 and 2, and onClick
     * compares them with equals, so each key must stay distinct.
     */
    private static final String BUTTON_EVENT_CAPTCHALOGIN = "0";
    private static final String BUTTON_EVENT_PWDLOGIN = "1";
    private static final String BUTTON_EVENT_REGISTER = "2";

    /**
     * Starts in code-login mode, before any changeTo call has run. Every changeTo method
     * overwrites it.
     */
    private String btnEventType = BUTTON_EVENT_CAPTCHALOGIN;
    /**
     * Only the tv_changeLoginType branch flips this to choose between the two login modes.
     * changeToRegister leaves it as the last login mode set it, so tapping that button during
     * registration flips that leftover value.
     */
    private boolean isCaptchaType = true;
    /**
     * These views are filled in by LoginActivity_ViewBinding and set back to null by its unbind,
     * so they must not be touched after unbinding.
     */
    @BindView(R.id.tv_changeLoginType) TextView mTv_changeLoginType;
    @BindView(R.id.tv_loginTitle) TextView mTv_loginTitle;
    @BindView(R.id.tv_forgetPwd) TextView mTv_forgetPwd;
    @BindView(R.id.tv_getIdentifyCode) TextView mTv_getIdentifyCode;
    @BindView(R.id.edit_phone) EditText mEdit_phone;
    @BindView(R.id.edit_idengtifyCode) EditText mEdit_idengtifyCode;
    @BindView(R.id.edit_password) EditText mEdit_password;
    @BindView(R.id.lay_identifyCode) RelativeLayout mLay_identifyCode;
    @BindView(R.id.lay_password) RelativeLayout mLay_password;
    @BindView(R.id.tv_register) TextView mTv_register;
    @BindView(R.id.tv_login) TextView mTv_login;
    @BindView(R.id.tv_errorTips) TextView mTv_errorTips;
    @BindView(R.id.img_checkagreement) CheckableImageView mImg_checkagreement;
    @BindView(R.id.img_pwdChange) ImageView mImg_pwdChange;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this screen and to the model, which the click handlers then
        // reach through mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The tag records which eye icon is showing. The img_pwdChange branch of onClick unboxes
        // it to int, so it must be set before the first tap or that cast would throw on null.
        mImg_pwdChange.setTag(R.drawable.closeeyes_gray);
        // The activity is the single TextWatcher for all three inputs, so onTextChanged re-checks
        // every field of the current mode, not just the one that changed.
        mEdit_phone.addTextChangedListener(this);
        mEdit_password.addTextChangedListener(this);
        mEdit_idengtifyCode.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep calling back into mTv_getIdentifyCode after the
        // screen is destroyed.
        if(mTimer != null) {
            mTimer.cancel();
        }
    }

    @OnClick({R.id.img_checkagreement, R.id.img_pwdChange, R.id.tv_agreeProtocol,
            R.id.tv_getIdentifyCode, R.id.tv_register, R.id.tv_changeLoginType, R.id.tv_forgetPwd, R.id.tv_login})
    public void onClick(View v) {
        String phoneNum, pwdStr, idengtifyCodeStr;
        // One handler serves every view routed here. phoneNum, pwdStr and idengtifyCodeStr are
        // read fresh inside the branches that need them.
        switch (v.getId()) {
            case R.id.img_checkagreement:
                /**
                 * 切换CheckableImageView的选中和不选中状态
                 */
                mImg_checkagreement.toggle();
                break;
            case R.id.img_pwdChange: // 切换显示密码和隐藏密码
                // The tag, not the drawable, gives the state. The closed eye means the text is
                // masked, so this branch reveals the password and stores the open-eye id.
                if(R.drawable.closeeyes_gray == (int)mImg_pwdChange.getTag()) {
                    mImg_pwdChange.setImageResource(R.drawable.openeyes_gray);
                    mImg_pwdChange.setTag(R.drawable.openeyes_gray);
                    mEdit_password.setTransformationMethod( HideReturnsTransformationMethod.getInstance() );
                    // Moves the cursor back after the last character once the transformation has
                    // been swapped.
                    mEdit_password.setSelection(mEdit_password.length());
                } else {
                    mImg_pwdChange.setImageResource(R.drawable.closeeyes_gray);
                    mImg_pwdChange.setTag(R.drawable.closeeyes_gray);
                    mEdit_password.setTransformationMethod( PasswordTransformationMethod.getInstance() );
                    mEdit_password.setSelection(mEdit_password.length());
                }
                break;

            case R.id.tv_register:
                changeToRegister();
                break;

            case R.id.tv_agreeProtocol:
                // Agreeing in the dialog runs the callback, which ticks the agreement box, so the
                // user need not tick it separately.
                new LoginAgreementFragment("https://doctor.example/h5/pagesA/healthy/health_information_detail?hid=1380353290163740674", 
                        ()->{
                            mImg_checkagreement.setChecked(true);
                        }).show(getSupportFragmentManager(), "agreement");
                break;

            case R.id.tv_getIdentifyCode:
                // Repeat taps are ignored. The code button's countdown starts only when
                // showCaptchaCountdown runs, not here.
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    phoneNum = ViewUtils.getEditTextStr(mEdit_phone);
                    if (checkPhoneNum(phoneNum)) {
                        ToastUtil.showMessage("验证码已发送，请耐心等待");
                        mPresenter.getIdentifyCode(phoneNum);
                    }
                }
                break;

            case R.id.tv_changeLoginType:
                // The flag is flipped first and the new value picks the screen: true builds code
                // login, false builds password login.
                isCaptchaType = !isCaptchaType;
                if(isCaptchaType) {
                    changeToCaptchaLogin();
                } else {
                    changeToPwdLogin();
                }
                break;

            case R.id.tv_forgetPwd:
                Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_login:
                // This check runs before the double-click guard and returns early, so no field is
                // read and nothing is sent until the box is ticked.
                if (!mImg_checkagreement.isChecked()) {
                    ToastUtil.showMessage("请勾选《示例应用用户协议》");
                    return;
                }
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    phoneNum = ViewUtils.getEditTextStr(mEdit_phone);
                    idengtifyCodeStr = ViewUtils.getEditTextStr(mEdit_idengtifyCode);
                    pwdStr = ViewUtils.getEditTextStr(mEdit_password);
                    // In every mode the && chain stops at the first failing check, so later fields
                    // are not validated once one fails.
                    if(BUTTON_EVENT_CAPTCHALOGIN.equals(btnEventType)) {
                        if (checkPhoneNum(phoneNum) && ViewUtils.checkNotNull(idengtifyCodeStr, "验证码")) {
                            AppUtils.hideKeyboard(mEdit_phone.isFocused() ? mEdit_phone : mEdit_password);
                            // Code login passes an empty password; the password branch below
                            // mirrors this with an empty code.
                            mPresenter.doLogin(phoneNum, "", idengtifyCodeStr);
                        }
                    } else if(BUTTON_EVENT_PWDLOGIN.equals(btnEventType)) {
                        if(checkPhoneNum(phoneNum) && ViewUtils.checkNotNull(pwdStr, "密码")) {
                            mPresenter.doLogin(phoneNum, pwdStr, "");
                        }
                    } else if(BUTTON_EVENT_REGISTER.equals(btnEventType)) {
                        // Registration needs all three fields, and the password must also pass the
                        // 6 to 16 length rule.
                        if(checkPhoneNum(phoneNum) && ViewUtils.checkNotNull(idengtifyCodeStr, "验证码")
                                && ViewUtils.checkNotNull(pwdStr, "密码") && checkPasswordLength(pwdStr)) {
                            mPresenter.doRegister(phoneNum,pwdStr,idengtifyCodeStr);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 校验手机号
     * @param phoneNum
     * @return
     */
    private boolean checkPhoneNum(String phoneNum) {
        // Empty input gets its own prompt. A non-empty but badly formed number is rejected by
        // ValidPhoneNumUtils, and this method shows nothing for that case.
        if(StringUtils.isEmpty(phoneNum)) {
            ToastUtil.showMessage("请输入手机号");
            return false;
        }
        if(!ValidPhoneNumUtils.isRightPhoneText(phoneNum)) {
            return false;
        }
        return true;
    }

    /**
     * 密码位数校验
     * @param str 密码
     * @return 是否是6~16位
     */
    private boolean checkPasswordLength(String str) {
        // A null string passes as valid. Example: "12345" has length 5, so the outer test matches
        // and the too-short toast is shown. "abcdef" has length 6, skips the block and returns
        // true. A 17-character string shows the too-long toast.
        if(str != null && (str.length() < 6 || str.length() > 16)) {
            if (str.length() < 6) {
                ToastUtil.showMessage("密码长度不能小于6位");
                return false;
            } else if (str.length() > 16) {
                ToastUtil.showMessage("密码长度不能大于16位");
                return false;
            }
        }
        return true;
    }

    /**
     * 切换为注册页面
     */
    public void changeToRegister() {
        // initInput runs first so the fields, submit button and countdown left over from the
        // previous mode are reset before this mode's views appear.
        initInput();
        // Register mode shows both the code row and the password row, and reuses mTv_login as its
        // submit button with register text.
        btnEventType = BUTTON_EVENT_REGISTER;
        mTv_loginTitle.setText("注册医生账号");
        mTv_login.setText("立即注册");
        mTv_getIdentifyCode.setVisibility(View.VISIBLE);
        mLay_identifyCode.setVisibility(View.VISIBLE);
        mLay_password.setVisibility(View.VISIBLE);
        mTv_changeLoginType.setText("已有账号，去登录");
        mTv_forgetPwd.setVisibility(View.GONE);
        // INVISIBLE keeps the register link's space in the layout, unlike GONE.
        mTv_register.setVisibility(View.INVISIBLE);
        mTv_errorTips.setVisibility(View.INVISIBLE);
    }

    /**
     * 切换到密码登录界面
     */
    public void changeToPwdLogin() {
        initInput();
        // Password mode hides the code row and its button. onTextChanged then checks only phone
        // and password.
        btnEventType = BUTTON_EVENT_PWDLOGIN;
        mTv_loginTitle.setText("手机号密码登录");
        mTv_login.setText("立即登录");
        mTv_register.setVisibility(View.VISIBLE);
        mLay_password.setVisibility(View.VISIBLE);
        mTv_forgetPwd.setVisibility(View.VISIBLE);
        mTv_changeLoginType.setText("手机号验证码登录");
        mTv_getIdentifyCode.setVisibility(View.GONE);
        mLay_identifyCode.setVisibility(View.GONE);
        mTv_errorTips.setVisibility(View.INVISIBLE);
    }

    /**
     * 切换到验证码登录界面
     */
    public void changeToCaptchaLogin() {
        initInput();
        // Code mode hides the password row. onTextChanged then checks only phone and code.
        btnEventType = BUTTON_EVENT_CAPTCHALOGIN;
        mTv_loginTitle.setText("手机号验证码登录");
        mTv_login.setText("立即登录");
        mTv_register.setVisibility(View.VISIBLE);
        mLay_identifyCode.setVisibility(View.VISIBLE);
        mTv_getIdentifyCode.setVisibility(View.VISIBLE);
        mTv_changeLoginType.setText("账号密码登陆");
        mLay_password.setVisibility(View.GONE);
        // Here the forgot-password link keeps its space (INVISIBLE), while register mode removes
        // it (GONE).
        mTv_forgetPwd.setVisibility(View.INVISIBLE);
        mTv_errorTips.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化输入框中的内容
     */
    public void initInput() {
        ViewUtils.clearText(mEdit_phone);
        ViewUtils.clearText(mEdit_password);
        ViewUtils.clearText(mEdit_idengtifyCode);
        // Disabled because every input was just cleared. onTextChanged enables it again once the
        // mode's required fields are filled.
        mTv_login.setEnabled(false);
        // Resets the code button even mid-countdown. The timer is cancelled just after, so a later
        // onTick cannot overwrite this text.
        mTv_getIdentifyCode.setText("重新获取");
        mTv_getIdentifyCode.setEnabled(true);
        if(mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Stays -1 if btnEventType matches none of the keys, and the default branch then leaves
        // the button state as it is.
        int eventIndex = -1;
        switch(btnEventType) {
            case BUTTON_EVENT_CAPTCHALOGIN:
                eventIndex = 0;
                break;
            case BUTTON_EVENT_PWDLOGIN:
                eventIndex = 1;
                break;
            case BUTTON_EVENT_REGISTER:
                eventIndex = 2;
                break;
            default:
                break;
        }
        // Example: in password mode with the phone filled and the password empty, case 1 disables
        // the button. Typing one password character fires this again and enables it. The code
        // field is ignored in this mode even if it holds text.
        switch (eventIndex) {
            case 0: // 验证码登录按钮是否可以点击
                if(ViewUtils.checkNotEmpty(mEdit_phone)
                    && ViewUtils.checkNotEmpty(mEdit_idengtifyCode)) {
                    mTv_login.setEnabled(true);
                } else {
                    mTv_login.setEnabled(false);
                }
                break;
            case 1: // 密码登录按钮是否可以点击
                if(ViewUtils.checkNotEmpty(mEdit_phone)
                    && ViewUtils.checkNotEmpty(mEdit_password)) {
                    mTv_login.setEnabled(true);
                } else {
                    mTv_login.setEnabled(false);
                }
                break;
            case 2: // 注册按钮是否可以点击
                if(ViewUtils.checkNotEmpty(mEdit_phone)
                        && ViewUtils.checkNotEmpty(mEdit_password)
                        && ViewUtils.checkNotEmpty(mEdit_idengtifyCode)) {
                    mTv_login.setEnabled(true);
                } else {
                    mTv_login.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Updates the label and enabled state of mTv_getIdentifyCode. As an inner class it reaches the
     * activity's views directly.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mTv_getIdentifyCode.setText("重新获取");
            mTv_getIdentifyCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: with 59,500 ms left the label reads "59s".
            mTv_getIdentifyCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * Null until showCaptchaCountdown first runs, which is why onDestroy and initInput test it
     * before cancelling.
     */
    private MyCountDownTimer mTimer;

    /**
     * 隐藏键盘
     *
     * @param context
     *            上下文
     */
    public void hintKbTwo(Context context) {
        /* 获取系统的输入管理器 */
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        /* 判断输入法可否被激活 */
        if (imm.isActive() && getCurrentFocus() != null) {
            /* 判断当前输入法窗口是否存在 */
            if (getCurrentFocus().getWindowToken() != null) {
                /* 隐藏输入法软键盘 */
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 展示验证码倒计时
     */
    @Override
    public void showCaptchaCountdown() {
        // The button stays disabled until onFinish or initInput enables it again.
        mTv_getIdentifyCode.setEnabled(false);
        // 60 * 1000 ms in total with a tick every 1000 ms, so the label counts down in whole
        // seconds.
        mTimer = new MyCountDownTimer( 60 * 1000, 1000);
        mTimer.start();
    }

    /**
     * 展示主页
     */
    @Override
    public void showHomePage(){
        // Push registration and keyboard hiding run before the home screen starts. finish() then
        // closes the login screen, so back does not return to it.
        PushRegisterSet.registerInitPush(LoginActivity.this);
        hintKbTwo(LoginActivity.this);
        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    @Override
    public void showAuthPage() {
        PushRegisterSet.registerInitPush(LoginActivity.this);
        hintKbTwo(LoginActivity.this);
        Intent intent = new Intent(this, AuthActivity.class);
        // Passes DisableReturn as true, and this screen is finished below, so no login page is
        // left behind the auth screen.
        intent.putExtra("DisableReturn", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading(String title) {
        // The title argument is not used; the base class's progress dialog is shown unchanged.
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // The tip stays visible until the next changeTo call hides it.
        mTv_errorTips.setText(msg);
        mTv_errorTips.setVisibility(View.VISIBLE);
    }

    /**
     * Callback for the agreement dialog's agree button. onClick passes a lambda that ticks the
     * agreement box.
     */
    interface OnDialogDismissListener {
        void onDialogDismiss();
    }
}
