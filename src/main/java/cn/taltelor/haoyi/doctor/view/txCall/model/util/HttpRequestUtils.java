/*
 * Wraps one shared OkHttp client in a singleton that sends GET and form-POST requests
 * asynchronously and reports results through callbacks. Every public method first makes its url
 * absolute through builderUrl, then hands the request to send, which queues it so that results
 * arrive later on OkHttp's worker threads. JSON replies pass through onResponse, which requires
 * status 200, reads the body as text, parses it with Gson and treats a code of 0 as success.
 * Images pass through onImageResponse and decodeImage. Downloads stream to external storage and
 * report progress through ProgressListener with ProgressEvent objects.
 */
package cn.taltelor.haoyi.doctor.view.txCall.model.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequestUtils {
    /**
     * 基础API接口地址
     */
    private static final String BASE_URL = "https://api.clinic.example/api";
    /**
     * Created eagerly when the class loads, so every caller of get() shares one instance and
     * therefore one client, connection pool and dispatcher.
     */
    private static final HttpRequestUtils INSTANCE = new HttpRequestUtils();

    /**
     * 声明一个OKHTTP的客户端对象
     */
    public final OkHttpClient CLIENT;

    /**
     * 获取实例对象
     *
     * @return 返回实例对象
     */
    public static HttpRequestUtils get() {
        return INSTANCE;
    }

    /**
     * 私有化构造方法
     */
    private HttpRequestUtils() {
        // Uses the default builder, so timeouts and other settings are OkHttp's defaults.
        CLIENT = new OkHttpClient.Builder().build();
    }


    //region 外部接口

    /**
     * 异步HTTP请求下载文件数据
     *
     * @param url      请求的接口地址
     * @param listener 下载文件进度回调
     */
    public void download(final String url, final ProgressListener listener) {
        // A network failure is only logged here, and so is a non-success status further down; the
        // listener gets no event in either case.
        send(new Request.Builder().url(builderUrl(url)).build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //记录日志
                Log.e("HTTP", "发送HTTP请求出现异常: " + e.getLocalizedMessage(), e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // The name is the text after the last slash, so a url such as files/report.pdf
                // saves as report.pdf in the external storage root. FileOutputStream overwrites
                // any file that already has that name.
                String filename = url.substring(url.lastIndexOf("/") + 1);
                final File file = new File(Environment.getExternalStorageDirectory(), filename);

                if (!response.isSuccessful()) {
                    Log.e("HTTP", "下载文件失败，返回状态: " + response.code());
                    // The response is closed by hand here because this path skips the
                    // try-with-resources below, which would otherwise close it.
                    response.close();
                    return;
                }

                // Resources close in reverse order, so the buffered output is flushed into the
                // file before the file stream closes, and the response closes last.
                try (Response res = response;
                     FileOutputStream fos = new FileOutputStream(file);
                     BufferedOutputStream out = new BufferedOutputStream(fos);
                     InputStream is = Objects.requireNonNull(response.body()).byteStream();
                     BufferedInputStream in = new BufferedInputStream(is)
                ) {
                    byte[] buffer = new byte[1024];
                    // contentLength is -1 when the server sends no length, and in that case the
                    // done event below never fires.
                    long contentLength = Objects.requireNonNull(response.body()).contentLength();
                    long writeSize = 0L;
                    // One event is sent per chunk of up to 1024 bytes. For example, a 2500-byte
                    // body gives events at 1024, 2048 and 2500 bytes.
                    for (int len = in.read(buffer); len > -1; len = in.read(buffer)) {
                        writeSize += len;

                        out.write(buffer, 0, len);

                        ProgressEvent event = new ProgressEvent(file, writeSize, contentLength);
                        listener.onProgress(event);
                    }
                    // The completion event repeats the last counts with done set, so listeners see
                    // the final size twice and should detect completion with isDone.
                    if (contentLength == writeSize) {
                        ProgressEvent event = new ProgressEvent(file, writeSize, contentLength);
                        event.setDone(true);
                        listener.onProgress(event);
                    }
                } catch (IOException e) {
                    Log.d("HTTP", "下载文件在保存的时候出现问题: " + e.getLocalizedMessage(), e);
                }
            }
        });
    }

    /**
     * 异步HTTP请求图片数据
     *
     * @param url      请求的接口地址
     * @param callback 请求响应回调
     */
    public void getImage(String url, final HttpImageCallback callback) {
        // The try catches exceptions thrown synchronously, such as the IllegalArgumentException
        // from builderUrl on a null url, and reports them with a null Call.
        try {
            send(new Request.Builder().url(builderUrl(url)).build(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    //记录日志
                    Log.e("HTTP", "发送HTTP请求出现异常: " + e.getLocalizedMessage(), e);

                    callback.onFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    onImageResponse(call, response, callback);
                }
            });
        } catch (Exception e) {
            callback.onFailure(null, e);
        }
    }

    /**
     * 异步HTTP获取数据
     *
     * @param url           请求的接口地址
     * @param tClass        反序列化实体类
     * @param 	 <T>        返序列化实体类的具体类型
     * @param callback      请求响应回调
     */
    public <T extends CommonResponse> void get(String url, final Class<T> tClass, final HttpCallback callback) {
        // The raw HttpCallback type lets any callback through without a type check; onResponse
        // will pass it an object of type tClass.
        send(new Request.Builder().url(builderUrl(url)).build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //记录日志
                Log.e("HTTP", "发送HTTP请求出现异常: " + e.getLocalizedMessage(), e);

                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpRequestUtils.this.onResponse(call, response, tClass, callback);
            }
        });
    }

    /**
     * 异步HTTP 发送Post数据请求
     *
     * @param url     请求的接口地址
     * @param data    要发送的数据列表
     * @param 	 <T>        返序列化实体类的具体类型
     * @param tClass  反序列化字符串为指定类型
     * @param callback 请求响应回调
     */
    public <T extends CommonResponse> void post(String url, Map<String, String[]> data, final Class<T> tClass, final HttpCallback<T> callback) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // A null or empty map still sends a POST, with an empty form body.
        if (null != data && data.size() > 0) {
            for (String key : data.keySet()) {
                // Each value of a key becomes its own field, so {id=[1,2]} sends id=1&id=2. A null
                // array for a key throws NullPointerException before anything is sent.
                for (String value : Objects.requireNonNull(data.get(key))) {
                    bodyBuilder.add(key, value);
                }
            }
        }
        send(new Request.Builder().url(builderUrl(url)).post(bodyBuilder.build()).build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //记录日志
                Log.e("HTTP", "发送HTTP请求出现异常: " + e.getLocalizedMessage(), e);

                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpRequestUtils.this.onResponse(call, response, tClass, callback);
            }
        });
    }

    /**
     * 异步HTTP 发送Post数据请求
     *
     * @param url     请求的接口地址
     * @param data    要发送的数据列表
     * @param callback 请求响应回调
     */
    public void post(String url, Map<String, String[]> data, final HttpCallback<Response> callback) {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (null != data && data.size() > 0) {
            for (String key : data.keySet()) {
                for (String value : Objects.requireNonNull(data.get(key))) {
                    bodyBuilder.add(key, value);
                }
            }
        }
        Request request = new Request.Builder().url(builderUrl(url)).post(bodyBuilder.build()).build();
        // HttpRequestUtils.get() returns this same singleton, so the request takes the same send
        // path as the other methods.
        HttpRequestUtils.get().send(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //记录日志
                Log.e("HTTP", "发送HTTP请求出现异常: " + e.getLocalizedMessage(), e);

                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.d("HTTP", "HTTP请求完成，返回状态: " + response.code());

                // The Response reaches the callback unread and unclosed, whatever its status code,
                // so the callback owns it and must close it or consume its body.
                callback.onResponse(call, response);
            }
        });
    }
    //endregion

    //region 辅助方法

    /**
     * 构建请求的Url地址
     *
     * @param url 请求的Url
     * @return 返回处理后的URL地址
     */
    private String builderUrl(String url) {
        // A null url fails at once on the caller's thread, before any request is queued.
        if (null == url) {
            throw new IllegalArgumentException("URL不能为空");
        }

        String result = url;

        // Only these four spellings count as absolute; anything else is treated as a path under
        // BASE_URL.
        if (!(result.startsWith("http://") ||
                result.startsWith("https://") ||
                result.startsWith("HTTP://") ||
                result.startsWith("HTTPS://"))) {
            // Either branch joins the parts with exactly one slash: both user/info and /user/info
            // become BASE_URL followed by /user/info.
            if (result.startsWith("/")) {
                result = BASE_URL + result;
            } else {
                result = BASE_URL + "/" + result;
            }
        }

        return result;
    }

    /**
     * HTTP返回处理回调
     *
     * @param call     当前的Call对象
     * @param response 请求返回的处理
     * @param clazz    反序列化类型
     * @param callback 回调函数
     * @param      <T> 返序列化实体类的具体类型
     */
    private <T extends CommonResponse> void onResponse(Call call, Response response, Class<T> clazz, HttpCallback<T> callback) {
        // Only 200 counts as success, so other 2xx codes such as 204 also end in onFailure.
        if (200 != response.code()) {
            response.close();
            callback.onFailure(call, new IllegalStateException("预期返回的HTTP状态为200，实际返回的状态为" + response.code()));
            return;
        }
        ResponseBody body = response.body();
        if (null == body) {
            callback.onFailure(call, new IllegalStateException("预期返回有内容体，但实际上未返回内容"));
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // readLine strips line endings and each line gets a newline added back, so the text always
        // ends with one. Closing the reader also closes the body.
        try (BufferedReader reader = new BufferedReader(body.charStream())) {
            for (String temp; null != (temp = reader.readLine()); ) {
                stringBuilder.append(temp).append("\n");
            }
        } catch (IOException e) {
            callback.onFailure(call, e);
            return;
        }

        // The whole body is logged before it is parsed.
        Log.d("HTTP", "HTTP响应内容: \n" + stringBuilder.toString());

        // JsonParseException also covers malformed JSON, so bad text reaches onFailure the same
        // way read errors do.
        try (Reader reader = new StringReader(stringBuilder.toString())) {
            Gson gson = new Gson();
            // Gson returns null for empty input, and the next check reports that as missing
            // content.
            T result = gson.fromJson(reader, clazz);
            if (null == result) {
                callback.onFailure(call, new IllegalStateException("预期返回有内容体，但实际上未返回内容"));
                return;
            }
            // The parsed code field decides the outcome even after HTTP 200: 0 means success, and
            // any other value fails with the body's msg as the exception message.
            if (result.getCode() == 0) {
                callback.onResponse(call, result);
            } else {
                callback.onFailure(call, new RuntimeException(result.getMsg()));
            }
        } catch (IOException | JsonParseException e) {
            callback.onFailure(call, e);
        }
    }

    /**
     * HTTP图片返回处理回调
     *
     * @param call     当前的Call对象
     * @param response 请求返回的处理
     * @param callback 回调函数
     * @throws IOException 处理HTTP图片数据可能出现的异常
     */
    private void onImageResponse(Call call, Response response, HttpImageCallback callback) throws IOException {
        if (200 != response.code()) {
            response.close();
            callback.onFailure(call, new IllegalStateException("预期返回的HTTP状态为200，实际返回的状态为" + response.code()));
            return;
        }
        ResponseBody body = response.body();
        // contentLength is -1 when the length is unknown, so a response without a declared length
        // is rejected here just like an empty one.
        if (null == body || body.contentLength() <= 0) {
            if (null != body) {
                body.close();
            }
            callback.onFailure(call, new IllegalStateException("预期返回有内容体，但实际上未返回内容"));
            return;
        }

        Bitmap bitmap = decodeImage(body);

        // BitmapFactory returns null for data it cannot decode, and that null is passed to
        // onResponse as a success.
        callback.onResponse(call, bitmap);
    }


    /**
     * 解码图片数据
     *
     * @param body HTTP返回数据
     * @return 返回解码后的图片数据
     */
    private Bitmap decodeImage(ResponseBody body) throws IOException {
        // Closing the byte stream closes the response body, so the body is released whether or not
        // decoding succeeds.
        try (InputStream is = body.byteStream()) {
            try (BufferedInputStream bis2 = new BufferedInputStream(is)) {
                Bitmap bmp = BitmapFactory.decodeStream(bis2);
                return bmp;
            }
        }
    }

    /**
     * 使用HTTP客户端发送请求
     *
     * @param request  请求的对象
     * @param callback 回调函数
     */
    private void send(Request request, Callback callback) {
        Log.d("HTTP", "发送请求地址: " + request.url().toString());
        // enqueue returns at once, and the callback methods run later on OkHttp dispatcher
        // threads, so callers must switch to the main thread before touching Android views.
        CLIENT.newCall(request).enqueue(callback);
    }
    //endregion

    //region 内部响应回调接口

    /**
     * HTTP请求回调接口
     *
     * @param 	 <T> 反序列化类型
     */
    public static abstract class HttpCallback<T> {

        /**
         * HTTP请求发生失败或异常
         *
         * @param call 当前的Call对象
         * @param e    可能出现的异常
         */
        public void onFailure(Call call, Exception e) {
        }

        /**
         * 获取HTTP请求的反序列化后的实体类对象
         *
         * @param call     当前的Call对象
         * @param response 反序列化后的实体类对象
         */
        public void onResponse(Call call, T response) {
        }
    }

    /**
     * 抽象图片请求回调接口
     */
    public static abstract class HttpImageCallback extends HttpCallback<Bitmap> {
    }

    //endregion

    //region 文件下载进度

    /**
     * 进度回调监听
     */

    public interface ProgressListener {
        /**
         * 进度
         *
         * @param event 进度事件对象
         */
        void onProgress(ProgressEvent event);
    }

    /**
     * 进度事件
     */

    public static class ProgressEvent {

        /**
         * Total bytes expected, or -1 when the server gave no length.
         */
        private long contentLength;

        /**
         * Bytes written to the file so far, counted across all chunks.
         */
        private long currentBytes;

        private File file;

        /**
         * False except on the extra event that download sends once the written total equals
         * contentLength.
         */
        private boolean done;

        public ProgressEvent(File file, long currentBytes, long contentLength) {
            this.file = file;
            this.currentBytes = currentBytes;
            this.contentLength = contentLength;
        }

        public File getFile() {
            return file;
        }

        public long getCurrentBytes() {
            return currentBytes;
        }

        public long getContentLength() {
            return contentLength;
        }

        public boolean isDone() {
            return done;
        }

        public void setDone(boolean done) {
            this.done = done;
        }
    }

    //endregion
}
