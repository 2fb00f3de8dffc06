/*
 * Shows the device's image albums as a two-column grid and, when one is tapped, opens
 * SelectPictureActivity with that album's pictures. initView reads the TYPE, Flag and hasCount
 * extras, loads the album list from AlbumHelper and binds it to NewImageAlbumAdapter. The click
 * listener passes those three extras on unchanged, together with the chosen album's image list.
 * Any exception while building the screen is logged and reported with a short toast instead of
 * ending the activity.
 */
package cn.taltelor.haoyi.doctor.widget.album;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import java.util.List;

public class AlbumActivity extends BaseAppCompatActivity {


    /**
     * These caller-supplied values are kept only so they can be forwarded to
     * SelectPictureActivity; hasCount defaults to 0 when the extra is absent.
     */
    private String mStrType;
    private String mFlag;
    private int mHasChooseCount;

    private RecyclerView gvImageFolders;
    private View ibtnAlbumBack;
    private TextView tvAlbumHeader;

    private AlbumHelper mAlbumHelper;
    private List<ImageAlbum> mImageAlbumList;
    private NewImageAlbumAdapter adpBucket;

    /**
     * The position received here indexes mImageAlbumList, which is the same list handed to the
     * adapter, so the index and the item name the same album. LIST carries an ArrayList of
     * Serializable PictureModel objects.
     */
    NewImageAlbumAdapter.ItemClickInterface mItemlistener = new NewImageAlbumAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ImageAlbum item, int position) {
            Intent intent = new Intent(AlbumActivity.this, SelectPictureActivity.class);
            intent.putExtra("TYPE", mStrType);
            intent.putExtra("Flag", mFlag);
            intent.putExtra("hasCount", mHasChooseCount);
            intent.putExtra("LIST", mImageAlbumList.get(position).imageList);
            startActivity(intent);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected void init() {

    }

    @Override
    public void initView() {
        setImmerseLayout();
        try {
            Intent intent = getIntent();
            mStrType = intent.getStringExtra("TYPE");
            mFlag =intent.getStringExtra("Flag");
            mHasChooseCount=getIntent().getIntExtra("hasCount",0);
            ibtnAlbumBack = findViewById(R.id.common_back);
            tvAlbumHeader = (TextView) findViewById(R.id.common_title);

            tvAlbumHeader.setText("相机胶卷");
            tvAlbumHeader.setVisibility(View.VISIBLE);

            // AlbumHelper is initialised before its bucket list is read.
            mAlbumHelper = AlbumHelper.getHelper();
            mAlbumHelper.init();
            mImageAlbumList = mAlbumHelper.getImagesBucketList();

            gvImageFolders = (RecyclerView) findViewById(R.id.gv_image_list_folders);
            // Two albums per row.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            gvImageFolders.setLayoutManager(layoutManager);
            adpBucket = new NewImageAlbumAdapter(this, mImageAlbumList, mItemlistener);
            gvImageFolders.setAdapter(adpBucket);

        } catch (Exception e) {
            Log.e("AlbumActivity", "Failed to load image albums", e);
            Toast.makeText(this, "读取相册失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // The back view only closes this screen.
        ibtnAlbumBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the normal teardown, the activity is also passed to the application-wide
        // MyApplication instance through finishActivity.
        MyApplication.getInstance().finishActivity(this);
    }
}
