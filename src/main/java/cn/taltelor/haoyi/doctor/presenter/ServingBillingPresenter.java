/*
 * Fetches one page of records in status "2" for the logged-in staff and shows either the list or
 * an empty state. The staff id is read from the login info saved through the context, so
 * setContext must be called first. Both callbacks check the view first, so responses that arrive
 * after detach are dropped. On failure the view shows its empty state and the server message is
 * toasted.
 */
package cn.taltelor.haoyi.doctor.presenter;

import android.content.Context;

import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.ImageConsulModel;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.IServingView;

import java.util.List;

public class ServingBillingPresenter implements Presenter<IServingView> {
    /**
     * Set by attachView and cleared by detachView; null means responses are ignored.
     */
    IServingView IView;
    Context mContext;

    /**服务中*/
    private String STATUS_INPROCESS = "2";

    @Override
    public void attachView(IServingView view) {
        this.IView = view;
    }

    @Override
    public void detachView() {
        this.IView = null;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * pageIndex, pageSize and continuationFlag are passed through unchanged, so the caller keeps
     * track of which page it is on.
     */
    public void getListByStaff(String inquiryType, String inquiryId, String pageIndex, String pageSize, String continuationFlag) {
        SConstant.getOrgCode();
        LoginStatusModel loginModel =  MySpManger.getLoginUserInfoModel(mContext);

        // Status "2" records of the fragment's type and renewal flag. The staff id comes from the
        // stored login info.
        ConsultCtrl.getListByStaff(inquiryType, STATUS_INPROCESS, loginModel.getUserId(), pageIndex, pageSize, continuationFlag, new BaseApiCallback() {
            // Runs once the list request succeeds; the view check below drops the result if the
            // screen has gone.
            @Override
            protected void onAPISuccess(String data) {
                if (IView == null) {
                    return;
                }

                LogUtil.e("获取服务管理数据（服务中） --数据成功  = " + data);
                List<ImageConsulModel> leaveMsgList = FastJsonUtil.getListObjects(data, ImageConsulModel.class);
                // Only a non-empty list is shown; both a null parse result and an empty list lead
                // to setNoDataView.
                if (leaveMsgList != null) {
                    if (leaveMsgList.size() > 0) {
                        IView.setHasDataShowView(leaveMsgList);
                    } else {
                        IView.setNoDataView();
                    }
                } else {
                    IView.setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String errorMsg) {

                if (IView == null) {
                    return;
                }

                LogUtil.e("获取服务管理数据（服务中） --数据失败！" + errorMsg);
                // A failure clears the screen to its empty state instead of keeping the previous
                // page.
                IView.setNoDataView();
                ToastUtil.showMessage(errorMsg, SConstant.LongToastTime);


            }
        });
    }
}
