/*
 * Lists follow-up plan types as selectable rows, marking those whose isSelected flag is set and
 * passing taps to an ItemClickInterface. The adapter keeps only the list reference given by the
 * constructor or setDataList. Selection state lives in the PlanTypeModel items, so a caller
 * changes it there and then notifies the adapter to redraw.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.follow.PlanTypeModel;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import java.util.List;

public class ChoseFollowAdapter extends RecyclerView.Adapter<ChoseFollowAdapter.CustomHolder> {
    private Context mContext;
    private List<PlanTypeModel> mDataList;
    private ItemClickInterface mListener;

    public ChoseFollowAdapter(Context context, List<PlanTypeModel> dataList, ItemClickInterface listener) {
        mContext = context;
        mDataList = dataList;
        mListener = listener;
    }

    /**
     * Only swaps the reference; rows change after the caller calls a notify method such as
     * notifyDataSetChanged.
     */
    public void setDataList(List<PlanTypeModel> dataList) {
        mDataList = dataList;

    }

    public interface ItemClickInterface {
        void onItemClick(PlanTypeModel item, int position, int subPosition);
    }

    static class CustomHolder extends RecyclerView.ViewHolder {
        View line_top;
        View lay_item_simpleForm;
        ImageView iv_dot;
        TextView tv_name;

        CustomHolder(View view) {
            super(view);
            line_top = view.findViewById(R.id.line_top);
            lay_item_simpleForm = view.findViewById(R.id.lay_item_simpleForm);
            iv_dot = view.findViewById(R.id.iv_dot);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chose_follow, parent, false);
        return new CustomHolder(view);
    }


    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        final PlanTypeModel itemData = mDataList.get(position);
        if (itemData != null) {
            // The top divider appears above the first row only.
            if (position == 0) {
                holder.line_top.setVisibility(View.VISIBLE);
            } else {
                holder.line_top.setVisibility(View.GONE);
            }

            // A selected item shows the dot and blue text, and the others hide the dot and use
            // gray. Both branches set each property, so a recycled row does not keep the previous
            // item's look.
            if (itemData.isSelected()) {
                holder.iv_dot.setVisibility(View.VISIBLE);
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext,R.color.blue_4785ff));
            } else {
                holder.iv_dot.setVisibility(View.GONE);
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext,R.color.gray_333333));
            }
            holder.tv_name.setText(StringUtils.processNullStr(itemData.getDictValue()));
            // 点击事件
            holder.lay_item_simpleForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null && mDataList!=null) {
                        mListener.onItemClick(itemData, position, R.id.lay_item_simpleForm);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }
}
