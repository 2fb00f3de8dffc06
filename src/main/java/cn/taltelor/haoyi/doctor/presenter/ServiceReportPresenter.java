/*
 * Loads service report rows for a time range and hands them to the view. The server response is
 * parsed as a page wrapper, its list is parsed into ServiceReportModel rows, and the rows go to
 * showServiceReportList. A failure only shows a toast, and the view is left as it was.
 */
package cn.taltelor.haoyi.doctor.presenter;

import android.content.Context;

import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.RecipeCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.ServiceReportModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.IServiceReportView;

import java.util.List;

public class ServiceReportPresenter implements Presenter<IServiceReportView> {
    IServiceReportView IView;
    Context mContext;

    @Override
    public void attachView(IServiceReportView view) {
        this.IView = view;
    }

    @Override
    public void detachView() {
        this.IView = null;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void getReportData(String startTime, String endTime) {
        RecipeCtrl.getServiceReport(startTime, endTime, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                // Drops the result if the screen was detached before the response arrived.
                if (IView == null) {
                    return;
                }

                // A null wrapper ends the callback without touching the view, so whatever it
                // showed before stays.
                CommonOutPageModel outPageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                if (outPageModel == null) {
                    return;
                }

                // An empty list is still passed to the view; only a null parse result is skipped.
                List<ServiceReportModel> reportList = FastJsonUtil.getListObjects(outPageModel.getList(), ServiceReportModel.class);
                if (reportList != null) {
                    IView.showServiceReportList(reportList);
                }

            }

            @Override
            protected void onAPIFailure(String errorMsg) {
                // Only a toast is shown, so no view check is needed here.
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);
            }
        });
    }
}
