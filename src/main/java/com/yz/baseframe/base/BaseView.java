package com.yz.baseframe.base;

/**
 * What every contract's View shows for a request: a loading state and an error.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
