/*
 * This screen verifies the signed-in user's current phone number before a new number can be bound,
 * using either an SMS code or the account password. initData shows the stored mobile and reads the
 * "IsPasswordFlag" intent extra. That flag decides which input block is visible and which field
 * check() requires, and it is sent to the unbind call as "1" or "0". Requesting a code disables
 * the code button and starts a 60-second countdown that enables it again. A successful unbind
 * opens ChangeNewPhoneActivity and closes this screen, and onDestroy cancels any running
 * countdown.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NoDoubleClickUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.utils.ValidPhoneNumUtils;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

public class ModifyPhoneActivity extends BaseAppCompatActivity implements View.OnClickListener {

    //返回键
    private View mCommonBack;
    /**
     * Eye icon that toggles password visibility; its tag holds the drawable id currently shown,
     * and onClick compares the tag to decide which way to switch.
     */
    private ImageView img_pwdChange;


    private TextView mTv_getIdentifyCode, mTv_phoneNum;
    private EditText mEdit_validationCode, mEdit_password;
    private TextView mTv_sure;
    private View mLay_outview;
    private View mLay_pwdToValid;
    private View mLay_msgToValid;
    /**
     * Set once in initData from the intent; true means password verification, false means SMS-code
     * verification.
     */
    private boolean mIsPasswordFlag; //是否是密码校验
    //计时器
    private MyCountDownTimer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        img_pwdChange = findViewById(R.id.img_pwdChange);
        // The starting tag matches the closed-eye state, so the first tap reveals the password;
        // the int cast in onClick depends on a tag always being present.
        img_pwdChange.setTag(R.drawable.closeeyes_gray);
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_common_title = findViewById(R.id.common_title);
        tv_common_title.setVisibility(View.VISIBLE);
        tv_common_title.setText("更换手机号");

        mLay_outview = findViewById(R.id.lay_outview);
        mTv_getIdentifyCode = findViewById(R.id.tv_getIdentifyCode);
        mTv_phoneNum = findViewById(R.id.tv_phoneNum);

        mEdit_validationCode = findViewById(R.id.edit_validationCode);

        mTv_sure = findViewById(R.id.tv_sure);

        //密码模块
        mLay_msgToValid = findViewById(R.id.lay_msgToValid);
        mLay_pwdToValid = findViewById(R.id.lay_pwdToValid);

        mEdit_password = findViewById(R.id.edit_password);
    }

    @Override
    protected void initData() {
        LoginStatusModel loginStatusModel = MySpManger.getStaffInfoModel(this);
        // Both the code request and the unbind read the number back from mTv_phoneNum, so this
        // text is the number sent; with no stored mobile the view is left as it is.
        if (loginStatusModel!=null && !TextUtils.isEmpty(loginStatusModel.getMobile())){
            mTv_phoneNum.setText(loginStatusModel.getMobile());
        }


        // A missing extra defaults to false, which selects SMS-code mode.
        mIsPasswordFlag = getIntent().getBooleanExtra("IsPasswordFlag",false);
        if (mIsPasswordFlag){
            mLay_pwdToValid.setVisibility(View.VISIBLE);
            mLay_msgToValid.setVisibility(View.GONE);
        }else {
            mLay_msgToValid.setVisibility(View.VISIBLE);
            mLay_pwdToValid.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
        img_pwdChange.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);
        mTv_getIdentifyCode.setOnClickListener(this);
        mTv_sure.setOnClickListener(this);
        mLay_outview.setOnClickListener(this);

        //edittext键盘完成事件
        mEdit_validationCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                boolean doEnter = false;
                // Only the Done action is consumed; any other action returns false so the editor's
                // default handling still runs.
                if (action == EditorInfo.IME_ACTION_DONE) {
                    mTv_sure.performClick();
                    doEnter = true;
                }
                return doEnter;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.img_pwdChange:
                // Closed eye means the password is masked: switch to the open icon and plain text,
                // otherwise switch back to the closed icon and masking.
                if(R.drawable.closeeyes_gray == (int)img_pwdChange.getTag()){
                    img_pwdChange.setImageResource(R.drawable.openeyes_gray);
                    img_pwdChange.setTag(R.drawable.openeyes_gray);
                    mEdit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the transformation method
                    // is swapped.
                    mEdit_password.setSelection(mEdit_password.length());

                }else{

                    img_pwdChange.setImageResource(R.drawable.closeeyes_gray);
                    img_pwdChange.setTag(R.drawable.closeeyes_gray);
                    mEdit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEdit_password.setSelection(mEdit_password.length());
                }
                break;


            case R.id.common_back:
                onBackPressed();

                break;

            case R.id.lay_outview:
                // Tapping the outer layout hides the soft keyboard through the base-class helper.
                hintKbTwo(this);

                break;

            case R.id.tv_getIdentifyCode:
                //验证码
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    return;
                }
                ToastUtil.showMessage("获取验证码");
                String final_phoneNumT = mTv_phoneNum.getText().toString().trim();

                if (StringUtils.isEmpty(final_phoneNumT)){
                    ToastUtil.showMessage("未获取到有效的手机号");
                    return;
                }

                // An invalid number returns here without a toast of its own.
                if (!ValidPhoneNumUtils.isRightPhoneText(final_phoneNumT)){
                    return;
                }
                toGetIdentifyCode(final_phoneNumT);
                
                break;

            case R.id.tv_sure:

                String phoneNumT = mTv_phoneNum.getText().toString().trim();
                //验证码
                String validationCode = mEdit_validationCode.getText().toString().trim();

                String editPassword = mEdit_password.getText().toString().trim();

                // Validates only the field that the current mode needs, plus the phone number.
                boolean check = check(phoneNumT,validationCode,editPassword);
                if (check){
                    //解绑老手机号
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        ToastUtil.showMessage(R.string.NoDoubleClick);
                        return;
                    }

                    unbindMobile(phoneNumT,validationCode,editPassword);
                    
                }

                break;

            default:
                break;
        }
    }


    //解绑老手机号
    private void unbindMobile(String phoneNumT, String validationCode, String editPassword) {
        hintKbTwo(this);

        // Both the code and the password are passed as entered; the mode flag below tells the
        // request which one applies.
        SettingCtrl.unbindMobile(phoneNumT,
                validationCode,
                editPassword,
                mIsPasswordFlag?"1":"0",
                new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String result) {
                LogUtil.e("解绑原手机 -- 成功："+result);

                //切换成功
                Intent intent = new Intent(ModifyPhoneActivity.this,ChangeNewPhoneActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so pressing back from the new-phone screen does
                // not return here.
                finish();


            }
            @Override
            protected void onAPIFailure(String alert) {
                LogUtil.e("解绑原手机  -- 设置失败："+alert);
                //  alert可以直接取到异常信息
                ToastUtil.showMessage(alert,SConstant.LongToastTime);
            }
        });
    }

    /**
     * Returns true only when the phone number is valid and the field for the current mode is
     * non-empty. For example, in password mode with an empty password it shows "请输入密码", clears the
     * code field and returns false.
     */
    private boolean check(String phoneNumT, String validationCode, String editPassword) {
        if (!ValidPhoneNumUtils.isRightPhoneText(phoneNumT)){
            ToastUtil.showMessage("未获取到有效的手机号");
            return false;
        }

        if (mIsPasswordFlag){
            if (StringUtils.isEmpty(editPassword)){
                ToastUtil.showMessage("请输入密码");
                mEdit_validationCode.setText("");

                return false;
            }
        }else {
            if (StringUtils.isEmpty(validationCode)){
                ToastUtil.showMessage("请输入验证码");
                mEdit_password.setText("");

                return false;
            }
        }
        return true;
    }


    //获取验证码
    private void toGetIdentifyCode(String final_phoneNumT) {
        // The button is disabled and the countdown starts before the request returns, whatever its
        // result; the button becomes usable again only in onFinish.
        mTv_getIdentifyCode.setEnabled(false);
        //60秒倒计时
        mTimer = new MyCountDownTimer(60000, 1000);
        mTimer.start();

        // The code is requested with the scene key "swapMobileByOld" and the organisation code
        // from SConstant.
        LoginCtrl.getIdentifyCode(final_phoneNumT,
        "swapMobileByOld",
        SConstant.getOrgCode(),new BaseApiNoValidCallback() {

            @Override
            protected void onAPISuccess(String result) {
                LogUtil.e("调用获取验证码接口成功："+result);
                ToastUtil.showMessage("验证码已发送");



            }
            @Override
            protected void onAPIFailure(String alert) {
                LogUtil.e("获取验证码失败"+alert);
                //  alert可以直接取到异常信息
                ToastUtil.showMessage(alert,SConstant.LongToastTime);

            }
        });
    }


    //定义一个倒计时的内部类
     class MyCountDownTimer extends CountDownTimer {
        //构造方法
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            // Inner (non-static) class, so its callbacks can update mTv_getIdentifyCode directly.
            super(millisInFuture, countDownInterval);
        }


        //计时过程
        @Override
        public void onTick(long l) {
            // Integer division shows whole seconds left, e.g. 59850 ms remaining displays "59s".
            mTv_getIdentifyCode.setText(l / 1000 + "s");
        }

        //计时完毕的方法
        @Override
        public void onFinish() {
            //重新给button设置文字
            mTv_getIdentifyCode.setText(getString(R.string.get_validationCode));
            //设置可点击
            mTv_getIdentifyCode.setEnabled(true);
        }
    }

}
