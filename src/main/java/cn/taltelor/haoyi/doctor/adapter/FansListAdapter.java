/*
 * Lists fans with name, gender text, age and a circular head image. Binding first sets a default
 * image chosen by gender. When a portrait path exists, it then starts a second Glide load into the
 * same view, so the portrait replaces the default. The data is held by reference, and setDataList
 * does not refresh the list on its own.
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
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.QuestionResultModel;
import cn.taltelor.haoyi.doctor.model.me.MyFansListModel;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * description: 粉丝列表
 */

public class FansListAdapter extends RecyclerView.Adapter<FansListAdapter.CustomHolder> {


    private Context mContext;

    private List<MyFansListModel> mDataList;

    /**
     * Callback passed to the constructor and stored here.
     */
    private ItemClickInterface mListener;

    public FansListAdapter(Context context, List<MyFansListModel> dataList, ItemClickInterface listener) {
        mContext = context;
        mDataList = dataList;
        mListener = listener;
    }


    public void setDataList( List<MyFansListModel> dataList) {
        mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fans_list, parent, false);
        CustomHolder holder = new CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {
        // A null entry in the list binds nothing.
        final MyFansListModel itemData = mDataList.get(position);
        if( itemData != null){

            // The name goes through StringUtils.processNullStr before it is shown.
            holder.tv_patientName.setText(StringUtils.processNullStr(itemData.getUserName()));
            // Gender codes: 2 gives the female text and image, 1 the male ones. Any other value
            // clears the gender text and sets the default image.
            if(2 == itemData.getUserGender()){
                holder.tv_patientGender.setText("女");
                Glide.with(mContext).load(R.drawable.defaulthead_girl).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.iv_photo);
            }else if(1 == itemData.getUserGender()){
                holder.tv_patientGender.setText("男");
                Glide.with(mContext).load(R.drawable.headview_patient).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.iv_photo);
            }else {
                holder.tv_patientGender.setText("");
                Glide.with(mContext).load(R.drawable.headview_patient).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.iv_photo);

            }
            // This load goes into the same ImageView after the gender default. Glide replaces the
            // earlier request on that view, so the remote portrait takes its place. The path is
            // first resolved against the host constant by NetUtils.Judgeurl.
            if(!StringUtils.isEmptyWithNullStr(itemData.getUserPortrait())){
                Glide.with(mContext).load( NetUtils.Judgeurl(itemData.getUserPortrait(),  SConstant.Internet_HOST)).apply(GlideConfig.getOptionsWithCircleTransform(mContext)).into(holder.iv_photo);
            }
            holder.tv_patientAge.setText(itemData.getUserAge());


        }
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList != null ?  mDataList.size() :0;
    }

    /**
     * Holds the views of a fan row, looked up once for each inflated row.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        ImageView iv_photo;
        TextView tv_patientName;
        TextView tv_patientGender;
        TextView tv_patientAge;
        TextView tv_address;

        CustomHolder(View itemView) {
            super(itemView);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_patientName = itemView.findViewById(R.id.tv_patientName);
            tv_patientGender = itemView.findViewById(R.id.tv_patientGender);
            tv_patientAge = itemView.findViewById(R.id.tv_patientAge);
            tv_address = itemView.findViewById(R.id.tv_address);
        }
    }


    public interface ItemClickInterface {
        void onItemClick(QuestionResultModel mData,int position);
    }




}
