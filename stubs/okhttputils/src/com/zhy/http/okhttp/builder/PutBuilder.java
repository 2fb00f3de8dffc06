// Stand-in for okhttputils (com.zhy.http.okhttp), written from the app's calls; runs on OkHttp 3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.RequestBody;

/** PUT of a ready-made request body. */
public class PutBuilder extends OkHttpRequestBuilder<PutBuilder> {

    private RequestBody requestBody;

    public PutBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(requestBuilder.url(url).put(requestBody).build());
    }
}
