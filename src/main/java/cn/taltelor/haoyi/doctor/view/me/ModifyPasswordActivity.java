/*
 * Lets the user change their password by entering a phone number, the old password and a new one.
 * initData prefills the phone from locally stored login info; two eye toggles switch each password
 * field between hidden and visible input types, and tapping the background hides the keyboard.
 * Save trims the three inputs, checkData rejects empty ones, and updatePwd sends them to the
 * server, closing the screen only when the reply is "true".
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.SettingCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseAppCompatActivity implements View.OnClickListener{
    private View mCommonBack;
    private EditText mEdit_phoneNum;
    private EditText mEdit_password;
    private EditText mEdit_newPassword;
    /**
     * Tap area for the old password's visibility toggle; of the two icons below it, one is shown
     * at a time to reflect the current state.
     */
    private View mViewIfSeePwd;
    private ImageView mImg_seepwd;
    private ImageView mImg_pwdClose;
    /**
     * Same role for the new password field, with its own pair of icons and its own isNewOpen flag.
     */
    private View mViewIfSeeNewPwd;
    private ImageView mImg_seeNewpwd;
    private ImageView mImg_newPwdClose;
    private TextView mTvSave;
    private View mLay_outview;

    @Override
    protected void init() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        mCommonBack = (View) findViewById(R.id.common_back);
        TextView mTvTitleTxt = (TextView) findViewById(R.id.common_title);
        mTvTitleTxt.setVisibility(View.VISIBLE);
        mTvTitleTxt.setText("修改密码");

        mEdit_phoneNum = (EditText) findViewById(R.id.edit_phoneNum);
        mEdit_password = (EditText) findViewById(R.id.edit_password);
        mEdit_newPassword = (EditText) findViewById(R.id.edit_newPassword);

        mViewIfSeePwd = (View) findViewById(R.id.view_ifseepwd);
        mViewIfSeeNewPwd = (View) findViewById(R.id.view_ifSeeNewpwd);

        mImg_seepwd = (ImageView) findViewById(R.id.img_seepwd);
        mImg_pwdClose = (ImageView) findViewById(R.id.img_pwdClose);

        mImg_seeNewpwd = (ImageView) findViewById(R.id.img_seeNewpwd);
        mImg_newPwdClose = (ImageView) findViewById(R.id.img_newPwdClose);

        mTvSave = (TextView) findViewById(R.id.tv_save);
        mLay_outview = (View) findViewById(R.id.lay_outview);
    }

    @Override
    protected void initData() {
        // If no login info is stored, or its mobile is empty, the field stays blank for the user
        // to type.
        LoginStatusModel userInfo = MySpManger.getStaffInfoModel(this);
        if (userInfo != null) {
            String mobile = userInfo.getMobile();
            if (!StringUtils.isEmptyWithNullStr(mobile)) {
                mEdit_phoneNum.setText(mobile);
            }
        }
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mViewIfSeePwd.setOnClickListener(this);
        mViewIfSeeNewPwd.setOnClickListener(this);
        mLay_outview.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.view_ifseepwd:
            case R.id.img_seepwd:
                // isOpen starts false, so the first tap reveals the text and the next hides it
                // again.
                isOpen = !isOpen;
                String editText = null;
                if (isOpen) {
                    // After the input type changes, the cursor is placed at the trimmed text's
                    // length, which is the end of the field unless the text has trailing spaces.
                    mEdit_password.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mImg_seepwd.setVisibility(View.VISIBLE);
                    mImg_pwdClose.setVisibility(View.GONE);
                    editText = mEdit_password.getText().toString().trim();
                    mEdit_password.setSelection(editText.length());//光标置后
                } else {
                    mEdit_password.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mImg_seepwd.setVisibility(View.GONE);
                    mImg_pwdClose.setVisibility(View.VISIBLE);
                    editText = mEdit_password.getText().toString().trim();
                    mEdit_password.setSelection(editText.length());
                }
                break;

            case R.id.view_ifSeeNewpwd:
            case R.id.img_seeNewpwd:
                // Works like the old-password toggle but flips isNewOpen, so the two fields are
                // revealed or hidden independently.
                isNewOpen = !isNewOpen;
                String editNewText = null;
                if (isNewOpen) {
                    mImg_seeNewpwd.setVisibility(View.VISIBLE);
                    mImg_newPwdClose.setVisibility(View.GONE);
                    //设置EditText文本为可见的
                    mEdit_newPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    editNewText = mEdit_newPassword.getText().toString().trim();
                    mEdit_newPassword.setSelection(editNewText.length());//光标置后
                } else {
                    mImg_newPwdClose.setVisibility(View.VISIBLE);
                    mImg_seeNewpwd.setVisibility(View.GONE);
                    //设置EditText文本为隐藏的
                    mEdit_newPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editNewText = mEdit_newPassword.getText().toString().trim();
                    mEdit_newPassword.setSelection(editNewText.length());//光标置后
                }
                break;
            case R.id.lay_outview:
                // Tapping anywhere on the outer layout just hides the soft keyboard.
                hintKbTwo(this);
                break;
            case R.id.tv_save:
                //手机号
                String phone = mEdit_phoneNum.getText().toString().trim();
                //原密码
                String oPwd = mEdit_password.getText().toString().trim();
                //新密码
                String nPwd = mEdit_newPassword.getText().toString().trim();
                // All three values are trimmed before validation and sending, so an entry made
                // only of spaces reaches checkData as an empty string.
                boolean result = checkData(phone,oPwd,nPwd);
                if (result) {
                    updatePwd(phone,oPwd,nPwd);
                }
                break;
            default:
                break;
        }
    }

    private void updatePwd(String phone, String oldPws, String newPwd) {
        //入参：
        //1、mobile 当前医护的手机号
        //2、oldPwd 旧密码
        //3、newPwd 新密码
        hintKbTwo(this);
        showProgressDialog();
        // Both callbacks dismiss the dialog first; on any failure the screen stays open with the
        // entered values so the user can retry.
        SettingCtrl.updatePwd(phone, oldPws, newPwd, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                dismissProgressDialog();
                // Only "true" counts as success; anything else shows the failure.
                if ("true".equals(data)) {
                    LogUtil.e("密码修改成功"+data);
                    ToastUtil.showMessage("密码修改成功");
                    finish();
                } else {
                    ToastUtil.showMessage("密码修改失败!");
                }
            }

            @Override
            protected void onAPIFailure(String errorMsg) {
                dismissProgressDialog();
                LogUtil.e("密码修改失败!"+errorMsg);
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }

    /**
     * Checks run in the order phone, old password, new password; the first empty one shows its
     * message and stops, so with phone and old password both empty only the phone message appears.
     * No length, format or old-equals-new check is made here.
     */
    private boolean checkData(String phone, String pwd, String npwd) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showMessage("账号不能为空");
            return false;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtil.showMessage("请输入原密码");
            return false;
        }
        if (StringUtils.isEmpty(npwd)) {
            ToastUtil.showMessage("请输入新密码");
            return false;
        }
        return true;
    }

    /**
     * 显示密码标志是否打开
     */
    private boolean isOpen = false;
    private boolean isNewOpen = false;
}
