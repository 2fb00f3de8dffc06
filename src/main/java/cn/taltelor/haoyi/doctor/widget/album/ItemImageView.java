/*
 * An AppCompatImageView that also stores an int position, written and read by the caller through
 * setmPosition and getmPosition, which stays 0 until set. All three constructors only delegate to
 * the superclass.
 */
package cn.taltelor.haoyi.doctor.widget.album;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ItemImageView extends AppCompatImageView {

    private int mPosition;

    public ItemImageView(Context context) {
        super(context);
    }

    public ItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
