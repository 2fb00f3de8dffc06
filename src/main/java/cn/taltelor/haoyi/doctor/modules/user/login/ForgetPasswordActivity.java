/*
 * Lets a user reset a forgotten password by phone number, SMS code and a new password typed twice.
 * One text watcher enables submit only while all four fields are non-empty. Submit runs check,
 * then SettingCtrl.resetPwd, and closes the screen on success. Requesting a code disables that
 * button for 60 seconds through MyCountDownTimer, which onDestroy cancels. The two eye icons
 * toggle password visibility, and each icon's view tag records which icon it currently shows.
 */
package cn.taltelor.haoyi.doctor.modules.user.login;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.LoginCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.SettingCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.modules.utils.ViewUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.NoDoubleClickUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.utils.ValidPhoneNumUtils;

import com.yz.baseframe.base.BaseActivity;

/**
 * 在登录界面，忘记密码，该activity用来输入手机号，通过验证码重新设置密码
 * 1、校验输入格式
 * 2、调用修改密码接口
 * 3、修改成功后，跳回登录页面
 */
public class ForgetPasswordActivity extends BaseActivity
        implements View.OnClickListener, TextWatcher {


    @BindView(R.id.edit_phone)
    EditText mEdit_phoneNum;

    @BindView(R.id.edit_idengtifyCode)
    EditText mEdit_validationCode;

    @BindView(R.id.edit_password)
    EditText mEdit_newPassword;

    @BindView(R.id.edit_password2)
    EditText mEdit_newPassword2;

    @BindView(R.id.tv_getIdentifyCode)
    TextView mTv_getIdentifyCode;

    @BindView(R.id.tv_submit)
    TextView mTv_submit;

    @BindView(R.id.img_pwdChange)
    ImageView img_pwdChange;

    @BindView(R.id.img_pwdChange2)
    ImageView img_pwdChange2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_forgetpassword;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // All four inputs share this activity as their watcher, so any edit re-evaluates the
        // submit button.
        mEdit_phoneNum.addTextChangedListener(this);
        mEdit_validationCode.addTextChangedListener(this);
        mEdit_newPassword.addTextChangedListener(this);
        mEdit_newPassword2.addTextChangedListener(this);

        // The tag must be set before any click, because onClick casts and unboxes it. It holds the
        // drawable id of the icon now shown.
        img_pwdChange.setTag(R.drawable.closeeyes_gray);
        img_pwdChange2.setTag(R.drawable.closeeyes_gray);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimer stays null until a code is requested, and cancelling stops onTick and onFinish
        // from touching views after destruction.
        if(mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    @OnClick({R.id.tv_getIdentifyCode, R.id.tv_submit,R.id.img_pwdChange,R.id.img_pwdChange2})
    public void onClick(View view) {
        Integer closeEye = R.drawable.closeeyes_gray;
        Integer openEye = R.drawable.openeyes_gray;
        switch (view.getId()) {
            case R.id.img_pwdChange:{
                // The tag is unboxed and compared as an int: closed shows the text and switches to
                // the open icon, and anything else hides the text again.
                if(R.drawable.closeeyes_gray==(Integer)img_pwdChange.getTag()){
                    img_pwdChange.setImageResource(R.drawable.openeyes_gray);
                    img_pwdChange.setTag(openEye);

                    //显示密码
                    mEdit_newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // After the display change, the cursor is placed at the end of the text.
                    mEdit_newPassword.setSelection(mEdit_newPassword.length());
                }else {
                    img_pwdChange.setImageResource(R.drawable.closeeyes_gray);
                    img_pwdChange.setTag(closeEye);

                    mEdit_newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEdit_newPassword.setSelection(mEdit_newPassword.length());
                }
                break;
            }
            case R.id.img_pwdChange2:{
                if(R.drawable.closeeyes_gray==(Integer)img_pwdChange2.getTag()){
                    img_pwdChange2.setImageResource(R.drawable.openeyes_gray);
                    img_pwdChange2.setTag(openEye);

                    //显示密码
                    mEdit_newPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEdit_newPassword2.setSelection(mEdit_newPassword2.length());
                }else {
                    img_pwdChange2.setImageResource(R.drawable.closeeyes_gray);
                    img_pwdChange2.setTag(closeEye);
                    mEdit_newPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEdit_newPassword2.setSelection(mEdit_newPassword2.length());
                }
                break;
            }
            case R.id.tv_getIdentifyCode:{
                // For a code request the double-click guard runs before validation, so a rapid
                // second tap only shows the warning.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    return;
                }
                String phoneNum = mEdit_phoneNum.getText().toString().trim();
                if(StringUtils.isEmpty(phoneNum)) {
                    ToastUtil.showMessage("请输入手机号");
                    return;
                }
                // A number that fails the format check returns without starting the timer or
                // sending a request.
                if(!ValidPhoneNumUtils.isRightPhoneText(phoneNum))
                    return;
                toGetIdentifyCode(phoneNum);
                break;
            }
            case R.id.tv_submit:{
                String phoneNum = mEdit_phoneNum.getText().toString().trim();
                String identifyCode = mEdit_validationCode.getText().toString().trim();
                String newPassword = mEdit_newPassword.getText().toString().trim();
                String newPassword2 = mEdit_newPassword2.getText().toString().trim();
                // For submit, validation comes before the double-click guard, so invalid input
                // always gets its message.
                if (check(phoneNum,identifyCode,newPassword,newPassword2)) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        ToastUtil.showMessage(R.string.NoDoubleClick);
                        return;
                    }
                    toResetPassword(phoneNum,identifyCode,newPassword);
                }
                break;
            }
        }
    }

    private void toResetPassword(String phoneNum,String identifyCode,String newpassword) {
        // The keyboard is hidden before the request so the result toast is not covered.
        hintKbTwo(this);
        SettingCtrl.resetPwd(phoneNum, identifyCode, newpassword, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String obj) {
                LogUtil.e("找回(重置)密码成功，回到登录页：" + obj);
                ToastUtil.showMessage("密码修改成功", SConstant.LongToastTime);
                // On success the activity finishes and the user returns to the screen beneath it.
                ForgetPasswordActivity.this.finish();
            }

            @Override
            protected void onAPIFailure(String error) {
                LogUtil.e("找回(重置)密码设置失败：" + error);
                ToastUtil.showMessage(error, SConstant.LongToastTime);
            }
        });


    }

    /**
     * Checks stop at the first failure, whose toast is shown. Password length is checked on the
     * trimmed text and must be 6 to 16 inclusive: "12345" fails and "123456" passes. A password
     * with leading or trailing spaces is therefore sent trimmed.
     */
    private boolean check(String phoneNum,String identifyCode, String newPassword,String newPassword2) {
        if (!ValidPhoneNumUtils.isRightPhoneText(phoneNum)) {
            ToastUtil.showMessage("请输入有效的11位中国大陆手机号码");
            return false;
        }
        if (StringUtils.isEmpty(identifyCode)) {
            ToastUtil.showMessage("请输入验证码");
            return false;
        }
        if (StringUtils.isEmpty(newPassword)) {
            ToastUtil.showMessage("请输入新密码");
            return false;
        } else if (newPassword.length() < 6) {
            ToastUtil.showMessage("密码长度不能小于6位");
            return false;
        } else if (newPassword.length() > 16) {
            ToastUtil.showMessage("密码长度不能大于16位");
            return false;
        }else if(!newPassword.equals(newPassword2)){
            ToastUtil.showMessage("两次输入密码不一致");
            return false;
        }
        return true;
    }

    //    点击获取验证码后按钮变成不能点击，等待60s之后才能恢复
    private MyCountDownTimer mTimer;
    /**
     * The button is disabled and the timer started before the request, so it stays locked for the
     * full minute even if sending fails. "forgetPwd" is passed to the service as the code's
     * purpose.
     */
    private void toGetIdentifyCode(String phoneNum) {
        // button设置成不可点击
        mTv_getIdentifyCode.setEnabled(false);
//        两个参数；一个是总共的时间，单位毫秒，另一个是间隔的时间，单位毫秒。这里代表时间总共是1分钟，每间隔1秒钟，执行一次onTick()回调。
        mTimer = new MyCountDownTimer(60000, 1000);
        mTimer.start();
        LoginCtrl.getIdentifyCode(phoneNum, "forgetPwd", SConstant.getOrgCode(), new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String obj) {
                LogUtil.e("调用获取验证码接口成功：" + obj);
                ToastUtil.showMessage("验证码已发送");
            }

            @Override
            protected void onAPIFailure(String error) {
                LogUtil.e("获取验证码失败" + error);
                ToastUtil.showMessage(error, SConstant.LongToastTime);
            }
        });
    }

    //   输入内容变化时，全部输入框都不为空才允许提交
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Submit is enabled only while all four fields pass ViewUtils.checkNotEmpty and is
        // disabled as soon as any one fails.
        if (ViewUtils.checkNotEmpty(mEdit_phoneNum) && ViewUtils.checkNotEmpty(mEdit_validationCode)
                && ViewUtils.checkNotEmpty(mEdit_newPassword) && ViewUtils.checkNotEmpty(mEdit_newPassword2)) {
            mTv_submit.setEnabled(true);
        } else {
            mTv_submit.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The keyboard is hidden only when the input method is active and a focused view with a window
     * token exists.
     */
    public void hintKbTwo(Context context) {
        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //     获取验证码的倒计时
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 计时过程，显示效果
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 45300 ms left shows "45s".
            mTv_getIdentifyCode.setText(millisUntilFinished / 1000 + "s");
        }

        // 计时结束
        @Override
        public void onFinish() {
            // The button is re-enabled only here, so a new code can be requested only after the
            // countdown ends.
            mTv_getIdentifyCode.setText("重新获取");
            mTv_getIdentifyCode.setEnabled(true);
        }
    }
}
