/*
 * Contract tying the login screen, presenter and model together: the presenter's login takes the
 * same network status, name, password and code as the model's login, and the view receives the
 * resulting login status through returnUserInfo.
 */
package cn.taltelor.haoyi.doctor.modules.login.contract;

import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;

import com.yz.baseframe.base.BaseModel;
import com.yz.baseframe.base.BasePresenter;
import com.yz.baseframe.base.BaseView;

import io.reactivex.Observable;

public interface LoginContract {
    interface Model extends BaseModel {
        /**
         * 登录：有密码时用密码，否则用验证码
         */
        Observable<LoginStatusModel> login(int networkStatus,String name, String userPassword,String code);
    }

    interface Views extends BaseView {
        void returnUserInfo(LoginStatusModel loginStatusModel);
    }

    abstract class Presenter extends BasePresenter<Views, Model> {
        public abstract void login(int networkStatus,String name, String userPassword,String code);
    }
}
