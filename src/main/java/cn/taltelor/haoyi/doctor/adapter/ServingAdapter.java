/*
 * Binds ImageConsulModel items into in-service patient rows showing name, gender, a default round
 * avatar, age, illness text and an end time. Each row sends two kinds of tap to the
 * ItemClickInterface, one for the whole row and one for the go-to-chat view, told apart by the
 * view id sent as the flag. The list is held by reference, and setDataList replaces it without a
 * refresh, so the caller must notify the adapter.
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
import cn.taltelor.haoyi.doctor.widget.BadgeView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 服务中
 */
public class ServingAdapter extends RecyclerView.Adapter<ServingAdapter.CustomHolder> {
    private Context mContext;
    private List<ImageConsulModel> mDataList;
    private ItemClickInterface mListener;

    public ServingAdapter(Context context, List<ImageConsulModel> list, ItemClickInterface listener){
        this.mContext = context;
        this.mDataList = list;
        this.mListener = listener;
    }

    public void setDataList(List<ImageConsulModel> list) {
        this.mDataList = list;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_serviving, viewGroup, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomHolder viewHolder, final int position) {
        // A null entry skips binding and keeps the recycled row's old content.
        final ImageConsulModel bean = mDataList.get(position);
        if (bean != null) {

            // A null or empty name becomes "", so no stale text from a recycled row remains.
            viewHolder.tv_patientName.setText(TextUtils.isEmpty(bean.getPatientName()) ? "" : bean.getPatientName());

            // Gender 2 shows 女 with the girl avatar; any other value, including 0, shows 男 with
            // the boy avatar.
            if(2 == bean.getPatientGender()) {
                viewHolder.tv_patientGender.setText("女");
                // Loads a bundled drawable rather than a patient photo, with the circle options
                // from GlideConfig applied.
                Glide.with(mContext)
                        .load(R.drawable.defaulthead_girl)
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext))
                        .into(viewHolder.img_headview);
            } else {
                viewHolder.tv_patientGender.setText("男");
                Glide.with(mContext)
                        .load(R.drawable.defaulthead_boy)
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext))
                        .into(viewHolder.img_headview);
            }

            viewHolder.tv_patientAge.setText(TextUtils.isEmpty(bean.getPatientAge()) ? "" : bean.getPatientAge());
            viewHolder.tv_contentDetail.setText(!TextUtils.isEmpty(bean.getIllState()) ? bean.getIllState() : "");

            // Set without a null check; a TextView shows a null end time as empty text.
            viewHolder.tv_endTime_serve.setText(bean.getReceiptEndTime());
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            viewHolder.tv_continuation.setVisibility(View.INVISIBLE);//隐藏 延长接诊时间

            viewHolder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The flag is the clicked view's id, so the receiver compares it with
                        // R.id.lay_itemView or R.id.tv_gotoChatRoom to pick the action.
                        mListener.onItemClick(bean, position, R.id.lay_itemView);
                    }
                }
            });

            viewHolder.tv_gotoChatRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(bean, position, R.id.tv_gotoChatRoom);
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
     * Looks up each row view once, when the holder is created, so binding does no view searches.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        ImageView img_headview;
        TextView tv_patientName;
        TextView tv_patientGender;
        TextView tv_patientAge;
        TextView tv_continuation;

        View lay_contentDetail;
        BadgeView badview_unRead;
        TextView tv_lookPreconsult;
        TextView tv_contentDetail;
        TextView tv_endTime_serve;
        TextView tv_gotoChatRoom;

        CustomHolder(View v) {
            super(v);
            lay_itemView = v.findViewById(R.id.lay_itemView);
            img_headview = (ImageView) v.findViewById(R.id.img_headview);
            tv_patientName = (TextView) v.findViewById(R.id.tv_patientName);
            tv_patientGender = (TextView) v.findViewById(R.id.tv_patientGender);
            tv_patientAge = (TextView) v.findViewById(R.id.tv_patientAge);
            tv_continuation = (TextView) v.findViewById(R.id.tv_continuation);

            lay_contentDetail = v.findViewById(R.id.lay_contentDetail);
            badview_unRead = (BadgeView) v.findViewById(R.id.badview_unRead);
            tv_lookPreconsult = (TextView) v.findViewById(R.id.tv_lookPreconsult);
            tv_contentDetail = (TextView) v.findViewById(R.id.tv_contentDetail);
            tv_endTime_serve = (TextView) v.findViewById(R.id.tv_endTime_serve);
            tv_gotoChatRoom = (TextView) v.findViewById(R.id.tv_gotoChatRoom);

        }
    }

    public interface ItemClickInterface {
        /**
         * The flag carries a view id, not an index.
         */
        void onItemClick(ImageConsulModel infoBean, int position, int flag);
    }

}
