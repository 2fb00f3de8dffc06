/*
 * Plays one video inside the pager, built through newInstance, which stores the LocalVideo and a
 * local flag as arguments. onViewCreated runs initView, initData and initListener in that order,
 * because the last two need mVideoPlay found first. A local path goes straight to the player.
 * Otherwise the path, passed through CommonMethod.getPreText with "?", goes to
 * HomeCtrl.cosTransform, and the returned URL, or the original path on failure, is wrapped by the
 * app proxy before setUp. The back button and onPause release the player and clear saved progress
 * for mLocalVideoPath.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.HomeCtrl;
import cn.taltelor.haoyi.doctor.config.CommonMethod;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.model.im.LocalVideo;
import cn.taltelor.haoyi.doctor.model.im.SendPictureContentModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;
import cn.taltelor.haoyi.doctor.widget.video.MyJCVideoPlayerStandard;

import com.bumptech.glide.Glide;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class LookVideoFragment extends BaseFragment implements View.OnClickListener {

    private View mView;

    private MyJCVideoPlayerStandard mVideoPlay;

    private boolean mIsLocalVideo;//是否本地视频
    private String mLocalVideoPath; //本地视频地址


    //传递数据
    public static final LookVideoFragment newInstance(LocalVideo item, boolean isLocalPic) {

        // The video and flag travel in the arguments bundle, so they survive the pager destroying
        // and rebuilding the fragment.
        LookVideoFragment fragment = new LookVideoFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("CurrentItemData", item);
        bundle.putBoolean("isLocal", isLocalPic);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated once and reused if onCreateView runs again, and onViewCreated then
        // sets it up again.
        if (mView == null)
            mView = inflater.inflate(R.layout.fragment_lookvideo, container, false);

        return mView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initData();
        initListener();

    }


    @Override
    public void init() {

    }

    @Override
    public void initView() {

        mVideoPlay = mView.findViewById(R.id.videoplayer);

    }

    @Override
    public void initData() {

        // Requires the fragment to have been built by newInstance; otherwise the arguments and the
        // video are null.
        LocalVideo localVideo = getArguments().getParcelable("CurrentItemData");

        mIsLocalVideo = getArguments().getBoolean("isLocal");

        String videoThumbnailPath = localVideo.getThumbnail();

        mLocalVideoPath = localVideo.getPath();

         //本地视频路径
        if (mIsLocalVideo) {

            // LookVideoActivity always passes true for the local flag, so this is the branch it
            // uses.
            mVideoPlay.setUp(mLocalVideoPath,
                    2,"");
        }else {

            //网络视频换成代理地址
            String videoPath = CommonMethod.getPreText("?", localVideo.getPath());

            HomeCtrl.cosTransform(videoPath, new BaseApiCallback() {
                @Override
                protected void onAPISuccess(final String jsonData) {
                    LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）--成功,data = " + jsonData);

                    SendPictureContentModel sendPictureContentModel = FastJsonUtil.getObject(jsonData, SendPictureContentModel.class);

                    if (sendPictureContentModel != null && !StringUtils.isEmptyWithNullStr(sendPictureContentModel.getUrl())) {

                        // The reply can arrive after the screen is gone, so the player is only
                        // touched while the activity is still alive.
                        if(getActivity()!=null&& !getActivity().isDestroyed()) {

                            mLocalVideoPath = MyApplication.getProxy(getActivity()).getProxyUrl(sendPictureContentModel.getUrl());

                            mVideoPlay.setUp(mLocalVideoPath, 2, "");
                        }
                    }
                }

                @Override
                protected void onAPIFailure(String message) {
                    LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）-----失败！" + message);

                    //转换代理失败 则直接转换
                    if(getActivity()!=null&& !getActivity().isDestroyed()) {

                        // The fallback proxies the original full path held in mLocalVideoPath, not
                        // the getPreText result sent for conversion.
                        mLocalVideoPath = MyApplication.getProxy(getActivity()).getProxyUrl(mLocalVideoPath);

                        mVideoPlay.setUp(mLocalVideoPath,
                                2,"");
                    }
                }
            });

        }

        //显示缩略图
        if (getActivity() != null)
            Glide.with(getActivity())
                    .load(videoThumbnailPath)
                    .apply(GlideConfig.getDefautOptions())
                    .into(mVideoPlay.thumbImageView);

    }

    @Override
    public void initListener() {

        // The back handler needs the activity both to clear progress and to finish it.
        if (getActivity() != null)
            mVideoPlay.backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    //资源释放
                    mVideoPlay.release();
                    // Progress is keyed by the current mLocalVideoPath, which is the proxied URL
                    // once a remote video has been set up.
                    MyJCVideoPlayerStandard.clearSavedProgress(getActivity(), mLocalVideoPath);
                    JCVideoPlayer.clearSavedProgress(getActivity(), mLocalVideoPath);
                    JCVideoPlayer.releaseAllVideos();

                    getActivity().finish();

                }
            });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the page or screen stops playback, and because saved progress is cleared, the
        // next play starts from the beginning.
        mVideoPlay.release();
        MyJCVideoPlayerStandard.clearSavedProgress(getActivity(), mLocalVideoPath);
        JCVideoPlayer.clearSavedProgress(getActivity(), mLocalVideoPath);
        JCVideoPlayer.releaseAllVideos();

    }


    @Override
    public void onLazyLoad() {

    }
}
