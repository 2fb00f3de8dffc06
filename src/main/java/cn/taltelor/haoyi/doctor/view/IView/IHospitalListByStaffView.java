/*
 * Contract for a list of in-hospital applications: one callback delivers the rows, another signals
 * there are none, plus progress callbacks.
 */
package cn.taltelor.haoyi.doctor.view.IView;

import cn.taltelor.haoyi.doctor.model.InHospitalApplyModel;
import cn.taltelor.haoyi.doctor.view.base.IBaseProgressView;

import java.util.List;

public interface IHospitalListByStaffView extends IBaseProgressView {
    void setHasDataShowView(List<InHospitalApplyModel> models);

    void setNoDataView();
}
