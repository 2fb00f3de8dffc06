/*
 * Shows device videos from VideoProvider in a pager of LookVideoFragments, starting at the video
 * whose id arrives in the "VideoId" extra. With "SingleVideoCount" set, only the matching video
 * gets a page, swiping is disabled and the confirm button is hidden. Otherwise every video gets a
 * page and confirm is shown. onPageSelected keeps mCurrentPos current. Confirm closes
 * AllLocalVideoActivity, posts a sticky IMSendSelectVideoEvent with the video at that position,
 * and finishes.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.MyFragmentStatePagerAdapter;
import cn.taltelor.haoyi.doctor.event.IMSendSelectVideoEvent;
import cn.taltelor.haoyi.doctor.model.im.LocalVideo;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.NoScrollViewPager;
import cn.taltelor.haoyi.doctor.widget.album.VideoProvider;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 看视频大图显示
 */
public class LookVideoActivity extends BaseAppCompatActivity implements View.OnClickListener {


    //视图切换
    private NoScrollViewPager mViewPager;
    private int mCurrentPos;//当前页码
    private int mLookPos;//当前查看的某个视频

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    private List<LocalVideo> mVideoList;//视频数据

    private LocalVideo mChooseVideoItem;//当前选择的某个视频数据

    /////////////通用view/////////////
    private TextView mTv_sure;


    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        // requestWindowFeature has to run before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_look_video;
    }

    @Override
    protected void initView() {
        setImmerseLayout();

        //状态栏文字黑色
        setStatusBarTextColor_Black();

        mTv_sure = findViewById(R.id.tv_sure);

        mViewPager = findViewById(R.id.viewpager);

    }

    @Override
    protected void initData() {

        // When no video has this id, mLookPos keeps its default of 0.
        int videoId = getIntent().getIntExtra("VideoId", 9999);

        //是否仅有一个视频
        boolean isSingle = getIntent().getBooleanExtra("SingleVideoCount", false);

        //初始化视频
        VideoProvider videoProvider = new VideoProvider(this);
        mVideoList = videoProvider.getList();

        if (mVideoList != null && mVideoList.size() > 0) {

            boolean noScroll;//是否禁止滑动

            //单个视频
            if (isSingle) {
                noScroll = true;
                mTv_sure.setVisibility(View.GONE);

                for (int i = 0; i < mVideoList.size(); i++) {
                    if (videoId == mVideoList.get(i).getId()) {
                        // In single mode the pager holds only this one page, so its index is 0.
                        mLookPos = 0;//永远为第一位
                        mFragmentList.add(LookVideoFragment.newInstance(mVideoList.get(i), true));
                    }
                }


            } else {
                noScroll = false;
                mTv_sure.setVisibility(View.VISIBLE);//选择按钮显示

                for (int i = 0; i < mVideoList.size(); i++) {
                    mFragmentList.add(LookVideoFragment.newInstance(mVideoList.get(i), true));

                    if (videoId == mVideoList.get(i).getId()) {
                        //因为初始化之后添加的，所以可以确切的这样确定
                        mLookPos = i;
                    }
                }
            }


            MyFragmentStatePagerAdapter adapter = new MyFragmentStatePagerAdapter(
                    getSupportFragmentManager(), mFragmentList);
            mViewPager.setAdapter(adapter);
            mViewPager.setNoScroll(noScroll);//是否禁止滑动
            // Set after the adapter so the pager opens on the tapped video.
            mViewPager.setCurrentItem(mLookPos);

            //初始化当前页 确定选择视频
            mCurrentPos = mLookPos;


        }


    }

    @Override
    protected void initListener() {

        mTv_sure.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPos = position;//选择了某个视频
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_sure://确定

                //发送之前  关闭视频列表页面
                MyApplication.getInstance().finishActivity(AllLocalVideoActivity.class);

                if (mVideoList != null && mVideoList.size() > 0) {

                    //当前位置不能大于视频集合位置
                    if (mCurrentPos <= mVideoList.size()) {
                        mChooseVideoItem = mVideoList.get(mCurrentPos);
                    }
                }

                //发送选择视频的粘性事件
                EventBus.getDefault().postSticky(new IMSendSelectVideoEvent(mChooseVideoItem));
                finish();

                break;

        }

    }



    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video still playing when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
