/*
 * Profile-screen contract: staff login details or a no-info state, a fan count passed as text, and
 * progress callbacks.
 */
package cn.taltelor.haoyi.doctor.view.IView;

import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.view.base.IBaseProgressView;

public interface IMeView extends IBaseProgressView {
    void setStaffInfoView(LoginStatusModel loginStatusBean);

    void setNoStaffInfo();

    void setMyFansNum(String value);
}
