/*
 * Chooses the login request by whether a password is present: a non-empty password goes with the
 * name to the password endpoint, otherwise the name and code go to the code endpoint. Both
 * requests carry the network status, and both responses pass through RxHelper.handleResult before
 * the caller subscribes.
 */
package cn.taltelor.haoyi.doctor.modules.login.model;

import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.modules.login.contract.LoginContract;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import com.yz.baseframe.rxbase.RxHelper;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<LoginStatusModel> login(int networkStatus,String name, String userPassword,String code) {
        if(!StringUtils.isEmpty(userPassword)){

            return  ApiServiceManager.getInstance().loginByPwd(name, userPassword,networkStatus)
                    .compose(RxHelper.handleResult());
        }else{
            return ApiServiceManager.getInstance().loginByCode(name, code,networkStatus)
                    .compose(RxHelper.handleResult());
        }

    }
}
