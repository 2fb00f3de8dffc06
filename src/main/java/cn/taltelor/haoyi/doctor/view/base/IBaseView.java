/*
 * Four setup steps. BaseFragment implements this interface but calls none of them, so each
 * subclass decides when they run.
 */
package cn.taltelor.haoyi.doctor.view.base;

public interface IBaseView {

    void init();

    void initView();

    void initData();

    void initListener();

}
