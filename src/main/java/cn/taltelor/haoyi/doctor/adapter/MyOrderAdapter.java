/*
 * Shows a list of InquiryBean consultation orders in a RecyclerView, with one row inflated from
 * item_myorder for each entry. The list comes from the constructor or setDataList, and
 * onBindViewHolder reads it by position. For each row it writes the illness state, the end time
 * trimmed to a date, and a status label into the views cached by CustomHolder. A tap on a row goes
 * to the ItemClickInterface passed at construction, together with the bound bean and its position.
 * setDataList only swaps the reference, so the caller must notify the adapter before the new data
 * is shown.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.consult.InquiryBean;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.CustomHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so later changes to the caller's list show up on the next
     * bind; a null list counts as zero rows.
     */
    private List<InquiryBean> mDataList;
    /**
     * May be null; taps are then ignored by the check inside the click listener.
     */
    private ItemClickInterface mListener;

    public interface ItemClickInterface {
        void onItemClick(InquiryBean infoBean, int position);
    }

    public MyOrderAdapter(Context context, List<InquiryBean> dataList, ItemClickInterface listener){
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so call a notify method afterwards or
     * rows keep showing the old data.
     */
    public void setDataList(List<InquiryBean> dataList){
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's params resolve against the
        // RecyclerView, while RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_myorder, parent, false);
        CustomHolder holder = new CustomHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {

        final InquiryBean itemData = mDataList.get(position);
        if(itemData != null){

            /**
             * 病情
             */
            String diseaseStatus = itemData.getIllState();
            // A null or empty illness state is written as "" so a recycled row does not keep a
            // previous item's text.
            holder.tv_serveType.setText(TextUtils.isEmpty(diseaseStatus) ? "" : diseaseStatus);

            /**
             * 结束时间，只显示日期部分
             */
            String endTime = itemData.getEndTime();
            // Only values longer than 10 characters are cut to their first 10, so "yyyy-MM-dd
            // HH:mm:ss" shows as "yyyy-MM-dd". Shorter values are shown as they are, and an empty value clears the view.
            if(!TextUtils.isEmpty(endTime) && endTime.length() > 10){
                holder.tv_endTime.setText(endTime.substring(0,10));
            } else {
                holder.tv_endTime.setText(TextUtils.isEmpty(endTime) ? "" : endTime);
            }
            /**
             * 待服务、服务中、已完成
             */
            switch (itemData.getStatus()){
                //待服务
                case 1:
                    holder.tv_passStates.setText("待服务");
                    break;
                //服务中
                case 2:
                    holder.tv_passStates.setText("服务中");
                    break;
                //已完成
                case 3:
                    holder.tv_passStates.setText("已完成");
                    break;
                default:
                    holder.tv_passStates.setText("");
                    break;
            }

            // A fresh listener is set on every bind and replaces the one from the holder's
            // previous item; itemData and position are captured as they were at bind time.
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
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
        // Returning 0 for a null list keeps onBindViewHolder from ever indexing into null.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        ImageView img_headview;
        TextView tv_patientName;
        TextView tv_patientGender;
        TextView tv_patientAge;
        TextView tv_serveType;  //病情
        TextView tv_endTime;    //时间
        TextView tv_passStates; //待服务、服务中、已完成

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            img_headview = (ImageView) itemView.findViewById(R.id.img_headview);
            tv_patientName = (TextView) itemView.findViewById(R.id.tv_patientName);
            tv_patientGender = (TextView) itemView.findViewById(R.id.tv_patientGender);
            tv_patientAge = (TextView) itemView.findViewById(R.id.tv_patientAge);
            tv_serveType = (TextView) itemView.findViewById(R.id.tv_serveType);
            tv_endTime = (TextView) itemView.findViewById(R.id.tv_endTime);
            tv_passStates = (TextView) itemView.findViewById(R.id.tv_passStates);


        }

    }

}
