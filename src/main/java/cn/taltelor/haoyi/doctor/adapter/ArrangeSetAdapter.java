/*
 * Shows the departments for arrangement setup, one row each, with the department name and a check
 * background that appears only on items marked selected. The caller passes in the list and the
 * click listener when it builds the adapter, and setDataList swaps the list. Rows are inflated in
 * onCreateViewHolder and filled in onBindViewHolder. A tap on a row's layout hands the item and
 * its position back through ItemClickInterface.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.arrange.ArrangeWorkBydept;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import java.util.List;

/**
 * @describe 科室安排设置
 */
public class ArrangeSetAdapter extends RecyclerView.Adapter<ArrangeSetAdapter.CustomHolder> {

    private ItemClickInterface mListener;
    private Context mContext;
    private List<ArrangeWorkBydept> mDataList;

    /**
     * Callback for row taps. It receives the bound item and the adapter position that item was
     * bound at.
     */
    public interface ItemClickInterface {
        void onItemClick(ArrangeWorkBydept item, int position);
    }

    public ArrangeSetAdapter(Context context, List<ArrangeWorkBydept> list, ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = list;
        this.mListener = listener;
    }

    /**
     * Replaces the list without telling the adapter, so the caller must trigger a refresh before
     * the rows redraw.
     */
    public void setDataList(List<ArrangeWorkBydept> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_arrangeset_dept, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        final ArrangeWorkBydept itemData = mDataList.get(position);
        if (itemData != null) {
            String deptName = itemData.getDeptName();
            holder.tv_deptName.setText(StringUtils.isEmpty(deptName) ? "" : deptName);
            // A selected row gets the check drawable as its background. An unselected row has its
            // background cleared so that a recycled view does not keep the previous row's check.
            if (itemData.isSelected()) {
                holder.tv_arrangeCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.arrange_checkyes));
            } else {
                holder.tv_arrangeCheck.setBackground(null);
            }

            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(itemData, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound until a list is set.
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        TextView tv_deptName, tv_arrangeCheck;
        View lay_itemView;

        CustomHolder(View itemView) {
            super(itemView);
            tv_deptName = itemView.findViewById(R.id.tv_deptName);
            tv_arrangeCheck = itemView.findViewById(R.id.tv_arrangeCheck);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
        }
    }

}
