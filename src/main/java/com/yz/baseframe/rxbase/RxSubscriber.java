/*
 * Base Observer for requests made by a presenter: on subscribe it hands its Disposable to the
 * presenter's RxManager so the presenter can cancel it. When the flag is set, it also shows a
 * loading dialog with a message on the given Activity. onNext passes each value to the subclass's
 * _onNext; onComplete and onError close the dialog, and onError turns the throwable into a text
 * message for _onError. Presenter and context are held through weak references, so this subscriber
 * does not keep them from being collected.
 */
package com.yz.baseframe.rxbase;

import android.app.Activity;
import android.content.Context;

import com.demon.baseframe.R;
import com.yz.baseframe.base.BasePresenter;
import com.yz.baseframe.utils.LogUtils;
import com.yz.baseframe.utils.NetWorkUtils;
import com.yz.baseframe.widgets.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public abstract class RxSubscriber<T> implements Observer<T> {
    private WeakReference<BasePresenter> mPresenter;
    private WeakReference<Context> mActivity;
    private String msg;
    private boolean showDialog=true;
    public void showDialog() {
        this.showDialog = true;
    }

    public void hideDialog() {
        this.showDialog = false;
    }

    public RxSubscriber(BasePresenter presenter, Context activity,boolean showDialog,String msg) {
        mPresenter=new WeakReference<BasePresenter>(presenter);
        mActivity=new WeakReference<Context>(activity);
        this.msg = msg;
        this.showDialog = showDialog;
    }
    public RxSubscriber(BasePresenter presenter, Context activity) {
        // Both shorter constructors read the default loading text from the context's resources, so
        // activity must not be null here.
        this(presenter,activity,true,activity.getString(R.string.loading));
    }
    public RxSubscriber(BasePresenter presenter, Context activity, boolean showDialog) {
        this(presenter,activity,showDialog,activity.getString(R.string.loading));
    }

    @Override
    public void onComplete() {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if(mPresenter.get()!=null){
            mPresenter.get().mRxManage.add(d);
        }
        if (showDialog) {
            //捕获异常防止崩溃
            try {
                // The cast throws if the context is not an Activity, and the catch turns that into
                // a printed stack trace instead of a crash.
                LoadingDialog.showDialogForLoading((Activity) mActivity.get(),msg, true);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(T model) {
        _onNext(model);
    }

    @Override
    public void onError(Throwable e) {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
        e.printStackTrace();
        //网络
        Context context = mActivity.get();
        // A missing network takes priority, so even a ServerException then reports the no-network
        // text; when the context has already been collected, this check is skipped.
        if (context != null && !NetWorkUtils.isNetConnected(context)) {
            _onError(context.getString(R.string.no_net));
        } else if (e instanceof ServerException) {//服务器返回的错误
            _onError(e.getMessage());
        } else {
            _onError(e.getMessage());
            LogUtils.logd("OtherException",e.getMessage());
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
