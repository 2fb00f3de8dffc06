/*
 * Declares the contracts for the login screen. The view triggers presenter actions. The presenter
 * calls the model's Observable-returning network methods, then answers through the view: a captcha
 * countdown, the auth page after registration, or the home page after login.
 */
package cn.taltelor.haoyi.doctor.modules.user.login;

import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;

import com.yz.baseframe.base.BaseModel;
import com.yz.baseframe.base.BasePresenter;
import com.yz.baseframe.base.BaseView;

import io.reactivex.Observable;

public interface LoginContract {

    interface Model extends BaseModel {
        /**
         * An empty pwd makes the implementing model log in by captcha instead of by password.
         */
        Observable<LoginStatusModel> login(String userNo, String pwd, String captcha);
        Observable<Object> sendCode(String userNo);

        Observable<LoginStatusModel> register(String userNo, String pwd, String captcha);
    }

    interface View extends BaseView {
        void showAuthPage();

        void showHomePage();

        void showCaptchaCountdown();
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void getIdentifyCode(String userNo);
        public abstract void doLogin(String userNo, String pwd, String captcha);
        public abstract void doRegister(String userNo, String pwd, String captcha);
    }



}
