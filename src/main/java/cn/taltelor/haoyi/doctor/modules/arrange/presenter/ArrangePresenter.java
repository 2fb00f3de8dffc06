/*
 * Runs each schedule request by subscribing to the model's Observable and routes the outcome to
 * the view. A successful value goes to the matching view callback, and a failure message goes to
 * showErrorTip. mModel, mView and mContext come from the base presenter and are used in every
 * method, so they must be set before any call. The activity sets them through setVM.
 */
package cn.taltelor.haoyi.doctor.modules.arrange.presenter;

import cn.taltelor.haoyi.doctor.model.SchedulingCalendar;
import cn.taltelor.haoyi.doctor.modules.arrange.contract.ArrangeContract;
import cn.taltelor.haoyi.doctor.modules.bean.CalendarsSource;
import cn.taltelor.haoyi.doctor.modules.bean.SchedulingData;

import com.yz.baseframe.rxbase.RxSubscriber;

import java.util.List;
import java.util.Map;

public class ArrangePresenter extends ArrangeContract.Presenter {

    //获取日历模式排版列表
    @Override
    public void getCalendars(String startD, String endD) {
        mModel.getCalendars(startD,endD).subscribe(new RxSubscriber<List<SchedulingCalendar>>(this,mContext,true) {
            @Override
            protected void _onNext(List<SchedulingCalendar> data) {
                mView.returnCalendarsList(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        });
    }

    @Override
    public void calendarsSource(String date) {
        // The subscriber is typed Object, so the value is checked with instanceof. Anything that
        // is not a CalendarsSource, including null, reaches the view as null, and the activity
        // shows that as no schedule for the day.
        mModel.calendarsSource(date).subscribe(new RxSubscriber<Object>(this,mContext,true) {
            @Override
            protected void _onNext(Object data) {
                if(data instanceof CalendarsSource){
                    mView.calendarsSource((CalendarsSource) data);
                }else {
                    mView.calendarsSource(null);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        });
    }

    @Override
    public void addArrange(Map map) {
        mModel.addArrange(map).subscribe(new RxSubscriber<Object>(this,mContext,true) {
            @Override
            protected void _onNext(Object data) {
                // addArrange and updateArrange both report to the same updateArrangeResult
                // callback, so the callback alone does not tell the view which one succeeded.
                mView.updateArrangeResult(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        });
    }

    @Override
    public void updateArrange(Map map) {
        mModel.updateArrange(map).subscribe(new RxSubscriber<Object>(this,mContext,true) {
            @Override
            protected void _onNext(Object data) {
                mView.updateArrangeResult(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        });
    }

    @Override
    public void queryArrange() {
        // This follows the same pattern as calendarsSource: any value that is not a SchedulingData
        // is passed to the view as null.
        mModel.queryArrange().subscribe(new RxSubscriber<Object>(this,mContext,true) {
            @Override
            protected void _onNext(Object data) {
                if(data instanceof SchedulingData){
                    mView.queryArrange((SchedulingData) data);
                }else {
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
