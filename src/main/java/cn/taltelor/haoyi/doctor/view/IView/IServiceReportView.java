/*
 * Single-callback contract that shows a list of service reports; unlike most others here it has no
 * progress callbacks.
 */
package cn.taltelor.haoyi.doctor.view.IView;

import cn.taltelor.haoyi.doctor.model.ServiceReportModel;

import java.util.List;

public interface IServiceReportView {
    void showServiceReportList(List<ServiceReportModel> serviceReportModels);
}
