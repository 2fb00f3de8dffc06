/*
 * Plays a video passed in the "LookVideo" intent extra by hosting a LookVideoFragment in the
 * fragment container. init reads the extra, initData wraps its URL and cover URL in a LocalVideo
 * and adds the fragment, and finish sets a slide-out exit animation.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.im.LocalVideo;
import cn.taltelor.haoyi.doctor.model.im.ParseVideoBean;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

public class PlayVideoActivity extends BaseAppCompatActivity {

    private ParseVideoBean mLookVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void init() {
        mLookVideo = getIntent().getParcelableExtra("LookVideo");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Skips adding when the container already holds a fragment, since after recreation the
        // fragment manager restores the earlier one; a missing extra leaves the screen empty.
        if (mLookVideo != null && getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            String cover = "";
            // Without a cover an empty string is passed.
            if (mLookVideo.getCover() != null) {
                cover = mLookVideo.getCover().getUrl();
            }
            LookVideoFragment fragment = LookVideoFragment.newInstance(new LocalVideo(1234, "视频", mLookVideo.getUrl(), 1000L, 1000L, cover), false);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.out_uptobottom);
    }
}
