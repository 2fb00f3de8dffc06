/*
 * Shows article rows with a title, a date and a rounded cover image, built on AdvancedAdapter's
 * onCreateAdvanceViewHolder, onBindAdvanceViewHolder and getAdvanceCount hooks. getAdvanceCount
 * decides how many rows exist and caps them at 10 when isLimistCount is set. The bind step uses
 * that same count to tell which row is last. Covers load through Glide with GlideConfig's
 * round-corner option at 5, falling back to a bundled default drawable, and taps go to
 * ItemClickInterface with the article and its position.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.model.ArticleModel;
import cn.taltelor.haoyi.doctor.widget.AdvancedAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

public class HomeDocAdapter extends AdvancedAdapter<HomeDocAdapter.CustomHolder> {

    private Context mContext;
    private List<ArticleModel.DataBean> mDataList;
    private ItemClickInterface mListener;
    /**
     * When true, getAdvanceCount exposes at most the first 10 articles of mDataList.
     */
    private  boolean isLimistCount;


    public HomeDocAdapter(Context context, List<ArticleModel.DataBean> list, ItemClickInterface listener, boolean isLimistCount) {
        this.mContext = context;
        this.mDataList = list;
        this.mListener = listener;
        this.isLimistCount=isLimistCount;
    }

    /**
     * Only the reference is swapped. The caller must notify the adapter before the list redraws,
     * and the 10-row cap still applies to the new list.
     */
    public void setDataList(List<ArticleModel.DataBean> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homedoc, parent,
                false);
        HomeDocAdapter.CustomHolder holder=new HomeDocAdapter.CustomHolder(view);
        return holder;
    }

    @Override
    protected void onBindAdvanceViewHolder(CustomHolder holder, int position) {
        final ArticleModel.DataBean itemData=mDataList.get(position);
        if(itemData!=null){
            // The title is set exactly as given, without the empty-string fallback used elsewhere.
            holder.tv_title.setText(itemData.getDocSubject());

            String createTime=itemData.getCreateTime();
            // A value shorter than 10 characters does not pass this check. Such values, and empty
            // ones, leave tv_time unwritten.
            if(!TextUtils.isEmpty(createTime)&&createTime.length()>=10){
                holder.tv_time.setText(createTime.substring(0,10));
            }
            // A non-empty cover is loaded with the default drawable as its error image, so a
            // failed load looks the same as a missing cover.
            if (!TextUtils.isEmpty(itemData.getCover())) {//正方形封面，圆角矩形图
                Glide.with(mContext)
                        .load(itemData.getCover())
                        .error(R.drawable.loadimgefault_zhengfangxing)
                        .apply(GlideConfig.getOptionsWithRoundTransform(mContext, 5))
                        .into(holder.img_docBg);

            } else {//默认图固定为圆角矩形
                // With no cover, the bundled default is still passed through Glide, so it gets the
                // same rounded corners as a loaded cover.
                Glide.with(mContext).load(R.drawable.loadimgefault_zhengfangxing).apply(GlideConfig.getOptionsWithRoundTransform(mContext, 5)).into(holder.img_docBg);
            }

            //点击事件
            holder.lay_item_homedoc.setOnClickListener(view -> {
                if(mListener!=null){
                    mListener.onItemClick(itemData,position);
                }
            });

        }

        // Hides the divider only for the last shown row. With the cap on, 25 items
        // show rows 0–9, and row 9 hides its divider.
        if(position==getAdvanceCount()-1){
            holder.lay_divideline.setVisibility(View.GONE);
        }
    }



    @Override
    public int getAdvanceCount() {
        // Returns 0 for a null or empty list. Otherwise it returns the full size, or with the cap
        // on the smaller of the size and 10: 7 items give 7, and 25 give 10.
        if (mDataList!=null&&mDataList.size()>0){
            if(isLimistCount){
                  return mDataList.size()>10?10:mDataList.size();
            }else {
                return mDataList.size();
            }
        }else {
            return 0;
        }

    }

    @Override
    public int getAdvanceViewType(int position) {
        // Returns the row index as the view type, so every position reports a different type
        // value.
        return  position;
    }


    /**
     * Keeps the row's click area, cover image, title, date and divider so each bind can write them
     * directly.
     */
    public  class CustomHolder extends RecyclerView.ViewHolder {
        //文章列表
        View lay_item_homedoc;
        ImageView img_docBg;
        TextView tv_title;
        TextView tv_time;
        View lay_divideline;


        CustomHolder(View itemView) {
            super(itemView);
            //文章列表
            lay_item_homedoc= itemView.findViewById(R.id.lay_item_homedoc);
            img_docBg=(ImageView) itemView.findViewById(R.id.img_docBg);
            tv_title=(TextView) itemView.findViewById(R.id.tv_title);
            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
            lay_divideline=(TextView) itemView.findViewById(R.id.lay_divideline);
        }
    }

    /**
     * Implemented by the host screen. It receives the tapped article and its bind-time position.
     */
    public interface ItemClickInterface{
        void onItemClick(ArticleModel.DataBean obj, int position);
    }

}
