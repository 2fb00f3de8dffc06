/*
 * Shows a follow-up plan as a vertical timeline. The first row is the first visit, and each later
 * row shows the interval since the previous visit, its planned date, a remark and a nested list of
 * questions. Every tap, on a row's own controls or inside its nested question list, reaches one
 * listener. The listener gets the row model, the row position, the question position and the id of
 * the tapped view, so the caller tells actions apart by view id. The nested list gets a fresh
 * FillPlanInnerAdapter and layout manager at each bind. setDataList only replaces the reference
 * and does not refresh the view.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.follow.SaveFollowDetailModel;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.widget.AdvancedAdapter;

import java.util.List;

public class FillPlanAdapter extends AdvancedAdapter<FillPlanAdapter.CustomHolder> {


    private Context mContext;

    /**
     * Plan rows in timeline order. Index 0 is treated as the first visit.
     */
    private List<SaveFollowDetailModel.DetailListBean> mDataList;

    private ItemClickInterface mListener;

    public FillPlanAdapter(Context context, List<SaveFollowDetailModel.DetailListBean> dataList, ItemClickInterface listener) {
        mContext = context;
        mDataList = dataList;
        mListener = listener;
    }


    public void setDataList(List<SaveFollowDetailModel.DetailListBean> dataList) {
        mDataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fill_plan, parent, false);
        CustomHolder holder = new CustomHolder(view);
        return holder;
    }

    @Override
    protected void onBindAdvanceViewHolder(final CustomHolder holder, final int position) {
        // A null entry in the list binds nothing.
        final SaveFollowDetailModel.DetailListBean itemData = mDataList.get(position);
        if (itemData != null) {
            // The first row has no earlier visit. It shows "首次", hides the interval and wires only
            // the add-question and remark taps. Its insert-delete icon and interval text get no
            // listener here.
            if(position == 0){
                holder.iv_insert_delete.setImageResource(R.drawable.icon_time);
                holder.tv_name.setText("首次");
                holder.tv_lastTime.setVisibility(View.GONE);
                holder.iv_addQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener && null != mDataList) {
                            // Taps on a row's own controls pass -1 as the question position,
                            // because no question is involved.
                            mListener.onItemClick(itemData, position, -1, R.id.iv_addQuestion,v);
                        }

                    }
                });
                holder.rel_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener && null != mDataList) {
                            mListener.onItemClick(itemData, position, -1, R.id.rel_remark,v);
                        }

                    }
                });
            }else {
                // The interval is the number plus a unit. For example, timeLong 3 with "WEEK"
                // gives "3周". An unlisted or missing type leaves the bare number.
                String date = String.valueOf(itemData.getTimeLong());

                if("DAY".equals(itemData.getTimeType())){
                    date= date+"天";//"DAY","WEEK","MONTH","YEAR"
                }else if("WEEK".equals(itemData.getTimeType())){
                    date= date+"周";
                }else if("MONTH".equals(itemData.getTimeType())){
                    date= date+"月";
                }else if("YEAR".equals(itemData.getTimeType())){
                    date= date+"年";
                }
                holder.tv_name.setText("距上次");
                holder.tv_lastTime.setText(date);
                holder.tv_lastTime.setVisibility(View.VISIBLE);
                // Status 0 shows the edit icon. Any other status shows the time icon, the same
                // icon the first row uses.
                if(itemData.getStatus() == 0){
                    holder.iv_insert_delete.setImageResource(R.drawable.edit_plan);
                }else {
                    holder.iv_insert_delete.setImageResource(R.drawable.icon_time);
                }
                holder.iv_insert_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener && null != mDataList) {
                            // Passes the holder's icon view as the view argument. It is the same
                            // object as the clicked view.
                            mListener.onItemClick(itemData, position, -1, R.id.iv_insert_delete,holder.iv_insert_delete);
                        }

                    }
                });

                // A tap on the interval text is reported with the tv_lastTime id.
                holder.tv_lastTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener && null != mDataList) {
                            mListener.onItemClick(itemData, position, -1, R.id.tv_lastTime,v);
                        }

                    }
                });
                holder.iv_addQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener && null != mDataList) {
                            mListener.onItemClick(itemData, position, -1, R.id.iv_addQuestion,v);
                        }

                    }
                });
                holder.rel_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener && null != mDataList) {
                            mListener.onItemClick(itemData, position, -1, R.id.rel_remark,v);
                        }

                    }
                });

            }

            // Values longer than 10 characters are cut to their first 10, so a date with a time
            // keeps only its year-month-day part. Values of 10 characters or fewer, and null, are
            // shown as they are.
            if(!TextUtils.isEmpty(itemData.getPlanFollowUpDate()) && itemData.getPlanFollowUpDate().length()>10){
                holder.tv_time.setText(itemData.getPlanFollowUpDate().substring(0,10));
            }else {
                holder.tv_time.setText(itemData.getPlanFollowUpDate());
            }

            // The connector line under the last row is hidden, which ends the timeline.
            if(position== mDataList.size()-1){
                holder.v_line.setVisibility(View.GONE);
            }else {
                holder.v_line.setVisibility(View.VISIBLE);
            }

            // The remark goes through StringUtils.processNullStr before it is shown.
            holder.tv_remark.setText(StringUtils.processNullStr(itemData.getRemark()));

            List<SaveFollowDetailModel.DetailListBean.QuestionListBean> questionListBeans = itemData.getQuestionList();
            // A null or empty question list hides the nested list instead of showing an empty one.
            if(questionListBeans != null && questionListBeans.size()>0){
                holder.recyclerview_inner.setVisibility(View.VISIBLE);
                LinearLayoutManager patientLayoutManager = new LinearLayoutManager(mContext);
                holder.recyclerview_inner.setLayoutManager(patientLayoutManager);
                FillPlanInnerAdapter patientListAdapter = new FillPlanInnerAdapter(mContext, questionListBeans, new FillPlanInnerAdapter.ItemClickInterface() {
                    @Override
                    public void onItemClick(SaveFollowDetailModel.DetailListBean.QuestionListBean mData, int questionPosition,int viewId) {
                        // Taps inside the nested list are forwarded with the question position and
                        // a null view. Only taps on the question body and on the delete icon are
                        // forwarded, and other view ids are dropped.
                        switch (viewId){
                            case R.id.lay_itemView:
                                if (null != mListener && null != mDataList) {
                                    mListener.onItemClick(itemData, position, questionPosition,R.id.lay_itemView,null);
                                }


                                break;
                            case R.id.iv_delete:
                                if (null != mListener && null != mDataList) {
                                    mListener.onItemClick(itemData, position, questionPosition,R.id.iv_delete,null);
                                }

                                break;
                        }

                    }
                });
                holder.recyclerview_inner.setAdapter(patientListAdapter);
            }else {
                holder.recyclerview_inner.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public int getAdvanceViewType(int position) {
        // Each position is reported as its own view type, so row 3 has type 3 and no two rows
        // share a type.
        return position;
    }

    @Override
    public int getAdvanceCount() {
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Holds every view of a plan row, looked up once for each inflated row.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        ImageView iv_insert_delete;
        ImageView iv_addQuestion;
        TextView tv_name;
        TextView tv_remark;
        RelativeLayout rel_remark;
        RecyclerView recyclerview_inner;
        TextView tv_time;
        TextView tv_lastTime;
        View v_line;

        CustomHolder(View itemView) {
            super(itemView);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            rel_remark = itemView.findViewById(R.id.rel_remark);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            iv_insert_delete = itemView.findViewById(R.id.iv_insert_delete);
            iv_addQuestion = itemView.findViewById(R.id.iv_addQuestion);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time =itemView.findViewById(R.id.tv_time);
            tv_lastTime = itemView.findViewById(R.id.tv_lastTime);
            v_line = itemView.findViewById(R.id.v_line);
            recyclerview_inner = itemView.findViewById(R.id.recyclerview_inner);

        }
    }


    /**
     * One callback for every tap in a row. questionPosition is -1 for the row's own controls,
     * viewid names the tapped view, and view is the tapped view for row controls and null for taps
     * in the nested question list.
     */
    public interface ItemClickInterface {

        void onItemClick(SaveFollowDetailModel.DetailListBean mData, int position, int questionPosition, int viewid,View view);
    }




}
