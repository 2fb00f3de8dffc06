/*
 * Lists selectable questions by name, each row with a checkbox. A tap on the row and a tap on the
 * checkbox both go to one ItemClickInterface callback, which gets the item, its position and the
 * clicked view id. The adapter keeps no selection state of its own and never sets the checkbox's
 * checked state during binding. Any selection bookkeeping is therefore left to the callback's
 * owner. setDataList replaces the list without notifying, so the caller must refresh the adapter
 * afterwards.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.follow.ChoseQuestionModel;

import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.CustomHolder> {

    private Context mContext;
    /**
     * May be null, in which case getItemCount returns 0.
     */
    private List<ChoseQuestionModel> mDataList;
    private ItemClickInterface mListener;
    
    public FollowAdapter(Context context, List<ChoseQuestionModel> mDataList, ItemClickInterface mListener) {
        this.mContext = context;
        this.mDataList = mDataList;
        this.mListener = mListener;
   
    }

    public void setDataList(List<ChoseQuestionModel> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public FollowAdapter.CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(mContext).inflate(R.layout.item_follow, parent, false);
        return new FollowAdapter.CustomHolder(holderView);
    }

    @Override
    public void onBindViewHolder(FollowAdapter.CustomHolder holder, final int position) {
        // The item and position read here are captured by both click listeners.
        final ChoseQuestionModel itemData = mDataList.get(position);

        if (itemData != null) {
            holder.tv_name.setText(itemData.getQuestionName());

            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position,R.id.lay_itemView);
                    }
                }
            });
            
            // A separate listener on chk_item passes R.id.chk_item, so the callback can tell a
            // checkbox toggle from a row tap (R.id.lay_itemView).
            holder.chk_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position,R.id.chk_item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        TextView tv_name;
        CheckBox chk_item;

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            chk_item = itemView.findViewById(R.id.chk_item);
        }
    }

    /**
     * id identifies which child was tapped: R.id.lay_itemView or R.id.chk_item.
     */
    public interface ItemClickInterface {
        void onItemClick(ChoseQuestionModel model, int position,int id);
    }
}
