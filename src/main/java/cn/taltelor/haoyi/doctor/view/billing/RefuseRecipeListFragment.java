/*
 * Lists the doctor's rejected prescriptions (status "2") page by page and opens
 * RecipeDetailActivity with a row's id when it is tapped. onViewCreated calls init, initView,
 * initData and initListener in that order: init fixes endTime to today, initView binds the list
 * and turns off pull-down refresh, and initData requests page 1. getData sends the org code, a
 * fixed start date, the end date, the status and the paging values to RecipeCtrl. Its callback
 * routes rows to setHasDataShowView or to setNoDataView. mPageNum, hasNoMoreData and mDataList are
 * shared by the listeners and these callbacks to track paging.
 */
package cn.taltelor.haoyi.doctor.view.billing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.RefuseRecipeListAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.RecipeCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.ListByDoctorModel;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 处方未通过的界面
 */

public class RefuseRecipeListFragment extends BaseFragment {


    private View mView;
    private TextView mTv_noData;
    private RecyclerView mRecyclerview;

    private RefuseRecipeListAdapter mAdapter;
    private List<ListByDoctorModel> mDataList = new ArrayList<>();//处方列表数据源
    /**
     * onLoadMore raises this before its request, and the callbacks read it to decide between
     * appending and replacing; a failed request does not lower it again.
     */
    private int mPageNum = 1;//页码，从 1 开始，1 为第一页，2 为第二页，依次类推
    /**
     * Sent as text and parsed with Integer.valueOf to compare against the number of rows a page
     * returns.
     */
    private String mPageSize = "10";
    private String mStatus = "2"; //不通过
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Set true when a page returns fewer rows than the page size, or when a request returns
     * nothing or fails; load-more then stops requesting until onRefresh resets it.
     */
    private boolean hasNoMoreData;//上拉加载更多时，是否已查询所有数据
    /**
     * Computed once in init and used for later pages, while initData and onRefresh compute today's
     * date again on each call.
     */
    private String endTime;//结束日期，是当前的日期 yyyy-MM-dd
    private RefuseRecipeListAdapter.ItemClickInterface mItemClickListenser = new RefuseRecipeListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ListByDoctorModel bean, int currentPosition, int position, int id) {
            Intent intent = new Intent(getActivity(), RecipeDetailActivity.class);
            // The row id travels under the "RecipeNo" key, which the detail screen uses to fetch
            // that record.
            intent.putExtra("RecipeNo", bean.getId());
            startActivity(intent);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused when the fragment's view is recreated, but
        // onViewCreated still reruns the setup and requests page 1 again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_billing_record_refuselist, container, false);

        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        initData();
        initListener();
    }

    @Override
    public void init() {
        endTime = DateUtils.DATE_FORMAT_DATE(new Date());//结束日期，是当前的日期 yyyy-MM-dd
    }

    @Override
    public void initView() {
        mTv_noData = mView.findViewById(R.id.tv_noData);
        mRefreshLayout = mView.findViewById(R.id.lay_refleshlayout);
        mRecyclerview = mView.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RefuseRecipeListAdapter(getActivity(), mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
        // Pull-down refresh is turned off here, so a pull gesture does not trigger the refresh
        // listener registered in initListener.
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void initData() {
        String recipeStartDate = DateUtils.DATE_FORMAT_DATE(new Date());
        mPageNum = 1;
        getData(String.valueOf(mPageNum), mPageSize, mStatus, recipeStartDate);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- RefuseRecipeListFragment -- 下拉刷新 ---");
                mPageNum = 1;
                hasNoMoreData = false;//每一次下拉刷新的时候，加载更多的状态都要重置
                String recipeStartDate = DateUtils.DATE_FORMAT_DATE(new Date());
                getData(String.valueOf(mPageNum), mPageSize, mStatus, recipeStartDate);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- RefuseRecipeListFragment -- 上拉加载更多 ---");
                // When no more data is expected, only the spinner stops; no request is sent and
                // the page number stays unchanged.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                mPageNum = mPageNum + 1;
                getData(String.valueOf(mPageNum), mPageSize, mStatus, endTime);
            }
        });
    }

    public void getData(String page, String size, String status, String visitTime) {
        Map<String, String> params = new HashMap<>();
        params.put("orgCode", SConstant.getOrgCode());
        // The start date is fixed, so each query covers the span from that date to the given end
        // date.
        params.put("startDate", "2012-01-01");
        params.put("endDate", visitTime);//结束日期，是当前的日期 yyyy-MM-dd
        params.put("status", status);
        params.put("pageIndex", page);//页码，1 表示从第一页开始
        params.put("pageSize", size);//每一页显示的数据条数

        RecipeCtrl.getListByDoctor(params, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("--- 未通过 处方记录 获取成功 data = " + data);
                CommonOutPageModel resultBean = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // A page without rows, or without a list, stops the spinner and shows the empty view.
                List<ListByDoctorModel> bean = resultBean == null ? null : FastJsonUtil.getListObjects(resultBean.getList(), ListByDoctorModel.class);
                if (bean != null && bean.size() > 0) {
                    setHasDataShowView(bean);
                } else {
                    setNoDataView();
                }
                closeLoading();

            }

            @Override
            protected void onAPIFailure(String error) {
                LogUtil.e("获取未通过开单记录数据失败！" + error);
                setNoDataView();
                closeLoading();
                ToastUtil.showMessage(error, SConstant.LongToastTime);
            }
        });
    }

    private void setHasDataShowView(List<ListByDoctorModel> bean) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);

        // Later pages are appended. For example, with a page size of 10, page 3 returning 4 rows
        // sets hasNoMoreData and adds those 4 rows after the earlier ones.
        if (mPageNum > 1) {//第二页及以后的数据的填充
            if (Integer.valueOf(mPageSize) > bean.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(bean);
        } else {//第一页数据
            // The first page replaces the field with the returned list itself, so later appends go
            // into that list; setDataList below hands the current list to the adapter.
            mDataList = bean;
            if (Integer.valueOf(mPageSize) > bean.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }

        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
    }

    /**
     * On page 1 the empty text replaces the list. On later pages the rows already shown stay
     * visible, e.g. an empty page 2 keeps page 1's rows and ends further loading.
     */
    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        if (mView != null) {
            // Detaching the cached view from its old parent lets the next onCreateView return it
            // into a new container; a view that still has a parent cannot be added to another one.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        super.onDestroyView();
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever of them is running.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
