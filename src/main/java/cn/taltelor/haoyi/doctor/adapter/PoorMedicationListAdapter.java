/*
 * Lists medication-adherence questionnaire results (QuestionResultModel), one
 * item_poormedicationlist row each, showing the patient name and the creation time. The list comes
 * from the constructor or setDataList and is read by position in onBindViewHolder. A tap on
 * lay_itemView hands the bound model and its position to the ItemClickInterface. setDataList does
 * not notify the RecyclerView, so the caller must.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.QuestionResultModel;

import java.util.List;

/**
 * @ Description: 服药依从性问卷
 */
public class PoorMedicationListAdapter extends RecyclerView.Adapter<PoorMedicationListAdapter.CustomHolder> {

    private Context mContext;
    /**
     * Held by reference; a null list counts as zero rows.
     */
    private List<QuestionResultModel> mDataList;
    private ItemClickInterface mListener;

    /**
     * Receives the tapped result and the position captured when the row was bound.
     */
    public interface ItemClickInterface {
        void onItemClick(QuestionResultModel infoBean, int position);
    }

    public PoorMedicationListAdapter(Context context, List<QuestionResultModel> dataList, ItemClickInterface listener){
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    public void setDataList(List<QuestionResultModel> dataList){
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_poormedicationlist, parent, false);
        CustomHolder holder = new CustomHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {

        final QuestionResultModel questionResultModel = mDataList.get(position);
        if(questionResultModel != null){
            // The patient name is written when a patient object is present, and cleared otherwise.
            if(questionResultModel.getPatient() != null){
                holder.tv_patientName.setText(questionResultModel.getPatient().getPatientName());
            } else {
                holder.tv_patientName.setText("");
            }
            // The creation time is shown exactly as returned, with no trimming.
            holder.tv_time.setText(questionResultModel.getCreateTime());

            // The listener is replaced on each bind, so it always refers to the item most recently
            // bound to this holder.
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null && mDataList != null){
                        mListener.onItemClick(questionResultModel, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps onBindViewHolder from indexing into null.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Holds the row container and its two text views, found once at inflation.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        TextView tv_patientName;
        TextView tv_time;

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_patientName = (TextView) itemView.findViewById(R.id.tv_patientName);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }

    }

}
