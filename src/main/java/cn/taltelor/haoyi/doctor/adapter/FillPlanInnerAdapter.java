/*
 * Adapter for the question and reminder entries of one follow-up plan stage. Each row shows a text
 * line, an optional delete icon and a divider. onBindViewHolder picks the text by type, shows the
 * delete icon only for status 0, and hides the divider on the last row. Taps on the row and on the
 * delete icon both go to one ItemClickInterface callback. The callback receives the clicked view
 * id so the host can tell the two apart. setDataList only swaps the list, so the caller has to
 * notify the adapter for the change to show.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.follow.SaveFollowDetailModel;

import java.util.List;

public class FillPlanInnerAdapter extends RecyclerView.Adapter<FillPlanInnerAdapter.CustomHolder> {

    private Context mContext;
    /**
     * May be null; getItemCount then reports 0 and no rows are bound.
     */
    private List<SaveFollowDetailModel.DetailListBean.QuestionListBean> mDataList;
    private ItemClickInterface mListener;
    
    public FillPlanInnerAdapter(Context context, List<SaveFollowDetailModel.DetailListBean.QuestionListBean> mDataList, ItemClickInterface mListener) {
        this.mContext = context;
        this.mDataList = mDataList;
        this.mListener = mListener;
   
    }

    /**
     * Swaps the reference without any notify call, so the RecyclerView keeps showing the old rows
     * until the caller triggers a refresh.
     */
    public void setDataList(List<SaveFollowDetailModel.DetailListBean.QuestionListBean> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public FillPlanInnerAdapter.CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(mContext).inflate(R.layout.item_fill_plan_inner, parent, false);
        return new FillPlanInnerAdapter.CustomHolder(holderView);
    }

    @Override
    public void onBindViewHolder(FillPlanInnerAdapter.CustomHolder holder, final int position) {
        // Both click listeners below capture this item and this position as they were at bind
        // time.
        final SaveFollowDetailModel.DetailListBean.QuestionListBean itemData = mDataList.get(position);

        if (itemData != null) {
            // Type 0 shows the template name; types 1 to 4 prefix the reminder content with a
            // label. For example, type 2 with content X shows 用药提醒：X, while type 7 shows just X.
            if (itemData.getType()==0){
                holder.tv_name.setText(itemData.getQuestionTemplateName());
            }else {
                String typeStr;
                if(itemData.getType()==1){
                    typeStr="复诊提醒：";
                }else if (itemData.getType()==2){
                    typeStr="用药提醒：";
                }else if(itemData.getType()==3){
                    typeStr="换药提醒：";
                }else if(itemData.getType()==4){
                    typeStr="手术提醒：";
                }else{
                    typeStr = "";
                }
                holder.tv_name.setText(typeStr+itemData.getRemindContent());
            }

            // Only status 0 gets a visible delete icon with a listener; any other status hides the
            // icon.
            if (itemData.getStatus()==0){
                holder.iv_delete.setVisibility(View.VISIBLE);
                holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null && mDataList != null) {
                            mListener.onItemClick(itemData, position,R.id.iv_delete);
                        }
                    }
                });
            }else{
                holder.iv_delete.setVisibility(View.GONE);
            }
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mDataList != null) {
                        mListener.onItemClick(itemData, position,R.id.lay_itemView);
                    }
                }
            });


            // With 3 items, positions 0 and 1 show the divider and position 2 hides it, so no line
            // trails the last row.
            if (position == mDataList.size() - 1) {
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated row so that binds reuse them.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View view_line;
        View lay_itemView;
        TextView tv_name;
        ImageView iv_delete;

        CustomHolder(View itemView) {
            super(itemView);
            view_line = itemView.findViewById(R.id.view_line);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * id is R.id.iv_delete for a delete tap or R.id.lay_itemView for a row tap.
     */
    public interface ItemClickInterface {
        void onItemClick(SaveFollowDetailModel.DetailListBean.QuestionListBean model, int position,int id);
    }
}
