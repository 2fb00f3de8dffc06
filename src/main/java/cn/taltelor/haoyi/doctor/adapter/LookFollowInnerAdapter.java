/*
 * Renders the questions and reminders of one follow-up stage. Each row's title is either a form
 * template name or a prefixed reminder text. The status field chooses between an action button
 * (tv_fill) and a plain status label (tv_status). The outer stage's status, fixed when the adapter
 * is built, greys out the button when it is 9. Taps on the button and on the whole row go to the
 * listener with the tapped view's id as type. LookFollowAdapter matches that id to forward the tap
 * outward.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.follow.SaveFollowDetailModel;

import java.util.List;

/*随访管理查看随访内层*/
public class LookFollowInnerAdapter extends RecyclerView.Adapter<LookFollowInnerAdapter.CustomHolder> {

    private Context mContext;
    private List<SaveFollowDetailModel.DetailListBean.QuestionListBean> mDataList;
    /**
     * Read only while binding status-1 rows. It cannot change after construction because
     * setDataList does not update it.
     */
    private  int outStatus;//外层status值
    private ItemClickInterface mListener;
    public interface ItemClickInterface
    {
        /**
         * innerPosition is this adapter's row index. type is R.id.tv_fill or R.id.lay_itemView,
         * depending on which view was tapped.
         */
        void  onItemClick(SaveFollowDetailModel.DetailListBean.QuestionListBean  bean, int  innerPosition,int type);
    }
    public LookFollowInnerAdapter(Context mContext, List<SaveFollowDetailModel.DetailListBean.QuestionListBean> mDataList,int outStatus, ItemClickInterface Listener)
    {
        this.mContext=mContext;
        this.mDataList=mDataList;
        this.mListener=Listener;
        this.outStatus=outStatus;
    }
    /**
     * Replaces the list without notifying the RecyclerView and keeps the outStatus given at
     * construction.
     */
    public void setDataList(List<SaveFollowDetailModel.DetailListBean.QuestionListBean> mDataList)
    {
        this.mDataList=mDataList;
    }

    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_look_follow_inner, parent, false); //选择R文件中的文件布局
        return new CustomHolder(convertView);
    }


    @Override
    public void onBindViewHolder(@NonNull final CustomHolder holder, final int position)
    {
        final SaveFollowDetailModel.DetailListBean.QuestionListBean itemData = mDataList.get(position);
        if (itemData != null)
        {
            if(itemData.getType()==0){//表单(0) 复诊提醒(1) 用药提醒(2) 换药提醒(3) 手术提醒(4)
                holder.tv_name.setText(itemData.getQuestionTemplateName());
            }else{
                // Types outside 0–4 get an empty prefix and show only the reminder content. For
                // example, type 2 with content "X" shows "用药提醒：X".
                String  typeText="";
                if(itemData.getType()==1){
                    typeText="复诊提醒：";
                }else  if(itemData.getType()==2){
                    typeText="用药提醒：";
                }else  if(itemData.getType()==3){
                    typeText="换药提醒：";
                }else  if(itemData.getType()==4){
                    typeText="手术提醒：";
                }
                holder.tv_name.setText(typeText+itemData.getRemindContent());
            }
            // Statuses other than 1, 2 and 9 change neither tv_fill nor tv_status. A recycled
            // holder then keeps whichever of the two was visible for its previous row.
            if(itemData.getStatus()==1){
                holder.tv_fill.setVisibility(View.VISIBLE);
                holder.tv_status.setVisibility(View.GONE);
                // A remindCount of 0 gives "提醒填写". A count of 1 or more gives "再次提醒".
                if(itemData.getRemindCount()>=1){
                    holder.tv_fill.setText("再次提醒");
                }else{
                    holder.tv_fill.setText("提醒填写");
                }
                if(outStatus==9){//随访已放弃
                    // Only the colours change here. The button stays visible, and its tap is still
                    // reported below.
                    holder.tv_fill.setTextColor(ContextCompat.getColor(mContext,R.color.gray_8e8e8e));
                    holder.tv_fill.setBackgroundResource(R.drawable.shape_dddd_stoke5);
                }else{
                    holder.tv_fill.setTextColor(ContextCompat.getColor(mContext,R.color.orange_ff8831));
                    holder.tv_fill.setBackgroundResource(R.drawable.shape_ff8831_stoke5);
                }
            }else if(itemData.getStatus()==2){
                holder.tv_fill.setVisibility(View.GONE);
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.tv_status.setText("去填写");
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.blue_4785ff));
            }else  if(itemData.getStatus()==9){
                holder.tv_fill.setVisibility(View.GONE);
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.tv_status.setText("已完成");
                holder.tv_status.setTextColor(ContextCompat.getColor(mContext,R.color.gray_bbbbbb));
            }
            // Both listeners are set again on every bind so they capture this row's item and
            // position rather than those of a row the holder showed before.
            holder.tv_fill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null&&mDataList!=null){
                        mListener.onItemClick(itemData,position,R.id.tv_fill);
                    }
                }
            });
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null&&mDataList!=null){
                        mListener.onItemClick(itemData,position,R.id.lay_itemView);
                    }
                }
            });
            // The divider is hidden only on the last row. Both branches set visibility because
            // holders are recycled.
            if(position==mDataList.size()-1){
                holder.view_line.setVisibility(View.GONE);
            }else{
                holder.view_line.setVisibility(View.VISIBLE);
            }


        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, which keeps onBindViewHolder from being called.
        return (mDataList != null) ? mDataList.size() : 0;
    }



    public class CustomHolder extends RecyclerView.ViewHolder {
        View  lay_itemView;
        TextView tv_name;
        TextView tv_status;
        TextView tv_fill;
        View  view_line;
        CustomHolder(View itemview) {
            super(itemview);
            lay_itemView=itemview.findViewById(R.id.lay_itemView);
            tv_name  =itemview.findViewById(R.id.tv_name);
            tv_status=itemview.findViewById(R.id.tv_status);
            tv_fill  =itemview.findViewById(R.id.tv_fill);
            view_line=itemview.findViewById(R.id.view_line);
        }
    }

}
