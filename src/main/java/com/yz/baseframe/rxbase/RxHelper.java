package com.yz.baseframe.rxbase;

import com.yz.baseframe.base.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps the reply envelope: code "0" emits data (a plain Object when the server sent none),
 * any other code fails with ServerException(msg). The request runs on io, the answer on main.
 */
public class RxHelper {

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return upstream.flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> result) {
                        if (result.success()) {
                            T data = result.getData();
                            return Observable.just(data != null ? data : (T) new Object());
                        }
                        return Observable.error(new ServerException(result.getMsg()));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
