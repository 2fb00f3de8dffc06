/*
 * Shows a pull-to-refresh list of service orders for the logged-in staff member, fetched page by
 * page with a fixed status value. A fetch is started when the fragment becomes visible, on resume,
 * on pull-to-refresh and on a HasChangeServeStatusEvent from EventBus. Each trigger other than
 * becoming visible resets mPageNum to 1 first. getListByStaff hands each result to
 * setHasDataShowView or setNoDataView, which switch between the RecyclerView and the empty-state
 * text and stop the refresh animation. The root view is inflated once and cached in mView, so
 * onDestroyView detaches it from its parent for reuse.
 */
package cn.taltelor.haoyi.doctor.view.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.WaitServiceChildAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.HasChangeServeStatusEvent;
import cn.taltelor.haoyi.doctor.model.ImageConsulModel;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务中fragment
 */
public class ServicingFragment extends BaseFragment {
    /**
     * Root view kept across view recreation; every view field found in initView points into this
     * one tree.
     */
    private View mView;
    private View mLay_outView;
    private RecyclerView mRecyclerView;
    private WaitServiceChildAdapter mAdapter;
    /**
     * Rows handed to the adapter; a page-1 success replaces this reference with the parsed list,
     * and later pages append to it.
     */
    private List<ImageConsulModel> mDataList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set true when a page returns fewer rows than mPageSize or nothing at all, and reset to false
     * on pull-to-refresh.
     */
    private boolean hasNoMoreData; //是否还有更多数据
    private String STATUS_WAIT = "2";
    /**
     * 1-based page index sent with every request; onResume, pull-to-refresh and the status event
     * reset it to 1.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because it goes into the request unchanged; Integer.valueOf turns it into a
     * number when it is compared with the size of a response.
     */
    private String mPageSize = "8";
    private TextView mTv_noData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on first creation, so a recreated view hierarchy reuses the same view
        // objects.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_wait_service, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initListener and before any fetch, because the listener and the
        // callbacks use mRefreshLayout, mTv_noData and mAdapter found there.
        init();
        initView();
        initData();
        // After the refresh listener is set, registerSticky subscribes this fragment and delivers
        // any HasChangeServeStatusEvent that is already posted.
        initListener();
        //订阅----有服务状态改变的HasChangeServeStatusEvent事件
        if (!EventBus.getDefault().isRegistered(this)) {
            //订阅EventBus  粘性事件
            EventBus.getDefault().registerSticky(this);
        }
    }

    /**
     * fragment显示的时候
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.e("onVisible服务中");
        // Fetches the current mPageNum without clearing mDataList, unlike onResume.
        getListByStaff();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts over at page 1 and empties the visible list before the request returns, so old
        // rows are not shown alongside new ones.
        mPageNum = 1;
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        getListByStaff();
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        //刷新和加载更多动画
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.lay_refleshlayout);
        //关闭加载更多，启用下拉刷新
        mRefreshLayout.setEnableLoadMore(false);
        // Load-more is off, so pull-to-refresh is the only gesture that triggers a fetch here.
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能

        mLay_outView = (View) mView.findViewById(R.id.lay_outview);

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//线性布局
        // Starts with no data; setHasDataShowView supplies the list later through setNewData.
        mAdapter = new WaitServiceChildAdapter(null, 2);
        mRecyclerView.setAdapter(mAdapter);
        //暂无数据
        mTv_noData = (TextView) mView.findViewById(R.id.tv_noData);
    }

    @Override
    public void initData() {

    }


    /**
     * 获取医生或者专家的服务订单列表
     */
    private void getListByStaff() {
        // Dismissed in both the success and failure callbacks.
        showProgressDialog();
        LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(MyApplication.getContext());
        //用户身份标识
        String userIdentity = "2";
        //状态
        String status = STATUS_WAIT;
        final String staffId = loginUserInfoModel.getUserId();//用户ID
        String pageNum = String.valueOf(mPageNum);//第几页数据
        String pageSize = mPageSize;//每页条数 限制
        // Sends the fixed identity "2", the STATUS_WAIT status, the user id, and the page number
        // and size, all as strings.
        ConsultCtrl.getListByStaff(userIdentity, status, staffId, pageNum, pageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String jsonStr) {
                LogUtil.e("获取服务管理浏览（待服务） --数据成功  = " + jsonStr);
                // The empty-state text is hidden before parsing; a null or empty parsed list then
                // shows it again through setNoDataView.
                mTv_noData.setVisibility(View.GONE);
                List<ImageConsulModel> imageConsulModels = FastJsonUtil.getListObjects(jsonStr, ImageConsulModel.class);
                if (imageConsulModels != null) {
                    if (imageConsulModels.size() > 0) {
                        //更新数据列表
                        setHasDataShowView(imageConsulModels);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
                dismissProgressDialog();
                closeLoading();

            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("获取服务管理浏览（待服务） --数据失败！" + message);
                setNoDataView();
                closeLoading();
                dismissProgressDialog();
                // setNoDataView runs first, so on page 1 the list is emptied before the message
                // appears as a long toast.
                ToastUtil.showMessage(message, SConstant.LongToastTime);
            }
        });
    }

    /**
     * 显示有数据的界面
     */
    private void setHasDataShowView(List<ImageConsulModel> imageConsulModels) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Visibility changes before this check, but the colour lookup needs a Context, so a
        // detached fragment returns here without updating the adapter.
        if (getActivity() == null) {
            return;
        }
        mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        // Example: with a page size of 8, page 2 returning 5 rows gives 8 > 5, so hasNoMoreData
        // becomes true and the 5 rows are appended. Page 1 returning 8 rows gives false.
        if (mPageNum > 1) {//加载更多：返回条数少于每页条数时没有更多数据
            if (Integer.valueOf(mPageSize) > imageConsulModels.size()) {
                hasNoMoreData = true;//没有更多数据
            } else {
                hasNoMoreData = false;//还有更多数据
            }
            mDataList.addAll(imageConsulModels);
        } else {
            // Page 1 replaces the reference, so later clear and addAll calls act on the list
            // parsed from this response.
            mDataList = imageConsulModels;
            if (Integer.valueOf(mPageSize) > imageConsulModels.size()) {
                hasNoMoreData = true;//没有更多数据
            } else {
                hasNoMoreData = false;//还有更多数据
            }
        }
        mAdapter.setNewData(mDataList);
        //重新填充数据
        mAdapter.notifyDataSetChanged();
        closeLoading();
    }

    /**
     * 无数据时候展示
     */
    private void setNoDataView() {
        // The flag is set and the animation stopped before the activity check, so the spinner
        // stops even when the fragment is detached.
        hasNoMoreData = true;
        closeLoading();
        if (getActivity() == null) {
            return;
        }
        // An empty first page clears the held rows and shows the empty text on white; an empty
        // later page keeps the rows already shown on the grey background.
        if (mPageNum == 1) {
            if (mDataList != null) {
                mDataList.clear();
            }
            mRecyclerView.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
            mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));

        } else {//加载更多的时候
            mRecyclerView.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
            mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }
    }

    @Override
    public void initListener() {
        /***
         * 刷新数据
         */
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- ServicingFragment -- 下拉刷新 ---");
                // A successful response replaces mDataList on page 1, so the list is not cleared
                // beforehand.
                mPageNum = 1;
                hasNoMoreData = false;//还有更多数据
                getListByStaff();//获取数据
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The cached mView must leave its old container before onCreateView returns it again,
        // because Android throws IllegalStateException when it adds a view that already has a
        // parent.
        if (mView != null) {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mView);
            }
        }
        //解除订阅
        if (EventBus.getDefault().isRegistered(this)) {
            // Paired with registration in onViewCreated, so events only arrive while the view
            // exists.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * *更新界面数据关闭上下刷新的loading动画
     */
    public void closeLoading() {
        // Stops both the header and footer animations, whichever was started.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    @Override
    public void onLazyLoad() {

    }

    /**
     * 出现注册服务状态改变
     *
     * @param event
     */
    public void onEventMainThread(HasChangeServeStatusEvent event) {
        // EventBus calls this on the main thread because of its name, so the view updates in the
        // callbacks run on the UI thread.
        LogUtil.e("---ServicingFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        mPageNum = 1;
        // Removing the sticky event after handling it stops a later registerSticky from delivering
        // it a second time.
        getListByStaff();//获取数据
        //将粘性事件移除
        EventBus.getDefault().removeStickyEvent(event);
    }

}
