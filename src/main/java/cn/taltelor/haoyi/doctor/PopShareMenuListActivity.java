/*
 * Slide-up share sheet built on BaseAppCompatActivity's hooks. getLayoutId gives the layout,
 * initView finds the four touch targets, initData reads the ShareModel from the intent, and
 * initListener sends every tap to onClick. A WeChat choice hands the model's title, link and
 * detail text to ShareSDKUtil, with the launcher icon as the thumbnail.
 */
package cn.taltelor.haoyi.doctor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.taltelor.haoyi.doctor.model.ShareModel;
import cn.taltelor.haoyi.doctor.utils.ShareSDKUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

/**
 * Share menu sliding up from the bottom: shares the ShareModel passed under "defaultIntentKey" as a
 * web page to a WeChat friend or to WeChat Moments; a tap outside or on cancel closes it.
 */
public class PopShareMenuListActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mLay_outview;
    private View mTv_shareWeixin;
    private View mTv_shareMoments;
    private View mTv_cancel;
    private ShareModel mShareModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pop_share_menu_list;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        mLay_outview = findViewById(R.id.lay_outview);
        mTv_shareWeixin = findViewById(R.id.tv_share_weixin);
        mTv_shareMoments = findViewById(R.id.tv_share_moments);
        mTv_cancel = findViewById(R.id.tv_cancel);
    }

    @Override
    protected void initData() {
        mShareModel = (ShareModel) getIntent().getSerializableExtra("defaultIntentKey");
    }

    @Override
    protected void initListener() {
        mLay_outview.setOnClickListener(this);
        mTv_shareWeixin.setOnClickListener(this);
        mTv_shareMoments.setOnClickListener(this);
        mTv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps on the outer area and on cancel match no case. They fall through to finish, which
        // closes the sheet; the two share cases close it the same way.
        switch (v.getId()) {
            case R.id.tv_share_weixin:
                ShareSDKUtil.WeiXinShareWebPage(this, mShareModel.getTitle(), mShareModel.getContentUrl(), getThumb(), mShareModel.getDetailText());
                break;
            case R.id.tv_share_moments:
                ShareSDKUtil.WeiXinMomentsShareWebPage(this, mShareModel.getTitle(), mShareModel.getContentUrl(), getThumb(), mShareModel.getDetailText());
                break;
        }
        finish();
    }

    /**
     * Decoded again on each share from the launcher icon resource, so both WeChat targets get the
     * same picture.
     */
    private Bitmap getThumb() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
    }
}
