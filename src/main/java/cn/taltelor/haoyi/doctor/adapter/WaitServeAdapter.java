/*
 * Binds a list of ImageConsulModel consultation entries to rows built from item_serve_waitfor.
 * Each row shows the patient's name, gender with a matching round default avatar, age, condition
 * text and receipt end time. Taps on the whole row, the tv_jiezhen view and the refuse view all go
 * to one ItemClickInterface callback. The callback gets the item, its bound position and the
 * tapped view's id, so a single handler can tell the three actions apart. The same list reference
 * feeds both binding and getItemCount.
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

public class WaitServeAdapter extends RecyclerView.Adapter<WaitServeAdapter.CustomHolder> {
    private Context mContext;
    private List<ImageConsulModel> mDataList;
    /**
     * Receives every row tap; it may be null, and then taps do nothing.
     */
    private ItemClickInterface mListener;

    public WaitServeAdapter(final Context context, final List<ImageConsulModel> dataList,
                            final ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    /**
     * Only swaps the list reference and does not notify RecyclerView, so the rows on screen change
     * only after a separate notify call or a rebind.
     */
    public void setDataList(List<ImageConsulModel> mDataList) {
        this.mDataList = mDataList;
    }

    /**
     * type is the id of the tapped view: R.id.lay_itemView, R.id.tv_jiezhen or R.id.tv_refuse.
     */
    public interface ItemClickInterface {
        void onItemClick(ImageConsulModel itemData, int position, int type);
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row root's layout params are resolved against it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_serve_waitfor, parent, false);
        return new CustomHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {
        // A null entry skips all binding, so a recycled holder keeps whatever it last showed.
        final ImageConsulModel itemData = mDataList.get(position);
        if (itemData != null) {
            // Null or empty text is replaced by an empty string, so a recycled row does not keep a
            // previous patient's name or condition.
            holder.tv_patientName.setText(TextUtils.isEmpty(itemData.getPatientName()) ? "" : itemData.getPatientName());
            holder.tv_contentDetail.setText(TextUtils.isEmpty(itemData.getIllState()) ? "" : itemData.getIllState());
            /***
             * 病人性别: 2 女，其余按男显示
             */
            if (2 == (itemData.getPatientGender())) {
                holder.tv_patientGender.setText("女");
                // The bundled default avatar is loaded through Glide with the shared circle-crop
                // options from GlideConfig.
                Glide.with(mContext).load(R.drawable.defaulthead_girl).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.img_headview);
            } else {
                holder.tv_patientGender.setText("男");
                Glide.with(mContext).load(R.drawable.defaulthead_boy).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.img_headview);
            }
            /***
             * 续方标识始终隐藏：invisible
             */
            holder.tv_continuation.setVisibility(View.INVISIBLE);
            String ageStr = "";
            // An empty age falls back to the empty ageStr, which clears any age left on a recycled
            // row.
            holder.tv_patientAge.setText(!TextUtils.isEmpty(itemData.getPatientAge()) ? itemData.getPatientAge() : ageStr);
            // The receipt end time is shown as received, with no formatting or fallback.
            String billingTime = itemData.getReceiptEndTime();
            holder.tv_endTime_billing.setText(billingTime);

            // Item 整体点击事件
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps also require a non-null list, while the accept and refuse taps
                    // check only the listener.
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position, R.id.lay_itemView);
                    }
                }
            });
            // 接诊
            holder.tv_jiezhen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onItemClick(itemData, position, R.id.tv_jiezhen);
                }
            });
            // 拒绝
            holder.tv_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onItemClick(itemData, position, R.id.tv_refuse);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is not called while the list is null.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Looks up each child view once when the row is inflated, so each bind reuses these
     * references.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        ImageView img_headview;
        TextView tv_patientName;
        TextView tv_patientGender;
        TextView tv_patientAge;
        TextView tv_continuation;
        View lay_contentDetail;
        TextView tv_contentDetail;
        TextView tv_endTime_billing;    // 接诊截止时间
        TextView tv_refuse;
        TextView tv_jiezhen;

        CustomHolder(View view) {
            super(view);
            lay_itemView = view.findViewById(R.id.lay_itemView);
            img_headview = view.findViewById(R.id.img_headview);
            tv_patientName = view.findViewById(R.id.tv_patientName);
            tv_patientGender = view.findViewById(R.id.tv_patientGender);
            tv_patientAge = view.findViewById(R.id.tv_patientAge);
            tv_continuation = view.findViewById(R.id.tv_continuation);
            lay_contentDetail = view.findViewById(R.id.lay_contentDetail);
            tv_contentDetail = view.findViewById(R.id.tv_contentDetail);
            tv_endTime_billing = view.findViewById(R.id.tv_endTime_billing);
            tv_jiezhen = view.findViewById(R.id.tv_jiezhen);
            tv_refuse = view.findViewById(R.id.tv_refuse);
        }
    }
}
