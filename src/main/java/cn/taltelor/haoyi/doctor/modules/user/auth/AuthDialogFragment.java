package cn.taltelor.haoyi.doctor.modules.user.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

/**
 * AuthDialogFragment
 * 显示单张图片的dialog页面
 **/
public class AuthDialogFragment extends DialogFragment {
    /* 图片资源id */
    private int mImageResId;

    /** The framework recreates the dialog through this constructor; the image id comes back from the arguments. */
    public AuthDialogFragment() {
    }

    public AuthDialogFragment(int imageResId) {
        Bundle args = new Bundle();
        args.putInt("imageResId", imageResId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated; the whole dialog content is a bare ImageView showing the given
        // drawable id.
        mImageResId = requireArguments().getInt("imageResId");
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(mImageResId);
        return imageView;
    }
}
