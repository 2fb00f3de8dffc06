// Stand-in for okhttputils (com.zhy.http.okhttp), written from the app's calls; runs on OkHttp 3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/** Collects the url and headers common to every request; subclasses add the body. */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected final Request.Builder requestBuilder = new Request.Builder();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        requestBuilder.addHeader(key, value);
        return (T) this;
    }

    public abstract RequestCall build();
}
