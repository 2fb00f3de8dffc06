/*
 * Paged list of consultations awaiting service for the inquiry id passed to newInstance. initData
 * asks a ServingBillingPresenter for page mPageNum with size 8. The presenter answers through
 * setHasDataShowView or setNoDataView, which merge the page into mDataList, refresh the
 * ServingAdapter and stop the refresh spinner. Requests are fired on view creation, on resume, on
 * becoming visible, on pull-to-refresh and on three sticky EventBus events. Tapping an item opens
 * the single chat for that model's user.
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

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.ServingAdapter;
import cn.taltelor.haoyi.doctor.event.HasChangeServeStatusEvent;
import cn.taltelor.haoyi.doctor.event.OrderChangeStatusEvent;
import cn.taltelor.haoyi.doctor.event.RefleshServerPageEvent;
import cn.taltelor.haoyi.doctor.model.ImageConsulModel;
import cn.taltelor.haoyi.doctor.model.im.ConsultationModel;
import cn.taltelor.haoyi.doctor.presenter.ServingBillingPresenter;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.view.IView.IServingView;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文咨询-待服务
 */
public class ServingFragment extends BaseFragment implements IServingView {

    /**
     * Root view kept across view recreation. onCreateView inflates it only once, and onDestroyView
     * detaches it from its old parent so it can be returned again.
     */
    private View mView;
    /**
     * Page one replaces this reference with the presenter's list; later pages are appended to it.
     */
    private List<ImageConsulModel> mDataList = new ArrayList<>();
    private ServingAdapter mAdapter;

    private int mLastClickLookPos = -1;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private ServingBillingPresenter mPresenter;
    /**
     * 1-based page number sent to the presenter. The view callbacks also use it to decide whether
     * a result replaces or extends the list.
     */
    private int mPageNum = 1;
    /**
     * Page size kept as a string for the request and parsed each time a page arrives, to compare
     * with the page length.
     */
    private String mPageSize = "8";
    private String mInquiryId = "1";
    /**
     * Mapped from mInquiryId in initView: "1" gives "1" and "6" gives "3"; any other id keeps the
     * default "1".
     */
    private String inquiryType = "1";
    private TextView mTv_noData;
    private View mLay_outview;
    /**
     * Sent with every list request. setContinuationFlag changes it for later requests only and
     * does not reload by itself.
     */
    private String mContinuationFlag = "0";

    public static ServingFragment newInstance(String param1) {
        ServingFragment fragment = new ServingFragment();
        Bundle args = new Bundle();
        args.putString("inquiryId", param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onLazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_serving, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The order matters: init creates the presenter that initData uses, and initView finds the
        // refresh layout that initListener wires. The isRegistered guard stops a second
        // registration when the retained view is created again. registerSticky also delivers
        // sticky events already posted, so the handlers below may reload right away.
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        initData();
        initListener();
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }

    }

    @Override
    public void init() {

        mPresenter = new ServingBillingPresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(getActivity());

    }

    @Override
    public void initView() {

        // Requires the fragment to be created through newInstance, which puts "inquiryId" into the
        // arguments.
        mInquiryId = getArguments().getString("inquiryId");

        if ("1".equals(mInquiryId)) {
            inquiryType = "1";
        } else if ("6".equals(mInquiryId)) {
            inquiryType = "3";
        }
        mTv_noData = mView.findViewById(R.id.tv_noData);

        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        //关闭上拉加载
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);

        mLay_outview = mView.findViewById(R.id.lay_outview);

        mRecyclerview = mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ServingAdapter(getActivity(), mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        //请求数据
        mPresenter.getListByStaff(inquiryType, mInquiryId, String.valueOf(mPageNum), mPageSize, mContinuationFlag);
    }

    public void setContinuationFlag(String continuationFlag) {
        this.mContinuationFlag = continuationFlag;
    }

    @Override
    public void setHasDataShowView(List<ImageConsulModel> list) {

        // Fewer items than the page size means the last page has arrived. Example: with page size
        // 8, a page of 5 sets hasNoMoreData, while a full page of 8 leaves it false so another
        // page may be requested.
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (getActivity() != null) {
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }
        //判断后续是否还有数据
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > list.size()) {
                //后续没数据
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(list);
        } else {
            // Page one adopts the presenter's list object itself, so later pages are appended to
            // that same list.
            mDataList = list;
            if (Integer.valueOf(mPageSize) > list.size()) {
                //后续没数据
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }

        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();

    }

