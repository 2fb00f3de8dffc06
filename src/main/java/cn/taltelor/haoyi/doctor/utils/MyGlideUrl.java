package cn.taltelor.haoyi.doctor.utils;

import com.bumptech.glide.load.model.GlideUrl;

/** A Glide URL cached without its query string, so re-signed COS addresses of one file share a cache entry. */
public class MyGlideUrl extends GlideUrl {

    private final String mUrl;

    public MyGlideUrl(String url) {
        super(url);
        mUrl = url;
    }

    @Override
    public String getCacheKey() {
        int queryStart = mUrl.indexOf('?');
        return queryStart < 0 ? mUrl : mUrl.substring(0, queryStart);
    }
}
