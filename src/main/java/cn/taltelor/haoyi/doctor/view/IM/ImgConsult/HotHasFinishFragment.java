/*
 * Shows a paged, pull-to-refresh list of finished consultations, from which the user can open a
 * chat with a listed person or send them an invite. getListByStaff shows a progress dialog and
 * requests a page through ConsultCtrl. It then sends the parsed list to setHasDataShowView or
 * setNoDataView, which share mPageNum, hasNoMoreData and mDataList. A tap on a row opens
 * SingleChatTxActivity, while the send button opens a confirmation dialog that calls quickInvite.
 * A successful invite and a sticky HasChangeServeStatusEvent both reset to page 1 and reload.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.HotServeFinishAdapter;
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
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HotHasFinishFragment extends BaseFragment {

    private TextView mTv_noData;
    private RecyclerView mRecyclerview;
    private HotServeFinishAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private View mView;
    /**
     * Backing list handed to the adapter. It is replaced when page 1 loads and appended to for
     * later pages.
     */
    private List<ImageConsulModel> mDataList = new ArrayList<>();
    private View mLay_outview;
    private String STATUS_DONE = "3";
    /**
     * Set when a response is short, empty or failed; onLoadMore then returns without fetching.
     * Refresh, a successful invite and the status event clear it.
     */
    private boolean hasNoMoreData;
    private int mPageNum = 1;
    /**
     * Kept as a string because it is sent as a request parameter; Integer.valueOf parses it for
     * the short-page check.
     */
    private String mPageSize = "8";
    private String mInquiryId = "1";
    private String mContinuationFlag = "0";

    /**
     * Read from stored preferences in init and passed to quickInvite as the inviting staff id.
     */
    private String mStaffId;


    public HotHasFinishFragment() {
    }

    /**
     * initView reads "inquiryId" from these arguments, so creation must go through this method.
     */
    public static HotHasFinishFragment newInstance(String inquiryId) {
        HotHasFinishFragment fragment = new HotHasFinishFragment();
        Bundle args = new Bundle();
        args.putString("inquiryId", inquiryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // registerSticky delivers any pending sticky HasChangeServeStatusEvent on registration.
        // The isRegistered check prevents a second registration when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }

        // The inflated view is cached and reused across view recreation; onDestroyView detaches it
        // from its old parent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_has_finish, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init runs first so mStaffId is set before any invite can start. initView precedes
        // initData because the fetch callbacks use the looked-up views.
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void init() {
        mStaffId = MySpManger.getStaffID(getActivity());
    }


    @Override
    public void initView() {
        // Throws if no arguments were set, since getArguments() then returns null.
        mInquiryId = getArguments().getString("inquiryId");
        mTv_noData = mView.findViewById(R.id.tv_noData);
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        mLay_outview = mView.findViewById(R.id.lay_outview);
        mRecyclerview = mView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(layoutManager);
        mAdapter = new HotServeFinishAdapter(getActivity(), mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }


    @Override
    public void initData() {
        getListByStaff();
    }


    public void setContinuationFlag(String continuationFlag) {
        mContinuationFlag = continuationFlag;
    }

    private void getListByStaff() {
        // The dialog is dismissed in both callbacks, after the list view has been updated.
        showProgressDialog();
        LoginStatusModel userInfoModel = MySpManger.getLoginUserInfoModel(getContext());
        // The arguments are: a type value, the finished status, user id, page number and page
        // size. A stored login user is required, because its model is dereferenced directly.
        ConsultCtrl.getListByStaff("3", STATUS_DONE, userInfoModel.getUserId(), String.valueOf(mPageNum), mPageSize,
                new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data) {
                        LogUtil.e("获取服务管理数据（服务中） --数据成功  = " + data);
                        List<ImageConsulModel> consulModelList = FastJsonUtil.getListObjects(data, ImageConsulModel.class);
                        // A null parse result is handled the same as an empty list.
                        if (consulModelList != null) {
                            if (consulModelList.size() > 0) {
                                setHasDataShowView(consulModelList);
                            } else {
                                setNoDataView();
                            }
                        } else {
                            setNoDataView();
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onAPIFailure(String data) {
                        LogUtil.e("获取服务管理数据（服务中） --数据失败！" + data);
                        setNoDataView();
                        dismissProgressDialog();
                        ToastUtil.showMessage(data, SConstant.LongToastTime);
                    }
                });

    }

    private HotServeFinishAdapter.ItemClickInterface mItemClickListenser = new HotServeFinishAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ImageConsulModel imageConsulModel, int position, int viewId) {
            // Clicks reported with position -1 are dropped before the model is used.
            if (-1 == position) {
                return;
            }
            switch (viewId) {
                // Tapping the row opens a one-to-one chat keyed by the consultation's user id.
                case R.id.lay_itemView:
                    // 进入单聊
                    SingleChatTxActivity.start(getActivity(), imageConsulModel.getUserId());
                    break;
                case R.id.tv_send:
                    // 邀请
                    String hintmsg1 = getResources().getString(R.string.hintmsg1);
                    String patientId = imageConsulModel.getPatientId();
                    // The invite dialog opens only when the patient id passes the empty check;
                    // otherwise the tap does nothing.
                    if (!StringUtils.isEmptyWithNullStr(patientId)) {
                        showInviteDialog(getActivity(), hintmsg1, patientId);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void setHasDataShowView(List<ImageConsulModel> consulModelList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (getActivity() != null && mLay_outview != null) {
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }
        // Example with mPageSize 8: 5 returned rows is fewer than 8, so hasNoMoreData becomes
        // true. Exactly 8 rows keeps it false and allows the next page.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > consulModelList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(consulModelList);
        } else {
            // Page 1 swaps in the response list itself, and later pages append into it.
            mDataList = consulModelList;
            if (Integer.valueOf(mPageSize) > consulModelList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }

        // The adapter gets the current reference because page 1 replaced mDataList with a new
        // object.
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
    }

    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        if (getActivity() != null) {
            // On page 1 there is nothing to show, so the empty message appears on a white
            // background. On later pages the rows already loaded stay visible.
            if (mPageNum == 1) {
                mRecyclerview.setVisibility(View.GONE);
                mTv_noData.setVisibility(View.VISIBLE);
                mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            } else {
                mRecyclerview.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);
                mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
            }
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- HasFinishFragment -- 下拉刷新 ---");
                // Restarting at page 1 makes the response replace the list rather than append to
                // it.
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- HasFinishFragment -- 上拉加载更多 ---");
                // At the end of data the spinner is still stopped, since no request will finish
                // it.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                mPageNum++;
                initData();
            }
        });
    }

    /**
     * 显示邀请dialog对话框
     *
     * @param context
     * @param messageStr
     * @param patientId
     */
    private void showInviteDialog(Context context, String messageStr, String patientId) {
        // Back presses and outside touches are disabled, so one of the two buttons has to close
        // the dialog.
        final CustomDialog customDialog = new CustomDialog(context, "", messageStr, "邀请", "取消", false, false);
        customDialog.show();
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (customDialog != null) {
                    // The toast appears once the server confirms the invite. A failure shows
                    // the server's message.
                    customDialog.dismiss();
                    // The dialog closes before the request starts, and the staff id comes from
                    // init.
                    quickInvite(patientId, mStaffId);
                }
            }

            @Override
            public void doCancel() {
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        });
    }

    /**
     * 一键邀请
     *
     * @param patientId
     * @param staffId
     */
    public void quickInvite(String patientId, String staffId) {
        IMCtrl.quickInvite(patientId, staffId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("HotHasFinishFragment 发送邀请患者管理 -- 成功  = data = " + data);
                ToastUtil.showMessage("已发送邀请");
                // After a successful invite, the list reloads from page 1 so the response replaces
                // it.
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }

            @Override
            protected void onAPIFailure(String data) {
                LogUtil.e("HotHasFinishFragment 发送邀请患者管理 -- -- 失败！" + data);
                // On failure the list is left as it was.
                ToastUtil.showMessage(data);
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            // Android will not add a view that still has a parent, and onCreateView returns this
            // cached view next time, so it is detached here.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(HotHasFinishFragment.this);
        }

        super.onDestroyView();
    }

    /**
     * Both spinners are stopped because one fetch serves both refresh and load-more.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    public void onEventMainThread(HasChangeServeStatusEvent event) {
        LogUtil.e("---HasFinishFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        // Resets to page 1 so the fresh response replaces the list. The sticky event is then
        // removed so it is not redelivered on the next registration.
        mPageNum = 1;
        hasNoMoreData = false;
        initData();
        EventBus.getDefault().removeStickyEvent(event);
    }

}
