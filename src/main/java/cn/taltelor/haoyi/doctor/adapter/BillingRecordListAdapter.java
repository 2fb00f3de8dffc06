/*
 * Shows a doctor's prescription records, one row per ListByDoctorModel, with the diagnosis,
 * patient name, gender, age, prescribing time and a review-status label coloured by its status
 * code. onBindViewHolder maps the numeric status and gender codes to fixed text and trims the time
 * string. It also wires a row tap that passes the item, its position, -1 as the parent index and
 * the tapped view's id through ItemClickInterface. The caller owns the list, and setDataList
 * replaces it without a refresh.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.ListByDoctorModel;

import java.util.List;

/**
 * @describe 处方列表
 */
public class BillingRecordListAdapter extends RecyclerView.Adapter<BillingRecordListAdapter.CustomHolder> {

    private ItemClickInterface mListener;
    private Context mContext;
    private List<ListByDoctorModel> mDataList;

    /**
     * Callback for taps. The parent and type arguments let one callback tell where a tap came
     * from; this adapter passes -1 and R.id.lay_itemView.
     */
    public interface ItemClickInterface {
        void onItemClick(ListByDoctorModel item, int pos, int parent, int type);
    }

    public BillingRecordListAdapter(Context context, List<ListByDoctorModel> list, ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = list;
        this.mListener = listener;
    }

    public void setDataList(List<ListByDoctorModel> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_billingrecord, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        final ListByDoctorModel itemData = mDataList.get(position);
        if (itemData != null) {
            holder.tv_binzhongContent.setText(itemData.getDiagnosisName());
            holder.tv_patientName.setText(itemData.getPatientName());
            // Status is checked as ranges in order: 0 is pending review (green), 1 to 7 is passed
            // (gray) and 61 is timed out (orange). Any other code, such as 8, 60 or a negative
            // value, is shown as not passed (orange).
            if (itemData.getStatus() == 0) {
                holder.tv_passStates.setText("待审方");
                holder.tv_passStates.setTextColor(ContextCompat.getColor(mContext, R.color.green_02d081));
            } else if (itemData.getStatus() > 0 && itemData.getStatus() < 8) {
                holder.tv_passStates.setText("审方通过");
                holder.tv_passStates.setTextColor(ContextCompat.getColor(mContext, R.color.gray_8e8e8e));
            } else if (itemData.getStatus() == 61) {
                holder.tv_passStates.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff8831));
                holder.tv_passStates.setText("审方超时");
            } else {
                holder.tv_passStates.setTextColor(ContextCompat.getColor(mContext, R.color.orange_ff8831));
                holder.tv_passStates.setText("审方不通过");
            }

            // Gender code 2 shows 女, and any other value, including 0 or 1, shows 男.
            if (2 == itemData.getPatientGender()) {
                holder.tv_patientGender.setText("女");
            } else {
                holder.tv_patientGender.setText("男");
            }
            // A non-empty age gets a leading space to separate it from the gender text. A null or
            // empty age sets empty text.
            holder.tv_patientAge.setText(TextUtils.isEmpty(itemData.getPatientAge()) ? "" : " " + itemData.getPatientAge());
            // Only times of at least 16 characters are shown, and they are cut to their first 16
            // characters, so a yyyy-MM-dd HH:mm:ss value shows as yyyy-MM-dd HH:mm without the
            // seconds. Shorter values skip the setText call.
            if(!TextUtils.isEmpty(itemData.getRecipeTime())&&itemData.getRecipeTime().length()>15){
                holder.tv_kaidanTime.setText(itemData.getRecipeTime().substring(0,16));
            }
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position, -1, R.id.lay_itemView);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        TextView tv_patientName, tv_passStates, tv_binzhongContent, tv_patientGender, tv_patientAge, tv_kaidanTime;

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_binzhongContent = itemView.findViewById(R.id.tv_binzhongContent);
            tv_passStates = itemView.findViewById(R.id.tv_passStates);
            tv_patientName = itemView.findViewById(R.id.tv_patientName);
            tv_patientGender = itemView.findViewById(R.id.tv_patientGender);
            tv_patientAge = itemView.findViewById(R.id.tv_patientAge);
            tv_kaidanTime = itemView.findViewById(R.id.tv_kaidanTime);
        }
    }

}
