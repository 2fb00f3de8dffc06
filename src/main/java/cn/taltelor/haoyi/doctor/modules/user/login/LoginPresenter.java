/*
 * Drives the login screen: it requests captchas and runs login or registration through the model.
 * On a valid response it signs the user into the Tencent IM SDK before storing anything. The IM
 * step first fetches a signature with IMCtrl.getTxSign for the user id, then passes it to
 * TUIKit.login. Only after that succeeds are the user data saved, the call service started, a
 * sticky LoginStatusChangeEvent posted and the view navigated. A failure in either IM stage
 * re-runs the whole step recursively while the counter allows. Every outcome of doLogin and
 * doRegister ends by stopping the loading indicator.
 */
package cn.taltelor.haoyi.doctor.modules.user.login;

import android.text.TextUtils;
import android.util.Log;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.IMCtrl;
import cn.taltelor.haoyi.doctor.event.LoginStatusChangeEvent;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.service.CallService;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NotificationUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.yz.baseframe.rxbase.RxSubscriber;

import de.greenrobot.event.EventBus;

public class LoginPresenter extends LoginContract.Presenter {
    /**
     * Retries left for the IM step. Sign-fetch failures and IM login failures share it; it is
     * reset to 3 on success and when the retries run out.
     */
    private int loginToTxImCount = 3;

    @Override
    public void getIdentifyCode(String userNo) {
        // The countdown is shown right away, whether or not sending succeeds; an error only shows
        // a tip and logs.
        mView.showCaptchaCountdown();
        mModel.sendCode(userNo)
                .subscribe(new RxSubscriber<Object>(this, mContext) {
                    @Override
                    protected void _onNext(Object obj) {
                        LogUtil.e("调用获取验证码接口成功---");
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        LogUtil.e("获取验证码失败" + message);
                    }
                });
    }

    @Override
    public void doLogin(String userNo, String pwd, String captcha) {
        mView.showLoading("");
        AppSPUtils.ToClearSessionId(MyApplication.getContext());
        mModel.login(userNo, pwd, captcha)
                .subscribe(new RxSubscriber<LoginStatusModel>(this, mContext) {
                    @Override
                    protected void _onNext(LoginStatusModel model) {
                        //写入个人数据到本地
                        if(model==null||TextUtils.isEmpty(model.getUserId())){
                            ToastUtil.showMessage("登录失败,获取个人数据失败");
                            mView.stopLoading();
                            return;
                        }
                         // data and staffInfoStr hold the same JSON serialization of the model;
                         // after IM login they are saved under two separate preference entries.
                         String data= JSONObject.toJSONString(model);
                         String staffInfoStr=JSONObject.toJSONString(model);
                        LoginStatusModel staffInfo=model;
                        // false sends the user to the home page on success; doRegister passes true
                        // to reach the auth page instead.
                        loginTxIm(data,staffInfoStr,staffInfo,false);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Model errors end the flow here, and the IM step is never attempted.
                        mView.showErrorTip(message);
                        mView.stopLoading();
                    }
                });
    }

    @Override
    public void doRegister(String userNo, String pwd, String captcha) {
        mView.showLoading("");
        AppSPUtils.ToClearSessionId(MyApplication.getContext());
        mModel.register(userNo, pwd, captcha)
                .subscribe(new RxSubscriber<LoginStatusModel>(this, mContext) {
                    @Override
                    protected void _onNext(LoginStatusModel model) {
                        if(model==null||TextUtils.isEmpty(model.getUserId())){
                            ToastUtil.showMessage("注册失败,获取个人数据失败");
                            mView.stopLoading();
                            return;
                        }
                        String data= JSONObject.toJSONString(model);
                        String staffInfoStr=JSONObject.toJSONString(model);
                        LoginStatusModel staffInfo=model;
                        //写入个人数据到本地
                        loginTxIm(data,staffInfoStr,staffInfo,true);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                        mView.stopLoading();
                    }
                });
    }

    /**
     * Re-entrant: both failure branches call this method again with the same arguments, so each
     * retry fetches a new signature and repeats TUIKit.login. With the counter at 3, one first try
     * plus three retries gives at most four attempts before the error toast appears.
     */
    public void loginTxIm(String data,String staffInfoStr,LoginStatusModel staffInfo,boolean isRegister){
        IMCtrl.getTxSign(staffInfo.getUserId(), new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String datas) {
                // datas is the signature returned by the sign request. It is used as the IM user
                // sig here and kept through MyApplication.setUserSing on success.
                TUIKit.login(staffInfo.getUserId(), datas, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        Log.e("tag", "腾讯IM登陆成功");
                        // Restores the full retry budget for any later login.
                        loginToTxImCount=3;
                        MyApplication.setUserSing(datas);
                        CallService.start(MyApplication.getContext());
                        mView.stopLoading();
                        //添加离线消息推送
                        NotificationUtil.createNotificationChannel(MyApplication.getContext(),MyApplication.getContext().getPackageName(), "离线消息推送", "离线消息推送");
                        // These preference writes happen only after IM login succeeds, so a failed
                        // IM step stores nothing from this response.
                        MySpManger.saveLoginUserInfoModel(MyApplication.getContext(),data);
                        MySpManger.saveStaffInfoModel(MyApplication.getContext(),staffInfoStr);
                        MySpManger.saveOrgInfo(MyApplication.getContext(),staffInfo.getOrgCode());
                        // Posted sticky, so subscribers that register later still receive the
                        // latest event.
                        EventBus.getDefault().postSticky(new LoginStatusChangeEvent());
                        if(isRegister){
                            mView.showAuthPage();
                        }else {
                            mView.showHomePage();
                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.e("tag", errCode+"腾讯IM失败" + errMsg);
                        // A decrement-then-retry while the count is positive; e.g. 1 becomes 0 and
                        // one more attempt runs.
                        if(loginToTxImCount>0){
                            loginToTxImCount--;
                            loginTxIm(data, staffInfoStr, staffInfo, isRegister);
                        }else {
                            loginToTxImCount=3;
                            // The SDK's errMsg is shown, loading stops and no navigation happens,
                            // so the user stays on this screen.
                            ToastUtil.showMessage("腾讯IM失败：" + errMsg);
                            mView.stopLoading();
                        }
                    }
                });
            }

            @Override
            protected void onAPIFailure(String message) {
                // Sign-request failures retry the same way, and their message is shown only after
                // the retries run out.
                if(loginToTxImCount>0){
                    loginToTxImCount--;
                    loginTxIm(data, staffInfoStr, staffInfo, isRegister);
                }else {
                    loginToTxImCount=3;
                    ToastUtil.showMessage(message);
                    mView.stopLoading();
                }
            }
        });
    }

}
