/*
 * Implements the schedule model by forwarding each call to the shared ApiServiceManager instance.
 * Each returned Observable is composed with RxHelper.handleResult() before it goes back, which
 * yields the result types the contract declares.
 */
package cn.taltelor.haoyi.doctor.modules.arrange.model;

import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.model.SchedulingCalendar;
import cn.taltelor.haoyi.doctor.modules.arrange.contract.ArrangeContract;
import cn.taltelor.haoyi.doctor.modules.bean.CalendarsSource;
import cn.taltelor.haoyi.doctor.modules.bean.SchedulingData;

import com.yz.baseframe.rxbase.RxHelper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ArrangeModel implements ArrangeContract.Model {

    @Override
    public Observable<List<SchedulingCalendar>> getCalendars(String startD, String endD) {
        // Nothing is subscribed here; the presenter subscribes to the returned Observable. startD
        // and endD go through unchanged.
        return ApiServiceManager.getInstance().getCalendars(startD,endD).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<CalendarsSource> calendarsSource(String date) {
        return ApiServiceManager.getInstance().calendarsSource(date).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Object> addArrange(Map map) {
        // The map goes to the service as given, so its keys are whatever the caller put in.
        return ApiServiceManager.getInstance().addArrange(map).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Object> updateArrange(Map map) {
        return ApiServiceManager.getInstance().updateArrange(map).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<SchedulingData> queryArrange() {
        return ApiServiceManager.getInstance().queryArrange().compose(RxHelper.handleResult());
    }
}
