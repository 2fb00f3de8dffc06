/*
 * Feeds ImageAlbum entries into a RecyclerView, one cell per album showing its name, its picture
 * count and a cover image. The cover comes from the path of the album's last picture, loaded with
 * Glide. Taps report the album and its adapter position through ItemClickInterface. AlbumActivity
 * uses that position to pick the album to open.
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

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewImageAlbumAdapter extends RecyclerView.Adapter<NewImageAlbumAdapter.CustomHolder> {

    private List<ImageAlbum> mDataList;
    private Context mContext;
    private ItemClickInterface mListener;

    public NewImageAlbumAdapter(Context context, List<ImageAlbum> dataList, ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    public void setDataList(List<ImageAlbum> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_bucket, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        final ImageAlbum albumItemData = mDataList.get(position);

        // Locale.ENGLISH keeps the count in ASCII digits whatever the device locale is.
        holder.count.setText(String.format(Locale.ENGLISH, "%d", albumItemData.count));
        holder.name.setText(albumItemData.bucketName);
        // The selection marker is hidden on every bind in this list.
        holder.selected.setVisibility(View.GONE);

        ArrayList<PictureModel> sourceList = albumItemData.imageList;
        if (sourceList != null && sourceList.size() > 0) {
            // For an album of 5 pictures this is index 4, the last entry.
            int lastItem = sourceList.size() - 1;
            sourceList.get(lastItem).getThumbnailPath();
            String imagePath = sourceList.get(lastItem).getPath();
            Glide.with(mContext).load(imagePath).apply(GlideConfig.getDefautOptions()).into(holder.img_cover);
        } else {
            // Holders are reused, so an album with no pictures must clear the image or it would
            // keep the cover of whichever album last used this view.
            holder.img_cover.setImageBitmap(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // position is the value captured when this cell was bound.
                    mListener.onItemClick(albumItemData, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        private ImageView img_cover;
        private ImageView selected;
        private TextView name;
        private TextView count;

        CustomHolder(View itemView) {
            super(itemView);
            img_cover = (ImageView) itemView.findViewById(R.id.image);
            selected = (ImageView) itemView.findViewById(R.id.isselected);
            name = (TextView) itemView.findViewById(R.id.name);
            count = (TextView) itemView.findViewById(R.id.count);
        }
    }


    public interface ItemClickInterface {
        void onItemClick(ImageAlbum item, int position);
    }
}
