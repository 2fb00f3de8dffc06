/*
 * Binds a list of LocalVideo entries to square grid cells, each showing a Glide-loaded thumbnail
 * and the clip length as minutes and seconds. The caller fixes the cell edge length in the
 * constructor and may replace the list with setDataList. Taps report the bound LocalVideo through
 * ItemClickInterface. Counting, view types and holder creation go through the AdvancedAdapter
 * hooks rather than the plain RecyclerView methods.
 */
package cn.taltelor.haoyi.doctor.widget.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.model.im.LocalVideo;
import cn.taltelor.haoyi.doctor.widget.AdvancedAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AllVideoAdapter extends AdvancedAdapter<AllVideoAdapter.CusomViewHolder> {

    private ArrayList<LocalVideo> mDataList;
    private Context mContext;
    private ItemClickInterface mListener;
    /**
     * Cell edge in pixels; each bind sets both width and height to this value, so every cell is
     * square.
     */
    private int mImageItemWidth = 0;

    public AllVideoAdapter(Context context, ArrayList<LocalVideo> dataList, ItemClickInterface listener, int width) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
        this.mImageItemWidth = width;
    }

    public void setDataList(ArrayList<LocalVideo> dataList) {
        this.mDataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_localvideo, parent, false);
        return new CusomViewHolder(view);
    }

    @Override
    protected void onBindAdvanceViewHolder(CusomViewHolder holder, int position) {
        final LocalVideo itemData = mDataList.get(position);

        ViewGroup.LayoutParams layoutParams = holder.imgCover_video.getLayoutParams();
        layoutParams.width = mImageItemWidth;
        layoutParams.height = mImageItemWidth;
        holder.imgCover_video.setLayoutParams(layoutParams);

        Glide.with(mContext).load(itemData.getThumbnail()).apply(GlideConfig.getDefautOptions()).into(holder.imgCover_video);
        // Duration shown as m:ss
        long time = itemData.getDuration() / 1000;
        String duration;
        // Worked example: 125000 ms gives time 125, so "2:" followed by remainder 5 padded to
        // "05", giving "2:05"; 42000 ms gives "0:42". Minutes are never split into hours, so 3700
        // s shows as "61:40".
        if (time > 59) {
            duration = time / 60 + ":";
            time %= 60;
        } else {
            duration = "0:";
        }
        duration += time < 10 ? "0" + time : String.valueOf(time);
        holder.tv_duration.setText(duration);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mListener != null) {
                    mListener.onItemClick(itemData);
                }
            }
        });
    }

    @Override
    public int getAdvanceCount() {
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getAdvanceViewType(int position) {
        // Each position is reported as its own view type.
        return position;
    }

    public class CusomViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCover_video;
        TextView tv_duration;

        CusomViewHolder(View itemView) {
            super(itemView);
            imgCover_video = (ImageView) itemView.findViewById(R.id.imgCover_video);
            tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
        }
    }

    public interface ItemClickInterface {
        void onItemClick(LocalVideo item);
    }
}
