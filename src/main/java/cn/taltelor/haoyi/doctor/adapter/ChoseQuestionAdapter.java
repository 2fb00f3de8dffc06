/*
 * Lists question types as text rows, colouring selected ones blue and the rest gray. Taps go to an
 * ItemClickInterface with the item, its bound position and the row layout id. Selection is read
 * from each PlanTypeModel's isSelected flag at bind time, so a change shows only after the adapter
 * is notified; setDataList likewise only swaps the list reference.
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
import cn.taltelor.haoyi.doctor.model.follow.PlanTypeModel;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import java.util.List;

public class ChoseQuestionAdapter extends RecyclerView.Adapter<ChoseQuestionAdapter.CustomHolder> {
    private Context mContext;
    private List<PlanTypeModel> mDataList;
    private ItemClickInterface mListener;

    public ChoseQuestionAdapter(Context context, List<PlanTypeModel> dataList, ItemClickInterface listener) {
        mContext = context;
        mDataList = dataList;
        mListener = listener;
    }

    /**
     * No redraw happens here; a notify call must follow.
     */
    public void setDataList(List<PlanTypeModel> dataList) {
        mDataList = dataList;

    }

    public interface ItemClickInterface {
        void onItemClick(PlanTypeModel item, int position, int subPosition);
    }

    static class CustomHolder extends RecyclerView.ViewHolder {
        View lay_item_simpleForm;
        TextView tv_name;

        CustomHolder(View view) {
            super(view);
            lay_item_simpleForm = view.findViewById(R.id.lay_item_simpleForm);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chose_question, parent, false);
        return new CustomHolder(view);
    }


    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        final PlanTypeModel itemData = mDataList.get(position);
        if (itemData != null) {

            // Both branches set the colour, so a recycled row never keeps the previous item's
            // colour.
            if (itemData.isSelected()) {
                holder.tv_name.setTextColor(ContextCompat.getColor(mContext,R.color.blue_4785ff));
            } else {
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
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }
}
