/*
 * Fetches home-page data for the attached view and routes each result to a view method. staffHome
 * requests a list of article entries and shows either the list or an empty state. getRecipes
 * fetches this week's prescription-review count as a string and passes it through unchanged. Every
 * callback checks for a detached view before touching it.
 */
package cn.taltelor.haoyi.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.HomeCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.ArticleModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.IHomePraView;

import java.util.List;

public class HomeFragPraPresenter implements Presenter<IHomePraView>{
    IHomePraView IView;

    Context mContext;

    @Override
    public void attachView(IHomePraView iView) {
        this.IView = iView;
    }

    @Override
    public void detachView() {
        this.IView = null;
    }

    public void setContext(Context context) {
        mContext = context;
    }


    /**
     * 主页
     */
    public void staffHome() {
        HomeCtrl.getDocListByStaff(100,1,10,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                // Returns before logging, so a success that arrives after detach is not logged;
                // the failure path logs first.
                if (null == IView) {
                    return;
                }
                LogUtil.e("Home获取--员工信息和资讯数据--成功,data = " + data);
                ArticleModel model = FastJsonUtil.getObject(data, ArticleModel.class);
                // A null model, a null list or an empty list all lead to setNoHomeData; a list of
                // size 0 shows the empty state.
                if (model != null) {
                    List<ArticleModel.DataBean> info = model.getData();
                    if (info != null && info.size() > 0) {
                        IView.setHomePageData(info);
                    } else {
                        IView.setNoHomeData();
                    }
                } else {
                    IView.setNoHomeData();
                }
            }

            @Override
            protected void onAPIFailure(String data) {
                LogUtil.e("Home获取--员工信息和资讯数据----失败！" + data);
                if (null == IView) {
                    return;
                }
                IView.setNoHomeData();
                // The failure also clears the home content and shows the server message with the
                // long toast duration.
                ToastUtil.showMessage(data, SConstant.LongToastTime);
            }
        });
    }

    /**
     * 本周审方人数
     */
    public void getRecipes(String summaryDate) {
        HomeCtrl.getRecipesNum(summaryDate, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                // Logs before the detach check, so late successes here are still logged.
                LogUtil.e("Home获取--本周审方人数--成功,data = " + data);
                if (null == IView) {
                    return;
                }
                // A null or empty response leaves the view as it was; no empty state is set.
                if (!TextUtils.isEmpty(data)) {
                    IView.setPharmacist(data);
                }
            }

            @Override
            protected void onAPIFailure(String data) {
                LogUtil.e("Home获取--本周审方人数----失败！" + data);
                if (null == IView) {
                    return;
                }
                // On failure the view is not updated, so any count shown earlier stays on screen.
                ToastUtil.showMessage(data, SConstant.LongToastTime);
            }
        });
    }
}
