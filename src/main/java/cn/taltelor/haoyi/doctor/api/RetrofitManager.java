/*
 * Builds the OkHttp client and the Retrofit instance that ApiService runs on, keeping both in
 * static fields. getRetrofit constructs a manager whose constructor sets up a disk cache in the
 * app cache directory, a header interceptor and a cache-control interceptor. The constructor then
 * builds the client through initBuilder and the Retrofit instance on top of it, and getRetrofit
 * returns that instance. Every request gets the login token, the user id and device headers added,
 * and has its Cache-Control rewritten according to whether the device is online.
 */
package cn.taltelor.haoyi.doctor.api;

import android.os.Build;
import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.utils.MySpManger;

import com.google.gson.GsonBuilder;
import com.yz.baseframe.utils.GsonConverterUtils;
import com.yz.baseframe.utils.NetWorkUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static final String BASE_URL = "https://service.example/api/v2/";
    /**
     * Both timeouts are in milliseconds, so 150000 gives 150 seconds for reads and for connecting.
     */
    private static final int READ_TIME_OUT = 150000;
    private static final int CONNECT_TIME_OUT = 150000;

    //网络缓存
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;
    //查询网络的cache-control
    private static final String CACHE_CONTROL_AGE = "max-age=0";
    //查询缓存的cache-control
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
    /**
     * Static and reassigned on each construction; initBuilder sets it before the constructor hands
     * it to Retrofit.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Assigned at the end of the constructor, and returned by getRetrofit.
     */
    private static Retrofit retrofit;

    /**
     * Inside this constructor the parameter shadows the class constant of the same name, so
     * Retrofit gets the argument passed in.
     */
    private RetrofitManager(String BASE_URL) {
        //日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(level);

        // The cache holds 1024 * 1024 * 100 = 104,857,600 bytes in the application cache
        // directory, so MyApplication.getInstance() must already return the application when the
        // first manager is built.
        File cacheFile = MyApplication.getInstance().getCacheDir();
        //100Mb 缓存的大小
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);

        //增加头部信息
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // auth is the stored login token, or an empty string when no user model is saved
                // or its token is null, which means the stored user is read up to three times per
                // request; Lat and Lng are always sent empty.
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("auth", (MySpManger.getLoginUserInfoModel(MyApplication.getContext()) != null && MySpManger.getLoginUserInfoModel(MyApplication.getContext()).getToken() != null) ? MySpManger.getLoginUserInfoModel(MyApplication.getContext()).getToken() : "")
                        .addHeader("userId", MySpManger.getUseId(MyApplication.getContext()))
                        .addHeader("Platform", "app-android")
                        .addHeader("System", android.os.Build.VERSION.RELEASE)
                        .addHeader("Phone-Producer", Build.BRAND)
                        .addHeader("Lat", "")
                        .addHeader("Lng", "")
                        .build();
                // Only the rebuilt request, carrying the added headers, goes on down the chain.
                return chain.proceed(request);
            }
        };
        // mRewriteCacheControlInterceptor is set by an instance field initializer, and those run
        // before the constructor body, so it is already non-null when initBuilder registers it.
        initBuilder(headerInterceptor, loggingInterceptor, cache);

        new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();
        // The converter uses the Gson from GsonConverterUtils, and the RxJava2 adapter is what
        // lets ApiService methods return Observable.
        retrofit =
                new Retrofit.Builder().client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(GsonConverterUtils.getInstance().getGson()))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .baseUrl(BASE_URL)
                        .build();
    }

    public void initBuilder(Interceptor headerInterceptor, HttpLoggingInterceptor loggingInterceptor, Cache cache) {
        // The cache interceptor is added both as an application and as a network interceptor, so a
        // request that reaches the network passes through it twice; the header interceptor comes
        // after it and sees the already rewritten request.
        okHttpClient =
                new OkHttpClient.Builder().readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                        .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                        .addInterceptor(mRewriteCacheControlInterceptor)
                        .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                        .addInterceptor(headerInterceptor)
                        .cache(cache)
                        .build();
    }

    public static Retrofit getRetrofit() {
        // Each call builds a new manager, which rebuilds the static client and Retrofit instance
        // before returning the latter.
        new RetrofitManager(SConstant.Internet_HOST);
        return retrofit;
    }

    private static class SingletonHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager(BASE_URL);
    }

    /**
     * 该拦截器用于获取缓存策略
     */
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // 获取缓存策略
            String cacheControl = request.cacheControl().toString();
            // Connectivity is checked once before proceeding and again after the response arrives,
            // so a network change during the call decides which response rewrite applies.
            boolean connectedNetwork = NetWorkUtils.isNetConnected(MyApplication.getContext());
            // When offline, a request with no Cache-Control of its own is forced to the network,
            // and one with any directive is forced to the cache; with FORCE_CACHE, OkHttp answers
            // with a 504 response if nothing usable is cached.
            if (!connectedNetwork) {
                //没有网络时按请求的缓存策略改写
                request = request.newBuilder()
                        .cacheControl(TextUtils.isEmpty(cacheControl) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                        .build();
            }

            Response originalResponse = chain.proceed(request);
            if (NetWorkUtils.isNetConnected(MyApplication.getContext())) {
                // 有网络时沿用请求的缓存策略
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 无网络时，只读缓存，最多过期2天
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

}
