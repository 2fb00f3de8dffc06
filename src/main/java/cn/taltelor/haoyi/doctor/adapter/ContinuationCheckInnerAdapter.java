/*
 * Binds the medicines of one prescription, each row showing name, specification, manufacturer,
 * price, and quantity with unit. ContinuationCheckAdapter builds one for each outer row from
 * parsed RecipeInfo objects. Like that adapter, it fills the AdvancedAdapter hooks for creation,
 * binding, count and view type. Text fields whose source is null or empty are set to blank
 * strings, so recycled rows don't show stale text.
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
import cn.taltelor.haoyi.doctor.model.billing.RecipeInfo;
import cn.taltelor.haoyi.doctor.widget.AdvancedAdapter;

import java.util.List;

/**
 * 处方续开
 * 信息
 */
public class ContinuationCheckInnerAdapter extends AdvancedAdapter<ContinuationCheckInnerAdapter.CustomHolder> {
    private Context mContext;
    private List<RecipeInfo> mDataList;
    private ItemClickInterface mListener;

    public ContinuationCheckInnerAdapter(Context content, List<RecipeInfo> list, ItemClickInterface listener) {
        this.mContext = content;
        this.mDataList = list;
        this.mListener = listener;
    }

    /**
     * Replaces the list reference only; nothing is redrawn here.
     */
    public void setDataList(List<RecipeInfo> dataList) {
        mDataList = dataList;
    }

    public interface ItemClickInterface {
        void onItemClick(RecipeInfo item, int position);
    }

    public class CustomHolder extends RecyclerView.ViewHolder {

        ImageView img_medicine;
        TextView tv_medicineName;
        TextView tv_guigeContent;
        TextView tv_factoryName;
        TextView tv_Price;
        TextView tv_yongliang;

        CustomHolder(View itemView) {
            super(itemView);
            img_medicine = itemView.findViewById(R.id.img_medicine);
            tv_medicineName = itemView.findViewById(R.id.tv_medicineName);
            tv_guigeContent = itemView.findViewById(R.id.tv_guigeContent);
            tv_factoryName = itemView.findViewById(R.id.tv_factoryName);
            tv_Price = itemView.findViewById(R.id.tv_Price);
            tv_yongliang = itemView.findViewById(R.id.tv_yongliang);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_continuationcheck_inner, parent, false);
        return new CustomHolder(view);
    }

    @Override
    protected void onBindAdvanceViewHolder(ContinuationCheckInnerAdapter.CustomHolder holder, final int position) {
        final RecipeInfo item = mDataList.get(position);
        if (item != null) {
            String medicineName=item.getGoodsName();
            holder.tv_medicineName.setText(TextUtils.isEmpty(medicineName) ? "" : medicineName);
            // The price is divided by 1000.00 and appended after the ¥ sign as a double, e.g.
            // 12500 becomes ¥12.5 and 12000 becomes ¥12.0.
            holder.tv_Price.setText("¥"+item.getPrice()/1000.00);

            String guigeContent=item.getPhysicSpec();
            holder.tv_guigeContent.setText(TextUtils.isEmpty(guigeContent) ? "" : guigeContent);

            String factoryName=item.getFactoryName();
            holder.tv_factoryName.setText(TextUtils.isEmpty(factoryName) ? "" : factoryName);

            String physicUnit=item.getPhysicUnit();
            // Quantity and unit are joined after an x, e.g. quantity 2 and unit box give x2box;
            // with no unit the whole field is blank, quantity included.
            holder.tv_yongliang.setText(TextUtils.isEmpty(physicUnit) ? "" : "x" + item.getPhysicQuantity() + physicUnit);

        }
    }

    @Override
    public int getAdvanceCount() {
        // A null list shows no rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getAdvanceViewType(int position) {
        // Each position is reported as its own view type.
        return position;
    }
}
