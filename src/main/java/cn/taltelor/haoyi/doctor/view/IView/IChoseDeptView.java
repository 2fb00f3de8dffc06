/*
 * View contract for a department picker: progress callbacks plus one method that replaces the
 * recycler's list.
 */
package cn.taltelor.haoyi.doctor.view.IView;

import cn.taltelor.haoyi.doctor.model.DeptModel;
import cn.taltelor.haoyi.doctor.view.base.IBaseProgressView;

import java.util.List;

public interface IChoseDeptView extends IBaseProgressView {
    void resetDataToRecycler(List<DeptModel> deptModels);
}
