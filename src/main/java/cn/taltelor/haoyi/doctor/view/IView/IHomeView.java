/*
 * Home-screen contract through which the implementer receives menu entries, articles, service data
 * and the account's authorization status and info. The menu, article and service sections each
 * have their own no-data callback, so an empty result can be shown for one section while the
 * others still show content.
 */
package cn.taltelor.haoyi.doctor.view.IView;

import cn.taltelor.haoyi.doctor.model.ArticleModel;
import cn.taltelor.haoyi.doctor.model.home.HomeMenuModel;
import cn.taltelor.haoyi.doctor.model.home.HomeServiceBean;
import cn.taltelor.haoyi.doctor.modules.bean.AuthInfo;
import cn.taltelor.haoyi.doctor.modules.bean.AuthStatus;
import cn.taltelor.haoyi.doctor.view.base.IBaseProgressView;

import java.util.List;

public interface IHomeView extends IBaseProgressView {
    void setHomeMenuView(List<HomeMenuModel> homeMenuModels);

    void setHomePageData(List<ArticleModel.DataBean> dataList);

    void setNoHomeMenu();

    void setNoHomeData();

    void updateAuthStatus(AuthStatus authStatus);

    void updateAuthInfo(AuthInfo authInfo);

    void setNoHomeServe();

    void setHomeServeView(HomeServiceBean homeServeModels);
}
