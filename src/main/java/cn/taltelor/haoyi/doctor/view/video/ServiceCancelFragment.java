/*
 * Shows a pull-to-refresh list of consultations for the logged-in user, fetched through
 * ConsultCtrl.getListByStaff with status "4", eight items per page. Each trigger resets mPageNum
 * to 1 and calls getListByStaff: becoming visible, onResume, a pull-down, or a sticky
 * HasChangeServeStatusEvent. The callback parses the JSON into ImageConsulModel items and passes
 * them to setHasDataShowView or setNoDataView. Those two share mPageNum, mDataList and
 * hasNoMoreData to decide whether to append, replace or show the empty-state text. The inflated
 * root is kept in mView and reused when the view is recreated, and onDestroyView detaches it and
 * unregisters from EventBus.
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
 *
 * 服务管理 -- 服务取消
 */

public class ServiceCancelFragment extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private View mView;
    private View mLayOutView;
    private RecyclerView mRecyclerView;
    private TextView mTv_noData;
    private WaitServiceChildAdapter mAdapter;
    private List<ImageConsulModel> mDataList = new ArrayList<>();
    /**
     * The status filter sent as the second argument of getListByStaff; despite the field name, it
     * selects the cancelled list.
     */
    private String STATUS_WAIT = "4";//服务已取消


    /**
     * A 1-based page index sent to the server; setHasDataShowView appends only when it is above 1,
     * and every trigger in this class sets it back to 1.
     */
    private int mPageNum = 1;   // 页数
    /**
     * Kept as a String because it is sent as-is, and parsed with Integer.valueOf only when
     * compared with the size of a returned page.
     */
    private String mPageSize = "8";   // 一次获取数据的个数
    /**
     * Becomes true when a page returns fewer than mPageSize items or nothing at all, e.g. a page
     * of 5 against a page size of 8.
     */
    private boolean hasNoMoreData; // 是否所有的数据都获取完毕了

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ){
        // Reuses the view inflated the first time; onDestroyView removes it from its old parent so
        // it can be returned again for a new container.
        if(mView == null){
            mView = inflater.inflate(R.layout.fragment_wait_service, container,false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initListener, because the refresh listener is set on the
        // mRefreshLayout that initView looks up.
        init();
        initView();
        initData();
        initListener();
        // The guard avoids a second registration when onViewCreated runs again for the reused
        // view; registerSticky also delivers a HasChangeServeStatusEvent posted before
        // registration.
        if(!EventBus.getDefault().isRegistered(this)){
            //注册eventbus粘性事件，onEventMainThread方法为接收消息后进行的操作
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void init() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.e("onVisible服务取消");
        // Clears old rows before the request so stale items are not shown; mAdapter is
        // null-checked because onVisible can run before initView has created it.
        mPageNum = 1;
        mDataList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        getListByStaff();   // 从网络获取数据


    }

    @Override
    public void onResume() {
        super.onResume();
        mPageNum = 1;
        mDataList.clear();
        // Unlike onVisible there is no null check here, so this relies on initView having already
        // set mAdapter.
        mAdapter.notifyDataSetChanged();
        getListByStaff();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout) ;
        mRefreshLayout.setEnableLoadMore(false);  //禁用上拉加载
        mRefreshLayout.setEnableRefresh(true);

        mLayOutView = mView.findViewById(R.id.lay_outview);
        mRecyclerView = mView.findViewById(R.id.recyclerview);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //适配器
        mAdapter = new WaitServiceChildAdapter(null,4);
        mRecyclerView.setAdapter(mAdapter);
        mTv_noData = mView.findViewById(R.id.tv_noData);

    }

    /*
        从后台获取数据
     */
    private void getListByStaff() {
        showProgressDialog();
        // Reads the logged-in user from stored preferences; its user id is sent as the staff
        // argument of the request.
        LoginStatusModel sm = MySpManger.getLoginUserInfoModel(MyApplication.getContext());
        ConsultCtrl.getListByStaff("2", STATUS_WAIT, sm.getUserId(), String.valueOf(mPageNum), mPageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("获取服务管理浏览（待服务） --数据成功  = " + data);
                // Hides the empty text first; setNoDataView shows it again when the first page is
                // empty.
                mTv_noData.setVisibility(View.GONE);
                List<ImageConsulModel> imageConsulModels = FastJsonUtil.getListObjects(data,ImageConsulModel.class);
                // A null parse result and an empty list are both handled as no data.
                if (null != imageConsulModels) {
                    if (imageConsulModels.size() > 0) {
                        setHasDataShowView(imageConsulModels);
                    } else {
                        setNoDataView();  //暂无数据
                    }
                } else {
                    setNoDataView();  //暂无数据
                }
                // Both callbacks end the refresh animation and the progress dialog, so neither is
                // left running whatever the outcome.
                closeLoading();
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String errMsg) {
                LogUtil.e("获取服务管理浏览（待服务） --数据失败！" + errMsg);
                // On page 1 this clears the list and shows the empty text, so apart from the toast
                // a failed request looks like an empty list.
                setNoDataView();  //刷新，暂无数据
                closeLoading();
                dismissProgressDialog();
                ToastUtil.showMessage(errMsg, SConstant.LongToastTime);
            }
        });
    }
    /***
     * 设置显示有数据的view
     * @param data
     */
    private void setHasDataShowView(List<ImageConsulModel> data) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Once the fragment is detached, getActivity is null and no context is available for the
        // colour, so the method stops here without updating the list.
        if(getActivity() == null){
            return;
        }
        mLayOutView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.gray_f5f5f5));
        // Later pages are appended; the first page instead makes the returned list itself
        // mDataList, so later clear() calls act on that list.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > data.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }

            mDataList.addAll(data);
        } else {
            mDataList = data;
            if (Integer.valueOf(mPageSize) > data.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // Gives the adapter mDataList as its data, so clear() on mDataList followed by
        // notifyDataSetChanged empties the visible rows.
        mAdapter.setNewData(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading(); //关闭刷新
    }
    /***
     * 设置无数据的view
     */
    private void setNoDataView() {
        // The flag and refresh state are updated before the activity check, so they change even
        // while detached.
        hasNoMoreData = true;
        closeLoading();  //关闭刷新
        if(getActivity() ==null){
            return;
        }
        //如果说没有数据
        if (mPageNum == 1) {
            if (null != mDataList) {
                mDataList.clear();
            }
            mRecyclerView.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
            mLayOutView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
            mLayOutView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.gray_f5f5f5));

        }
    }

    /*
        下拉刷新执行的动作
     */
    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- ServiceCancelFragment -- 下拉刷新 ---");

                // A pull-down starts again from page 1 and clears the rows at once, before the
                // response arrives.
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                getListByStaff();

            }
        });
    }
    @Override
    public void onLazyLoad() {
    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        //注销eventbus事件的解绑
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Ends both the refresh and the load-more animation; load-more is disabled in initView.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * 服务状态改变时刷新数据
     */
    public void onEventMainThread(final HasChangeServeStatusEvent event) {
        // EventBus calls this on the main thread. It reloads page 1 without clearing first,
        // because a non-empty page 1 replaces mDataList anyway. Removing the sticky event stops it
        // from being delivered again on the next registerSticky.
        LogUtil.e("---ServiceCancelFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        mPageNum = 1;
        getListByStaff();
        // 处理后移除该粘性事件
        EventBus.getDefault().removeStickyEvent(event);
    }
}
