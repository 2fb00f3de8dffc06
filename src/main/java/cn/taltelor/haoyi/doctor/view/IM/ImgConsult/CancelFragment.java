/*
 * Shows the logged-in staff member's cancelled consultations (status "4") in a pull-to-refresh
 * list. The "inquiryId" argument decides the inquiry type sent with each request. getListByStaff
 * asks ConsultCtrl for page mPageNum, eight items per page, together with mContinuationFlag, and
 * parses the response with FastJson. A non-empty page goes to setHasDataShowView. An empty page,
 * an unparsable response or a failed request goes to setNoDataView. The list reloads from
 * initData, onResume, onVisible, a pull refresh and a sticky HasChangeServeStatusEvent. The
 * inflated view is kept in mView and reused across onCreateView calls.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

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
import cn.taltelor.haoyi.doctor.adapter.CancelServiceAdapter;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CancelFragment extends BaseFragment {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private TextView mTv_noData;
    /**
     * Inflated once and reused; onDestroyView detaches it from its parent so it can be returned
     * again later.
     */
    private View mView;
    private View mLay_outview;

    private List<ImageConsulModel> mDataList = new ArrayList<ImageConsulModel>();
    private CancelServiceAdapter mAdapter;
    /**
     * Status filter sent with every list request.
     */
    private String STATUS_Cancel = "4";
    /**
     * Page numbers start at 1. A refresh resets this to 1, and load-more increases it by one.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string for the request, and parsed with Integer.valueOf wherever it is compared
     * with a page's item count.
     */
    private String mPageSize = "8";
    /**
     * Set when the last page held fewer than mPageSize items, or held none, so load-more stops
     * asking for pages.
     */
    private boolean hasNoMoreData;
    //传入参数
    private String mInquiryId = "1";
    private String inquiryType = "1";
    /**
     * Sent with each request; setContinuationFlag changes it, and the change takes effect on the
     * next load.
     */
    private String mContinuationFlag = "0";

    /**
     * Stores inquiryId in the fragment arguments, where init reads it.
     */
    public static CancelFragment newInstance(String inquiryId) {
        CancelFragment fragment = new CancelFragment();
        Bundle args = new Bundle();
        args.putString("inquiryId", inquiryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_has_finish, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: init reads the arguments, initView builds the views and adapter,
        // initData uses those views, and initListener attaches to mRefreshLayout.
        init();
        initView();
        initData();
        initListener();
        // registerSticky also delivers a HasChangeServeStatusEvent that was posted before this
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        // The fragment must be created through newInstance; otherwise getArguments() is null and
        // this line throws.
        mInquiryId = bundle.getString("inquiryId");
        // Maps "1" to type "1" and "6" to type "3". Any other id keeps the current inquiryType,
        // which starts as "1".
        if ("1".equals(mInquiryId)) {
            inquiryType = "1";
        } else if ("6".equals(mInquiryId)) {
            inquiryType = "3";
        }
    }

    @Override
    public void initView() {
        mTv_noData = (TextView) mView.findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.lay_refleshlayout);
        // Load-more is switched off on the layout, so the onLoadMore listener below is not fired
        // by pull-up gestures while this holds.
        mRefreshLayout.setEnableLoadMore(false);   // 上拉加载更多开关
        mRefreshLayout.setEnableRefresh(true);
        mLay_outview = mView.findViewById(R.id.lay_outview);
        mRecyclerview = (RecyclerView) mView.findViewById(R.id.recyclerview);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CancelServiceAdapter(getActivity(), mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }


    @Override
    public void initData() {
        getListByStaff();
    }

    /**
     * Only stores the flag; it does not reload.
     */
    public void setContinuationFlag(String continuationFlag) {
        this.mContinuationFlag = continuationFlag;
    }

    private void getListByStaff() {
        SConstant.getOrgCode();
        // The user id sent with the request comes from the stored login model.
        LoginStatusModel loginStatusModel = MySpManger.getLoginUserInfoModel(MyApplication.getContext());
        ConsultCtrl.getListByStaff(inquiryType, STATUS_Cancel, loginStatusModel.getUserId(), String.valueOf(mPageNum),
                mPageSize, mContinuationFlag, new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String response) {
                        LogUtil.e("获取服务管理浏览（取消） --数据成功  = " + response);
                        // Both views are shown before parsing; setNoDataView may hide the list
                        // again when page 1 is empty.
                        mRecyclerview.setVisibility(View.VISIBLE);
                        mTv_noData.setVisibility(View.GONE);
                        // The parse can return null. Null and an empty list both end in
                        // setNoDataView.
                        List<ImageConsulModel> mDataListTemp = FastJsonUtil.getListObjects(response, ImageConsulModel.class);

                        if (mDataListTemp != null) {
                            if (mDataListTemp.size() > 0) {
                                setHasDataShowView(mDataListTemp);
                            } else {
                                //数据为0
                                setNoDataView();
                            }
                        } else {
                            //没有数据
                            setNoDataView();
                        }
                        closeLoading();
                    }

                    @Override
                    protected void onAPIFailure(String errorMessage) {
                        LogUtil.e("获取服务管理浏览（已完成） --数据失败！" + errorMessage);
                        setNoDataView();
                        closeLoading();
                        // Besides showing the empty state, a failure shows the error message as a
                        // toast.
                        ToastUtil.showMessage(errorMessage, SConstant.LongToastTime);
                    }
                });
    }

    private void setHasDataShowView(List<ImageConsulModel> dataList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (getActivity() != null && mLay_outview != null) {
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }

        // Later pages are appended to the current list. Page 1 replaces the list reference with
        // the new result.
        if (mPageNum > 1) {
            // With a page size of 8, a page of 5 items gives 8 > 5, so hasNoMoreData becomes true.
            // A full page of 8 leaves it false, because another page may exist.
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {
            mDataList = dataList;
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }

        // The adapter receives the list reference again, since page 1 may have replaced it.
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
    }

    private void setNoDataView() {
        // An empty page also ends paging.
        hasNoMoreData = true;
        closeLoading();
        // getActivity() is null once the fragment is detached. The view updates below need it as a
        // context, so they are skipped.
        if (getActivity() == null) {
            return;
        }
        // On page 1, an empty result shows the no-data text on a white background. On later pages
        // the rows already loaded stay visible.
        if (mPageNum == 1) {//第一页
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }
    }

    private CancelServiceAdapter.ItemClickInterface mItemClickListenser = new CancelServiceAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ImageConsulModel model, int position, int viewId) {
            // A position of -1 is ignored; a tap on the item body only logs.
            if (-1 != position) {
                if (viewId == R.id.lay_itemView) {
                    LogUtil.e("---查看取消的订单页");
                }
            }
        }
    };


    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                LogUtil.e("--- HasFinishFragment -- 下拉刷新 ---");
                // Paging state is reset before reloading, so the request asks for page 1 again.
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                LogUtil.e("--- HasFinishFragment -- 上拉加载更多 ---");
                // When nothing more is available, the spinner is stopped and no request is made.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                } else {
                    mPageNum++;
                    initData();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the current page, using the mPageNum that is in effect.
        initData();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Becoming visible also reloads the current page.
        initData();
    }

    @Override
    public void onDestroyView() {
        // The cached view is removed from its old parent because onCreateView returns it again,
        // and a view that still has a parent cannot be added to another one.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Unregisters here because onViewCreated registers again each time the view is created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


    /**
     * Called on every response path so that whichever spinner, refresh or load-more, is running
     * gets stopped.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * EventBus calls onEventMainThread on the main thread. The sticky event is removed after
     * reloading so a later registerSticky does not deliver it again.
     */
    public void onEventMainThread(HasChangeServeStatusEvent event) {
        LogUtil.e("---HasFinishFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        initData();
        EventBus.getDefault().removeStickyEvent(event);//删除这个事件
    }
}
