/*
 * Shows staff members as a grid of equal-width cells, each with a name and a head image, and
 * reports a tap on a cell to a listener supplied by the caller. The constructor fixes the cell
 * width once from the screen width and the column count. onBindViewHolder then applies that width
 * to every cell, fills in the name and loads the image through Glide. The list is held by
 * reference, so setDataList swaps it without refreshing the grid, and the caller must notify the
 * adapter afterwards.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.im.InPatientCheckStaffModel;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.ScreenUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DiscussGroupmanAdapter extends RecyclerView.Adapter<DiscussGroupmanAdapter.CustomHolder> {


    private Context mContext;

    private List<InPatientCheckStaffModel> mDataList;

    private ItemClickInterface mListener;

    /**
     * Cell width in pixels. It is computed once in the constructor and applied to each cell as it
     * is bound.
     */
    private int mWidthSize;

    public DiscussGroupmanAdapter(Context context, List<InPatientCheckStaffModel> dataList, int columnSpan, ItemClickInterface listener) {
        mContext = context;
        mDataList = dataList;
        mListener = listener;

        int screenWidth = ScreenUtils.getScreenSize(context)[0];
        LogUtil.e("----DiscussGroupmanAdapter ---mScreenWidthPixels屏幕宽度px："+screenWidth);
        // Integer division drops the remainder, so a 1080 px screen with a span of 5 gives 216 px
        // cells. A span of 0 throws ArithmeticException.
        mWidthSize = screenWidth/columnSpan;
        LogUtil.e("----DiscussGroupmanAdapter ---mScreenWidthPixels---单张头像--宽度："+mWidthSize);

    }


    public void setDataList(List<InPatientCheckStaffModel> dataList) {
        mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_disgussgroup_img, parent, false);
        CustomHolder holder = new CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {
        // A null entry in the list binds nothing.
        final InPatientCheckStaffModel itemData = mDataList.get(position);
        if (itemData != null) {

            // The name goes through StringUtils.isEmptyWithNullStr, and a name it reports as empty
            // is shown as blank.
            holder.tv_name.setText(StringUtils.isEmptyWithNullStr(itemData.getStaffName())?"":itemData.getStaffName());
            // This cast needs the RecyclerView to use a GridLayoutManager. With plain
            // RecyclerView.LayoutParams from another layout manager it throws ClassCastException.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.lay_itemView.getLayoutParams();
            layoutParams.width = mWidthSize;
            LogUtil.e("----PreConsultAdapter ---layoutParams.width："+layoutParams.width);
            holder.lay_itemView.setLayoutParams(layoutParams);
            String url = itemData.getPhoto();
            // A non-empty photo path is resolved against the host constant by NetUtils.Judgeurl
            // and drawn with the circle options from GlideConfig, with the default head image as
            // the fallback resource. An empty path loads that default image directly with
            // centerCrop options.
            if(!StringUtils.isEmptyWithNullStr(url)){
                Glide.with(mContext).load( NetUtils.Judgeurl(url,  SConstant.Internet_HOST)).apply(GlideConfig.getOptionsWithCircleTransform(mContext,R.drawable.defalut_doctorheadviewcircle)).into(holder.img_headview);
            }else {
                RequestOptions options = new RequestOptions().centerCrop()
                        .placeholder(R.drawable.defalut_doctorheadviewcircle)
                        .error(R.drawable.defalut_doctorheadviewcircle)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle).apply(options).into(holder.img_headview);
            }

            // The listener gets the model and the position captured at bind time. No call is made
            // when no listener was given.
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
        // A null list counts as empty, so the grid shows no cells.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Holds the root view, head image and name label of a cell, looked up once for each inflated
     * cell.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        ImageView img_headview;
        TextView tv_name;

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            img_headview = itemView.findViewById(R.id.img_headview);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }


    /**
     * Callback for a tapped cell, given the staff model and its adapter position.
     */
    public interface ItemClickInterface {
        void onItemClick(InPatientCheckStaffModel mData, int position);
    }

}
