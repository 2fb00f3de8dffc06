/*
 * Shows a grid of image URLs as square thumbnails. The constructor fixes one side length: it takes
 * a width in pixels, from the screen or from padWidth when needCompatPad is set, and divides it by
 * spanNum. onBindViewHolder applies that length as both width and height, then loads the URL with
 * Glide through MyGlideUrl. A tap on a row passes the URL and its position to the listener.
 */
package cn.taltelor.haoyi.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyGlideUrl;
import cn.taltelor.haoyi.doctor.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * @ Description: 图片适配器，根据屏幕宽度设置单张图片宽高相同
 */
public class PreConsultAdapter extends RecyclerView.Adapter<PreConsultAdapter.CustomHolder> {

    private Context mContext;
    private List<String> mDataList;
    private PreConsultAdapter.ItemClickInterface mListener;
    /**
     * Side length in pixels for every thumbnail, computed once in the constructor; a different
     * span or width needs a new adapter.
     */
    private int mWidthSize = 0;

    public interface ItemClickInterface {
        void onItemClick(String infoBean, int position);
    }

    /**
     * @param spanNum 一行 要显示几个列表项
     */
    public PreConsultAdapter(Context context, List<String> dataList, int spanNum, PreConsultAdapter.ItemClickInterface listener, boolean needCompatPad, int padWidth){
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;

        int mScreenWidthPixels;
        if (needCompatPad) {
            // With needCompatPad, padWidth goes through ScreenUtils.dip2px instead of the measured
            // screen width.
            mScreenWidthPixels = ScreenUtils.dip2px(padWidth);
        } else {
            mScreenWidthPixels = ScreenUtils.getScreenSize(context)[0];
            LogUtil.e("----PreConsultAdapter ---mScreenWidthPixels屏幕宽度px："+mScreenWidthPixels);
        }
        // Integer division floors the result, so 1080 px with spanNum 3 gives 360 px and with
        // spanNum 4 gives 270 px; spanNum must be positive, since 0 throws ArithmeticException.
        mWidthSize = mScreenWidthPixels/spanNum;
        LogUtil.e("----PreConsultAdapter ---mScreenWidthPixels---单张图--宽度："+mWidthSize);
    }

    public void setDataList(List<String> dataList){
        this.mDataList = dataList;
    }

    @Override
    public PreConsultAdapter.CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_preconsult_img, parent, false);
        PreConsultAdapter.CustomHolder holder = new PreConsultAdapter.CustomHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {

        final String imgUrl = mDataList.get(position);
        // A null or empty URL skips all binding for that row, including the size, image and click
        // listener.
        if(!TextUtils.isEmpty(imgUrl)){

            // The cast requires the image's parent in item_preconsult_img to be a RelativeLayout;
            // any other parent throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams)holder.img_preConsult.getLayoutParams();

            layoutParams.height = mWidthSize;
            LogUtil.e("----PreConsultAdapter ---layoutParams.height："+layoutParams.height);
            layoutParams.width = mWidthSize;
            // Setting the params back requests a new layout with the square size.
            holder.img_preConsult.setLayoutParams(layoutParams);

            MyGlideUrl myGlideUrl = new MyGlideUrl(imgUrl);
            // centerCrop fills the square, one drawable serves as both placeholder and error
            // image, and dontAnimate turns off Glide's transition on load.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.loadimgefault_zhengfangxing)
                    .error(R.drawable.loadimgefault_zhengfangxing)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存原图和转换后的图
            // Loading into the ImageView lets Glide cancel any earlier request still pending for
            // that recycled view, so an old image does not land in a reused row.
            Glide.with(mContext)
                    .load(myGlideUrl)//加载url
                    .apply(options)
                    .into(holder.img_preConsult);

            //设置监听事件
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mListener != null && mDataList != null){
                        mListener.onItemClick(imgUrl, position);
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
        ImageView img_preConsult;

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            img_preConsult = (ImageView) itemView.findViewById(R.id.img_preConsult);
        }

    }

}
