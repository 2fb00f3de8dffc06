/*
 * Implements the service-management Model by forwarding each call to the shared ApiServiceManager
 * instance and composing RxHelper.handleResult onto the response. All four methods have this same
 * shape, and the observable is returned to the presenter without being subscribed.
 */
package cn.taltelor.haoyi.doctor.modules.service_manage.model;

import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.model.setting.ServeManageBean;
import cn.taltelor.haoyi.doctor.modules.bean.SchedulingData;
import cn.taltelor.haoyi.doctor.modules.service_manage.contract.ServiceManageContract;

import com.yz.baseframe.rxbase.RxHelper;

import io.reactivex.Observable;

import java.util.List;

public class ServiceManageModel implements ServiceManageContract.Model {
    @Override
    public Observable<List<ServeManageBean>> getCfgByStaff(String userId) {
        // userId comes from ServiceManagePresenter, which reads it from the stored login info.
        return ApiServiceManager.getInstance().getCfgByStaff(userId)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Object> switchService(String userId, String state, String serviceList) {
        return ApiServiceManager.getInstance().switchService(userId, state, serviceList)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Object> setServicePrice(String userId, String price, String serviceType) {
        return ApiServiceManager.getInstance().setServicePrice(userId, price, serviceType)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<SchedulingData> queryArrange() {
        // Unlike the other three calls, this one sends no user id.
        return ApiServiceManager.getInstance().queryArrange()
                .compose(RxHelper.handleResult());
    }

}
