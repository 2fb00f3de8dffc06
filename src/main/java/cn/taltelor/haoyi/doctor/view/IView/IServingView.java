/*
 * Contract for the in-service consultation list: rows or an empty state, a callback that pairs a
 * product code with a list of consultation models, and progress callbacks.
 */
package cn.taltelor.haoyi.doctor.view.IView;

import cn.taltelor.haoyi.doctor.model.ImageConsulModel;
import cn.taltelor.haoyi.doctor.model.im.ConsultationModel;
import cn.taltelor.haoyi.doctor.view.base.IBaseProgressView;

import java.util.List;

public interface IServingView extends IBaseProgressView {
    void setHasDataShowView(List<ImageConsulModel> imageConsulModels);

    void setNoDataView();

    void backNewUnReadMsg(String productCode, List<ConsultationModel> consultationModels);
}
