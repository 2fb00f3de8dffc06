/*
 * Home-page contract with an article list, an empty state and a text value for the pharmacist
 * field, plus progress callbacks.
 */
package cn.taltelor.haoyi.doctor.view.IView;

import cn.taltelor.haoyi.doctor.model.ArticleModel;
import cn.taltelor.haoyi.doctor.view.base.IBaseProgressView;

import java.util.List;

public interface IHomePraView extends IBaseProgressView {
    void setHomePageData(List<ArticleModel.DataBean> dataList);

    void setNoHomeData();

    void setPharmacist(String str);
}
