/*
 * Binds finished consultation records to rows. Each row shows the patient's name, a gender label
 * with a matching default head picture cut to a circle, age, illness description and end time. Any
 * text field that is empty shows as blank. A tap on the row reports the record, its bound position
 * and the row's id to the ItemClickInterface.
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
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.model.ImageConsulModel;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * @describe 已完成的服务列表
 */
public class ServeFinishAdapter extends RecyclerView.Adapter<ServeFinishAdapter.CustomHolder> {

    private Context mContext;
    private List<ImageConsulModel> mDataList;
    private ItemClickInterface mListener;

    public interface ItemClickInterface {
        void onItemClick(ImageConsulModel imageConsulModel, int position, int viewId);
    }

    public ServeFinishAdapter(Context context, List<ImageConsulModel> list, ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = list;
        this.mListener = listener;
    }

    /**
     * Replaces the list without notifying; the caller refreshes the adapter.
     */
    public void setDataList(List<ImageConsulModel> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_serve_finish, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        final ImageConsulModel itemData = mDataList.get(position);
        if (itemData != null) {
            // TextUtils.isEmpty covers both null and "", so setText always gets a string and
            // missing values show as blank.
            holder.tv_patientName.setText(TextUtils.isEmpty(itemData.getPatientName()) ? "" : itemData.getPatientName());
            // Gender is a code. Only 2 shows 女 with the girl head; any other value, including 0 or
            // an unset field, shows 男 with the boy head.
            if (2 == itemData.getPatientGender()) {
                holder.tv_patientGender.setText("女");
                // GlideConfig's circle options crop the bundled drawable into a round avatar.
                // Glide.with(mContext) ties the load to that context's lifecycle.
                Glide.with(mContext).load(R.drawable.defaulthead_girl).
                        apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.img_headview);
            } else {
                holder.tv_patientGender.setText("男");
                Glide.with(mContext).load(R.drawable.defaulthead_boy).
                        apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.img_headview);
            }
            holder.tv_patientAge.setText(TextUtils.isEmpty(itemData.getPatientAge()) ? "" : itemData.getPatientAge());
            holder.tv_contentDetail.setText(TextUtils.isEmpty(itemData.getIllState()) ? "" : itemData.getIllState());
            holder.tv_endTime.setText(TextUtils.isEmpty(itemData.getEndTime()) ? "" : itemData.getEndTime());

            // A new listener replaces the old one on every bind. It reports the position given to
            // this bind and R.id.lay_itemView as viewId, so the caller can match it.
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(itemData, position, R.id.lay_itemView);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Holds the row's views, looked up once per inflated row so binding does no findViewById.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        ImageView img_headview;
        TextView tv_patientName, tv_patientGender, tv_patientAge, tv_contentDetail, tv_endTime;

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            img_headview = itemView.findViewById(R.id.img_headview);
            tv_patientName = itemView.findViewById(R.id.tv_patientName);
            tv_patientGender = itemView.findViewById(R.id.tv_patientGender);
            tv_patientAge = itemView.findViewById(R.id.tv_patientAge);
            tv_contentDetail = itemView.findViewById(R.id.tv_contentDetail);
            tv_endTime = itemView.findViewById(R.id.tv_endTime);
        }
    }
}
