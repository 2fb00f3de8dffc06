/*
 * Runs a sign-in screen where a phone number plus either an SMS code or a password, or an IWWAPI
 * authorization code, is sent to the server through LoginCtrl, and the reply is parsed into a
 * LoginStatusModel. A reply with a non-empty user id goes on to loginTxIm, which fetches an IM
 * signature and logs in through TUIKit. After that login it starts CallService, creates a
 * notification channel, registers push, stores the login data through MySpManger and replaces this
 * screen with HomeActivity. The isCaptchaType flag and mLoginType change together on the mode
 * toggle and decide which field the login button reads. A countdown timer locks the get-code
 * button for sixty seconds, and the back key needs two presses within two seconds to go to the
 * home screen.
 */
package cn.taltelor.haoyi.doctor.view.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.taltelor.haoyi.doctor.CustomSetIpTestActivity;
import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.IMCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.LoginCtrl;
import cn.taltelor.haoyi.doctor.config.CommonMethod;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.constant.SState;
import cn.taltelor.haoyi.doctor.event.KickedOffEvent;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.service.CallService;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.utils.AppUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.KeyboardUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NoDoubleClickUtils;
import cn.taltelor.haoyi.doctor.utils.NotificationUtil;
import cn.taltelor.haoyi.doctor.utils.SPUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.utils.ValidPhoneNumUtils;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;
import cn.taltelor.haoyi.doctor.widget.IM.nimpreference.Preferences;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;
import com.yz.pushlib.PushRegisterSet;

import de.greenrobot.event.EventBus;

/**
 * Every view registered with this listener in initListener is handled by the single onClick switch
 * below, keyed on view id.
 */
