/*
 * Binds bed-check patients into rows showing the bed number, patient name, a gender-and-age line
 * and a date. A tap on a row's layout is reported through ItemClickInterface with the item and its
 * position. The caller supplies the list and listener when building the adapter, and setDataList
 * only swaps the list, leaving the refresh to the caller. getItemCount treats a null list as
 * empty, so a null list gives zero rows.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.BedCheckModel;

import java.util.List;

public class BedCheckAdapter extends RecyclerView.Adapter<BedCheckAdapter.CustomHolder> {

    private ItemClickInterface mListener;
    private Context mContext;
    private List<BedCheckModel> mDataList;

    public interface ItemClickInterface {
        void onItemClick(BedCheckModel item, int pos);
    }

    public BedCheckAdapter(Context context, List<BedCheckModel> list, ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = list;
        this.mListener = listener;
    }

    public void setDataList(List<BedCheckModel> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bed_check, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        final BedCheckModel itemData = mDataList.get(position);
        if (itemData != null) {
            // The bed number is shown after a fixed label rather than on its own.
            holder.tv_bedNo.setText("床号：" + itemData.getDebNo());
            holder.tv_name.setText(itemData.getPatientName());
            // Gender code "1" maps to 男 and every other value maps to 女, followed by two spaces
            // and the age with 岁 appended. For example, gender "1" and age "45" give "男  45岁".
            String info = (itemData.getGender().equals("1") ? "男" : "女") + "  " + itemData.getPatientAge() + "岁";
            holder.tv_info.setText(info);
            holder.tv_inHospitalTime.setText(itemData.getDate());

            holder.lay_item_simpleForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is forwarded only when both the listener and the list are non-null.
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Looks up each row view once when the holder is created, so binding only has to set values.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_item_simpleForm;
        TextView tv_bedNo, tv_name, tv_info, tv_inHospitalTime, tv_nowChkBed, tv_recordVideo;

        CustomHolder(View itemView) {
            super(itemView);
            lay_item_simpleForm = itemView.findViewById(R.id.lay_item_simpleForm);
            tv_bedNo = itemView.findViewById(R.id.tv_bedNo);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_inHospitalTime = itemView.findViewById(R.id.tv_inHospitalTime);
            tv_nowChkBed = itemView.findViewById(R.id.tv_nowChkBed);
            tv_recordVideo = itemView.findViewById(R.id.tv_recordVideo);
        }
    }

}
