/*
 * Lists past consultation sessions, one row per InquiryBean, showing a diagnosis line and the
 * start date. Rows are read from mDataList, which setDataList replaces without notifying the
 * adapter. Binding writes both texts and sets a tap handler that forwards the bean and its
 * position to ItemClickInterface.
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
import cn.taltelor.haoyi.doctor.model.consult.InquiryBean;

import java.util.List;

public class HistoryConsultListAdapter extends RecyclerView.Adapter<HistoryConsultListAdapter.CustomHolder> {

    private Context mContext;
    /**
     * May be null, in which case getItemCount returns 0 and no rows are bound.
     */
    private List<InquiryBean> mDataList;
    private ItemClickInterface mListener;

    public HistoryConsultListAdapter(Context mContext, List<InquiryBean> mDataList, ItemClickInterface mListener){
        this.mContext=mContext;
        this.mDataList=mDataList;
        this.mListener=mListener;
    }

    public void setDataList(List<InquiryBean> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_consultlist, parent,
                false);
        CustomHolder holder=new CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        final InquiryBean itemData=mDataList.get(position);
        if(itemData!=null){
            String icdName=itemData.getIcdName();
            // A prefixed line is always written. A null or empty diagnosis shows the fixed 未下诊断
            // text; otherwise the name follows the prefix, so a name X gives 诊断：X.
            holder.tv_bingzhong.setText(TextUtils.isEmpty(icdName)?"诊断：未下诊断":"诊断："+icdName);
            String startTime=itemData.getStartTime();
            // This needs at least 10 characters; shorter values fall to the else
            // branch and show an empty time. Longer values are cut to their first 10.
            if(!TextUtils.isEmpty(startTime)&&startTime.length()>=10){
                holder.tv_time.setText(startTime.substring(0,10));
            }else {
                holder.tv_time.setText("");
            }

            //历史会话点击事件
            holder.lay_historyConsult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No callback is made when no listener was passed or the list has been set to
                    // null.
                    if(mListener!=null&&mDataList!=null){
                        mListener.onItemClick(itemData,position);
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
     * Keeps the tap area and the two text views found in the inflated row, so that binding does
     * not look them up again.
     */
    public  class CustomHolder extends RecyclerView.ViewHolder {
        // 历史会话
        View lay_historyConsult;
        TextView tv_bingzhong;
        TextView tv_time;
        CustomHolder(View itemView) {
            super(itemView);
            //历史会话
            lay_historyConsult= itemView.findViewById(R.id.lay_historyConsult);
            tv_bingzhong=(TextView) itemView.findViewById(R.id.tv_bingzhong);
            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
        }
    }
    /**
     * Implemented by the host screen. It receives the tapped session's bean and its bind-time
     * position.
     */
    public interface ItemClickInterface{
        void onItemClick(InquiryBean obj, int position);
    }


}
