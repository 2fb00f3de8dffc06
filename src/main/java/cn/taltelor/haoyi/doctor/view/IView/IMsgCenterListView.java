/*
 * Message-center contract that hands classified message entries to the screen, or an empty state,
 * alongside progress callbacks.
 */
package cn.taltelor.haoyi.doctor.view.IView;

import cn.taltelor.haoyi.doctor.model.message.ClassifyValueBean;
import cn.taltelor.haoyi.doctor.view.base.IBaseProgressView;

import java.util.List;

public interface IMsgCenterListView extends IBaseProgressView {
    void getClassifyMsgList(List<ClassifyValueBean> classifyValueBeans);

    void setNoMsgView();
}
