/*
 * Runs a login request for the login screen. The model's observable is subscribed with a
 * subscriber that is given a progress message, and the result or the error text is handed back to
 * the view.
 */
package cn.taltelor.haoyi.doctor.modules.login.presenter;

import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.modules.login.contract.LoginContract;

import com.yz.baseframe.rxbase.RxSubscriber;

public class LoginPresenter extends LoginContract.Presenter {
        @Override
        public void login(int loginType, String phone, String password, String code) {
                // mModel and mView are set by setVM, so initPresenter must run before this. A
                // success passes the LoginStatusModel to returnUserInfo; a failure passes only the
                // message string to showErrorTip.
                mModel.login(loginType, phone, password, code)
                        .subscribe(new RxSubscriber<LoginStatusModel>(this, mContext, true, "正在登录...") {
                                @Override
                                protected void _onNext(LoginStatusModel loginStatusModel) {
                                        mView.returnUserInfo(loginStatusModel);
                                }

                                @Override
                                protected void _onError(String message) {
                                        mView.showErrorTip(message);
                                }
                        });
        }
}
