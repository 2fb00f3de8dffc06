/*
 * Two callbacks for showing and hiding a loading indicator, extended by most of the view contracts
 * here.
 */
package cn.taltelor.haoyi.doctor.view.base;

public interface IBaseProgressView {
    void showProgress();

    void dismissProgress();
}
