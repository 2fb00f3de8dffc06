/*
 * Drives the Me tab's view. It reads the stored staff login record to show staff details or an
 * empty state, asks the server for a fans count and passes it on as text, and offers a static
 * helper that fetches certification status and details and posts them as sticky events. attachView
 * sets the view and detachView clears it; getStaffInfo, getMyFansNum and the fans-count success
 * callback each return early when it is null. setContext must be called before getStaffInfo, which
 * reads preferences through that context.
 */
package cn.taltelor.haoyi.doctor.presenter;

import android.content.Context;

import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.SettingCtrl;
import cn.taltelor.haoyi.doctor.event.RefreshAuthInfoEvent;
import cn.taltelor.haoyi.doctor.event.RefreshAuthStatusEvent;
import cn.taltelor.haoyi.doctor.model.FansModel;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.view.IView.IMeView;

import com.yz.baseframe.rxbase.RxHelper;

import de.greenrobot.event.EventBus;

public class MePresenter implements Presenter<IMeView> {
    /**
     * Screen to update; null means there is none, so results are dropped.
     */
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

        LoginStatusModel loginStatusModel = MySpManger.getStaffInfoModel(mContext);
        // A missing record and a record with an empty user id both count as no staff, so the view
        // gets its empty state instead of details.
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
                // Checked again because the request can finish after the view was detached.
                if (IView == null) {
                    return;
                }
                // A null payload is shown as a count of zero rather than parsed.
                if (data == null) {
                    IView.setMyFansNum("0");
                    return;
                }

                FansModel fansModel = FastJsonUtil.getObject(data, FansModel.class);
                // The count is joined with an empty string to make text for the view, so a count
                // of 12 becomes "12".
                IView.setMyFansNum(fansModel.getCount() + "");
            }

            @Override
            protected void onAPIFailure(String errorMsg) {

            }
        });
    }

    /**
     * Fetches the staff's certification status and details and posts them (sticky) for the Me tab,
     * as the doctor home does; the pharmacist home and the certification screen call it.
     */
    public static void postAuthEvents(String doctorId) {
        // The two requests run independently, so their events can arrive in either order. Each
        // success is posted sticky, so a screen that registers later still receives the latest
        // value. Errors are only logged.
        ApiServiceManager.getInstance().getDoctorAuthStatus(doctorId)
                .compose(RxHelper.handleResult())
                .subscribe(status -> EventBus.getDefault().postSticky(new RefreshAuthStatusEvent(status)),
                        e -> LogUtil.e(e.toString()));
        ApiServiceManager.getInstance().getDoctorInfo(doctorId)
                .compose(RxHelper.handleResult())
                .subscribe(info -> EventBus.getDefault().postSticky(new RefreshAuthInfoEvent(info)),
                        e -> LogUtil.e(e.toString()));
    }
}
