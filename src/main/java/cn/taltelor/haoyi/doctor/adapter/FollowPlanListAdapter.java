/*
 * Renders each follow-up plan stage as a label, an interval, a date and a nested list of questions
 * and reminders. The first position is labelled 首次 and its interval view is hidden. Every later
 * stage is labelled 距上次 and shows its interval, built from timeLong and timeType. Taps on the
 * delete icon in the nested list open a confirmation dialog. Confirming removes the entry from the
 * stage's own question list and notifies only the nested adapter. Taps on the remark, add-question
 * and interval views are passed to whatever OnItemChildClickListener the host sets.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.follow.SaveFollowDetailModel;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *
 * 随访计划列表adapter
 */
public class FollowPlanListAdapter extends BaseQuickAdapter<SaveFollowDetailModel.DetailListBean, BaseViewHolder> {


    public FollowPlanListAdapter(int layoutResId, List<SaveFollowDetailModel.DetailListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SaveFollowDetailModel.DetailListBean item) {
        // These ids reach the host's OnItemChildClickListener; this class does not handle them
        // itself.
        helper.addOnClickListener(R.id.rel_remark);
        helper.addOnClickListener(R.id.iv_addQuestion);
        helper.addOnClickListener(R.id.tv_lastTime);
        if (item!=null){
            // The stage's place in the list decides the label: adapter position 0 is treated as
            // the first stage.
            if (helper.getAdapterPosition()==0){
                helper.setText(R.id.tv_name, "首次");
                helper.setGone(R.id.tv_lastTime,false);
            }else {
                if (!TextUtils.isEmpty(item.getTimeType())){
                    // timeLong 2 with WEEK gives 2周, and with MONTH gives 2月. An unrecognised
                    // timeType leaves the bare number 2.
                    String timeStr=String.valueOf(item.getTimeLong());
                    if (item.getTimeType().equals("DAY")){
                        timeStr=timeStr+"天";
                    }else if (item.getTimeType().equals("WEEK")){
                        timeStr=timeStr+"周";
                    }else if (item.getTimeType().equals("MONTH")){
                        timeStr=timeStr+"月";
                    }else if (item.getTimeType().equals("YEAR")){
                        timeStr=timeStr+"年";
                    }
                    helper.setText(R.id.tv_lastTime,timeStr);
                }else {
                    helper.setText(R.id.tv_lastTime,"");
                }
                
                helper.setText(R.id.tv_name, "距上次");
                helper.setGone(R.id.tv_lastTime,true);
            }
            // A value longer than 10 characters keeps only its first 10, so a yyyy-MM-dd HH:mm:ss
            // value shows as yyyy-MM-dd. Shorter or empty values are shown as they are.
            if (!TextUtils.isEmpty(item.getPlanFollowUpDate())&&item.getPlanFollowUpDate().length()>10){
                helper.setText(R.id.tv_time,item.getPlanFollowUpDate().substring(0,10));
            }else {
                helper.setText(R.id.tv_time,item.getPlanFollowUpDate());
            }
            
            List<SaveFollowDetailModel.DetailListBean.QuestionListBean> list=item.getQuestionList();
            
            if (list!=null&&list.size()>0){
                helper.setGone(R.id.recyclerview_inner,true);
                // The nested adapter wraps the same list object the stage holds, so the removal
                // below changes the model and the displayed data together.
                FollowPlanDetailAdapter adapter=new FollowPlanDetailAdapter(R.layout.item_fill_plan_inner,list);
                RecyclerView recyclerview=helper.getView(R.id.recyclerview_inner);
                recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerview.setAdapter(adapter);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapters, View view, final int position) {
                        if (view.getId() == R.id.iv_delete) {
                            String content;
                            // The list is re-read at click time, and position is the nested
                            // adapter's position of the tapped row.
                            List<SaveFollowDetailModel.DetailListBean.QuestionListBean> list=item.getQuestionList();
                            if (list!=null&&list.size()>0){
                                // Type 0 entries are questionnaires and get the content wording;
                                // every other type gets the reminder wording.
                                if (list.get(position).getType()==0){
                                    content = "是否删除该随访内容";
                                }else {
                                    content="是否删除该提醒";
                                }
                            }else{
                                content="";
                            }
                            
                            
                            final CustomDialog customDialog=new CustomDialog(mContext,content,"","删除","取消",false,false);
                           
                            customDialog.show();
                            // Back presses and outside touches do not close the dialog, so only
                            // the two buttons dismiss it.
                            customDialog.setCancelable(false);
                            customDialog.setCanceledOnTouchOutside(false);
                            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    if (customDialog != null) {
                                        customDialog.dismiss();


                                        List<SaveFollowDetailModel.DetailListBean.QuestionListBean> list=item.getQuestionList();
                                        if (list!=null&&list.size()>0){
                                            // Removes the entry in place and animates just that
                                            // row. If this empties the list, the nested view stays
                                            // visible until the outer row is bound again.
                                            list.remove(position);
                                            item.setQuestionList(list);
                                            adapter.notifyItemRemoved(position);
                                        }

                                    }
                                }

                                @Override
                                public void doCancel() {
                                    if (customDialog != null) {
                                        customDialog.dismiss();
                                    }
                                }
                            });
                            
                        }

                    }
                });
             
            }else{
                // A stage with no questions hides the nested list entirely.
                helper.setGone(R.id.recyclerview_inner,false);
               
            }
        }
        

    }
}
