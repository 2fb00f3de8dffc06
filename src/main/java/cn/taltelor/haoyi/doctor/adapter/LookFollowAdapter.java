/*
 * Renders the follow-up stages of one plan as rows. Each row gets a label, a planned date, a
 * divider and a nested list of questions handled by LookFollowInnerAdapter. Row 0 is always
 * labelled "首次". Later rows show the interval since the previous stage. Clicks in an inner row
 * reach this adapter's listener with the outer row index, the inner index and the clicked view id.
 * The outStatus given to setDataList is handed to each inner adapter when its row is bound, so a
 * new status reaches an inner list only after that row is rebound.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.follow.SaveFollowDetailModel;

import java.util.List;

/*随访管理查看随访*/
public class LookFollowAdapter extends RecyclerView.Adapter<LookFollowAdapter.CustomHolder> {

    private Context mContext;
    private List<SaveFollowDetailModel.DetailListBean> mDataList;
    private ItemClickInterface mListener;
    /**
     * Stays 0 until setDataList supplies a value, because the constructor does not set it.
     */
    private  int outStatus;
    /**
     * type carries the id of the clicked inner view, either R.id.lay_itemView for the whole inner
     * row or R.id.tv_fill for its action button.
     */
    public interface ItemClickInterface
    {
        void  onItemClick(SaveFollowDetailModel.DetailListBean bean, int outPosition,int  innerPosition,int type);
    }
    public LookFollowAdapter(Context mContext, List<SaveFollowDetailModel.DetailListBean> mDataList, ItemClickInterface Listener)
    {
        this.mContext=mContext;
        this.mDataList=mDataList;
        this.mListener=Listener;
    }
    /**
     * Only swaps the list reference and the status. The caller must still refresh the
     * RecyclerView, for example with notifyDataSetChanged, before the change shows.
     */
    public void setDataList(List<SaveFollowDetailModel.DetailListBean> mDataList,int outStatus)
    {
        this.mDataList=mDataList;
        this.outStatus=outStatus;
    }


    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_look_follow, parent, false); //选择R文件中的文件布局
        return new CustomHolder(convertView);
    }
    @Override
    public void onBindViewHolder(@NonNull final CustomHolder holder, final int position)
    {
        // getItemCount returns 0 for a null list, so this get is reached only when the list holds
        // at least position + 1 entries.
        final SaveFollowDetailModel.DetailListBean itemData = mDataList.get(position);
        if (itemData != null)
        {
            if(position==0){
                holder.tv_name.setText("首次");
            }else{
                // The interval is the number followed by a unit. For example, timeLong 2 with
                // timeType "WEEK" becomes "2周", shown as "距上次2周". An unrecognised timeType leaves
                // the bare number.
                String timeText=String.valueOf(itemData.getTimeLong());
                if("DAY".equals(itemData.getTimeType())){
                    timeText+="天";
                }else  if("WEEK".equals(itemData.getTimeType())){
                    timeText+="周";
                }else  if("MONTH".equals(itemData.getTimeType())){
                    timeText+="月";
                }else  if("YEAR".equals(itemData.getTimeType())){
                    timeText+="年";
                }
                holder.tv_name.setText("距上次"+timeText);
            }
            // Values longer than 10 characters are trimmed to their first 10.
            if(!TextUtils.isEmpty(itemData.getPlanFollowUpDate())){
                if(itemData.getPlanFollowUpDate().length()>10){
                    holder.tv_time.setText(  itemData.getPlanFollowUpDate().substring(0,10));
                }else{
                    holder.tv_time.setText(itemData.getPlanFollowUpDate());
                }
            }else{
                // The text is cleared explicitly so a recycled holder does not keep the date of an
                // earlier row.
                holder.tv_time.setText("");
            }
            // The divider is hidden only under the last row. Visibility is set in both branches
            // because holders are reused between positions.
            if(position==mDataList.size()-1){
                holder.v_line.setVisibility(View.GONE);
            }else{
                holder.v_line.setVisibility(View.VISIBLE);
            }
            // Each bind builds a new LinearLayoutManager and inner adapter for this row's question
            // list. A null list removes the adapter, so a recycled holder does not show another
            // stage's questions.
            if(itemData.getQuestionList()!=null){
                final List<SaveFollowDetailModel.DetailListBean.QuestionListBean> mInnerData = itemData.getQuestionList();
                if(mInnerData!=null){
                    holder.recyclerview_inner.setLayoutManager(new LinearLayoutManager(mContext));
                    // itemData and position are captured as they are at this bind. The callback
                    // reports those values until the row is bound again.
                    LookFollowInnerAdapter adapter = new LookFollowInnerAdapter(mContext, mInnerData,outStatus, new LookFollowInnerAdapter.ItemClickInterface() {
                        @Override
                        public void onItemClick(SaveFollowDetailModel.DetailListBean.QuestionListBean bean, int innerPosition,int type) {
                            // Only the two known view ids are forwarded. Any other type value from
                            // the inner adapter is dropped.
                            switch (type){
                                case R.id.lay_itemView:
                                    if(mListener!=null&&mDataList!=null){
                                        mListener.onItemClick(itemData,position,innerPosition,R.id.lay_itemView);
                                    }
                                    break;
                                case  R.id.tv_fill:
                                    if(mListener!=null&&mDataList!=null){
                                        mListener.onItemClick(itemData,position,innerPosition,R.id.tv_fill);
                                    }
                                    break;
                            }
                        }
                    });
                    holder.recyclerview_inner.setAdapter(adapter);
                }
            }else{
                holder.recyclerview_inner.setAdapter(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return (mDataList != null) ? mDataList.size() : 0;
    }



    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;//外层
        TextView tv_name;
        TextView tv_time;
        View v_line;
        RecyclerView recyclerview_inner;
        CustomHolder(View itemview) {
            super(itemview);
            lay_itemView=itemview.findViewById(R.id.lay_itemView);
            tv_name=itemview.findViewById(R.id.tv_name);
            tv_time=itemview.findViewById(R.id.tv_time);
            v_line=itemview.findViewById(R.id.v_line);
            recyclerview_inner=itemview.findViewById(R.id.recyclerview_inner);
        }
    }


}
