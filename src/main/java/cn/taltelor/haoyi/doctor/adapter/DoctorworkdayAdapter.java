/*
 * Shows a row of work days, each with a weekday label, a day label and a selection marker, and
 * passes a tap on a day to a listener supplied by the caller. Selection is read from each model's
 * isSelected flag during binding. To move the highlight, the caller changes the flags and
 * refreshes the adapter. setDataList only replaces the list reference and does not redraw
 * anything.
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
import cn.taltelor.haoyi.doctor.model.arrange.ArrangeWorkDayModel;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import java.util.List;

public class DoctorworkdayAdapter extends RecyclerView.Adapter<DoctorworkdayAdapter.CustomHolder> {


    private Context mContext;

    /**
     * Days in display order. Each entry carries its own selected flag.
     */
    private List<ArrangeWorkDayModel> mDataList;

    private ItemClickInterface mListener;

    public DoctorworkdayAdapter(Context context, List<ArrangeWorkDayModel> dataList,ItemClickInterface listener) {
        mContext = context;
        mDataList = dataList;
        mListener = listener;
    }


    public void setDataList( List<ArrangeWorkDayModel> dataList) {
        mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_daywork, parent, false);
        CustomHolder holder = new CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {
        // A null entry in the list binds nothing.
        final ArrangeWorkDayModel itemData = mDataList.get(position);
        if( itemData != null){

            // Drops the first five characters. A year-month-day date with a four-digit year and a
            // dash therefore keeps only the month and day. Dates of six characters or fewer, or
            // empty ones, leave the text unset.
            if(!StringUtils.isEmptyWithNullStr(itemData.getDate()) && itemData.getDate().length()>6){
                holder.tv_day.setText(itemData.getDate().substring(5,itemData.getDate().length()));
            }
            if(!StringUtils.isEmptyWithNullStr(itemData.getDayOfWeek())){
                holder.tv_weekday.setText(itemData.getDayOfWeek());
            }

            // Selected days turn both labels blue and show the marker. Other days use dark gray
            // and set the marker INVISIBLE rather than GONE, so every cell keeps the same layout
            // space.
            if(itemData.isSelected()){
                holder.tv_weekday.setTextColor(ContextCompat.getColor(mContext,R.color.blue_4785ff));
                holder.tv_day.setTextColor(ContextCompat.getColor(mContext,R.color.blue_4785ff));
                holder.tv_chooseFlag.setVisibility(View.VISIBLE);
            }else {
                holder.tv_weekday.setTextColor(ContextCompat.getColor(mContext,R.color.gray_333333));
                holder.tv_day.setTextColor(ContextCompat.getColor(mContext,R.color.gray_333333));
                holder.tv_chooseFlag.setVisibility(View.INVISIBLE);
            }

            // Sends the model and the position captured at bind time. No call is made without a
            // listener.
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener && null != mDataList) {
                        mListener.onItemClick(itemData,position);
                    }
                }
            });

        }
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList != null ?  mDataList.size() :0;
    }

    /**
     * Holds the views of a day cell, looked up once for each inflated cell.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        TextView tv_chooseFlag;
        TextView tv_weekday;
        TextView tv_day;


        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_chooseFlag = itemView.findViewById(R.id.tv_chooseFlag);
            tv_weekday = itemView.findViewById(R.id.tv_weekday);
            tv_day = itemView.findViewById(R.id.tv_day);
        }
    }


    /**
     * Callback for a tapped day, given its model and adapter position.
     */
    public interface ItemClickInterface {
        void onItemClick(ArrangeWorkDayModel mData, int position);
    }


}
