/*
 * Shows a list of past inquiry records, one row per InquiryBean, filling in the diagnosis name,
 * department, doctor name and title, inquiry type and visit date. The RecyclerView asks
 * getItemCount for the row count, inflates rows in onCreateViewHolder and fills them in
 * onBindViewHolder from the shared mDataList. Row taps go to the ItemClickInterface given to the
 * constructor, along with the bean and its position.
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
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;

import java.util.List;

/**
 * 历史病历列表
 */

public class HistoryCaseAdapter extends RecyclerView.Adapter<HistoryCaseAdapter.CustomHolder> {

    private Context mContext;
    /**
     * Backing rows for every callback. It may be null, in which case getItemCount reports zero and
     * no bind takes place.
     */
    private List<InquiryBean> mDataList;
    private ItemClickInterface mListener;
    public HistoryCaseAdapter(Context mContext, List<InquiryBean> mDataList, ItemClickInterface mListener){
        this.mContext=mContext;
        this.mDataList=mDataList;
        this.mListener=mListener;
    }

    /**
     * Only the reference is swapped. The caller must still notify the adapter, for example with
     * notifyDataSetChanged, before the RecyclerView redraws from the new list.
     */
    public void setDataList(List<InquiryBean> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_case, parent,
                false);
        CustomHolder holder=new CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        // Null elements are skipped, so none of the row's views are written for them.
        final InquiryBean itemData=mDataList.get(position);
        if(itemData!=null){
            // Each text field writes an empty string for null or empty values. This way a recycled
            // holder does not keep text from the item it showed before.
            holder.tv_bingzhong.setText(TextUtils.isEmpty(itemData.getIcdName())?"":itemData.getIcdName());
            holder.tv_deptName.setText(TextUtils.isEmpty(itemData.getDeptName())?"":itemData.getDeptName());

            // When the doctor is null, the name and title views are cleared.
            final LoginStatusModel doctor=itemData.getDoctor();
            if(doctor!=null){
                holder.tv_doctorName.setText(TextUtils.isEmpty(doctor.getStaffName())?"":doctor.getStaffName());
                holder.tv_position.setText(TextUtils.isEmpty(doctor.getTitleCode())?"":doctor.getTitleCode());
            }else{
                holder.tv_doctorName.setText("");
                holder.tv_position.setText("");
            }

            holder.tv_typeName.setText(TextUtils.isEmpty(itemData.getInquiryName())?"":itemData.getInquiryName());

            String visitDate=itemData.getVisitDate();
            // A length above 9 guarantees at least 10 characters, so substring(0,10) cannot throw.
            // Only the first 10 characters are shown; shorter or empty values clear tv_time.
            if(!TextUtils.isEmpty(visitDate)&&visitDate.length()>9){
                holder.tv_time.setText(visitDate.substring(0,10));
            }else{
                holder.tv_time.setText("");
            }

            // The click listener is replaced on every bind. It captures itemData and position as
            // they were at bind time.
            holder.lay_item_simpleForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is skipped when no listener was given or the list has since
                    // been set to null through setDataList.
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
     * Looks up the row's views once per inflated layout, so binds do not repeat findViewById.
     */
    public  class CustomHolder extends RecyclerView.ViewHolder {
        // simpleForm
        View lay_item_simpleForm;
        TextView tv_bingzhong;
        TextView tv_deptName;
        TextView tv_doctorName;
        TextView tv_position;
        TextView tv_typeName;
        TextView tv_time;

        CustomHolder(View itemView) {
            super(itemView);

            //simpleForm
            lay_item_simpleForm=itemView.findViewById(R.id.lay_item_simpleForm);
            tv_bingzhong=(TextView) itemView.findViewById(R.id.tv_bingzhong);
            tv_deptName=(TextView) itemView.findViewById(R.id.tv_deptName);
            tv_doctorName=(TextView) itemView.findViewById(R.id.tv_doctorName);
            tv_position=(TextView) itemView.findViewById(R.id.tv_position);
            tv_typeName=(TextView) itemView.findViewById(R.id.tv_typeName);
            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Implemented by the hosting screen to react to a tapped row. It receives the bound bean and
     * the bind-time position.
     */
    public interface ItemClickInterface{
        void onItemClick(InquiryBean obj, int position);
    }


}