public class LoginActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private TextView mTv_agreeProtocol;
    private TextView mTv_privacyPolicy;
    private View mLay_outview;
    private ImageView img_pwdChange;
    private TextView mTv_getIdentifyCode;
    private EditText mEdit_phone;
    private EditText mEdit_idengtifyCode;
    private EditText mEdit_password;
    private ImageView mImg_clear;
    private TextView mTv_forgetPwd;
    private TextView mTv_login;
    private TextView mTv_loginIcon;
    private TextView mTv_libName;
    private TextView mTv_changeLoginType;
    private TextView mTvlogin_wx;
    private View mLay_identifyCode;
    private View mLay_password;
    private TextView mDivideline1;
    private TextView mDivideline2;

    /**
     * Package checked with CommonMethod.isInstallApp before an authorization request is sent;
     * without that client installed the user only gets a toast.
     */
    public static final String PACK_NAME = "com.tencent.wework";
    /**
     * These three constants fill the authorization request, and SCHEMA is also the value
     * registered with IWWAPI in init.
     */
    private static final String APPID = "YOUR_WWAPI_APP_ID";
    private static final String AGENTID = "YOUR_WWAPI_AGENT_ID";
    private static final String SCHEMA = "YOUR_WWAUTH_SCHEMA";
    private IWWAPI iwwapi;
    /**
     * Resource id of the application label, read in init and resolved with getString to fill the
     * request's appName.
     */
    private int stringId;
    /**
     * Retry budget for loginTxIm, shared by the signature request and the TUIKit login; each
     * failed attempt takes one off.
     */
    private int loginToTxImCount = 3;
    /**
     * Time of the last back press that showed the hint; starting at 0 means the first press always
     * shows the hint, because the current time minus 0 exceeds 2000.
     */
    private long exitTime;
    /**
     * Current countdown for the get-code button; replaced on every code request and cancelled in
     * onDestroy so it cannot touch views afterwards.
     */
    private MyCountDownTimer mTimer;
    /**
     * True in code mode; the login case in onClick reads the code field when true and the password
     * field when false.
     */
    private boolean isCaptchaType = true;
    /**
     * Sent as a string to LoginCtrl.toLogin; kept at 1 in code mode and 0 in password mode, always
     * changed together with isCaptchaType.
     */
    private int mLoginType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        stringId = getApplicationInfo().labelRes;
        // The IWWAPI instance lives for the whole activity; registerApp here is paired with
        // unregisterApp in onDestroy.
        iwwapi = WWAPIFactory.createWWAPI(this);
        iwwapi.registerApp(SCHEMA);
        // Slides the screen in from the bottom; the finish override plays the matching slide out.
        overridePendingTransition(R.anim.in_bottomtoup, 0);
        // Sticky registration delivers a KickedOffEvent posted before this screen opened as soon
        // as it registers; the check keeps the activity from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(LoginActivity.this);
        }
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setStatusBarTextColor_Black();

        img_pwdChange = (ImageView) findViewById(R.id.img_pwdChange);
        mLay_outview = (View) findViewById(R.id.lay_outview);
        mTv_getIdentifyCode = (TextView) findViewById(R.id.tv_getIdentifyCode);
        mEdit_phone = (EditText) findViewById(R.id.edit_phone);
        mImg_clear = (ImageView) findViewById(R.id.img_clear);
        mDivideline1 = (TextView) findViewById(R.id.divideline1);
        mTv_libName = (TextView) findViewById(R.id.tv_libName);
        mEdit_idengtifyCode = (EditText) findViewById(R.id.edit_idengtifyCode);
        mDivideline2 = (TextView) findViewById(R.id.divideline2);
        mEdit_password = (EditText) findViewById(R.id.edit_password);
        mTv_forgetPwd = (TextView) findViewById(R.id.tv_forgetPwd);
        // The tag records which eye drawable is showing; it starts as the closed-eye id, so the
        // first tap on the icon takes the reveal branch in onClick.
        img_pwdChange.setTag(R.drawable.closeeyes_gray);
        mTv_login = (TextView) findViewById(R.id.tv_login);
        mTv_loginIcon = (TextView) findViewById(R.id.tv_loginIcon);
        mTv_changeLoginType = (TextView) findViewById(R.id.tv_changeLoginType);
        mTvlogin_wx = (TextView) findViewById(R.id.wx_login);
        mLay_identifyCode = findViewById(R.id.lay_identifyCode);
        mLay_password = findViewById(R.id.lay_password);
        mTv_agreeProtocol = (TextView) findViewById(R.id.tv_agreeProtocol);
        mTv_privacyPolicy = (TextView) findViewById(R.id.tv_privacyPolicy);
    }

    @Override
    protected void initData() {
        // Prefills the phone field from the cached staff model, placing the cursor after the
        // number; a null model or a blank mobile leaves the field empty.
        LoginStatusModel staffInfoModel = MySpManger.getStaffInfoModel(LoginActivity.this);
        if (staffInfoModel != null) {
            String phoneNum = staffInfoModel.getMobile();
            if (!StringUtils.isEmptyWithNullStr(phoneNum)) {
                mEdit_phone.setText(phoneNum);
                mEdit_phone.setSelection(phoneNum.length());
            }
        }
        // In debug builds the library label follows the cached value under Key_Connect_Lib,
        // defaulting to "0"; "1", "2" and "3" set a label, while "0" or any other value hides it.
        if (SState.isDebug) {
            //todo 如果是debug包，根据之前缓存的库值，对登录页面显示的库状态值进行赋值
            SConstant.LibStatus = (String) SPUtils.get(LoginActivity.this, SConstant.Key_Connect_Lib, SConstant.Key_Connect_Lib, "0");
            switch (SConstant.LibStatus) {
                case "0":
                    mTv_libName.setVisibility(View.GONE);
                    break;
                case "1":
                    //todo 正式库
                    mTv_libName.setText("正式库");
                    break;
                case "2":
                    //todo 测试库
                    mTv_libName.setText("测试库");
                    break;
                case "3":
                    //todo 开发库
                    mTv_libName.setText("开发库");
                    break;
                default:
                    mTv_libName.setVisibility(View.GONE);
                    break;
            }
        } else {
            //todo 如果是非debug包，直接隐藏库状态显示
            mTv_libName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        img_pwdChange.setOnClickListener(this);
        mTv_getIdentifyCode.setOnClickListener(this);
        mTv_forgetPwd.setOnClickListener(this);
        mTv_login.setOnClickListener(this);
        mTv_changeLoginType.setOnClickListener(this);
        mTvlogin_wx.setOnClickListener(this);
        mLay_outview.setOnClickListener(this);
        mImg_clear.setOnClickListener(this);
        mTv_agreeProtocol.setOnClickListener(this);
        mTv_privacyPolicy.setOnClickListener(this);
        // Only debug builds make the login icon respond to clicks; release builds clear its
        // listener.
        if (SState.isDebug) {
            mTv_loginIcon.setOnClickListener(this);
        } else {
            mTv_loginIcon.setOnClickListener(null);
        }
        // Each focus listener colors the divider under the focused field blue and resets the other
        // to gray; divideline2 is shared by the code and password fields because only one of them
        // shows at a time.
        mEdit_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mDivideline1.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.blue_4785ff));
                    mDivideline2.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_f5f5f5));
                } else {
                    mDivideline1.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_f5f5f5));
                }
            }
        });
        mEdit_idengtifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mDivideline2.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.blue_4785ff));
                    mDivideline1.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_f5f5f5));
                } else {
                    mDivideline2.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_f5f5f5));
                }
            }
        });
        mEdit_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mDivideline2.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.blue_4785ff));
                    mDivideline1.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_f5f5f5));
                } else {
                    mDivideline2.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_f5f5f5));
                }
            }
        });
        mEdit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TextUtils.isEmpty(s.toString());
            }
        });
        // Submitting from the keyboard goes through performClick, so the same double-click guard
        // and field checks in onClick apply; the code field reacts to DONE and the password field
        // to GO.
        mEdit_idengtifyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mTv_login.performClick();
                    return true;
                }
                return false;
            }
        });
        mEdit_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    mTv_login.performClick();
                    return true;
                }
                return false;
            }
        });
        // Clicking either input routes to onClick, which makes its cursor visible again.
        mEdit_password.setOnClickListener(this);
        mEdit_idengtifyCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_clear:
                mEdit_phone.setText("");
                break;
            case R.id.edit_idengtifyCode:
                mEdit_idengtifyCode.setCursorVisible(true);
                break;
            case R.id.edit_password:
                mEdit_password.setCursorVisible(true);
                break;
            case R.id.img_pwdChange:
                // Unboxes the tag set in initView; the comparison decides whether to reveal or
                // mask the password.
                Integer imgId = (Integer) img_pwdChange.getTag();
                if (R.drawable.closeeyes_gray == imgId) {
                    img_pwdChange.setImageResource(R.drawable.openeyes_gray);
                    img_pwdChange.setTag(R.drawable.openeyes_gray);
                    //设置EditText为可显示模式
                    mEdit_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //重新设置光标位置
                    mEdit_password.setSelection(mEdit_password.length());

                } else {
                    img_pwdChange.setImageResource(R.drawable.closeeyes_gray);
                    img_pwdChange.setTag(R.drawable.closeeyes_gray);
                    mEdit_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //重新设置光标位置
                    mEdit_password.setSelection(mEdit_password.length());
                }
                break;
            case R.id.lay_outview:
                KeyboardUtils.hideSoftKeyboard(LoginActivity.this, v);
                break;
            case R.id.tv_forgetPwd:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.tv_getIdentifyCode:
                // A rejected repeat tap returns from onClick at once with a toast, so no second
                // request is sent.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    return;
                }
                String phoneNum = mEdit_phone.getText().toString().trim();
                // The toast appears and the countdown starts before the server answers, so the
                // button stays locked for the full minute even if the request fails.
                if (checkPhoneNum(phoneNum)) {
                    ToastUtil.showMessage("验证码已发送，请耐心等待");
                    toGetIdentifyCode(phoneNum);
                }
                break;
            case R.id.tv_login:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    return;
                }
                // Checks run in order: phone number first, then the field of the current mode;
                // values are trimmed, and the unused credential is sent as an empty string, e.g.
                // code mode sends pwd "".
                if (checkPhoneNum(mEdit_phone.getText().toString().trim())) {
                    String phone = mEdit_phone.getText().toString().trim();
                    if (isCaptchaType) {
                        String identifyCode = mEdit_idengtifyCode.getText().toString().trim();
                        if (StringUtils.isEmpty(identifyCode)) {
                            ToastUtil.showMessage("验证码不能为空");
                            return;
                        }
                        toLogin(mLoginType, phone, "", identifyCode);
                    } else {
                        String password = mEdit_password.getText().toString().trim();
                        if (StringUtils.isEmpty(password)) {
                            ToastUtil.showMessage("密码不能为空");
                            return;
                        }
                        toLogin(mLoginType, phone, password, "");
                    }
                }
                break;
            case R.id.wx_login:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    ToastUtil.showMessage(R.string.NoDoubleClick);
                    return;
                }
                // The authorization request is only sent when the client package is installed.
                if (CommonMethod.isInstallApp(LoginActivity.this, PACK_NAME)) {
                    toAuthorLoginWithWX();
                } else {
                    ToastUtil.showMessage("请先安装企业微信客户端");
                }
                break;
            case R.id.tv_loginIcon:
                // The IP test screen opens only when NoDoubleClickUtils.isDoubleClick reports
                // true, the same result the other cases treat as a repeated tap to reject.
                if (SState.isDebug) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        Intent linkIndent = new Intent(LoginActivity.this, CustomSetIpTestActivity.class);
                        startActivity(linkIndent);
                    }
                }
                break;
            case R.id.tv_agreeProtocol:
                MyIntentUtil.WebActivity(this, "https://login-web.example/user.html", true);
                break;
            case R.id.tv_privacyPolicy:
                MyIntentUtil.WebActivity(this, "https://login-web.example/privacy.html", true);
                break;
            case R.id.tv_changeLoginType:
                // The assignment flips the flag first and the if tests the new value: from code
                // mode (true) a tap makes it false and takes the else branch into password mode.
                if (isCaptchaType = !isCaptchaType) {
                    mLoginType = 1;
                    // Both fades keep their end state through fillAfter; visibility, text and
                    // focus changes are posted on the toggle view to run 70 ms later rather than
                    // applied now.
                    Animation mLayoutAnim_out = AnimationUtils.loadAnimation(this, R.anim.fade_out_login);
                    mLayoutAnim_out.setFillAfter(true);
                    mLay_password.setAnimation(mLayoutAnim_out);
                    mTv_forgetPwd.setAnimation(mLayoutAnim_out);
                    Animation mLayoutAnim_in = AnimationUtils.loadAnimation(this, R.anim.fade_in_login);
                    mLayoutAnim_in.setFillAfter(true);
                    mTv_getIdentifyCode.setAnimation(mLayoutAnim_in);
                    mLay_identifyCode.setAnimation(mLayoutAnim_in);

                    mTv_changeLoginType.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // INVISIBLE rather than GONE keeps the hidden row's space, so the form
                            // does not shift when modes swap.
                            mLay_password.setVisibility(View.INVISIBLE);
                            mTv_changeLoginType.setText("密码登录");
                            mTv_getIdentifyCode.setVisibility(View.VISIBLE);
                            mTv_getIdentifyCode.setEnabled(true);
                            mLay_identifyCode.setVisibility(View.VISIBLE);
                            mTv_forgetPwd.setVisibility(View.INVISIBLE);
                            mEdit_idengtifyCode.setVisibility(View.VISIBLE);
                            mEdit_idengtifyCode.setFocusable(true);
                            mEdit_idengtifyCode.setFocusableInTouchMode(true);
                            mEdit_idengtifyCode.requestFocus();
                        }
                    }, 70);
                } else {
                    // Password mode sends login type 0.
                    mLoginType = 0;
                    Animation mLayoutAnim_out = AnimationUtils.loadAnimation(this, R.anim.fade_out_login);
                    mLayoutAnim_out.setFillAfter(true);
                    mTv_getIdentifyCode.setAnimation(mLayoutAnim_out);
                    mLay_identifyCode.setAnimation(mLayoutAnim_out);

                    Animation mLayoutAnim_in = AnimationUtils.loadAnimation(this, R.anim.fade_in_login);
                    mLayoutAnim_in.setFillAfter(true);
                    mLay_password.setAnimation(mLayoutAnim_in);
                    mTv_forgetPwd.setAnimation(mLayoutAnim_in);

                    mTv_changeLoginType.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTv_changeLoginType.setText("验证码登录");
                            mTv_getIdentifyCode.setVisibility(View.INVISIBLE);
                            mTv_getIdentifyCode.setEnabled(false);
                            mLay_identifyCode.setVisibility(View.INVISIBLE);
                            // The code field itself goes GONE while its container only turns
                            // INVISIBLE, keeping the container's space in the layout.
                            mEdit_idengtifyCode.setVisibility(View.GONE);
                            mLay_password.setVisibility(View.VISIBLE);
                            mTv_forgetPwd.setVisibility(View.VISIBLE);
                            mEdit_password.setFocusable(true);
                            mEdit_password.setFocusableInTouchMode(true);
                            mEdit_password.requestFocus();
                        }
                    }, 70);
                }
                break;
        }
    }

    private void toAuthorLoginWithWX() {
        // Request fields come from the class constants, the resolved app label and this app's own
        // package name.
        WWAuthMessage.Req req = new WWAuthMessage.Req();
        req.sch = SCHEMA;
        req.appId = APPID;
        req.agentId = AGENTID;
        req.state = "dd45435435435wrewr";
        req.appName = getString(stringId);
        req.appPkg = getPackageName();
        // The handler acts only on WWAuthMessage.Resp with errCode -1, 1 or 0; any other code or
        // message type falls through with no feedback.
        iwwapi.sendMessage(req, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage baseMessage) {
                if (baseMessage instanceof WWAuthMessage.Resp) {
                    WWAuthMessage.Resp rsp = (WWAuthMessage.Resp) baseMessage;
                    if (rsp.errCode == -1) {//取消授权
                        Toast.makeText(LoginActivity.this, "登录取消", Toast.LENGTH_SHORT).show();
                        LogUtil.e("=======WWAuthMessage===登录取消：");
                    } else if (rsp.errCode == 1) {//授权失败
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        LogUtil.e("=======WWAuthMessage===登录失败");
                    } else if (rsp.errCode == 0) {//授权成功
                        if (!TextUtils.isEmpty(rsp.code)) {
                            //todo 授权成功后，返回的code码
                            LogUtil.e("---rsp.code received");
                        }
                        //todo 授权成功后，向自己的服务器发送code码
                        LoginCtrl.toLoginFromWX(rsp.code, new BaseApiNoValidCallback() {
                            // The server reply is handled like the phone login's: parsed into
                            // LoginStatusModel, and only a non-empty user id moves on to
                            // loginTxIm.
                            @Override
                            protected void onAPISuccess(String data) {
                                LogUtil.e("---微信登录成功 -- data = " + data);
                                LoginStatusModel loginStatusModel = FastJsonUtil.getObject(data, LoginStatusModel.class);
                                if (loginStatusModel != null) {
                                    if (!TextUtils.isEmpty(loginStatusModel.getUserId())) {
                                        loginTxIm(data, data, loginStatusModel);
                                    } else {
                                        ToastUtil.showMessage("登录失败,获取个人数据失败");
                                    }
                                } else {
                                    ToastUtil.showMessage("登录失败,获取个人数据失败");
                                }
                            }

                            @Override
                            protected void onAPIFailure(String message) {
                                ToastUtil.showMessage(message, SConstant.LongToastTime);
                            }
                        });
                    }
                }
            }
        });
    }

    private void saveLoginInfo(String account, String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Hides the keyboard from the phone field if it has focus, otherwise from the password field,
     * then shows a progress dialog and clears the stored session id before calling the server.
     */
    private void toLogin(int loginType, final String phoneNum, String pwd, String identifyCode) {
        if (mEdit_phone.isFocused()) {
            AppUtils.hideKeyboard(mEdit_phone);
        } else {
            AppUtils.hideKeyboard(mEdit_password);
        }
        showProgressDialog();
        AppSPUtils.ToClearSessionId(LoginActivity.this);
        // loginType goes out as its string form, "1" for code login and "0" for password login.
        LoginCtrl.toLogin(String.valueOf(loginType), phoneNum, pwd, identifyCode, new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("---登录成功 -- data = " + data);
                LoginStatusModel loginStatusModel = FastJsonUtil.getObject(data, LoginStatusModel.class);
                // A null model or an empty user id ends here with a toast and the dialog
                // dismissed; on success the dialog stays up until loginTxIm finishes.
                if (loginStatusModel != null) {
                    if (!TextUtils.isEmpty(loginStatusModel.getUserId())) {
                        //todo 根据服务器返回的个人信息，进行登录腾讯IM操作
                        loginTxIm(data, data, loginStatusModel);
                    } else {
                        ToastUtil.showMessage("登录失败,获取个人数据失败");
                        dismissProgressDialog();
                    }
                } else {
                    ToastUtil.showMessage("登录失败,获取个人数据失败");
                    dismissProgressDialog();
                }
            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("----登录失败:" + message);
                ToastUtil.showMessage(message, SConstant.LongToastTime);
                dismissProgressDialog();
            }
        });
    }

    /**
     * userInfo and loginStatusModel are raw JSON strings, and both callers pass the same reply
     * string for them; staffModel supplies the org code. Stores all three, hides the keyboard,
     * opens HomeActivity without a transition and finishes this screen, which plays the slide-out
     * from the finish override.
     */
    private void judgeGoActivity(String userInfo, String loginStatusModel, LoginStatusModel staffModel) {
        //todo 保存登录信息，跳转页面
        MySpManger.saveLoginUserInfoModel(LoginActivity.this, userInfo);
        MySpManger.saveStaffInfoModel(LoginActivity.this, loginStatusModel);
        MySpManger.saveOrgInfo(LoginActivity.this, staffModel.getOrgCode());
        hintKbTwo(LoginActivity.this);
        Intent linkIndent = new Intent(LoginActivity.this, HomeActivity.class);
        linkIndent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(linkIndent);
        finish();
    }

    /**
     * 验证手机号码
     *
     * @param phoneNum 手机号码
     * @return boolean
     */
    private boolean checkPhoneNum(String phoneNum) {
        // An empty number gets a toast here; otherwise the answer is whatever
        // ValidPhoneNumUtils.isRightPhoneText returns, with no toast from this method.
        if (StringUtils.isEmpty(phoneNum)) {
            ToastUtil.showMessage("请输入手机号");
            return false;
        } else if (!ValidPhoneNumUtils.isRightPhoneText(phoneNum)) {
            return false;
        } else {
            return true;
        }
    }

    private void toGetIdentifyCode(String phone) {
        // The button is disabled and any running timer cancelled before a new one starts, so two
        // timers never write to the button; it is re-enabled only by onFinish, sixty seconds and
        // 1000 ms ticks later.
        mTv_getIdentifyCode.setEnabled(false);
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new MyCountDownTimer(60000, 1000);
        mTimer.start();
        // Requests a code for the "signIn" scene with the org code from SConstant; failures only
        // log and toast, leaving the countdown running.
        LoginCtrl.getIdentifyCode(phone, "signIn", SConstant.getOrgCode(), new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("调用获取验证码接口成功：" + data);
            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("获取验证码失败" + message);
                ToastUtil.showMessage("获取验证码失败！" + message, SConstant.LongToastTime);
            }
        });
    }

    /**
     * An inner, non-static class so the callbacks can reach the activity's button and strings.
     */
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
            // Integer division truncates the remaining time, e.g. 59400 ms shows as "59s".
            mTv_getIdentifyCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the default finish never runs. Example: a press at
        // 10000 ms shows the hint and stores 10000; a press at 11500 ms is 1500 ms later, within
        // 2000, and sends a home-screen intent while this activity stays in place.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.showMessage("再按一次返回桌面");
                exitTime = System.currentTimeMillis();
            } else {
                //回到系统桌面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_uptobottom);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from updating views of a destroyed screen; the IWWAPI
        // and EventBus registrations from init are undone here too.
        super.onDestroy();
        if (null != mTimer) {
            mTimer.cancel();
        }
        iwwapi.unregisterApp();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Named for greenrobot EventBus's main-thread delivery; it only logs and removes the sticky
     * event so it is not delivered again to later sticky registrations.
     */
    public void onEventMainThread(KickedOffEvent event) {
        LogUtil.e("----LoginActivity ---event收到token失效，要强制下线---");
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Gets an IM signature for the user and logs in through TUIKit. A failure in either step calls
     * this method again while loginToTxImCount is above zero. Both steps share one counter, so
     * with loginToTxImCount at 3 there are at most four attempts in total.
     */
    public void loginTxIm(final String data, final String loginStatusModel, final LoginStatusModel staffModel) {
        //todo 根据我们自己服务器的登录信息，进行腾讯IM的登录
        IMCtrl.getTxSign(staffModel.getUserId(), new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String s) {
                //todo 登录腾讯的IM
                TUIKit.login(staffModel.getUserId(), s, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        //todo 腾讯IM登录成功
                        Log.e("tag", "腾讯IM登陆成功");
                        // The retry budget goes back to 3 on success and when the retries run out.
                        loginToTxImCount = 3;
                        // Keeps the signature in MyApplication once the IM login has accepted it.
                        MyApplication.setUserSing(s);
                        //todo 开启音视频任务
                        CallService.start(LoginActivity.this);
                        dismissProgressDialog();
                        //todo 创建离线推送通道
                        NotificationUtil.createNotificationChannel(LoginActivity.this, getPackageName(), "离线消息推送", "离线消息推送");
                        //todo 注册推送
                        PushRegisterSet.registerInitPush(LoginActivity.this);
                        //todo 保存登录信息，跳转首页
                        judgeGoActivity(data, loginStatusModel, staffModel);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.e("tag", errCode + "腾讯IM失败" + errMsg);
                        // While budget remains, the whole sequence restarts from the signature
                        // request; once it is spent, the budget resets, the IM error shows and the
                        // dialog closes.
                        if (loginToTxImCount > 0) {
                            loginToTxImCount--;
                            loginTxIm(data, loginStatusModel, staffModel);
                        } else {
                            loginToTxImCount = 3;
                            ToastUtil.showMessage("腾讯IM失败：" + errMsg);
                            dismissProgressDialog();
                        }
                    }
                });
            }

            @Override
            protected void onAPIFailure(String msg) {
                // A failed signature request uses the same budget as a failed TUIKit login; the
                // final failure shows the server's message instead.
                if (loginToTxImCount > 0) {
                    loginToTxImCount--;
                    loginTxIm(data, loginStatusModel, staffModel);
                } else {
                    loginToTxImCount = 3;
                    ToastUtil.showMessage(msg);
                    dismissProgressDialog();
                }
            }
        });


    }
}
