/*
 * Lists follow-up plans, each row showing a name and an intro, and reports taps on the row layout
 * to an ItemClickInterface. The list reference comes from the constructor or setDataList and is
 * read at bind time. setDataList does not redraw, so a notify call must follow it.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.follow.PlanListModel;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import java.util.List;

public class ChoseFollowPlanAdapter extends RecyclerView.Adapter<ChoseFollowPlanAdapter.CustomHolder> {
    private Context mContext;
    private List<PlanListModel> mDataList;
    private ItemClickInterface mListener;

    public ChoseFollowPlanAdapter(Context context, List<PlanListModel> dataList, ItemClickInterface listener) {
        mContext = context;
        mDataList = dataList;
        mListener = listener;
    }

    /**
     * Swaps the reference only; the caller must notify the adapter for rows to change.
     */
    public void setDataList(List<PlanListModel> dataList) {
        mDataList = dataList;

    }

    public interface ItemClickInterface {
        void onItemClick(PlanListModel item, int position, int subPosition);
    }

    static class CustomHolder extends RecyclerView.ViewHolder {
        View lay_item_simpleForm;
        TextView tv_des;
        TextView tv_name;

        CustomHolder(View view) {
            super(view);
            lay_item_simpleForm = view.findViewById(R.id.lay_item_simpleForm);
            tv_des = view.findViewById(R.id.tv_des);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chose_follow_plan, parent, false);
        return new CustomHolder(view);
    }


    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        final PlanListModel itemData = mDataList.get(position);
        if (itemData != null) {

            holder.tv_name.setText(StringUtils.processNullStr(itemData.getFollowUpName()));
            holder.tv_des.setText(StringUtils.processNullStr(itemData.getIntro()));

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
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }
}
