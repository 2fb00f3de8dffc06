/*
 * Renders message categories as rows. Each row shows a name, an update time, a last-message title,
 * a circular avatar and an unread badge. Empty or null strings are replaced with "" before
 * display, and the avatar is loaded by Glide with GlideConfig's circle-head options around
 * defalut_doctorheadviewcircle. Tapping anywhere on the row sends the item and its position to the
 * listener. setDataList only swaps the list, so a refresh call is still needed afterwards.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.model.message.ClassifyValueBean;
import cn.taltelor.haoyi.doctor.widget.BadgeView;

import com.bumptech.glide.Glide;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.CustomHolder> {

    private Context mContext;
    private List<ClassifyValueBean> mDataList;
    private ItemClickInterface mListener;
    public interface ItemClickInterface
    {
        /**
         * The second argument receives the row position.
         */
        void  onItemClick(ClassifyValueBean bean,int type);
    }
    public MessageListAdapter(Context mContext, List<ClassifyValueBean> mDataList, ItemClickInterface Listener)
    {
        this.mContext=mContext;
        this.mDataList=mDataList;
        this.mListener=Listener;
    }
    public void setDataList(List<ClassifyValueBean> mDataList)
    {
        this.mDataList=mDataList;
    }


    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_classifymsglist, parent, false); //选择R文件中的文件布局
        return new CustomHolder(convertView);
    }
    @Override
    public void onBindViewHolder(@NonNull final CustomHolder holder, final int position)
    {
        final ClassifyValueBean itemData = mDataList.get(position);
        if (itemData != null)
        {
            // TextUtils.isEmpty is true for both null and "", so the views always receive a
            // non-null string.
            holder.tv_msgTitle.setText(TextUtils.isEmpty(itemData.getName())?"":itemData.getName());
            int unRead=itemData.getNotReadNum();
            holder.badview_unRead.setText("");
            // Counts above 99 get a "+" prefix. For example, 120 sets prefix "+" with number 120.
            // Zero or less makes the badge INVISIBLE, so it still takes its layout space, and
            // resets its number and showNum.
            if(unRead>0){
                holder.badview_unRead.setVisibility(View.VISIBLE);
                if(unRead>99){
                    holder.badview_unRead.setBadgeNumPre("+");
                }else{
                    holder.badview_unRead.setBadgeNumPre("");
                }
                holder.badview_unRead.setShowNum(true);
                holder.badview_unRead.setBadgeNum(unRead);
            }else{
                holder.badview_unRead.setVisibility(View.INVISIBLE);
                holder.badview_unRead.setBadgeNum(0);
                holder.badview_unRead.setShowNum(false);
            }
            holder.badview_unRead.redraw();
            // The badge location is reset to 0,0 on every bind, after the redraw.
            holder.badview_unRead.setBadgeLocation(0,0);
            holder.tv_Time.setText(TextUtils.isEmpty(itemData.getUpdateTime())?"":itemData.getUpdateTime());
            holder.tv_msgContent.setText(TextUtils.isEmpty(itemData.getLastMsgTitle())?"":itemData.getLastMsgTitle());
            Glide.with(mContext).load(itemData.getHeadUrl()).apply( GlideConfig.getOptionsWithCircleHeadView(R.drawable.defalut_doctorheadviewcircle)).into(holder.img_msgIcon);
             // Both the listener and the captured item and position are replaced on each bind, so
             // a recycled row reports its current data.
             holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                    if(mListener!=null&&mDataList!=null){
                         mListener.onItemClick(itemData,position);
                    }
                 }
             });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never reads it.
        return (mDataList != null) ? mDataList.size() : 0;
    }



    public class CustomHolder extends RecyclerView.ViewHolder {
        View   lay_itemView;//外层
        ImageView img_msgIcon;
        TextView tv_Time;
        TextView tv_msgTitle;
        BadgeView badview_unRead;
        TextView tv_msgContent;
        TextView tv_msgTag;
        CustomHolder(View itemview) {
            super(itemview);
            lay_itemView=itemview.findViewById(R.id.lay_itemView);
            img_msgIcon=itemview.findViewById(R.id.img_msgIcon);
            tv_Time=itemview.findViewById(R.id.tv_Time);
            tv_msgTitle=itemview.findViewById(R.id.tv_msgTitle);
            badview_unRead=itemview.findViewById(R.id.badview_unRead);
            tv_msgContent=itemview.findViewById(R.id.tv_msgContent);
            tv_msgTag=itemview.findViewById(R.id.tv_msgTag);
        }
    }

}
