/*
 * Full-screen image preview that reads a list of ImageBean entries and a start index from the
 * intent and shows each entry as a zoomable PhotoView in a swipeable pager. Each view is sized
 * from the measured image dimensions so it fits the screen. If measuring fails on the first try, a
 * new address is requested through HomeCtrl.cosTransform and display is retried once. Tapping
 * closes the screen with a fade-out. A long press offers a single "保存" choice, which checks the
 * storage permission where needed and then saves through FileUtils.
 */
package cn.taltelor.haoyi.doctor.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.HomeCtrl;
import cn.taltelor.haoyi.doctor.config.CommonMethod;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.model.ImageBean;
import cn.taltelor.haoyi.doctor.model.im.SendPictureContentModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.FileUtils;
import cn.taltelor.haoyi.doctor.utils.ImageCompressUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyGlideUrl;
import cn.taltelor.haoyi.doctor.utils.PermissionUtil;
import cn.taltelor.haoyi.doctor.utils.ScreenUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Description:图片预览列表
 */
public class ScanImageListActivity extends Activity {
    /**
     * Replaced in initData by the intent extra, so it can become null when the extra is absent;
     * initData guards that case.
     */
    public List<ImageBean> mImageList = new ArrayList<>();
    /**
     * Page to open first, from the "LookPos" extra; it defaults to 0.
     */
    private int mLookPos;
    private CustomViewPager mViewpager;
    private LinearLayout ll;
    /**
     * Bounds used by setShowImg: wide or square images fill mMaxWidth, tall images fill
     * mMaxHeight.
     */
    private int mMaxWidth,mMaxHeight;
    /**
     * Holds the chosen URL between the dialog choice and the asynchronous permission result,
     * because permissionsListener takes no URL argument.
     */
    private String mSavePicUrl = "";//需要存储到本地的图片url地址
    /**
     * Shared by the permission request and the rationale message text.
     */
    private static String mPermissionDescribe = "存储";//申请权限的描述

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_image_list);
        // init runs before initData so the size bounds are set before any page is laid out.
        init();
        initView();
        initData();
    }

    protected void init() {
        int[] screenSize = ScreenUtils.getScreenSize(this);
        mMaxWidth = screenSize[0];
        // Reserves 80dp for the text above and below the image; for example, if dip2px(80f) gives
        // 240, a 1920-pixel screen height leaves 1680.
        mMaxHeight = screenSize[1] - ScreenUtils.dip2px(80f);//除去上下文字部分高度
        LogUtil.e("==== ScanImageListActivity -- mMaxWeight屏幕宽 =  "+mMaxWidth+" --- mMaxHeight屏幕高 =  "+mMaxHeight);
    }

    protected void initView() {
        mViewpager = (CustomViewPager) findViewById(R.id.viewpager_scanPicture);
        // Keeps one page on each side of the current one; farther pages go through destroyItem.
        mViewpager.setOffscreenPageLimit(1);
        Animation fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_login);
        // Keeps the pager at the animation's end state once the fade-in finishes.
        fadeInAnim.setFillAfter(true);
        mViewpager.setAnimation(fadeInAnim);
    }

    protected void initData() {
        mLookPos = getIntent().getIntExtra("LookPos", 0);
        mImageList = getIntent().getParcelableArrayListExtra("ScanImageList");
        // With a missing or empty list no adapter is set, and the screen stays blank.
        if (mImageList != null && mImageList.size() > 0) {
            MyViewPagerAdapter mMyViewPagerAdapter = new MyViewPagerAdapter(ScanImageListActivity.this, mImageList);
            mViewpager.setAdapter(mMyViewPagerAdapter);

            // Set after setAdapter so the pager has pages to move to; ViewPager clamps an
            // out-of-range index.
            mViewpager.setCurrentItem(mLookPos);

            ll = (LinearLayout) findViewById(R.id.ll);
            // The indicator is only added for two or more images; INVISIBLE hides ll but still
            // keeps its space in the layout.
            if (mImageList.size() > 1) {
                mViewpager.addOnPageChangeListener(new ViewPagerIndicator(ScanImageListActivity.this, ll, mImageList.size(), mLookPos));
                ll.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit with a fade-out and no enter animation, applied right after
        // finishing.
        overridePendingTransition(0, R.anim.fade_out_normal);
    }

    /**
     * 设置图片显示
     */
    private void setShowImg(Context context, String imgUrl, PhotoView photoView, boolean isReloadNewUrl) {
        // Dimensions arrive through the callback; a width of 0 or less counts as a failed load.
        ImageCompressUtils.getImageWh(context, imgUrl, new ImageCompressUtils.GetImageData() {
            @Override
            public void sendData(int imageWidth, int imageHeight) {
                LogUtil.e("==== ScanImageListActivity -- width宽 =  " + imageWidth + " --- height高 =  " + imageHeight);
                ViewGroup.LayoutParams layoutParams = photoView.getLayoutParams();
                if(imageWidth > 0){
                    // Square images take the width branch. For example, with mMaxWidth 1080 a
                    // 2000x1000 image gives scale 2 and a height of 540. With mMaxHeight 1680 a
                    // 1000x2000 image gives a width of 840.
                    if (imageWidth > imageHeight || imageWidth == imageHeight) {
                        //图片宽大于高
                        float scale = (float) imageWidth / (float) imageHeight;
                        LogUtil.e("----计算的到scale的比例（宽大于高） = " + scale);
                        layoutParams.width = mMaxWidth;
                        float heithtData = mMaxWidth / scale;
                        LogUtil.e("----计算的到heithtData = " + heithtData);
                        layoutParams.height = (int) heithtData;
                        photoView.setLayoutParams(layoutParams);
                    } else {
                        //图片高大于宽
                        float scale = (float) imageHeight / (float) imageWidth;
                        LogUtil.e("----计算的到scale的比例(高大于宽) = " + scale);
                        layoutParams.height = mMaxHeight;
                        float widthData = mMaxHeight / scale;
                        LogUtil.e("----计算的到widthData = " + widthData);
                        layoutParams.width = (int) widthData;
                        photoView.setLayoutParams(layoutParams);
                    }
                    // Loads only after the layout size is set, so Glide draws into the final
                    // bounds.
                    Glide.with(context).load(new MyGlideUrl(imgUrl)).apply(GlideConfig.getDefautOptions()).into(photoView);
                }else{
                    // True only for the first attempt from instantiateItem; the retry passes
                    // false, so a second failure stops here instead of looping.
                    if(isReloadNewUrl){
                        //加载不成功，重新获取cos临时地址
                        LogUtil.e("===== ScanImageListActivity --- Glide loadFailed =======");
                        // The path given to cosTransform comes from CommonMethod.getPreText
                        // applied to imgUrl with "?".
                        String filePath = CommonMethod.getPreText("?" , imgUrl);
                        cosTransform(context,filePath,photoView);
                    }
                }
            }
        });
    }

    /**
     * 获取cos对应的有效地址（半小时内）
     */
    public void cosTransform(final Context context,String filePath,final PhotoView photoView){
        // The result arrives asynchronously, so the page or the activity may be gone by then.
        HomeCtrl.cosTransform(filePath,new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("ScanImageListActivity--获取cos对应的有效地址（半小时内）--成功,data = "+data);
                SendPictureContentModel sendPictureContentModel = FastJsonUtil.getObject(data, SendPictureContentModel.class);
                // A missing model or an empty URL means no retry and the page stays empty.
                if(sendPictureContentModel != null && !StringUtils.isEmptyWithNullStr(sendPictureContentModel.getUrl())){
                    String sendPicUrl = sendPictureContentModel.getUrl();
                    // Skips the retry if the activity was destroyed while the request was pending;
                    // context is assumed to be an Activity.
                    if(context != null && photoView != null && !((Activity) context).isDestroyed()){
                        // Passes false so a failure with the new address does not request yet
                        // another address.
                        setShowImg(ScanImageListActivity.this, sendPicUrl, photoView,false);
                    }
                }
            }

            @Override
            protected void onAPIFailure(String errorMsg) {
                LogUtil.e("ChatRoomPresenter--获取cos对应的有效地址（半小时内）-----失败！"+errorMsg);
            }
        });
    }

    /**
     * Builds each page on demand from the same list the activity holds; the returned root view is
     * the page key.
     */
    private class MyViewPagerAdapter extends PagerAdapter {
        Context mContext;
        List<ImageBean> imageList;

        public MyViewPagerAdapter(Context mContext, List<ImageBean> imageList) {
            this.mContext = mContext;
            this.imageList = imageList;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the root view that instantiateItem added, for pages beyond the offscreen
            // limit.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String imgUrl = imageList.get(position).getPath();
            // Inflated without attaching so it can be added explicitly below and returned as the
            // page key.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_scan_img, container, false);
            PhotoView photoView = (PhotoView) rootView.findViewById(R.id.photoview_image);
            View lay_firstImgType = rootView.findViewById(R.id.lay_firstImgType);
            LogUtil.e("==== ScanImageListActivity -- imgUrl = "+imgUrl);
            // true allows one address refresh if this image cannot be measured.
            setShowImg(ScanImageListActivity.this, imgUrl, photoView,true);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    LogUtil.e("---photoview点击了位置 -- " + position+" -- 图片url = "+imgUrl);
                    ((ScanImageListActivity) mContext).finish();
                }
            });

            // 长按事件 保存图片到本地
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUtil.e("-----ScanImageListActivity -photoView- 长按保存图片到本地 ----");
                    hintSaveImg(imgUrl);
                    // Returning false leaves the long click unconsumed, unlike the overlay handler
                    // below, which returns true.
                    return false;
                }
            });

            // The overlay closes the screen on tap just like a photo tap does.
            lay_firstImgType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ScanImageListActivity) mContext).finish();
                }
            });

            // 长按事件 保存图片到本地
            lay_firstImgType.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    LogUtil.e("-----ScanImageListActivity -lay_firstImgType- 长按保存图片到本地 ----");
                    hintSaveImg(imgUrl);
                    return true;
                }
            });

            container.addView(rootView);
            return rootView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the same rootView it adds to the container.
            return view == object;
        }
    }

    private void hintSaveImg(final String imgUrl){
        List<String> saveList = new ArrayList<>();
        // Only one option exists, so only index 0 is handled.
        saveList.add("保存");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        // Kept in the field because permissionsListener reads it after the
                        // permission check completes.
                        mSavePicUrl = imgUrl;
                        checkSaveUrl(mSavePicUrl);
                        break;
                }
            }
        }, saveList);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // Created and shown right away; the caller gets the instance but hintSaveImg ignores it.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        dialog.show();
        return dialog;
    }

    public void checkSaveUrl(String savePicUrl) {

        // Runtime permissions apply from API 23; on that path the save runs later from
        // permissionsListener using mSavePicUrl, not the argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.dexterMultipleCheck(ScanImageListActivity.this, permissionsListener, mPermissionDescribe,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // Below API 23 the permission is granted at install, so the image is saved directly.
            saveImageToLocal(savePicUrl);
        }
    }

    private void saveImageToLocal(String savePicUrl) {
        FileUtils.savePhoto(ScanImageListActivity.this, savePicUrl, true, new FileUtils.SaveResultCallback() {
            @Override
            public void onSavedSuccess() {
                // Result is reported only by toast, in both cases.
                ToastUtil.showMessage("保存成功，可在本地相册中查看");
            }

            @Override
            public void onSavedFailed() {
                ToastUtil.showMessage("保存失败");
            }
        });
    }

    private MultiplePermissionsListener permissionsListener = new MultiplePermissionsListener() {

        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // If any permission is denied nothing happens, and no message is shown here.
            if (report.areAllPermissionsGranted()) {
                saveImageToLocal(mSavePicUrl);
            }
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            LogUtil.e("onPermissionRationale", "无授权&&非第一次授权&&非勾选“不再提醒” 时会打开。");
            // Hands over the token so PermissionUtil can continue or cancel the pending request
            // after explaining why storage access is needed.
            PermissionUtil.onPermissionRationaleShouldBeShown(ScanImageListActivity.this, token, "应用需要" +
                    mPermissionDescribe + "权限,请开启");
        }

    };
}
