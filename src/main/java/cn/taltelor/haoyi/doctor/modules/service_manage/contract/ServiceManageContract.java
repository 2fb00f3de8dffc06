/*
 * Groups the three roles of the service-management screens. Model returns observables for the
 * server calls, Views receives their results, and Presenter, bound to both through BasePresenter,
 * turns view actions into model calls. ServiceManageActivity and SetServicePriceActivity both
 * implement Views, and each leaves the callbacks it does not use empty.
 */
package cn.taltelor.haoyi.doctor.modules.service_manage.contract;

import cn.taltelor.haoyi.doctor.model.setting.ServeManageBean;
import cn.taltelor.haoyi.doctor.modules.bean.SchedulingData;

import com.kyleduo.switchbutton.SwitchButton;
import com.yz.baseframe.base.BaseModel;
import com.yz.baseframe.base.BasePresenter;
import com.yz.baseframe.base.BaseView;

import io.reactivex.Observable;

import java.util.List;

public interface ServiceManageContract {
    interface Model extends BaseModel {
        Observable<List<ServeManageBean>> getCfgByStaff(String userId);

        /**
         * State and service list travel as strings; the presenter turns its int state into text
         * before calling this.
         */
        Observable<Object> switchService(String userId, String state, String serviceList);

        Observable<Object> setServicePrice(String userId, String price, String serviceType);

        Observable<SchedulingData> queryArrange();
    }

    interface Views extends BaseView {
        void returnServeManageList(List<ServeManageBean> serveManageList);

        void switchServiceSuccess(SwitchButton switchButton);

        void queryArrange(SchedulingData schedulingData);

        void setServicePriceSuccess();
    }

    abstract class Presenter extends BasePresenter<Views, Model> {
        public abstract void getCfgByStaff();

        /**
         * The SwitchButton is passed through so that the result can be tied back to the row that
         * was toggled.
         */
        public abstract void switchService(int state, String serviceList, SwitchButton switchButton);

        public abstract void setServicePrice(String userId, String price, String serviceType);


        public abstract void queryArrange();

    }
}
