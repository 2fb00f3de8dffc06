/*
 * Implements the login model by handing each call to the ApiServiceManager singleton. Every
 * returned Observable is passed through RxHelper.handleResult() before the presenter subscribes to
 * it.
 */
package cn.taltelor.haoyi.doctor.modules.user.login;

import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import com.yz.baseframe.rxbase.RxHelper;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.Model {

    /**
     * 客户端标识
     */
    public static final int PLATFORM = 2;

    /**
     * PLATFORM is sent with both login requests, but not with sendCode or register.
     */
    @Override
    public Observable<LoginStatusModel> login(String userNo, String pwd, String captcha) {
        // A non-empty pwd selects password login and captcha is ignored. Otherwise captcha login
        // is used, so a caller wanting code login must leave pwd empty.
        if (!StringUtils.isEmpty(pwd)) {
            // 密码登录
            return ApiServiceManager.getInstance().loginByPwd(userNo, pwd, PLATFORM)
                    .compose(RxHelper.handleResult());
        } else {
            // 验证码登录
            return ApiServiceManager.getInstance().loginByCode(userNo, captcha, PLATFORM)
                    .compose(RxHelper.handleResult());
        }
    }

    @Override
    public Observable<Object> sendCode(String userNo) {
        return ApiServiceManager.getInstance().sendCode(userNo)
                .compose(RxHelper.handleResult());

    }

    @Override
    public Observable<LoginStatusModel> register(String userNo, String pwd, String captcha) {
        return ApiServiceManager.getInstance().register(userNo, pwd, captcha)
                .compose(RxHelper.handleResult());
    }


}
