/*
 * Runs the password reset flow: the user enters a phone number, asks for a verification code, then
 * enters the code and a new password and submits. initData prefills the phone from the saved login
 * info, and one text watcher enables the confirm button only while all three fields are non-empty.
 * Asking for a code disables its button and starts a 60-second countdown that re-enables it at the
 * end. Submitting first validates the input, then sends the reset and closes the screen on
 * success. The Done key on the password field acts as a tap on confirm, and onDestroy cancels any
 * running countdown.
 */
package cn.taltelor.haoyi.doctor.view.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.LoginCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.SettingCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.modules.utils.ViewUtils;
import cn.taltelor.haoyi.doctor.utils.KeyboardUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NoDoubleClickUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.utils.ValidPhoneNumUtils;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

public class FindPasswordActivity extends BaseAppCompatActivity implements View.OnClickListener, TextWatcher {
    private View mCommonBack;
    private View mLay_outView;
    private EditText mEdit_phoneNum;
    private EditText mEdit_validationCode;
    private EditText mEdit_newPassword;
    private TextView mTv_getIdentifyCode;
    private TextView mTv_sure;
    /**
     * Created anew on each code request and cancelled in onDestroy so its callbacks do not touch
     * the views after the screen is gone.
     */
    private MyCountDownTimer mTimer;
    private ImageView img_pwdChange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        img_pwdChange = findViewById(R.id.img_pwdChange);
        // The tag holds the drawable currently shown, and onClick compares against it to decide
        // which way to toggle, so the image and the tag are always changed together.
        img_pwdChange.setTag(R.drawable.closeeyes_gray);
        mCommonBack = findViewById(R.id.common_back);
        mLay_outView = findViewById(R.id.lay_outview);
        TextView commonTvTitle = findViewById(R.id.common_title);
        commonTvTitle.setVisibility(View.VISIBLE);
        commonTvTitle.setText("找回密码");
        mEdit_phoneNum = (EditText) findViewById(R.id.edit_phone);
        mEdit_validationCode = (EditText) findViewById(R.id.edit_validationCode);
        mTv_getIdentifyCode = (TextView) findViewById(R.id.tv_getIdentifyCode);
        mEdit_newPassword = (EditText) findViewById(R.id.edit_newPassword);
        mTv_sure = (TextView) findViewById(R.id.tv_sure);


