/*
 * Lists FollowPlanModel follow-up plans with their task progress, one item_patient_detail row
 * each. onBindViewHolder reads the list by position and writes four things: the plan name with
 * finished and total counts, the intro, the start date cut to ten characters, and a status label
 * with its own colour. A tap on a row sends the bound model and position to the
 * ItemClickInterface. setDataList only swaps the reference, so callers notify the adapter
 * themselves.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.follow.FollowPlanModel;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import java.util.List;

/**
 * @ Description: 查看方案任务进度
 */
public class PatientDetailAdapter extends RecyclerView.Adapter<PatientDetailAdapter.CustomHolder> {

    private Context mContext;
    /**
     * Kept by reference; a null list gives zero rows.
     */
    private List<FollowPlanModel> mDataList;
    private PatientDetailAdapter.ItemClickInterface mListener;

    public interface ItemClickInterface {
        void onItemClick(FollowPlanModel infoBean, int position);
    }

    /**
     * The listener may be null, in which case taps do nothing.
     */
    public PatientDetailAdapter(Context context, List<FollowPlanModel> dataList, PatientDetailAdapter.ItemClickInterface listener){
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    public void setDataList(List<FollowPlanModel> dataList){
        this.mDataList = dataList;
    }

    @Override
    public PatientDetailAdapter.CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_patient_detail, parent, false);
        PatientDetailAdapter.CustomHolder holder = new PatientDetailAdapter.CustomHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(PatientDetailAdapter.CustomHolder holder, final int position) {

        final FollowPlanModel itemData = mDataList.get(position);
        if(itemData != null){
            // The counts are appended as they are, and only the name goes through processNullStr;
            // for example, name "Plan A" with 2 of 5 done shows "Plan A(2/5)".
            holder.tv_name.setText(StringUtils.processNullStr(itemData.getFollowUpName())
                    +"("+itemData.getFinishDetailCount()+"/"+itemData.getTotalDetailCount()+")");
            holder.tv_title.setText(StringUtils.processNullStr(itemData.getIntro()));
            holder.tv_title.setText(StringUtils.processNullStr(itemData.getIntro()));
            String startDate = itemData.getStartDate();
            // Shows the first 10 characters when at least that long. Otherwise the field is set to empty,
            // so a recycled row never shows an older date.
            if(!StringUtils.isEmpty(startDate) && startDate.length() >= 10){
                holder.tv_time.setText(startDate.substring(0,10));
            }else{
                holder.tv_time.setText("");
            }


            // getStatus is compared with equals, so it must be non-null. Values "0", "1" and "9"
            // select the not-started, in-progress and finished labels, each with its own colour
            // resource, and any other value writes nothing.
            if(itemData.getStatus().equals("0")){
                holder.tv_status.setText("未开始");
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.c_FF8831));
            }else if(itemData.getStatus().equals("1")){
                holder.tv_status.setText("进行中");
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.orange_f759405));
            }else if(itemData.getStatus().equals("9")){
                holder.tv_status.setText("已完成");
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.gray_8e8e8e));
            }

            // A new listener is installed on each bind, capturing this row's model and position.
            holder.lay_item_simpleForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null && mDataList != null){
                        mListener.onItemClick(itemData, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so binding never reads from null.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Caches the row's views once at inflation for reuse across binds.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_item_simpleForm;
        TextView tv_name;
        TextView tv_title;
        TextView tv_time;
        TextView tv_status;

        CustomHolder(View itemView) {
            super(itemView);
            lay_item_simpleForm = itemView.findViewById(R.id.lay_item_simpleForm);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);


        }

    }

}
