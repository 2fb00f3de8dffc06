/*
 * Lists patients from ImageConsulModel items, showing each name, a gender text and a gender-based
 * default avatar that Glide crops to a circle. Each row has two tap targets, the whole row and the
 * send view. Both report to the same ItemClickInterface method with the model, position and tapped
 * view id, so the host decides by the id. Rows are read from mDataList, which setDataList swaps
 * without notifying the RecyclerView.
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

public class HotServeFinishAdapter extends RecyclerView.Adapter<HotServeFinishAdapter.CustomHolder> {
    private Context mContext;
    /**
     * May be null, in which case getItemCount returns 0 and no rows are bound.
     */
    private List<ImageConsulModel> mDataList;
    private ItemClickInterface mListener;

    public HotServeFinishAdapter(Context mContext, List<ImageConsulModel> mDataList, ItemClickInterface mListener){
        this.mContext=mContext;
        this.mDataList=mDataList;
        this.mListener=mListener;
    }

    /**
     * Only the reference is replaced, so a notify call from the caller is needed before the rows
     * redraw.
     */
    public void setDataList(List<ImageConsulModel> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_serve_finish, parent,
                false);
        CustomHolder holder=new CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        final ImageConsulModel itemData=mDataList.get(position);
        if(itemData!=null){
            // An empty or null name writes an empty string, so a recycled row does not keep the
            // previous patient's name.
            holder.tv_patientName.setText(TextUtils.isEmpty(itemData.getPatientName())?"":itemData.getPatientName());
            // A gender value of exactly 2 selects the 女 text and the girl avatar. Any other value,
            // including 0 or 1, falls to the 男 text and the boy avatar.
            if(2==itemData.getPatientGender()){
                holder.tv_patientGender.setText("女");
                // No remote picture is loaded here: the avatar is always one of two bundled
                // drawables passed through the circle-crop option.
                Glide.with(mContext).load(R.drawable.defaulthead_girl).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.img_headview);
            }else {
                holder.tv_patientGender.setText("男");
                Glide.with(mContext).load(R.drawable.defaulthead_boy).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.img_headview);
            }
            // Both listeners are reset on every bind and capture the model and position as they
            // were at bind time.
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No callback is made when no listener was given or the list has since been
                    // set to null.
                    if(mListener!=null&&mDataList!=null){
                        // viewId tells the shared callback which view was tapped: the row or 邀请.
                        mListener.onItemClick(itemData,position,R.id.lay_itemView);
                    }
                }
            });
            // 邀请患者
            holder.tv_send.setOnClickListener(view -> {
                if(mListener!=null&&mDataList!=null){
                    mListener.onItemClick(itemData,position,R.id.tv_send);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mDataList!=null?mDataList.size():0;
    }

    /**
     * Looks up all of the row's views once when the layout is inflated, so later binds reuse them.
     */
    public  class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        ImageView img_headview;
        TextView tv_patientName;
        TextView tv_patientGender;
        TextView tv_patientAge;
        View lay_contentDetail;
        TextView tv_contentDetail;
        TextView tv_consultTime;
        TextView tv_manageStatus;
        TextView tv_send;
        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView=itemView.findViewById(R.id.lay_itemView);
            img_headview=(ImageView) itemView.findViewById(R.id.img_headview);
            tv_patientName=(TextView) itemView.findViewById(R.id.tv_patientName);
            tv_patientGender=(TextView) itemView.findViewById(R.id.tv_patientGender);
            tv_patientAge=(TextView) itemView.findViewById(R.id.tv_patientAge);
            lay_contentDetail=itemView.findViewById(R.id.lay_contentDetail);
            tv_contentDetail=(TextView) itemView.findViewById(R.id.tv_contentDetail);
            tv_consultTime=(TextView) itemView.findViewById(R.id.tv_consultTime);
            tv_manageStatus=(TextView) itemView.findViewById(R.id.tv_manageStatus);
            tv_send=(TextView) itemView.findViewById(R.id.tv_send);
        }
    }

    /**
     * viewId is R.id.lay_itemView for a row tap and R.id.tv_send for the send view, so one method
     * serves both targets.
     */
    public interface ItemClickInterface{
        void onItemClick(ImageConsulModel obj, int position, int viewId);
    }
}
