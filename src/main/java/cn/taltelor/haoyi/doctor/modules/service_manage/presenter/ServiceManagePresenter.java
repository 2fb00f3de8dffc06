/*
 * Carries out the service-management requests for both service screens. switchService and
 * getCfgByStaff read the logged-in user's id from MySpManger, setServicePrice takes it from the
 * caller, and queryArrange sends none. Every call subscribes to the model, routes success to a
 * Views callback and routes failure to showErrorTip. A successful switch makes the list screen
 * reload, and a failed switch is reset here.
 */
package cn.taltelor.haoyi.doctor.modules.service_manage.presenter;

import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.model.setting.ServeManageBean;
import cn.taltelor.haoyi.doctor.modules.bean.SchedulingData;
import cn.taltelor.haoyi.doctor.modules.service_manage.contract.ServiceManageContract;
import cn.taltelor.haoyi.doctor.utils.MySpManger;

import com.kyleduo.switchbutton.SwitchButton;
import com.yz.baseframe.rxbase.RxSubscriber;

import java.util.List;

public class ServiceManagePresenter extends ServiceManageContract.Presenter {
    @Override
    public void switchService(int state, String serviceList, SwitchButton switchButton) {
        // The stored login info is used without a null check, so this must only run after login
        // has stored it.
        final LoginStatusModel loginStatusModel = MySpManger.getLoginUserInfoModel(mContext);
        // The int state is sent as text, so 1 becomes "1" and 0 becomes "0".
        mModel.switchService(loginStatusModel.getId(), state + "", serviceList)
                .subscribe(new RxSubscriber<Object>(this, mContext, true) {
                    @Override
                    protected void _onNext(Object o) {
                        // The button is not touched on success; the list screen reloads instead.
                        mView.switchServiceSuccess(switchButton);
                    }

                    // Example: turning a service on sends state 1. If that fails, state != 1 is
                    // false, so the switch is set back to off without firing its listener, and no
                    // second request starts.
                    @Override
                    protected void _onError(String message) {
                        // A refused switch goes back to its former state.
                        switchButton.setCheckedNoEvent(state != 1);
                        mView.showErrorTip(message);
                    }
                });
    }


    @Override
    public void getCfgByStaff() {
        final LoginStatusModel loginStatusModel = MySpManger.getLoginUserInfoModel(mContext);
        mModel.getCfgByStaff(loginStatusModel.getId())
                .subscribe(new RxSubscriber<List<ServeManageBean>>(this, mContext, true) {
                    @Override
                    protected void _onNext(List<ServeManageBean> serveManageBeen) {
                        mView.returnServeManageList(serveManageBeen);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                });
    }

    @Override
    public void setServicePrice(String userId, String price, String serviceType) {
        // Nothing is read from storage here. SetServicePriceActivity supplies the user id, the
        // price as text and the service type code.
        mModel.setServicePrice(userId, price, serviceType)
                .subscribe(new RxSubscriber<Object>(this, mContext, true) {

                    @Override
                    protected void _onNext(Object o) {
                        mView.setServicePriceSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                });
    }

    @Override
    public void queryArrange() {
        // The subscriber is typed Object, so the value is checked below before it is cast. The
        // flag passed here is false, while the other three calls pass true.
        mModel.queryArrange().subscribe(new RxSubscriber<Object>(this, mContext, false) {

            @Override
            protected void _onNext(Object o) {
                // Any value that is not a SchedulingData reaches the view as null, which the list
                // screen treats as no arrangement.
                if (o instanceof SchedulingData) {
                    mView.queryArrange((SchedulingData) o);
                } else {
                    mView.queryArrange(null);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        });
    }
}
