package cn.taltelor.haoyi.doctor.presenter;

import android.content.Context;

import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.SettingCtrl;
import cn.taltelor.haoyi.doctor.model.FansModel;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.view.IView.IMeView;

/**
 * Presenter for the "me" screen. The view is held from attachView until detachView, and each
 * request returns early while no view is attached.
 */
public class MePresenter implements Presenter<IMeView> {
    IMeView IView;
    Context mContext;

    @Override
    public void attachView(IMeView view) {
        this.IView = view;
    }

    @Override
    public void detachView() {
        this.IView = null;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void getStaffInfo() {
        if (IView == null) {
            return;
        }

        // A stored staff record with no user id counts as missing, so the view gets setNoStaffInfo
        // instead of a half-filled profile.
        LoginStatusModel loginStatusModel = MySpManger.getStaffInfoModel(mContext);
        if (loginStatusModel == null || StringUtils.isEmpty(loginStatusModel.getUserId())) {
            IView.setNoStaffInfo();
            return;
        }

        IView.setStaffInfoView(loginStatusModel);
    }

    public void getMyFansNum(String staffId) {
        if (IView == null) {
            return;
        }

        SettingCtrl.getMyFansNum(staffId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                // A null response body is shown as a count of "0".
                if (data == null) {
                    IView.setMyFansNum("0");
                    return;
                }

                FansModel fansModel = FastJsonUtil.getObject(data, FansModel.class);
                // The count is handed to the view as text.
                IView.setMyFansNum(fansModel.getCount() + "");
            }

            @Override
            protected void onAPIFailure(String errorMsg) {

            }
        });
    }



}
