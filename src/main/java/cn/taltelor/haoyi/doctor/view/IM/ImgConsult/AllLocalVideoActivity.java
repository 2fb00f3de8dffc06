/*
 * Lists the videos returned by VideoProvider in a four-column grid, with an extra footer tile for
 * recording a new video. Tapping a video opens LookVideoActivity for that video's id. Tapping the
 * footer first checks camera, microphone and storage permissions through Dexter on API 23 and
 * above, then starts the system recorder. When recording succeeds, onActivityResult passes the
 * returned URI to getUriForVideo. That method reads the video's columns into a LocalVideo, closes
 * this screen and posts the video as a sticky IMSendSelectVideoEvent. initData and initListener
 * rely on mAdapter and mLay_toAddVideo, which initView creates.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.config.FileAccessor;
import cn.taltelor.haoyi.doctor.event.IMSendSelectVideoEvent;
import cn.taltelor.haoyi.doctor.model.im.LocalVideo;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.PermissionUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.album.AllVideoAdapter;
import cn.taltelor.haoyi.doctor.widget.album.VideoProvider;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 简述：全部视频列表
 */
public class AllLocalVideoActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mLay_back;
    private RecyclerView mRecyclerview;//网格布局

    private AllVideoAdapter mAdapter;
    private String mExtraFlag;
    /**
     * Cell edge in pixels, set in initView to a quarter of the screen width. The adapter and the
     * footer image both use it.
     */
    private int mImageItemWidth = 0; //默认item宽度
    /**
     * Set when the footer is tapped, and used again in the rationale message if the permission
     * prompt needs an explanation.
     */
    private String mPermissionDescribe ="";//申请权限的描述
    /**
     * Request code that onActivityResult checks to recognise the recorder's result.
     */
    private static final int RECORD_SYSTEM_VIDEO = 9999;  //前往视频录制界面
    private View mLay_toAddVideo; //底部的相机胶卷-添加视频按钮
    /**
     * List held by the adapter; dealWithVideoData appends the provider's videos to it.
     */
    private ArrayList<LocalVideo> mDataList = new ArrayList<LocalVideo>();
    private List<LocalVideo> mVideoList;//返回列表

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_local_video;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mLay_back = findViewById(R.id.common_back);
        TextView textView = (TextView) findViewById(R.id.common_title);
        textView.setVisibility(View.VISIBLE);
        textView.setText("相机胶卷");

        mRecyclerview = (RecyclerView) findViewById(R.id.recycler_video);
        // Any exception in this block is only printed, which leaves mAdapter and mLay_toAddVideo
        // unset for the later hooks.
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // With a 1080-pixel-wide screen, each cell is 1080 / 4 = 270 pixels; integer division
            // drops any remainder.
            mImageItemWidth = dm.widthPixels / 4;

            GridLayoutManager mLayoutManager = new GridLayoutManager(AllLocalVideoActivity.this, 4);//网格布局
            mRecyclerview.setLayoutManager(mLayoutManager);
            mAdapter = new AllVideoAdapter(AllLocalVideoActivity.this, mDataList, mItemclickListenser, mImageItemWidth);
            //底部添加相机胶卷-添加视频item
            View footView = LayoutInflater.from(AllLocalVideoActivity.this).inflate(R.layout.footview_addvideo, null);
            mLay_toAddVideo = footView.findViewById(R.id.lay_add_video);
            View img_addvideo = footView.findViewById(R.id.img_addvideo);
            // The add-video image is made square at the cell size so it matches the video tiles.
            ViewGroup.LayoutParams params = img_addvideo.getLayoutParams();
            params.height = mImageItemWidth;
            params.width = mImageItemWidth;
            img_addvideo.setLayoutParams(params);

            // The footer holding the add-video tile is attached before the adapter is set on the
            // RecyclerView.
            mAdapter.addFooterView(footView);

            mRecyclerview.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // The progress dialog shown here is closed at the end of dealWithVideoData, whether or not
        // any videos were found.
        showProgressDialog();
        Intent intent = getIntent();
        mExtraFlag = intent.getStringExtra("ExtraFlag");

        // 本地存储的视频
        VideoProvider videoProvider = new VideoProvider(this);
        // The provider's result is used straight away to fill the grid.
        mVideoList = videoProvider.getList();
        dealWithVideoData(mVideoList);

    }

    @Override
    protected void initListener() {
        mLay_back.setOnClickListener(this);
        mLay_toAddVideo.setOnClickListener(this);
    }

    /**
     * 描述：本地视频数据
     */
    private void dealWithVideoData(List<LocalVideo> videoList) {
        // A null or empty list leaves mDataList as it is and only closes the dialog.
        if (videoList != null && videoList.size() > 0) {
            // Items are appended, not replaced, so the list grows with each call.
            for (int i = 0; i < videoList.size(); i++) {
                mDataList.add(videoList.get(i));
            }
            mAdapter.setDataList(mDataList);
            mAdapter.notifyDataSetChanged();
        }
        dismissProgressDialog();
    }

    AllVideoAdapter.ItemClickInterface mItemclickListenser = new AllVideoAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(LocalVideo model) {
            Intent intent = new Intent(AllLocalVideoActivity.this,LookVideoActivity.class);
            intent.putExtra("VideoId", model.getId());
            // false marks that the viewer was opened from the full video list, not for a single
            // video.
            intent.putExtra("SingleVideoCount", false);//全部视频
            startActivity(intent);
        }

    };



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                AllLocalVideoActivity.this.finish();
                break;
            // Tap on the footer's add-video tile.
            case R.id.lay_add_video:
                mPermissionDescribe = "摄像头、麦克风、存储";
                // From API 23, dangerous permissions are granted at run time, so all four are
                // requested together. Older versions grant them at install time, so the recorder
                // starts directly.
                if (android.os.Build.VERSION.SDK_INT >= 23) {//为所有需要的权限设置监听器
                    PermissionUtil.dexterMultipleCheck(this, permissionsListener_video, mPermissionDescribe,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);//权限组dexter权限框架
                } else {
                    toMakeRecorderVideo();
                }
                break;
        }
    }

    //相机--录制视频-------------------
    //1.相机权限监听器
    MultiplePermissionsListener permissionsListener_video = new MultiplePermissionsListener() {//权限组
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // The recorder starts only when all four permissions are granted; a partial denial
            // does nothing.
            if (report.areAllPermissionsGranted()) {//获得了权限
                toMakeRecorderVideo();
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            // The message is built from mPermissionDescribe, and the token goes to PermissionUtil
            // so it can continue or cancel the request.
            PermissionUtil.onPermissionRationaleShouldBeShown(AllLocalVideoActivity.this, token, "应用需要" + mPermissionDescribe + "权限,请开启");
        }
    };

    private void toMakeRecorderVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // No EXTRA_OUTPUT: the recorder then saves into the media store and hands back the new
        // video's content URI in getData(), which getUriForVideo reads.
        // Recording is limited to 15 seconds; quality 1 is the MediaStore high-quality setting.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, RECORD_SYSTEM_VIDEO);//启动系统相机
    }

    //2.取得录制好的视频
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled, so a cancelled or failed recording is ignored.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == RECORD_SYSTEM_VIDEO) {//系统相机
                    Uri uri = intent.getData();//录制好的视频地址
                    getUriForVideo(uri);
                }
                break;
        }
    }

    //3.根据Uri读取视频信息
    private void getUriForVideo(Uri uri) {
        ContentResolver contentResolver = getContentResolver();
        // A null projection returns every column of the video's row.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        try {
        // Only the first row is read; a null cursor or an empty result does nothing.
        if (cursor != null && cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            LogUtil.e("===getUriForVideo---得到录制的视频地址是：" + videoPath);
            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            // Duration is read as an int and widened to long for LocalVideo.
            long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            String videoPath2 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

            cursor.close();

            LocalVideo video = new LocalVideo(id, title, videoPath, size, duration, videoPath2);
            //结束当前页
            MyApplication.getInstance().finishActivity(AllLocalVideoActivity.class);
            EventBus.getDefault().postSticky(new IMSendSelectVideoEvent(video));
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