    @Override
    public void setNoDataView() {

        // An empty result on page one shows the no-data text on a white background. On a later
        // page it only marks the end, so the existing list stays visible on gray.
        hasNoMoreData = true;
        closeLoading();
        if (getActivity() != null) {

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
    public void backNewUnReadMsg(String userId, List<ConsultationModel> mDataList) {

        // Rows whose id equals userId are redrawn in place with notifyItemChanged. The "this."
        // prefix separates the field from the same-named parameter.
        if (this.mDataList != null && this.mDataList.size() > 0) {
            for (int j = 0; j < this.mDataList.size(); j++) {
                ImageConsulModel model = this.mDataList.get(j);
                if (userId.equals(model.getId())) {
                    this.mDataList.set(j, model);
                    mAdapter.setDataList(this.mDataList);
                    mAdapter.notifyItemChanged(j);
                }
            }
        }

    }

    @Override
    public void initListener() {

        // Pull-to-refresh restarts at page one and clears the end flag before requesting.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            LogUtil.e("--- ServingFragment -- 下拉刷新 ---");
            mPageNum = 1;
            hasNoMoreData = false;
            initData();
        });
        //上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- ServingFragment -- 上拉加载更多 ---");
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
     * 关闭加载方式
     */
    public void closeLoading() {

        // Both are called because this one method ends either a pull-to-refresh or a load-more,
        // whichever is running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is released in onDetach rather than onDestroyView, so it survives view
        // recreation while the fragment stays attached.
        mPresenter.detachView();
    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            // The retained root may still sit in the old container; removing it lets onCreateView
            // hand it to a new one.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }

        }
        if (EventBus.getDefault().isRegistered(this)) {
            //解注册事件
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 显示请求进度框
     */
    @Override
    public void showProgress() {
        // Skips the dialog when the fragment is no longer attached. The host activity must be a
        // BaseAppCompatActivity for the cast.
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).showProgressDialog();
        }
    }

    /**
     * 关闭请求进度框
     */
    @Override
    public void dismissProgress() {
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).dismissProgressDialog();
        }
    }

    /**
     * True once a short or empty page has arrived; pull-to-refresh clears it.
     */
    private boolean hasNoMoreData;

    /**
     * 黏性事件
     *
     * @param stickyEvent 服务状态改变，刷新数据
     */
    public void onEventMainThread(HasChangeServeStatusEvent stickyEvent) {
        // Removing the sticky event after handling stops it from being delivered again on the next
        // registration, for example after the view is recreated.
        LogUtil.e("---ServingFragment -- 收到有服务状态改变的HasChangeServeStatusEvent通知--刷新数据");
        mPageNum = 1;
        initData();
        EventBus.getDefault().removeStickyEvent(stickyEvent);
    }

    /**
     * 黏性事件
     *
     * @param orderChangeStatusEvent 待服务订单状态改变的消息通知 刷新数据
     */
    public void onEventMainThread(OrderChangeStatusEvent orderChangeStatusEvent) {
        LogUtil.e("---ServingFragment -- 收到待服务订单状态改变的OrderChangeStatusEvent消息通知--刷新数据");
        mPageNum = 1;
        initData();
        EventBus.getDefault().removeStickyEvent(orderChangeStatusEvent);
    }

    /**
     * 黏性事件
     *
     * @param refleshServerPageEvent 刷新当前页数据
     */
    public void onEventMainThread(RefleshServerPageEvent refleshServerPageEvent) {

        // Reloads page mPageNum as it stands, without resetting it. So if a later page was
        // showing, its result goes through the append branch of setHasDataShowView.
        if (mPresenter != null)
            mPresenter.getListByStaff(inquiryType, mInquiryId, String.valueOf(mPageNum), mPageSize, mContinuationFlag);
        EventBus.getDefault().removeStickyEvent(refleshServerPageEvent);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // The list is requested both here and in onResume, so data is loaded again each time the
        // page is shown. A page shown before its view exists loads in onViewCreated instead.
        if (mPresenter != null) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private ServingAdapter.ItemClickInterface mItemClickListenser = new ServingAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ImageConsulModel model, int flag, int subPosition) {

            // A flag of -1 or a null model is ignored. Otherwise the flag is stored in
            // mLastClickLookPos and the chat with the model's user id opens.
            if (-1 != flag && null != model) {
                mLastClickLookPos = flag;
                //打开单人聊天页
                SingleChatTxActivity.start(getActivity(), model.getUserId());

            }


        }
    };

}
