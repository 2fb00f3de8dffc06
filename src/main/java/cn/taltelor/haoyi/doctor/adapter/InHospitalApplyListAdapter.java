/*
 * Lists hospital admission notices from InHospitalApplyModel items, each row titled with the
 * patient name and showing the creation time exactly as stored. Each row has three tap targets:
 * the row, the inquiry-record view and the contact-doctor view. All three go to one
 * ItemClickInterface method, which gets the model, the position and the tapped view id. Rows come
 * from mDataList, which setDataList replaces without notifying the adapter.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.InHospitalApplyModel;

import java.util.List;

/**
 * 入院通知adapter
 */
public class InHospitalApplyListAdapter extends RecyclerView.Adapter<InHospitalApplyListAdapter.CustomHolder> {
    private Context mContext;
    /**
     * May be null, in which case getItemCount returns 0 and onBindViewHolder is never reached.
     */
    private List<InHospitalApplyModel> mDataList;
    private ItemClickInterface mListener;

    public InHospitalApplyListAdapter(Context mContext, List<InHospitalApplyModel> mDataList, ItemClickInterface mListener){
        this.mContext=mContext;
        this.mDataList=mDataList;
        this.mListener=mListener;
    }

    /**
     * Only the reference is swapped; the caller must notify the adapter for the RecyclerView to
     * show the new list.
     */
    public void setDataList(List<InHospitalApplyModel> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_inhospital_applylist, parent,
                false);
        CustomHolder holder=new CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        final InHospitalApplyModel itemData=mDataList.get(position);
        if(itemData!=null){
            // An empty name gives just 住院通知单. Otherwise the name, a space and 住院通知单 are joined, so
            // name A shows A 住院通知单.
            holder.tv_patientName.setText(TextUtils.isEmpty(itemData.getPatientName())?"住院通知单":( itemData.getPatientName()+ " 住院通知单"));
            String createTime=itemData.getCreateTime();
            // The full createTime string is shown, not cut to its first 10 characters. An empty or
            // null value writes an empty string.
            holder.tv_time.setText(TextUtils.isEmpty(createTime)?"":createTime);

            //item点击事件
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a missing listener stops the callback; unlike the row handlers in the
                    // other adapters here, the list is not checked.
                    if(mListener!=null){
                        mListener.onItemClick(itemData,position,R.id.lay_itemView);
                    }
                }
            });

            //问诊记录
            holder.tv_wenzhenjilu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener!=null){
                        mListener.onItemClick(itemData,position,R.id.tv_wenzhenjilu);
                    }
                }
            });

            //联系医生
            holder.tv_contactDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener!=null){
                        mListener.onItemClick(itemData,position,R.id.tv_contactDoctor);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mDataList!=null?mDataList.size():0;
    }

    /**
     * Looks up the row's click area, two texts and two action views once per inflated layout.
     */
    public  class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        TextView tv_patientName;
        TextView tv_time;
        TextView tv_wenzhenjilu;
        TextView tv_contactDoctor;
        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView=itemView.findViewById(R.id.lay_itemView);
            tv_patientName=(TextView) itemView.findViewById(R.id.tv_patientName);
            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
            tv_wenzhenjilu=(TextView) itemView.findViewById(R.id.tv_wenzhenjilu);
            tv_contactDoctor=(TextView) itemView.findViewById(R.id.tv_contactDoctor);
        }
    }
    /**
     * viewId is R.id.lay_itemView, R.id.tv_wenzhenjilu or R.id.tv_contactDoctor, matching the view
     * that was tapped.
     */
    public interface ItemClickInterface{
        void onItemClick(InHospitalApplyModel obj, int position, int viewId);
    }
}
