/*
 * An image view that implements Checkable by swapping between the drawable it was created with and
 * a fixed "checked" drawable.
 */
package cn.taltelor.haoyi.doctor.modules.user.compositeview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import cn.taltelor.haoyi.doctor.R;

public class CheckableImageView extends AppCompatImageView implements Checkable {

    private boolean isChecked;
    /**
     * Field initializers run after the superclass constructor has applied the XML attributes, so
     * this captures the src drawable, which may be null.
     */
    private Drawable mDrawable = getDrawable();
    private Drawable mCheckedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ssdk_oks_classic_check_checked,null);


    public CheckableImageView(Context context) {
        this(context,null);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The checked drawable is given its intrinsic size as its bounds.
        mCheckedDrawable.setBounds(0,0,
                mCheckedDrawable.getIntrinsicWidth(),
                mCheckedDrawable.getIntrinsicHeight());
    }

    @Override
    public void setChecked(boolean isChecked) {
        // The drawable is replaced only on a real change. Because isChecked starts false, an
        // initial setChecked(false) keeps the original image.
        if (this.isChecked != isChecked){
            this.isChecked = isChecked;
            setImageDrawable(isChecked ? mCheckedDrawable :mDrawable );
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
