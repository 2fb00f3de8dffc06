/*
 * Lists cancelled consultations. Each row shows the patient's name, gender and age, a default head
 * image chosen by gender, the reservation date, and whether the doctor refused or the user
 * cancelled, along with the reason. The caller supplies the list and listener, and setDataList
 * swaps the list without notifying the adapter. A tap on the row layout forwards the item, its
 * position and R.id.lay_itemView as the type through ItemClickInterface.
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
 * @describe 取消服务合集
 */
public class CancelServiceAdapter extends RecyclerView.Adapter<CancelServiceAdapter.CustomHolder> {

    private ItemClickInterface mListener;
    private Context mContext;
    private List<ImageConsulModel> mDataList;

    /**
     * The type argument carries the id of the tapped view, so one callback can serve several click
     * targets.
     */
    public interface ItemClickInterface {
        void onItemClick(ImageConsulModel item, int pos, int type);
    }

    public CancelServiceAdapter(Context context, List<ImageConsulModel> list, ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = list;
        this.mListener = listener;
    }

    public void setDataList(List<ImageConsulModel> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_serve_cancel, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        final ImageConsulModel itemData = mDataList.get(position);
        if (itemData != null) {
            holder.tv_patientName.setText(TextUtils.isEmpty(itemData.getPatientName()) ? "" : itemData.getPatientName());
            // Gender code 2 picks 女 and the girl default head, and any other value picks 男 and the
            // boy head. Both images load through Glide with the circle-transform options from
            // GlideConfig, so the avatar is drawn round.
            if (2 == itemData.getPatientGender()) {
                holder.tv_patientGender.setText("女");
                Glide.with(mContext).load(R.drawable.defaulthead_girl).
                        apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.img_headview);
            } else {
                holder.tv_patientGender.setText("男");
                Glide.with(mContext).load(R.drawable.defaulthead_boy).
                        apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.img_headview);
            }
            // A null or empty age becomes empty text.
            holder.tv_patientAge.setText(!TextUtils.isEmpty(itemData.getPatientAge()) ? itemData.getPatientAge() : "");
            holder.tv_cancelTime.setText(itemData.getReservationDate());

            // A refusal reason takes priority: when both reasons are present, the row shows 医生拒绝
            // with the refusal text. The user-cancel branch runs only when the refusal reason is
            // empty, and if neither reason is set both views are left as they were.
            if (!TextUtils.isEmpty(itemData.getRefuseReason())) {
                holder.tv_cancelType.setText("医生拒绝");
                holder.tv_cancelReason.setText(itemData.getRefuseReason());
            } else if (!TextUtils.isEmpty(itemData.getCancelReason())) {
                holder.tv_cancelType.setText("用户取消");
                holder.tv_cancelReason.setText(itemData.getCancelReason());
            }

            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is forwarded only when both the listener and the list are non-null.
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position, R.id.lay_itemView);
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
     * Holds the row's views, looked up once when the holder is created so binding only sets
     * values.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        View lay_contentDetail;

        ImageView img_headview;
        TextView tv_patientName, tv_patientGender, tv_patientAge, tv_cancelType, tv_cancelReason,
                tv_cancelTime, tv_continuation;

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            img_headview = itemView.findViewById(R.id.img_headview);
            tv_patientName = itemView.findViewById(R.id.tv_patientName);
            tv_patientGender = itemView.findViewById(R.id.tv_patientGender);
            tv_patientAge = itemView.findViewById(R.id.tv_patientAge);
            lay_contentDetail = itemView.findViewById(R.id.lay_contentDetail);
            tv_cancelType = itemView.findViewById(R.id.tv_cancelType);
            tv_cancelReason = itemView.findViewById(R.id.tv_cancelReason);
            tv_cancelTime = itemView.findViewById(R.id.tv_cancelTime);
            tv_continuation = itemView.findViewById(R.id.tv_continuation);
        }
    }

}
