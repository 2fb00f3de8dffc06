/*
 * Factory methods for Glide RequestOptions. Every option set center-crops, keeps the memory cache
 * on, turns animation off, and stores all variants in the disk cache (DiskCacheStrategy.ALL). The
 * sets differ only in the placeholder and error image and in the transform applied: none, rounded
 * corners or a circle. Each call builds a new RequestOptions, so a caller may change the result
 * without affecting other callers.
 */
package cn.taltelor.haoyi.doctor.config;

import android.content.Context;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.utils.GlideCircleTransform;
import cn.taltelor.haoyi.doctor.utils.GlideRoundTransform;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfig {
    //普通bitmap
    public static RequestOptions getDefautOptions() {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.loadimgefault_zhengfangxing)
                .error(R.drawable.loadimgefault_zhengfangxing)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }

    //圆角
    public static RequestOptions getOptionsWithRoundTransform(Context context, int radius) {
        // radius is passed unchanged to GlideRoundTransform, which decides its unit.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.loadimgefault_zhengfangxing)
                .error(R.drawable.loadimgefault_zhengfangxing)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(context, radius));
        return options;
    }

    /*加载圆形背景*/
    public static RequestOptions getOptionsWithCircleTransform(Context context) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.loaddefault_cicle)
                .error(R.drawable.loaddefault_cicle)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(context));
        return options;
    }

    public static RequestOptions getOptionsWithCircleTransform(Context context, int id) {
        // The same resource id serves as both the placeholder and the error image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(id)
                .error(id)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(context));
        return options;
    }

    public static RequestOptions getOptionsWithCircleHeadView(int id) {
        // Applies no transform, so the image is only center-cropped, not cut to a circle.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(id)
                .error(id)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }
}
