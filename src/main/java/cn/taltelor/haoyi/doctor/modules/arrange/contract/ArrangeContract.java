/*
 * Defines the roles of the schedule screen in a view, presenter and model split. The Model returns
 * an Observable for each schedule request, the Presenter subscribes to it, and the Views receive
 * the result. Each presenter method calls the model method of the same name. On success the
 * presenter calls the view callback listed for that request.
 */
package cn.taltelor.haoyi.doctor.modules.arrange.contract;

import cn.taltelor.haoyi.doctor.model.SchedulingCalendar;
import cn.taltelor.haoyi.doctor.modules.bean.CalendarsSource;
import cn.taltelor.haoyi.doctor.modules.bean.SchedulingData;

import com.yz.baseframe.base.BaseModel;
import com.yz.baseframe.base.BasePresenter;
import com.yz.baseframe.base.BaseView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ArrangeContract {

    /**
     * The presenter calls these on success, and calendarsSource and queryArrange can receive null.
     * Error messages go through showErrorTip, which the presenter calls on mView, so it comes from
     * BaseView.
     */
    interface Views extends BaseView {
        //获取日历模式排版列表
        void returnCalendarsList(List<SchedulingCalendar> list);

        //查询日期有无排班
        void calendarsSource(CalendarsSource data);

        //添加或修改排班
        void updateArrangeResult(Object object);

        //查询排班
        void queryArrange(SchedulingData schedulingData);
    }

    /**
     * The type parameters give the base presenter's view and model references these two
     * interfaces. The maps passed to addArrange and updateArrange are handed to the model
     * unchanged.
     */
    abstract class Presenter extends BasePresenter<ArrangeContract.Views, ArrangeContract.Model> {

        //获取日历模式排版列表
        public abstract void getCalendars(String startD, String endD);

        //查询日期有无排班
        public abstract void calendarsSource(String date);

        //添加排班
        public abstract void addArrange(Map map);

        //修改排班
        public abstract void updateArrange(Map map);

        //查询排班
        public abstract void queryArrange();
    }

    /**
     * Every method returns an Observable for the presenter to subscribe to. The model never
     * delivers results to the view itself.
     */
    interface Model extends BaseModel {
        //获取日历模式排版列表
        Observable<List<SchedulingCalendar>> getCalendars(String startD, String endD);

        //查询日期有无排班
        Observable<CalendarsSource> calendarsSource(String date);

        //添加排班
        Observable<Object> addArrange(Map map);
        //修改排班
        Observable<Object> updateArrange(Map map);

        //查询排班
        Observable<SchedulingData> queryArrange();
    }
}
