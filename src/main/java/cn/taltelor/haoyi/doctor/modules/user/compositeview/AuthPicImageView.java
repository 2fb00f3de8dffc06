/*
 * Shows one authentication picture, taken from a bitmap the caller passes, from a JPEG cached on
 * disk, or from a remote URL loaded with Glide. The inflated layout supplies the image, an
 * "update" label and a verify-status row, and ButterKnife binds them into the four fields.
 * setImageBitmap writes each bitmap to a cache file named after the view id, and a null call reads
 * that file back. Only setImageBitmap sets isImageExist, which checkImage reads before a submit.
 * setImageAndVerifyStatus enables the view and shows the status row only for a failed
 * verification.
 */
package cn.taltelor.haoyi.doctor.modules.user.compositeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.bean.AuthInfo;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;

import com.bumptech.glide.Glide;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 认证图片View
 */
public class AuthPicImageView extends FrameLayout {
    @BindView(R.id.imageView)
    ImageView mImageView;

    @BindView(R.id.tv_updateView)
    TextView mUpdateView;

    @BindView(R.id.layout_verifyStatus)
    LinearLayout mVerifyStatusLayout;

    @BindView(R.id.tv_verifystatus)
    TextView mVerifyStatusView;



    private Context mContext;

    public AuthPicImageView(Context context) {
        this(context,null);
    }

    public AuthPicImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public AuthPicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_user_auth_pic, this, true);
        // With attachToRoot true, inflate returns this view itself, so bind fills the four fields
        // through AuthPicImageView_ViewBinding from the children just inflated.
        ButterKnife.bind(view);
    }

    public void setImageBitmap(Bitmap bitmap) {
        if(bitmap != null) {
            // The file is written before display because the null branch below rebuilds the
            // picture from it.
            saveImageToFile(bitmap);
            mImageView.setImageBitmap(bitmap);
            isImageExist = true;
            mImageView.setVisibility(View.VISIBLE);
            mUpdateView.setVisibility(View.VISIBLE);
            mVerifyStatusLayout.setVisibility(GONE);
        } else {
            // A null bitmap means "restore from cache": with no file for this id the view is left
            // unchanged and isImageExist stays as it was.
            File file = new File(getImageFilePath());
            if (file.exists()) {
                int width = mImageView.getWidth();
                int height = mImageView.getHeight();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first pass reads only the stored width and height into options, without
                // allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(getImageFilePath(), options);
                int width1 = options.outWidth;
                int height1 = options.outHeight;
                // Scale factor from file size to view size, using the smaller axis. For example, a
                // 2000x1500 file in a 500x500 view gives min(4, 3) = 3.
                // A view not yet laid out (or gone) has no size: the file is then read as it is.
                int size = width > 0 && height > 0 ? Math.min(width1 / width, height1 / height) : 1;
                options.inJustDecodeBounds = false;
                // Integer division can give 0 when the file is smaller than the view, for example
                // 300x300 in 500x500, and BitmapFactory treats any value below 1 as 1.
                options.inSampleSize = size;
                options.inPurgeable = true;
                bitmap = BitmapFactory.decodeFile(getImageFilePath(), options);
                // The reduced bitmap overwrites the file, so the cache keeps the sampled size
                // rather than the original one.
                saveImageToFile(bitmap);
                mImageView.setImageBitmap(bitmap);
                isImageExist = true;
                mImageView.setVisibility(View.VISIBLE);
                mUpdateView.setVisibility(View.VISIBLE);
                mVerifyStatusLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Picks backUrl when isBack is set and frontUrl otherwise. A null detail or a null or empty
     * URL returns without touching the view. This method never sets isImageExist.
     */
    public void setImageAndVerifyStatus(AuthInfo.CertInfoDetail detail, boolean isIdentityCard, boolean isBack) {
        if(detail != null) {
            String url = detail.frontUrl;
            if(isBack)
                url = detail.backUrl;
            if(url != null && url.length() > 0) {
                Glide.with(mContext).load(Uri.parse(url)).into(mImageView);
                // Only "VERIFY_FAIL" reopens the view for a new upload. Any other status,
                // including null, disables it and hides the update label and status row.
                if("VERIFY_FAIL".equals(detail.verifyStatus)) {
                    if(isIdentityCard)
                        mVerifyStatusView.setText("身份证审核未通过");
                    else
                        mVerifyStatusView.setText("证书审核未通过");
                    setEnabled(true);
                    mUpdateView.setVisibility(View.VISIBLE);
                    mVerifyStatusLayout.setVisibility(VISIBLE);
                } else {
                    setEnabled(false);
                    mUpdateView.setVisibility(GONE);
                    mVerifyStatusLayout.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * The old file is deleted first, then the bitmap is written as JPEG at quality 80. Any
     * exception is printed and swallowed, so a failed write may leave no file or a partial one.
     */
    public void saveImageToFile(Bitmap bmp) {
        File file = new File(getImageFilePath());
        if (file.exists()) {
            file.delete();
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getImageFilePath() {
        // The path depends on getId(), so views sharing an id, or all having no id, read and
        // overwrite the same file.
        return mContext.getCacheDir() + "/img" + getId() + ".jpg";
    }

    private boolean isImageExist = false;
    public boolean isImageExist() {
        return isImageExist;
    }

    /**
     * The check fails, with a toast naming the item, only when no image was set and the view is
     * enabled. A disabled (already accepted) view always passes.
     */
    public boolean checkImage(String itemName) {
        if(isImageExist == false  && isEnabled() == true) {
            ToastUtil.showMessage("请上传" + itemName);
            return false;
        }
        return true;
    }
}
