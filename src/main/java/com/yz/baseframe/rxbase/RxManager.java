/*
 * Wraps the shared RxBus for one owner: on and onSticky register a named event stream and
 * subscribe a consumer that runs on the Android main thread, while add collects any other
 * subscription. Each registered stream is remembered by event name, and each disposable goes into
 * one CompositeDisposable. A single clear call therefore disposes them all and unregisters the
 * remembered streams from the bus. post and postStikey forward events straight to the bus.
 */
package com.yz.baseframe.rxbase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RxManager {
    public RxBus mRxBus=RxBus.getInstance();
    /**
     * Keyed by event name, so registering the same name twice keeps only the later stream here,
     * and clear unregisters only that one.
     */
    private Map<String,Observable<?>> mObservables=new HashMap<>();
    private CompositeDisposable mCompositeDisposable=new CompositeDisposable();

    /**
     * 注册rxbus事件
     * @param eventName
     * @param act
     * @param <T>
     */
    public <T>void on(String eventName, Consumer<T> act){
        Observable<T> mObservable=mRxBus.register(eventName);
        mObservables.put(eventName,mObservable);
        // The error consumer only prints the stack trace; without an error consumer RxJava would
        // send the error to its global error handler instead.
        mCompositeDisposable.add(mObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(act, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }
    public <T>void onSticky(String eventName, Consumer<T> act){
        Observable<T> mObservable=mRxBus.registerSticky(eventName);
        mObservables.put(eventName,mObservable);
        mCompositeDisposable.add(mObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(act, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        e.printStackTrace();
                    }
                }));

    }
    /**
     * 添加订阅，统一由composite管理
     * @param mDisposable
     */
    public void add(Disposable mDisposable ){
        mCompositeDisposable.add(mDisposable);
    }

    public void clear(){
        // clear, unlike dispose, leaves the composite usable, so on, onSticky and add still work
        // after this call.
        mCompositeDisposable.clear();
        for (Map.Entry<String,Observable<?>> item:mObservables.entrySet()) {
            mRxBus.unregister(item.getKey(),item.getValue());
            mRxBus.removeStickyEvent(item.getKey());
        }

    }

    /**
     * 发送事件
     * @param tag
     * @param content
     */
    public void post(Object tag, Object content){
        mRxBus.post(tag,content);
    }
    /**
     * 发送粘性事件
     * @param tag
     * @param content
     */
    public void postStikey(Object tag, Object content){
        // Null content is rejected with a readable message before it reaches the bus.
        if(content==null){
            throw new IllegalArgumentException("postStikey的content不允许为null");
        }
        mRxBus.postSticky(tag,content);
    }
}
