/*
 * Presenter for the home screen that fetches the article list, today's service counts, the menu
 * and the doctor's auth status and profile, then pushes each result into the attached IHomeView.
 * Callers attach a view first, then call the fetch methods; every view-updating callback checks
 * the view field and does nothing once detachView has cleared it. Legacy requests go through
 * HomeCtrl with callbacks that receive the raw response string, which FastJsonUtil parses into
 * model objects. The auth calls instead use an RxJava Observable from ApiServiceManager. The two
 * clear-unread methods never touch the view and instead post a sticky RefleshHomeDataEvent so home
 * subscribers reload.
 */
package cn.taltelor.haoyi.doctor.presenter;

import android.content.Context;

import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.HomeCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.RefleshHomeDataEvent;
import cn.taltelor.haoyi.doctor.model.ArticleModel;
import cn.taltelor.haoyi.doctor.model.home.HomeMenuModel;
import cn.taltelor.haoyi.doctor.model.home.HomeServiceBean;
import cn.taltelor.haoyi.doctor.modules.bean.AuthInfo;
import cn.taltelor.haoyi.doctor.modules.bean.AuthStatus;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.IHomeView;

import com.yz.baseframe.rxbase.RxHelper;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;

public class HomeFragPresenter implements Presenter<IHomeView> {
    Context mContext;
    /**
     * Set by attachView and nulled by detachView; callbacks read it when the response arrives, not
     * when the request is made.
     */
    IHomeView IView;

    @Override
    public void attachView(IHomeView view) {
        this.IView = view;
    }

    @Override
    public void detachView() {
        this.IView = null;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void staffHome() {
        // Every response ends in exactly one view call: setHomePageData when the parsed list has
        // items, otherwise setNoHomeData, including when parsing returns null.
        HomeCtrl.getDocListByStaff(100, 1, 10, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data) {
                if (IView == null) {
                    return;
                }
                LogUtil.e("Home获取--员工信息和资讯数据--成功,data = " + data);
                ArticleModel homeModel = FastJsonUtil.getObject(data, ArticleModel.class);
                if (null != homeModel) {
                    List<ArticleModel.DataBean> list = homeModel.getData();
                    if (null != list && list.size() > 0) {
                        IView.setHomePageData(list);
                    } else {
                        IView.setNoHomeData();
                    }
                } else {
                    IView.setNoHomeData();
                }
            }

            @Override
            protected void onAPIFailure(String msg) {
                // Logging happens before the detach check, so a failure is logged even with no
                // view; the toast is then skipped.
                LogUtil.e("Home获取--员工信息和资讯数据----失败！" + msg);
                if (IView == null) {
                    return;
                }
                IView.setNoHomeData();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }

        });

    }

    /**
     * 获取-服务
     */
    public void getRecCountByDate(boolean isShowToast) {
        // The date comes from the device clock at call time, so the counts are for the device's
        // current day.
        HomeCtrl.getRecCountByDate(DateUtils.DATE_FORMAT_DATE(new Date()), new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data) {
                if (IView == null) {
                    return;
                }
                LogUtil.e("Home获取--服务部分--成功,data = " + data);
                HomeServiceBean homeServiceBean = FastJsonUtil.getObject(data, HomeServiceBean.class);
                if (homeServiceBean != null) {
                    IView.setHomeServeView(homeServiceBean);
                } else {
                    IView.setNoHomeServe();
                }
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("Home获取--服务部分----失败！" + msg);
                if (IView == null) {
                    return;
                }
                IView.setNoHomeServe();
                // isShowToast only gates the toast; setNoHomeServe runs on every failure while a
                // view is attached.
                if (isShowToast) {
                    ToastUtil.showMessage(msg, SConstant.LongToastTime);
                }
            }

        });
    }


    /**
     * 获取首页菜单
     */

    public void getHomeMenu() {
        HomeCtrl.getHomeMenu(new BaseApiNoValidCallback() {

            @Override
            protected void onAPISuccess(String data) {
                if (IView == null) {
                    return;
                }
                LogUtil.e("Home--获取菜单接口--成功,data = " + data);
                List<HomeMenuModel> list = FastJsonUtil.getListObjects(data, HomeMenuModel.class);
                // An empty or unparseable menu makes no view call at all, unlike a failure, which
                // calls setNoHomeMenu; the view keeps whatever menu it already shows.
                if (list != null && list.size() > 0) {
                    IView.setHomeMenuView(list);
                }
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("Home---获取菜单接口---失败！" + msg);
                if (IView == null) {
                    return;
                }
                IView.setNoHomeMenu();
            }
        });
    }

    /**
     * 清除首页未读处方(图文/视频/续方等）
     */

    public void clearHomeUnread(String id, String status) {
        // Neither callback checks IView, so they run the same whether or not a view is attached,
        // and a failure toast can appear after detach.
        HomeCtrl.clearHomeUnread(id, status, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("HomeFragPresenter--清除未读待服务项(图文/视频/续方等)--成功,data = " + data);
                // A sticky post is kept by EventBus and also delivered to subscribers that
                // register later, so a home screen that subscribes after this call still gets the
                // refresh.
                EventBus.getDefault().postSticky(new RefleshHomeDataEvent());
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("HomeFragPresenter--清除未读待服务项(图文/视频/续方等)-----失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }

        });
    }


    /**
     * 清除未读数(双向转诊)
     */

    public void clearUnread_dualReferral() {
        HomeCtrl.clearUnread_dualReferral(new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("HomeFragPresenter--清除未读数(双向转诊)--成功,data = " + data);
                EventBus.getDefault().postSticky(new RefleshHomeDataEvent());
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("HomeFragPresenter--清除未读数(双向转诊)-----失败！" + msg);
                ToastUtil.showMessage(msg, SConstant.LongToastTime);

            }
        });
    }

    public void getDoctorAuthStatus(String doctorId) {
        // The Disposable from onSubscribe is not stored, so the presenter cannot cancel this
        // request; the null check in onNext is what keeps a late result away from a detached view.
        ApiServiceManager.getInstance().getDoctorAuthStatus(doctorId)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<AuthStatus>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AuthStatus doctorAuthInfo) {
                        if (doctorAuthInfo != null && IView != null) {
                            IView.updateAuthStatus(doctorAuthInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e.toString());
                        // Errors show a fixed toast whether or not a view is attached, and the
                        // view gets no call on failure.
                        ToastUtil.showMessage("系统异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getDoctorInfo(String doctorId) {
        ApiServiceManager.getInstance().getDoctorInfo(doctorId)
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<AuthInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AuthInfo doctorInfo) {
                        // A null item or a detached view drops the result silently.
                        if (doctorInfo != null && IView != null) {
                            IView.updateAuthInfo(doctorInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e.toString());
                        ToastUtil.showMessage("系统异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
