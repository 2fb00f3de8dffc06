/*
 * Shows prescriptions for renewal, each row showing the record's id and a nested list of its
 * medicines. The adapter builds on AdvancedAdapter and supplies views, binding and counts through
 * its onCreateAdvanceViewHolder, onBindAdvanceViewHolder, getAdvanceCount and getAdvanceViewType
 * hooks. For each row, the JSON from getRecipeInfo is parsed with FastJsonUtil into RecipeInfo
 * objects. Those objects are handed to a ContinuationCheckInnerAdapter set on the row's own
 * RecyclerView.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.ListByDoctorModel;
import cn.taltelor.haoyi.doctor.model.billing.RecipeInfo;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.widget.AdvancedAdapter;

import java.util.List;

/**
 * 处方续开
 */
public class ContinuationCheckAdapter extends AdvancedAdapter<ContinuationCheckAdapter.CustomHolder> {
    private Context mContext;
    private List<ListByDoctorModel> mDataList;
    private ItemClickInterface mListener;

    public ContinuationCheckAdapter(Context content, List<ListByDoctorModel> list, ItemClickInterface listener) {
        this.mContext = content;
        this.mDataList = list;
        this.mListener = listener;
    }

    /**
     * Swaps the list reference only; the caller must notify the adapter for rows to change.
     */
    public void setDataList(List<ListByDoctorModel> dataList) {
        mDataList = dataList;
    }

    public interface ItemClickInterface {
        void onItemClick(ListByDoctorModel item, int position);
    }

    public class CustomHolder extends RecyclerView.ViewHolder {

        TextView tv_recipeNo;
        RecyclerView recyclerView;

        CustomHolder(View itemView) {
            super(itemView);
            tv_recipeNo = itemView.findViewById(R.id.tv_recipeNo);
            recyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_continuationcheck_out, parent, false);
        return new CustomHolder(view);
    }

    @Override
    protected void onBindAdvanceViewHolder(ContinuationCheckAdapter.CustomHolder holder, final int position) {
        final ListByDoctorModel item = mDataList.get(position);
        if (item != null) {
            String recipeNo=item.getId();
            // The record id fills the number field, and a null or empty id gives a blank field.
            holder.tv_recipeNo.setText(TextUtils.isEmpty(recipeNo) ? "" : recipeNo);
            String recipeInfo=item.getRecipeInfo();

            // recipeInfo is a JSON string parsed into RecipeInfo items. A new layout manager and
            // inner adapter are created on every bind. When it is empty, the nested list is
            // cleared.
            if(!TextUtils.isEmpty(recipeInfo)){
                List<RecipeInfo> list = FastJsonUtil.getListObjects(recipeInfo,RecipeInfo.class);
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // The inner adapter is given no click listener.
                ContinuationCheckInnerAdapter adapter=new ContinuationCheckInnerAdapter(mContext,list,null);
                holder.recyclerView.setAdapter(adapter);
            } else {
                // Clearing matters because the holder may be recycled from a row that had
                // medicines.
                holder.recyclerView.setAdapter(null);
            }

        }
    }

    @Override
    public int getAdvanceCount() {
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getAdvanceViewType(int position) {
        // Each position is reported as its own view type.
        return position;
    }
}
