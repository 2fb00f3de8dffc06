// Stand-in for okhttputils (com.zhy.http.okhttp), written from the app's calls; runs on OkHttp 3.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request with optional timeouts (milliseconds). execute runs it on OkHttp's dispatcher
 * and hands the result to the callback on the main thread.
 */
public class RequestCall {

    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    private OkHttpClient client() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut <= 0 && readTimeOut <= 0 && writeTimeOut <= 0) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (connTimeOut > 0) {
            builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    /**
     * A non-2xx status or a parse failure reaches onError like a transport error. A cancelled call
     * reports nothing.
     */
    public <T> void execute(final Callback<T> callback) {
        // Always 0 here; the library passes the id set on the request builder.
        final int id = 0;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        call = client().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The library sends cancelled calls' failures to onError too.
                if (!call.isCanceled()) {
                    mainHandler.post(() -> callback.onError(call, e, id));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The library reports this case as onError with an IOException rather than
                    // returning silently.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("request failed, response code " + response.code());
                        mainHandler.post(() -> callback.onError(call, e, id));
                        return;
                    }
                    T result = callback.parseNetworkResponse(response, id);
                    mainHandler.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    if (!call.isCanceled()) {
                        mainHandler.post(() -> callback.onError(call, e, id));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Cancels this call, or, if it was never executed, every pending call to the same url. */
    public void cancel() {
        if (call != null) {
            call.cancel();
            return;
        }
        // For a call that was never executed the library cancels nothing, while this stub cancels
        // every queued and running call with the same url.
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        for (Call pending : client.dispatcher().queuedCalls()) {
            if (pending.request().url().equals(request.url())) {
                pending.cancel();
            }
        }
        for (Call running : client.dispatcher().runningCalls()) {
            if (running.request().url().equals(request.url())) {
                running.cancel();
            }
        }
    }
}
