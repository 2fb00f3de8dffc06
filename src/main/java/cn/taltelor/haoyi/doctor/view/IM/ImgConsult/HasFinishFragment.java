/*
 * Shows a pull-to-refresh list of finished consultations for the logged-in user, fetched page by
 * page through ConsultCtrl.getListByStaff. View creation, resume, becoming visible and a sticky
 * HasChangeServeStatusEvent each trigger a fetch. The fetch callback sends the parsed list to
 * setHasDataShowView or setNoDataView. Those two methods share mPageNum, hasNoMoreData and
 * mDataList: page 1 replaces the list, later pages append to it, and a short page marks the end.
 * closeLoading stops the refresh layout's spinners after each outcome.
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
import cn.taltelor.haoyi.doctor.adapter.ServeFinishAdapter;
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

public class HasFinishFragment extends BaseFragment {

    private TextView mTv_noData;
    private RecyclerView mRecyclerview;
    private ServeFinishAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private View mView;
    /**
     * Backing list handed to the adapter. It is replaced outright when page 1 loads and appended
     * to for later pages.
     */
    private List<ImageConsulModel> mDataList = new ArrayList<>();
    private View mLay_outview;
    private String STATUS_DONE = "3";
    /**
     * Set when the last response held fewer rows than mPageSize, or none or failed. onLoadMore
     * then stops without fetching, and pull-to-refresh resets it.
     */
    private boolean hasNoMoreData;
    /**
     * 1-based page index sent with each request. At 1 the list is replaced; higher values append.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because it is sent as a request parameter. It is parsed with
     * Integer.valueOf when checking for a short page.
     */
    private String mPageSize = "8";
    private String mInquiryId = "1";
    /**
     * Sent as the last request argument. setContinuationFlag changes it, and the change applies
     * from the next fetch.
     */
    private String mContinuationFlag = "0";


    public HasFinishFragment() {
    }

    /**
     * initView reads "inquiryId" from these arguments, so the fragment must be created here rather
     * than through the bare constructor.
     */
    public static HasFinishFragment newInstance(String inquiryId) {
        HasFinishFragment fragment = new HasFinishFragment();
        Bundle args = new Bundle();
        args.putString("inquiryId", inquiryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and returned again when the fragment's view is recreated.
        // onDestroyView detaches it from its old parent so it can be reused.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_has_finish, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up in initView before initData issues the request whose callbacks touch
        // them. Listeners are attached last.
        init();
        initView();
        initData();
        initListener();

        // registerSticky also delivers the latest sticky HasChangeServeStatusEvent at once, so a
        // change posted before this view existed still triggers a reload. The isRegistered check
        // avoids registering twice when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void init() {

    }


    @Override
    public void initView() {
        // Throws if the fragment was built without arguments, since getArguments() then returns
        // null.
        mInquiryId = getArguments().getString("inquiryId");
        mTv_noData = mView.findViewById(R.id.tv_noData);
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        // Only pull-to-refresh is enabled, so the load-more listener below fires only if load-more
        // is switched on later.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mLay_outview = mView.findViewById(R.id.lay_outview);
        mRecyclerview = mView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview.setLayoutManager(layoutManager);
        mAdapter = new ServeFinishAdapter(getActivity(), mDataList, mItemClickListenser);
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
        SConstant.getOrgCode();
        LoginStatusModel userInfoModel = MySpManger.getLoginUserInfoModel(MyApplication.getContext());

        // The arguments are, in order: a type value, the finished status, the user id, page
        // number, page size and continuation flag. A stored login user is required, because its
        // model is dereferenced directly.
        ConsultCtrl.getListByStaff("1", STATUS_DONE, userInfoModel.getUserId(), String.valueOf(mPageNum), mPageSize, mContinuationFlag,
                new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String data) {
                        LogUtil.e("获取服务管理浏览（已完成） --数据成功  = " + data);
                        // The list is shown before the result is checked; setNoDataView hides it
                        // again for an empty first page.
                        mRecyclerview.setVisibility(View.VISIBLE);
                        mTv_noData.setVisibility(View.GONE);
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
                        closeLoading();
                    }

                    @Override
                    protected void onAPIFailure(String data) {
                        LogUtil.e("获取服务管理浏览（已完成） --数据失败！" + data);
                        setNoDataView();
                        closeLoading();
                        ToastUtil.showMessage(data, SConstant.LongToastTime);

                    }
                });

    }

    /**
     * The adapter reports item clicks here, and they are ignored.
     */
    private ServeFinishAdapter.ItemClickInterface mItemClickListenser = new ServeFinishAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ImageConsulModel imageConsulModel, int position, int viewId) {
        }
    };

    private void setHasDataShowView(List<ImageConsulModel> consulModelList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (getActivity() != null && mLay_outview != null) {
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }
        // Example with mPageSize 8: a page of 5 rows is shorter than 8, so hasNoMoreData becomes
        // true. Exactly 8 rows leaves it false and allows another page request.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > consulModelList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(consulModelList);
        } else {
            // Page 1 swaps in the response list itself, so later pages append into that list.
            mDataList = consulModelList;
            if (Integer.valueOf(mPageSize) > consulModelList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }

        // The adapter is given the current reference because page 1 replaced mDataList with a new
        // object.
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
    }

    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        if (getActivity() != null) {
            // On page 1 nothing is left to show, so the empty message appears on a white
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
                // Restarting at page 1 makes the response replace the list instead of appending to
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
                // The spinner is still stopped at the end of data; otherwise no request would
                // finish it.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                mPageNum++;
                initData();
            }
        });
    }


    @Override
    public void onDestroyView() {
        if (mView != null) {
            // Android will not add a view that still has a parent, and onCreateView returns this
            // same cached view next time, so it is detached here.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }

        if (EventBus.getDefault().isRegistered(HasFinishFragment.this)) {
            EventBus.getDefault().unregister(HasFinishFragment.this);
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
        // Reloads with the current mPageNum, without resetting it. The sticky event is removed
        // afterwards so a later registration does not replay it.
        initData();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume using the current mPageNum, so if it is above 1 the result
        // is appended to the list.
        getListByStaff();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // onVisible comes from BaseFragment; this fetch is separate from the ones in onResume and
        // onViewCreated.
        getListByStaff();
    }
}
