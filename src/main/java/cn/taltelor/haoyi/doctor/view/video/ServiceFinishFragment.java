/*
 * Shows a pull-to-refresh list of consultations for the logged-in user, fetched through
 * ConsultCtrl.getListByStaff with status "3", eight items per page. The same triggers reset
 * mPageNum to 1 and call getListByStaff: visibility, onResume, a pull-down, or a sticky
 * HasChangeServeStatusEvent. setHasDataShowView and setNoDataView share mPageNum, mDataList and
 * hasNoMoreData to append, replace or show the empty-state text. Tapping a row's detail button
 * opens SingleChatTxActivity for that row's user. A confirm dialog path sends an invite through
 * IMCtrl.quickInvite using the staff id read in init. The inflated root is cached in mView and
 * detached in onDestroyView, which also unregisters from EventBus.
 */
package cn.taltelor.haoyi.doctor.view.video;

import android.content.Context;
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
import cn.taltelor.haoyi.doctor.adapter.VideoServiceFinishAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.IMCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.HasChangeServeStatusEvent;
import cn.taltelor.haoyi.doctor.model.ImageConsulModel;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 服务管理 -- 服务完成
 */

public class ServiceFinishFragment extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private View mView;
    private View mLay_outView;
    private RecyclerView mRecyclerView;
    private TextView mTv_noData;
    private VideoServiceFinishAdapter mAdapter;
    private List<ImageConsulModel> mDataList = new ArrayList<>();

    /**
     * The status filter sent as the second argument of getListByStaff; despite the field name, it
     * selects the finished list.
     */
    private String STATUS_WAIT = "3";//服务完成

    /**
     * A 1-based page index; pages above 1 are appended in setHasDataShowView, and every trigger
     * here resets it to 1.
     */
    private int mPageNum = 1;   // 页数
    /**
     * Kept as a String because it is sent as-is, and parsed with Integer.valueOf only for the size
     * comparison.
     */
    private String mPageSize = "8";   // 一次获取数据的个数
    /**
     * Set in init from stored preferences and passed to quickInvite as the doctor id; the list
     * request uses the login model's user id instead.
     */
    private String mStaffId;
    /**
     * Becomes true when a page has fewer than mPageSize items or none, e.g. 3 items against 8;
     * pull-down and a successful invite reset it to false.
     */
    private boolean hasNoMoreData; // 是否所有的数据都获取完毕了

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ){
        // Reuses the first inflated view; onDestroyView detaches it from its old parent so it can
        // be returned again.
        if(mView == null){
            mView = inflater.inflate(R.layout.fragment_wait_service, container,false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs first so mStaffId is set, and initView must precede initListener because the
        // listeners are set on mRefreshLayout and mAdapter.
        init();
        initView();
        initData();
        initListener();
        // The guard prevents a second registration when the reused view is created again;
        // registerSticky also delivers an event posted earlier.
        if(!EventBus.getDefault().isRegistered(this)){
            //注册eventbus粘性事件，onEventMainThread方法为接收消息后进行的操作
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void init() {
        //获取医生的id
        mStaffId = MySpManger.getStaffID(getActivity());
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.e("onVisible服务完成");
        // Clears old rows before the fetch; mAdapter is null-checked because onVisible may run
        // before initView.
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
        // There is no null check here, so this relies on initView having already created mAdapter.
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

        mLay_outView = mView.findViewById(R.id.lay_outview);
        mRecyclerView = mView.findViewById(R.id.recyclerview);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //适配器
        mAdapter = new VideoServiceFinishAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mTv_noData = mView.findViewById(R.id.tv_noData);

    }

    /*
        从后台获取数据
     */
    private void getListByStaff() {
        showProgressDialog();
        // The user id from the stored login model is sent as the staff argument of the request.
        LoginStatusModel sm = MySpManger.getLoginUserInfoModel(MyApplication.getContext());
        ConsultCtrl.getListByStaff("2", STATUS_WAIT, sm.getUserId(), String.valueOf(mPageNum), mPageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("获取服务管理浏览（待服务） --数据成功  = " + data);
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
                // Both callbacks end the refresh animation and the progress dialog, whatever the
                // outcome.
                closeLoading();
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String errMsg) {
                LogUtil.e("获取服务管理浏览（待服务） --数据失败！" + errMsg);
                // On page 1 this clears the list and shows the empty text, so a failed request
                // shows the empty state plus a long toast.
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
        // When detached, getActivity is null and there is no context for the colour, so the list
        // is left unchanged.
        if(getActivity() == null){
            return;
        }
        mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.gray_f5f5f5));
        // Later pages are appended; the first page makes the returned list itself mDataList, so
        // later clear() calls act on that list.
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
        // The adapter is given mDataList itself, which is why clearing mDataList and notifying
        // empties the rows.
        mAdapter.setNewData(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading(); //关闭刷新
    }
    /***
     * 设置无数据的view
     */
    private void setNoDataView() {
        // The flag and refresh state are updated before the detach check.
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
            mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
            mLay_outView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.gray_f5f5f5));

        }
    }

    /*
        下拉刷新与item点击执行的动作
     */
    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- ServiceFinishFragment -- 下拉刷新 ---");

                // A pull-down starts again from page 1 and empties the rows at once, before the
                // response arrives.
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                getListByStaff();

            }
        });
        //item中子 holder的点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // A null item at this position makes the tap do nothing.
                ImageConsulModel vdlistModel = (ImageConsulModel)adapter.getItem(position);
                if(vdlistModel == null){
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_lookDetail: //查看详情
                        // Reads the userId from mDataList at the adapter position and opens the
                        // single-chat screen with it.
                        SingleChatTxActivity.start(getContext(),mDataList.get(position).getUserId());
                        break;
                    default:
                        break;
                }
            }
        });

    }
    /**
     * Builds a non-cancelable confirm dialog with 邀请 and 取消 buttons. Confirm dismisses it and
     * invites patientId using mStaffId as the doctor id, while cancel only dismisses it.
     */
    private void showInviteDialog(Context context, String content, final String patientId){
        final CustomDialog customDialog = new CustomDialog(context,"",content,"邀请","取消",false,false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if(customDialog != null){
                    customDialog.dismiss();
                    //直接邀请
                   quickInvite(patientId,mStaffId);

                }
            }

            @Override
            public void doCancel() {
                if(customDialog != null){
                    customDialog.dismiss();
                }
            }
        });

    }
    /**
     * 快速邀请患者
     */
    public void quickInvite(String patientId,String doctorId) {
        // On success it toasts 已发送邀请 and resets mPageNum and hasNoMoreData; on failure it only
        // logs and toasts the server message.
        IMCtrl.quickInvite(patientId, doctorId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("HotHasFinishFragment 发送邀请患者管理 -- 成功  = data = " + data);
                ToastUtil.showMessage("已发送邀请");
                mPageNum = 1;
                hasNoMoreData = false;
                // initData has an empty body in this class.
                initData();
            }

            @Override
            protected void onAPIFailure(String errMsg) {
                LogUtil.e("HotHasFinishFragment 发送邀请患者管理 -- -- 失败！" + errMsg);
                ToastUtil.showMessage(errMsg);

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
        // because a non-empty first page replaces mDataList. Removing the sticky event stops it
        // from being delivered again on the next registerSticky.
        LogUtil.e("---ServiceFinishFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        mPageNum = 1;
        getListByStaff();
        // 处理后移除该粘性事件
        EventBus.getDefault().removeStickyEvent(event);
    }
}
