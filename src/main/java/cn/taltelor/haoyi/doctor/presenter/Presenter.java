/*
 * Contract for presenters: attachView hands over the screen, detachView releases it.
 */
package cn.taltelor.haoyi.doctor.presenter;

public interface Presenter<V> {

    void attachView(V view);
    void detachView();
}
