/*
 * Loads a filtered list of hospital admission applications for the attached view, showing a
 * progress indicator for the request. The request runs only while a view is attached; its
 * callbacks check again before touching the view, and every outcome with a view attached ends with
 * dismissProgress.
 */
package cn.taltelor.haoyi.doctor.presenter;

import android.content.Context;

import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.InHospitalNoticeCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.InHospitalApplyModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.IHospitalListByStaffView;

import java.util.List;

public class InHospitaListByStaffPresenter implements Presenter<IHospitalListByStaffView> {
    Context mContext;
    IHospitalListByStaffView IView;
    @Override
    public void attachView(IHospitalListByStaffView view) {
        this.IView = view;
    }

    @Override
    public void detachView() {
        this.IView = null;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }



    public void inHosListByStaff(String hospitalCode,String status,String keyword){
        // With no view attached no request is sent, so a later attach must call this again.
        if(IView==null){
            return;
        }
        IView.showProgress();
        InHospitalNoticeCtrl.inHosListByStaff(hospitalCode,status,keyword, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                if(IView==null){
                    return;
                }
                LogUtil.e("获取住院申请列表 -- 数据成功  = "+data);
                CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // The response is parsed twice: first into the page wrapper, then the wrapper's
                // list into InHospitalApplyModel items; a null wrapper, an empty list string or
                // zero items all lead to setNoDataView.
                if(commonOutPageModel!=null && !StringUtils.isEmpty(commonOutPageModel.getList())){
                    List<InHospitalApplyModel> inHospitalApplyModels = FastJsonUtil.getListObjects(commonOutPageModel.getList(), InHospitalApplyModel.class);
                    if(inHospitalApplyModels!=null && inHospitalApplyModels.size()>0){
                        IView.setHasDataShowView(inHospitalApplyModels);
                    }else{
                        IView.setNoDataView();
                    }
                }else{
                    IView.setNoDataView();
                }
                // Dismissed after the data or no-data call, so the view shows its final state
                // before the progress indicator goes away.
                IView.dismissProgress();
            }

            @Override
            protected void onAPIFailure(String msg) {
                if(IView==null){
                    return;
                }
                LogUtil.e("获取住院申请列表（服务中） --数据失败！"+msg);
                // A failure clears the list to the no-data state and also shows the server message
                // as a long toast.
                IView.setNoDataView();
                IView.dismissProgress();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }

}
