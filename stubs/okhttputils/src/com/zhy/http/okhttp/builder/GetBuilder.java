// Stand-in for okhttputils (com.zhy.http.okhttp), written from the app's calls; runs on OkHttp 3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

/** GET of the url as given (any query is already in it). */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall(requestBuilder.url(url).get().build());
    }
}
