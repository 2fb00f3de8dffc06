/*
 * Displays a stage's questions and reminders as rows. It registers the delete icon and the name
 * for child clicks, which the owning adapter (FollowPlanListAdapter) handles.
 */
package cn.taltelor.haoyi.doctor.adapter;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.follow.SaveFollowDetailModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FollowPlanDetailAdapter extends BaseQuickAdapter<SaveFollowDetailModel.DetailListBean.QuestionListBean, BaseViewHolder> {


    public FollowPlanDetailAdapter(int layoutResId, List<SaveFollowDetailModel.DetailListBean.QuestionListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SaveFollowDetailModel.DetailListBean.QuestionListBean item) {
        // Registering these ids is what routes taps on them to the OnItemChildClickListener that
        // the caller sets on this adapter.
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.tv_name);
        // A questionnaire shows its name, a reminder its kind and text (types as in FillPlanInnerAdapter).
        String[] kinds = {"", "复诊提醒：", "用药提醒：", "换药提醒：", "手术提醒："};
        if (item.getType() == 0) {
            helper.setText(R.id.tv_name, item.getQuestionTemplateName());
        } else {
            // Type 3 with content X gives 换药提醒：X. A type of 5 or more is past the array, so it
            // gives just X.
            helper.setText(R.id.tv_name, (item.getType() < kinds.length ? kinds[item.getType()] : "") + item.getRemindContent());
        }

    }
}
