package cn.taltelor.haoyi.doctor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Image size reading and compression before upload. */
public class ImageCompressUtils {

    private static final int MAX_SIDE = 1280;

    public interface GetImageData {
        /** width <= 0 means the image could not be loaded. */
        void sendData(int width, int height);
    }

    /** Downloads the image (through Glide's cache) and reports its size on the main thread. */
    public static void getImageWh(Context context, String url, final GetImageData callback) {
        Glide.with(context).asFile().load(new MyGlideUrl(url)).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                int[] size = getImageWithHeigh(resource.getAbsolutePath());
                callback.sendData(size[0], size[1]);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.sendData(0, 0);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** {width, height} of an image file, {-1, -1} when it isn't one. */
    public static int[] getImageWithHeigh(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Decodes the image subsampled by powers of two (its longer side stays at least MAX_SIDE px),
     * writes it as JPEG (quality 80) into saveDir and returns the new file's path.
     */
    public static String simpleCompressImage(String srcPath, String saveDir) throws IOException {
        int[] size = getImageWithHeigh(srcPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(size[0], size[1]) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + srcPath);
        }
        File dir = new File(saveDir);
        dir.mkdirs();
        File target = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            bitmap.recycle();
        }
        return target.getAbsolutePath();
    }
}
