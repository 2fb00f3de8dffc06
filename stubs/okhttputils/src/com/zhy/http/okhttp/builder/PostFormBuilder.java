// Stand-in for okhttputils (com.zhy.http.okhttp), written from the app's calls; runs on OkHttp 3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.FormBody;

/** POST of url-encoded form fields. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final FormBody.Builder formBody = new FormBody.Builder();

    public PostFormBuilder addParams(String key, String value) {
        formBody.add(key, value);
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(requestBuilder.url(url).post(formBody.build()).build());
    }
}
