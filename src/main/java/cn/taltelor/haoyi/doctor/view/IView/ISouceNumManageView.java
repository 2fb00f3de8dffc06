/*
 * Scheduling contract: the implementer receives work-day arrangements, source-number lists and one
 * day's source-number time, each with its own empty-state callback. It also gets the id of a
 * closed source, and a source number paired with an int service count.
 */
package cn.taltelor.haoyi.doctor.view.IView;

import cn.taltelor.haoyi.doctor.model.arrange.ArrangeWorkDayModel;
import cn.taltelor.haoyi.doctor.model.arrange.SourceNumModel;
import cn.taltelor.haoyi.doctor.view.base.IBaseProgressView;

import java.util.List;

public interface ISouceNumManageView extends IBaseProgressView {

    void setArrangeWork(List<ArrangeWorkDayModel> workModels);

    void setNoArrangeData();

    void setSourceNum(List<SourceNumModel> sourceNumModels);

    void setNoSourceNum();

    void setSourceNumTime(ArrangeWorkDayModel model);

    void setNoSourceNumTime();

    void closeSourceSuccess(String id);

    void setHasLeftSeviceCount(String sourceNum, int serviceCount);

}
