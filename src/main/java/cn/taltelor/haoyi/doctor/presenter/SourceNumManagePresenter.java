/*
 * Serves the source-number screens. It fetches the schedule dates, the sources of one doctor on
 * one date, a source's pending-service count and the source time interval, and it closes a source.
 * Each call goes through WorkSourceCtrl with a callback that parses the JSON and calls the view.
 * Each success path checks that the view is attached before using it. Failures log and toast the
 * server message, and where the screen has an empty state they switch the view to it.
 */
package cn.taltelor.haoyi.doctor.presenter;

import android.content.Context;

import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.WorkSourceCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.arrange.ArrangeWorkDayModel;
import cn.taltelor.haoyi.doctor.model.arrange.SourceNumModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.ISouceNumManageView;

import java.util.List;

public class SourceNumManagePresenter implements Presenter<ISouceNumManageView> {
    /**
     * Set by attachView and cleared by detachView; every callback checks it before calling the
     * view.
     */
    ISouceNumManageView IView;
    Context mContext;

    @Override
    public void attachView(ISouceNumManageView view) {
        this.IView = view;
    }

    @Override
    public void detachView() {
        this.IView = null;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }


    /**获取号源表格*/
    public void getDateList() {
        WorkSourceCtrl.getDateList(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                // The response is logged before the view check, so it is recorded even when the
                // screen has gone.
                LogUtil.e("SourceNumManageActivity获取--获取号源所有日期--成功,data = " + data);
                if (IView == null) {
                    return;
                }
                List<ArrangeWorkDayModel> arrangeworkList = FastJsonUtil.getListObjects(data, ArrangeWorkDayModel.class);
                // A null parse result and an empty list are treated the same, and both show the
                // no-schedule state.
                if (arrangeworkList == null || arrangeworkList.size() <= 0) {
                    IView.setNoArrangeData();
                    return;
                }

                IView.setArrangeWork(arrangeworkList);
            }

            @Override
            protected void onAPIFailure(String errorMsg) {
                LogUtil.e("SourceNumManageActivity获取--获取号源所有日期-----失败！" + errorMsg);
                // The empty state is set only while a view is attached, but the toast is shown
                // either way.
                if (IView != null) {
                    IView.setNoArrangeData();
                }
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }

    /**---------------------------------------------------号源表格信息 start-----------------------------------------------------------*/

    public void getDateSourceList(String doctid, String date, String searchMode) {
        // doctid, date and searchMode are sent unchanged; the view receives the parsed rows for
        // that one date.
        WorkSourceCtrl.getDateSourceList(doctid, date, searchMode, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("SourceNumManageActivity获取--医生排班号源列表数据--成功,data = " + data);

                if (IView == null) {
                    return;
                }
                List<SourceNumModel> sourceList =  FastJsonUtil.getListObjects(data, SourceNumModel.class);
                // Same rule as the date list: null or empty shows setNoSourceNum, and anything
                // else is shown.
                if (sourceList == null || sourceList.size() <= 0) {
                    IView.setNoSourceNum();
                    return;
                }

                IView.setSourceNum(sourceList);
            }

            @Override
            protected void onAPIFailure(String errorMsg) {
                LogUtil.e("SourceNumManageActivity获取--获取号源列表-----失败！" + errorMsg);
                if (IView != null) {
                    IView.setNoSourceNum();
                }
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }

    /**
     * 获取号源待服务数
     * @param sourceId
     */
    public void getSourceCount(final String sourceId) {
        // sourceId is final so the callback can hand it back with the count, which lets the view
        // match each count to the row that asked for it when several requests are in flight.
        WorkSourceCtrl.getSourceCount(sourceId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("SourceNumManageActivity获取--获取号源待服务数据--成功,data = " + data);
                ArrangeWorkDayModel workDayModel =  FastJsonUtil.getObject(data, ArrangeWorkDayModel.class);
                // The count is read from the count field of an ArrangeWorkDayModel. Nothing
                // happens if parsing yields null or the view is gone.
                if (workDayModel != null && IView != null) {
                    IView.setHasLeftSeviceCount(sourceId, workDayModel.getCount());
                }
            }

            @Override
            protected void onAPIFailure(String errorMsg) {
                LogUtil.e("SourceNumManageActivity获取--获取号源待服务数据-----失败！" + errorMsg);
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }

    /**
     * 关闭号源
     */
    public void closeSource(String sorceId, final String mode) {
        // mode is final so the success callback can return it to the view, which then knows which
        // close mode succeeded; the response body is only logged.
        WorkSourceCtrl.closeSource(sorceId, mode, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("SourceNumManageActivity获取--获取号源所有日期--成功,data = " + data);
                if (IView != null) {
                    IView.closeSourceSuccess(mode);
                }
            }

            @Override
            protected void onAPIFailure(String errorMsg) {
                // A failure leaves the view unchanged and only logs and toasts.
                LogUtil.e("SourceNumManageActivity获取--获取号源所有日期-----失败！" + errorMsg);
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }

    /**---------------------------------------------------号源表格信息 end-----------------------------------------------------------*/

    /**---------------------------------------------------设置号源时长 start-----------------------------------------------------------*/

    /**
     * 获取号源时长
     * @param doctid
     * @param date
     */
    public void getInquirySourceTimeInterval(String doctid, String date) {
        // Fetches the source time interval for one doctor and date, returned as a single
        // ArrangeWorkDayModel.
        WorkSourceCtrl.getInquirySourceTimeInterval(doctid, date, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("SetSourceNumTimeActivity--获取号源时长--成功,data = " + data);
                if (IView == null) {
                    return;
                }
                ArrangeWorkDayModel workDayModel = FastJsonUtil.getObject(data, ArrangeWorkDayModel.class);
                // A null parse result shows the no-time state instead of filling the screen.
                if (workDayModel == null) {
                    IView.setNoSourceNumTime();
                    return;
                }

                IView.setSourceNumTime(workDayModel);
            }

            @Override
            protected void onAPIFailure(String errorMsg) {
                LogUtil.e("SetSourceNumTimeActivity--获取号源时长-----失败！" + errorMsg);
                // The view is reset only if still attached; the toast below runs regardless.
                if (IView != null) {
                    IView.setNoSourceNumTime();
                }
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }

    /**---------------------------------------------------设置号源时长 end-----------------------------------------------------------*/

}