        // One watcher covers all three fields; onTextChanged checks every field, not only the one
        // that changed.
        mEdit_phoneNum.addTextChangedListener(this);
        mEdit_validationCode.addTextChangedListener(this);
        mEdit_newPassword.addTextChangedListener(this);
    }

    @Override
    protected void initData() {

        // 获取 登录账号信息
        LoginStatusModel loginStatusModel = MySpManger.getLoginUserInfoModel(this);
        if (loginStatusModel != null) {
            String mobile = loginStatusModel.getMobile();
            // Prefills only when the saved mobile passes the empty check, and puts the cursor
            // after the last digit.
            if (!StringUtils.isEmptyWithNullStr(mobile)) {
                mEdit_phoneNum.setText(mobile);
                mEdit_phoneNum.setSelection(mobile.length());
            }

        }
    }

    @Override
    protected void initListener() {
        img_pwdChange.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);
        mTv_getIdentifyCode.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);
        mLay_outView.setOnClickListener(this);


        /**
         * 编辑框编写后 ，按下虚拟键盘的 完成键
         */
        mEdit_newPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done goes through performClick, so it passes the same validation and
                // double-click guard as a real tap on confirm.
                if (actionId == EditorInfo.IME_ACTION_DONE) {    //按下了键盘上的完成
                    mTv_sure.performClick();
                    return true;
                }
                return false;
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_pwdChange:

                // The tag starts as closed eyes, so the first tap shows the password as plain text
                // and the next one masks it again; the selection is reset because changing the
                // transformation moves the cursor.
                if (R.drawable.closeeyes_gray == (int) img_pwdChange.getTag()) {
                    img_pwdChange.setImageResource(R.drawable.openeyes_gray);
                    img_pwdChange.setTag(R.drawable.openeyes_gray);
                    mEdit_newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEdit_newPassword.setSelection(mEdit_newPassword.length());

                } else {

                    img_pwdChange.setImageResource(R.drawable.closeeyes_gray);
                    img_pwdChange.setTag(R.drawable.closeeyes_gray);
                    mEdit_newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEdit_newPassword.setSelection(mEdit_newPassword.length());


                }


                break;

            case R.id.lay_outview:
                // 隐藏键盘

                KeyboardUtils.hideSoftKeyboard(this, v);
                break;

            case R.id.common_back:
                // 隐藏键盘
                KeyboardUtils.hideSoftKeyboard(this, v);
                onBackPressed();
                break;


            case R.id.tv_getIdentifyCode:

                // The double-click guard runs before any checks, so a rapid second tap gets only
                // the toast and does not start a second countdown.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    return;
                }

                ToastUtil.showMessage("获取验证码");
                String phoneNum = mEdit_phoneNum.getText().toString().trim();

                if (StringUtils.isEmpty(phoneNum)) {
                    ToastUtil.showMessage("请输入手机号");
                    return;
                }
                // 验证手机号码
                boolean isValidMobile = ValidPhoneNumUtils.isRightPhoneText(phoneNum);
                // An invalid number returns here without a toast of its own, so no request is sent
                // and no countdown starts.
                if (!isValidMobile) {
                    return;
                }

                toGetIdentifyCode(phoneNum);

                break;
            case R.id.tv_sure:

                String phoneNumSure = mEdit_phoneNum.getText().toString().trim();
                String idtyCode = mEdit_validationCode.getText().toString().trim();
                String newPass = mEdit_newPassword.getText().toString().trim();

                // The input is validated first, and only valid input reaches the double-click
                // guard and the reset request.
                if (check(phoneNumSure, idtyCode, newPass)) {

                    if (NoDoubleClickUtils.isDoubleClick()) {
                        ToastUtil.showMessage(R.string.NoDoubleClick);
                        return;
                    }

                    toResetPassword(phoneNumSure, idtyCode, newPass);
                }

                break;
            default:
                break;
        }
    }


    // 找回(重置)密码

    private void toResetPassword(String phoneNumSure, String idtyCode, String newPass) {

        hintKbTwo(this);

        SettingCtrl.resetPwd(phoneNumSure, idtyCode, newPass, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("找回(重置)密码成功，回到登录页：" + data);
                // On success the activity closes, returning to the screen below it.
                finish();
            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("找回(重置)密码设置失败：" + message);
                // On failure the screen stays open with the entered values, and the server message
                // is shown for the long toast time.
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });


    }


    // 校验输入参数
    private boolean check(String phoneNumSure, String idtyCode, String newPass) {

        // 验证手机号码
        boolean isValidMobile = ValidPhoneNumUtils.isRightPhoneText(phoneNumSure);
        if (!isValidMobile) {
            ToastUtil.showMessage("请输入有效的11位中国大陆手机号码");
            return false;
        }

        if (StringUtils.isEmpty(idtyCode)) {
            ToastUtil.showMessage("请输入验证码");
            return false;
        }

        if (StringUtils.isEmpty(newPass)) {
            ToastUtil.showMessage("请输入新密码");
            return false;
        }

        return true;
    }


    // 获取验证码
    private void toGetIdentifyCode(String phoneNum) {

        // The button is disabled and the countdown starts before the request is sent, whatever its
        // outcome, so after a failure the user still waits for the countdown to end.
        mTv_getIdentifyCode.setEnabled(false);

        // Runs for 60000 ms with one tick every 1000 ms.
        mTimer = new MyCountDownTimer(60000, 1000);
        mTimer.start();

        LoginCtrl.getIdentifyCode(phoneNum, "forgetPwd", SConstant.getOrgCode(), new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("调用获取验证码接口成功：" + data);
                ToastUtil.showMessage("验证码已发送");
            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("获取验证码失败" + message);
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }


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
            // Integer division truncates: 59500 ms remaining shows "59s".
            mTv_getIdentifyCode.setText(millisUntilFinished / 1000 + "s");

        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit of any of the three fields and sets the confirm button's enabled
        // state from all three together.
        if (ViewUtils.checkNotEmpty(mEdit_phoneNum)
                && ViewUtils.checkNotEmpty(mEdit_validationCode)
                && ViewUtils.checkNotEmpty(mEdit_newPassword)) {
            mTv_sure.setEnabled(true);

        } else {
            mTv_sure.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
