/*
 * Saves a picture to the device gallery. A worker thread loads it through Glide as a bitmap,
 * inserts it with MediaStore, then posts success or failure back to the main thread through
 * SaveResultCallback. Network addresses are wrapped in MyGlideUrl, so a load can reuse Glide's
 * cache entry for the same file.
 */
package cn.taltelor.haoyi.doctor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;

import java.io.File;

/** Saves pictures into the system gallery. */
public class FileUtils {

    public interface SaveResultCallback {
        void onSavedSuccess();

        void onSavedFailed();
    }

    /**
     * Loads the picture (a network address when isNetUrl, else a local file path) off the main
     * thread, inserts it into the gallery and reports the result on the main thread.
     */
    public static void savePhoto(Context context, final String url, final boolean isNetUrl, final SaveResultCallback callback) {
        // The application context outlives the caller, so the worker thread does not keep an
        // activity that may close.
        final Context appContext = context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved;
                try {
                    // A network address goes through MyGlideUrl so its cache key drops the query
                    // string; a local path is loaded as a File.
                    Object model = isNetUrl ? new MyGlideUrl(url) : new File(url);
                    // submit().get() blocks until the bitmap is ready, which is why the work runs
                    // on its own thread.
                    Bitmap bitmap = Glide.with(appContext).asBitmap().load(model).submit().get();
                    String uri = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap,
                            "IMG_" + System.currentTimeMillis(), null);
                    // insertImage returns null when the insert does not succeed, and that case
                    // counts as a failure.
                    saved = uri != null;
                } catch (Exception e) {
                    // A failed load or insert of any kind becomes a failure result instead of
                    // ending the thread with an exception.
                    LogUtil.e("savePhoto: " + e);
                    saved = false;
                }
                final boolean success = saved;
                // Runs the callback on the main thread, so it can update views directly.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSavedSuccess();
                        } else {
                            callback.onSavedFailed();
                        }
                    }
                });
            }
        }).start();
    }
}
