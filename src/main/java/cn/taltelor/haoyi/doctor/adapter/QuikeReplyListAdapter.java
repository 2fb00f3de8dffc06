/*
 * Binds quick-reply templates to swipe rows. Each bind resets the row's scroll so its edit and
 * delete buttons start hidden, then shows the template text. All four tappable views share one
 * listener, which closes the row and reports the template, its current adapter position and the
 * tapped view's id to the ItemClickInterface.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.im.ReplytemplateListBean;
import cn.taltelor.haoyi.doctor.utils.SwipeRecycler;

import java.util.List;

/**
 * @describe 快捷回复模板列表；行左滑露出 编辑/删除
 */
public class QuikeReplyListAdapter extends RecyclerView.Adapter<QuikeReplyListAdapter.CustomHolder> {

    private Context mContext;
    private List<ReplytemplateListBean> mDataList;
    private ItemClickInterface mListener;

    public interface ItemClickInterface {
        /**
         * @param functionCode id of the tapped view: lay_itemView, tv_templateContent, tv_edit or tv_delete
         */
        void onItemClick(ReplytemplateListBean dataInfo, int pos, int functionCode);
    }

    /**
     * The rows slide inside swipeRecycler; the row layout keeps the menu buttons after the content.
     */
    public QuikeReplyListAdapter(Context context, List<ReplytemplateListBean> list, ItemClickInterface listener, SwipeRecycler swipeRecycler) {
        this.mContext = context;
        this.mDataList = list;
        this.mListener = listener;
    }

    /**
     * Swaps the list without notifying RecyclerView; the caller must call a notify method before
     * the rows change.
     */
    public void setDataList(List<ReplytemplateListBean> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_quike_reply, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        final ReplytemplateListBean itemData = mDataList.get(position);
        // A rebound row starts closed.
        holder.itemView.scrollTo(0, 0);
        holder.tv_templateContent.setText(itemData.getTemplateContent());
        // One listener serves all four views, and the caller tells them apart by v.getId().
        // getAdapterPosition is read at tap time, so it follows moves and removals made after
        // binding.
        View.OnClickListener clickListener = v -> {
            // The row snaps shut on any tap, including edit and delete, before the callback runs.
            holder.itemView.scrollTo(0, 0);
            if (mListener != null) {
                mListener.onItemClick(itemData, holder.getAdapterPosition(), v.getId());
            }
        };
        holder.lay_itemView.setOnClickListener(clickListener);
        holder.tv_templateContent.setOnClickListener(clickListener);
        holder.tv_edit.setOnClickListener(clickListener);
        holder.tv_delete.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor or setDataList may pass in, counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        TextView tv_templateContent, tv_edit, tv_delete;

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_templateContent = itemView.findViewById(R.id.tv_templateContent);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
