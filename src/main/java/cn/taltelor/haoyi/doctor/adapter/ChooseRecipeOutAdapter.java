/*
 * Outpatient-prescription adapter built on AdvancedAdapter. It supplies the row count, a view type
 * for each position, and its own holder creation and binding. Rows use the item_chooserecipe_out
 * layout, and each holder caches a prescription-number text, a check-box text and a nested
 * RecyclerView. The caller owns the list and listener, and setDataList swaps the list without
 * notifying the adapter.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.home.HomeDocListBean;
import cn.taltelor.haoyi.doctor.widget.AdvancedAdapter;

import java.util.List;

/**
 * @describe 选择处方-门诊处方
 */
public class ChooseRecipeOutAdapter extends AdvancedAdapter<ChooseRecipeOutAdapter.CustomHolder> {

    private ItemClickInterface mListener;
    private Context mContext;
    private List<HomeDocListBean> mDataList;

    public interface ItemClickInterface {
        void onItemClick(HomeDocListBean item, int pos);
    }

    public ChooseRecipeOutAdapter(Context context, List<HomeDocListBean> list, ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = list;
        this.mListener = listener;
    }

    public void setDataList(List<HomeDocListBean> dataList) {
        this.mDataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chooserecipe_out, parent, false);
        return new CustomHolder(view);
    }

    @Override
    protected void onBindAdvanceViewHolder(CustomHolder holder, final int position) {
        final HomeDocListBean itemData = mDataList.get(position);
        if (itemData != null) {
            itemData.getCreateTime();
        }
    }

    @Override
    public int getAdvanceCount() {
        // A null list counts as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getAdvanceViewType(int position) {
        // The position itself is returned as the view type, so each row has its own distinct type
        // value.
        return position;
    }

    /**
     * Looks up the row's views once when the holder is created, including the nested list found
     * under R.id.recyclerview.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        TextView tv_recipeNo, tv_checkBox;
        RecyclerView recyclerView;

        CustomHolder(View itemView) {
            super(itemView);

            tv_recipeNo = itemView.findViewById(R.id.tv_recipeNo);
            tv_checkBox = itemView.findViewById(R.id.tv_checkBox);

            recyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }

}
