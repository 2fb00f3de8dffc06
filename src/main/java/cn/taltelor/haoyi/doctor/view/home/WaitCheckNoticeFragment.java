/*
 * Shows one page-by-page list of in-hospital apply records, filtered by a status string passed in
 * through the fragment arguments, with pull-to-refresh and pull-up load-more. init creates and
 * attaches the presenter, onLazyLoad sends the first request, and the presenter answers through
 * setHasDataShowView or setNoDataView. The page number and the no-more-data flag are shared by the
 * refresh and load-more listeners and by both callbacks. Page 1 replaces the list and later pages
 * append to it. After the first answer arrives, onVisible and onResume reload from page 1, and
 * taps on list rows open a detail screen or a chat.
 */
package cn.taltelor.haoyi.doctor.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.InHospitalApplyListAdapter;
import cn.taltelor.haoyi.doctor.model.InHospitalApplyModel;
import cn.taltelor.haoyi.doctor.presenter.InHospitaListByStaffPresenter;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.NoticeFormDetailActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.IView.IHospitalListByStaffView;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WaitCheckNoticeFragment extends BaseFragment implements IHospitalListByStaffView {


    /**
     * Cached root view: onCreateView reuses it instead of inflating again, and onDestroyView takes
     * it out of its old parent so it can be attached again.
     */
    private View mView;
    private View mLay_outview;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mRefreshLayout;
    private InHospitalApplyListAdapter mAdapter;
    private List<InHospitalApplyModel> mDataList = new ArrayList<>();
    /**
     * One-based page index; refresh, onVisible and onResume reset it to 1, and load-more raises it
     * by one before each request.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because the presenter takes it as one; Integer.valueOf parses it to compare
     * against the size of each returned page.
     */
    private String mPageSize = "8";
    private InHospitaListByStaffPresenter mPresenter;
    private String mStatus;
    /**
     * Set when a page comes back shorter than the page size or empty; load-more then stops without
     * sending a request.
     */
    private boolean hasNoMoreData;
    private TextView mTv_noData;
    /**
     * Stays true until the first presenter callback, so onVisible and onResume do not send a
     * second request alongside the one from onLazyLoad.
     */
    private boolean isFirstLoad = true;


    /**
     * Stores the status under the key "Status", which initView reads back; initView assumes the
     * arguments exist, so the fragment should be created through this method.
     */
    public static WaitCheckNoticeFragment newInstance(String status) {
        WaitCheckNoticeFragment fragment = new WaitCheckNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Status", status);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the same view with its existing
        // children.
        if (mView == null)
            mView = inflater.inflate(R.layout.fragment_serving, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init creates the presenter before anything can call initData, and
        // initView finds the refresh layout before initListener registers on it.
        init();
        initView();
        initListener();
    }

    @Override
    public void onLazyLoad() {
        LogUtil.e("----- WaitCheckNoticeFragment  --- onLazyLoad - mStatus = " + mStatus);
        initData();
    }

    @Override
    public void init() {
        mPresenter = new InHospitaListByStaffPresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(getActivity());

    }

    @Override
    public void initView() {
        mStatus = getArguments().getString("Status");

        mTv_noData = mView.findViewById(R.id.tv_noData);
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        mLay_outview = mView.findViewById(R.id.lay_outview);
        mRecyclerview = mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the empty list, but setHasDataShowView may swap mDataList for
        // the presenter's list, so it also passes the list through setDataList.
        mAdapter = new InHospitalApplyListAdapter(getActivity(), mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }


    @Override
    public void initData() {
        mPresenter.inHosListByStaff(String.valueOf(mPageNum), mPageSize, mStatus);
    }


    @Override
    protected void onVisible() {
        super.onVisible();

        // Before the first answer, the lazy load handles loading; afterwards each time the
        // fragment becomes visible it reloads from page 1 and clears the no-more-data flag.
        if (!isFirstLoad) {
            LogUtil.e("----- WaitCheckNoticeFragment  --- onVisible-- mStatus = " + mStatus);

            mPageNum = 1;
            hasNoMoreData = false;
            initData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstLoad) {
            LogUtil.e("----- WaitCheckNoticeFragment  --- onResume- mStatus = " + mStatus);

            mPageNum = 1;
            hasNoMoreData = false;
            initData();
        }

    }


    @Override
    public void setHasDataShowView(List<InHospitalApplyModel> lstSOrder) {

        isFirstLoad = false;
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (getActivity() != null) {
            mLay_outview.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f5f5f5));
        }
        // Example with page size 8: page 2 returns 5 items, 8 > 5, so hasNoMoreData becomes true
        // and the 5 items are appended; a full page of 8 leaves it false.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > lstSOrder.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(lstSOrder);
        } else {
            // Page 1 takes the returned list itself as mDataList, so later pages append into that
            // same list object.
            mDataList = lstSOrder;
            if (Integer.valueOf(mPageSize) > lstSOrder.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }

        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        // Ends both the refresh and the load-more animation, because this callback does not know
        // which gesture started the request.
        closeLoading();

    }

    @Override
    public void setNoDataView() {

        isFirstLoad = false;
        hasNoMoreData = true;
        closeLoading();
        if (getActivity() != null) {
            // An empty first page hides the list and shows the no-data text on white; an empty
            // later page keeps the rows already loaded on screen.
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
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- ServingFragment -- 下拉刷新 ---");
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                LogUtil.e("--- ServingFragment -- 上拉加载更多 --- mPageNum = " + mPageNum);
                // With no more data, it only ends the load-more animation and leaves the page
                // number unchanged.
                if (hasNoMoreData) {
                    closeLoading();
                    LogUtil.e("--- ServingFragment -- 上拉加载更多 --- hasNoMoreData=true 没有数据了 mPageNum = " + mPageNum);
                    return;
                }
                // The page is raised before the request because setHasDataShowView uses mPageNum >
                // 1 to decide between appending and replacing.
                mPageNum++;
                LogUtil.e("--- ServingFragment -- 上拉加载更多 --- 还有数据 mPageNum = " + mPageNum);

                initData();
            }
        });
    }

    public void closeLoading() {

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    private InHospitalApplyListAdapter.ItemClickInterface mItemClickListenser = new InHospitalApplyListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InHospitalApplyModel model, int position, int id) {
            String orderID = model.getApplyStaffId();
            String staffId = MySpManger.getStaffID(getActivity());

            if (-1 == position || model == null) {
                return;
            }

            // id is the id of the tapped view: the whole row opens the detail screen with the
            // record id, and both text buttons open a single chat with the record's user id.
            switch (id) {

                case R.id.lay_itemView:

                    Intent intent1 = new Intent(getActivity(), NoticeFormDetailActivity.class);
                    intent1.putExtra("id", model.getId());
                    startActivity(intent1);
                    break;

                case R.id.tv_wenzhenjilu:

                    SingleChatTxActivity.start(getContext(), model.getUserId());

                    break;

                case R.id.tv_contactDoctor:

                    SingleChatTxActivity.start(getContext(), model.getUserId());
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches the presenter when the fragment leaves its activity, matching the attachView in
        // init.
        mPresenter.detachView();
    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            // The cached view may still be inside the old container; removing it lets onCreateView
            // return it again without a parent conflict.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        super.onDestroyView();
    }


    @Override
    public void showProgress() {
        // Casts the host to BaseAppCompatActivity, so this fragment must be hosted by one, and it
        // skips the dialog when no longer added.
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void dismissProgress() {
        if (getActivity() != null && isAdded()) {
            ((BaseAppCompatActivity) getActivity()).dismissProgressDialog();
        }
    }


}
