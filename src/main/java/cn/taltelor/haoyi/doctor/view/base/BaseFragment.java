/*
 * Base fragment that runs onLazyLoad at most once, at the first moment the fragment is both
 * visible and has its activity created. It also offers a progress dialog whose show and dismiss
 * return early unless the fragment is added. Visibility comes from setUserVisibleHint, which also
 * fires the onVisible and onInvisible hooks, while onActivityCreated marks the view ready. Either
 * event may arrive first, so both call lazyLoad.
 */
package cn.taltelor.haoyi.doctor.view.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.widget.CustomProgressDialog;

public abstract class BaseFragment extends Fragment implements IBaseView {

    /**
     * Simple class name, null until onActivityCreated runs.
     */
    protected String TAG;
    private CustomProgressDialog progressDialog;

    protected boolean isVisible;    //当前fragment是否对用户可见
    private boolean isLazyLoaded;    //懒加载方式，通过标识符控制只被加载一次
    private boolean isPrepared; //当前视图只否准备好（不为null）

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TAG = getClass().getSimpleName();
        isPrepared = true;
        // Covers a visible hint that arrived before the view existed, and fragments outside a
        // pager, whose hint defaults to true.
        lazyLoad();
    }

    // 在该方法中判断当前fragment对用户是否可见
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //通过getUserVisibleHint方法查看当前是否可见--实际就还是我们传入的isVisibleToUser参数
        if (this.getUserVisibleHint()) { //  当前fragment可见
            isVisible = true;   //将当前设置为 true
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
        lazyLoad(); // 进行数据的加载
    }

    /**
     * Example: a pager sets the hint true before creation, so isPrepared is false and nothing
     * loads; onActivityCreated then loads once, and later hints skip because isLazyLoaded is true.
     */
    private void lazyLoad() {
        //当通过getUserVisibleHint方法获取当前Fragment是可见的，并且isPrepared此时为true，并且isLazyLoaded为false，进行数据的获取
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            onLazyLoad();
            isLazyLoaded = true; // 进行了一次加载标记下来，下次就不再加载了
        }
    }

    /**
     * 当fragment变为可见状态时调用（setUserVisibleHint），如果没设定该方法，则默认什么也不做
     */
    protected void onVisible() {
    }

    /***
     * 进行数据的获取
     *
     * */
    public abstract void onLazyLoad();

    /***
     * 当Fragment变为不可见时调用（setUserVisibleHint），如果没设定该方法，则默认什么也不做
     * */
    protected void onInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the fragment.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public void initProgressDialog() {
        // 初始化进度条
        if (progressDialog == null) {
            // Built from getActivity(), which is null before attach; this is why show and dismiss
            // return early when isAdded() is false.
            progressDialog = new CustomProgressDialog(getActivity(), "加载中...",
                    R.drawable.customprogress_dialog_anim);

        }
    }

    public void showProgressDialog() {
        if (!isAdded()) {//判断当前页面是否已经加载到 Activity 中
            return;
        }
        if (progressDialog == null) {
            initProgressDialog();
        }
        if (!progressDialog.isShowing()) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    public void dismissProgressDialog() {
        if (!isAdded()) {//判断当前页面是否已经加载到 Activity 中
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }
}
