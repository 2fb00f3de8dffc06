package com.yz.baseframe.base;

import android.content.Context;

import com.yz.baseframe.rxbase.RxManager;

/**
 * Presenter of a contract. BaseActivity/BaseFragment create it, give it its context, and the
 * subclass hands it the view and model through setVM in initPresenter.
 */
public abstract class BasePresenter<V, M> {
    public Context mContext;
    public M mModel;
    public V mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
