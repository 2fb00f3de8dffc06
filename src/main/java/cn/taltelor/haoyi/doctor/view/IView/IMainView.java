/*
 * Empty marker interface that declares no methods, not even progress callbacks.
 */
package cn.taltelor.haoyi.doctor.view.IView;

public interface IMainView {
}
