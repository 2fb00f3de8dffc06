/*
 * Lets the user pick a follow-up plan for a patient from a list of plan types and a paged list of
 * plans of the selected type. initData loads the types, adds an extra type with id "0", selects
 * the first type and requests page 1 of its plans. Tapping a type reselects it and reloads page 1,
 * and load-more fetches the next page. mPageNum, hasNoMoreData and mRequestSeq together track
 * paging, and only the response to the newest request updates the screen. Tapping a plan opens
 * FillPlanActivity and the search button opens SearchFollowActivity, each carrying the patientId
 * from the starting Intent.
 */
package cn.taltelor.haoyi.doctor.view.follow;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.ChoseFollowAdapter;
import cn.taltelor.haoyi.doctor.adapter.ChoseFollowPlanAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.FollowCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.follow.PlanListModel;
import cn.taltelor.haoyi.doctor.model.follow.PlanTypeModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.DeletableEditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  随访计划选择计划
 */
public class ChoseFollowActivity extends BaseAppCompatActivity implements View.OnClickListener{

    private View mCommonBack;
    private DeletableEditText editText;
    private TextView tv_toSearch;
    private RecyclerView mRecyclerview,mRecyclerview_plan;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTv_noData;
    private ChoseFollowAdapter mAdapter;
    private ChoseFollowPlanAdapter mAdapter_plan;
    /**
     * Type models that the type click handler searches by id. getLeftData fills it.
     */
    private List<PlanTypeModel> mDataList = new ArrayList<>();//数据源
    private String followUpName = "";// 模板名称
    private String followUpTypeId = "";// 模板类型
    /**
     * 1-based page of the plan list. It goes up on load-more, is reset to 1 when a type is chosen,
     * and steps back after a failed later page.
     */
    private int mPageNum = 1;
    /**
     * Incremented for each plan request. Callbacks compare it with the value they captured, so
     * they can drop responses that a newer request has superseded.
     */
    private int mRequestSeq;
    /**
     * Kept as a String because it goes straight into the request. It is parsed with
     * Integer.valueOf to compare against the number of items received.
     */
    private String mPageSize = "10";
    /**
     * Set when the last page received had fewer items than mPageSize or came back empty. Load-more
     * then only stops the indicator.
     */
    private boolean hasNoMoreData;

    /**
     * Plans shown by mAdapter_plan. The first page's list replaces it, and later pages are
     * appended to it.
     */
    private List<PlanListModel> mDataList_plan = new ArrayList<>();//数据源
    private String patientId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chose_follow;
    }

    @Override
    protected void init() {
        // Null if the starting Intent has no such extra. The value is only forwarded to the next
        // screens.
        patientId = getIntent().getStringExtra("patientId");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);

        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("选择随访计划");

        editText = (DeletableEditText)findViewById(R.id.et_search);
        tv_toSearch = (TextView)findViewById(R.id.tv_toSearch);
        mRecyclerview = (RecyclerView)findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data. getLeftData supplies the list through setDataList once the types
        // arrive.
        mAdapter = new ChoseFollowAdapter(this,null,mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);

        mTv_noData = (TextView)findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout)findViewById(R.id.lay_refleshlayout);

        mRecyclerview_plan = (RecyclerView)findViewById(R.id.recyclerview_plan);
        mRecyclerview_plan.setLayoutManager(new LinearLayoutManager(this));
        mAdapter_plan = new ChoseFollowPlanAdapter(this,mDataList_plan,mItemClickListener_plan);
        mRecyclerview_plan.setAdapter(mAdapter_plan);

        // Only load-more is enabled, so the pull gesture does not reach the refresh listener
        // below.
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData() {
        getLeftData();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        tv_toSearch.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                LogUtil.e("--- ChoseFollowActivity -- 下拉刷新 ---");

                // A refresh restarts paging at page 1 and clears the end-of-data flag before
                // refetching.
                mPageNum = 1;
                hasNoMoreData = false;
                getListByStaff(mPageNum,mPageSize);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.e("--- ChoseFollowActivity -- 上拉加载更多 ---");
                // At the end of the data no request is made and the indicator is just closed.
                if (hasNoMoreData){
                    closeLoading();
                } else {
                    // The page number is raised before the request, and onAPIFailure lowers it
                    // again if that page fails.
                    mPageNum ++;
                    getListByStaff(mPageNum,mPageSize);
                }
            }
        });
    }

    private ChoseFollowAdapter.ItemClickInterface mItemClickListener = new ChoseFollowAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(PlanTypeModel model, int position, int viewId) {
            if (model != null){
                switch (viewId){
                    case R.id.lay_item_simpleForm:

                        // Marks only the clicked type, matched by id, as selected and clears all
                        // the others. Clearing mDataList_plan and setting mPageNum to 1 before the
                        // request makes setHisDataShowView replace the plan list rather than
                        // append to it.
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (model.getId().equals(mDataList.get(i).getId())) {
                                mDataList.get(i).setSelected(true);
                                mAdapter.notifyDataSetChanged();

                                mDataList_plan.clear();
                                mPageNum = 1;
                                followUpTypeId = model.getId();
                                getListByStaff(mPageNum,mPageSize);
                            } else {
                                mDataList.get(i).setSelected(false);
                            }
                        }
                        break;
                }
            }
        }
    };

    private ChoseFollowPlanAdapter.ItemClickInterface mItemClickListener_plan = new ChoseFollowPlanAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(PlanListModel model, int position, int viewId) {
            if (model != null){
                switch (viewId){
                    case R.id.lay_item_simpleForm:
                        // Passes the plan id and the patient id to the fill screen, and nothing is
                        // read back here.
                        Intent intent = new Intent(ChoseFollowActivity.this, FillPlanActivity.class);
                        intent.putExtra("id",model.getId());
                        intent.putExtra("patientId",patientId);
                        startActivity(intent);
                        break;
                }
            }
        }
    };

    public void getLeftData() {
        // On failure only a toast is shown and no plan request is made. If the page is missing or
        // has no list, nothing changes on screen.
        FollowCtrl.getListType("200", new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                CommonOutPageModel page = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                if (page != null && !StringUtils.isEmpty(page.getList())) {
                    List<PlanTypeModel> list = FastJsonUtil.getListObjects(page.getList(), PlanTypeModel.class);
                    if (list != null && list.size() > 0) {
                        // Appends an extra type with id "0" after the server types, then selects
                        // the first entry and loads its plans. For example, three server types
                        // give four entries, with the first one selected.
                        PlanTypeModel model = new PlanTypeModel();
                        model.setDictValue("其他");
                        model.setId("0");
                        list.add(model);

                        (list.get(0)).setSelected(true);
                        // mDataList and the adapter's list hold the same model objects, so
                        // setSelected in the type click handler also changes what the adapter
                        // draws.
                        mDataList.addAll(list);
                        mAdapter.setDataList(list);
                        mAdapter.notifyDataSetChanged();

                        followUpTypeId = list.get(0).getId();
                        getListByStaff(mPageNum,mPageSize);
                    } else {

                        // A page whose list parses to no types leaves only the id "0" type, which
                        // is selected and used for the plan request.
                        List<PlanTypeModel> list1 = new ArrayList<>();
                        PlanTypeModel model = new PlanTypeModel();
                        model.setDictValue("其他");
                        model.setId("0");
                        list1.add(model);

                        (list1.get(0)).setSelected(true);
                        mDataList.addAll(list1);
                        mAdapter.setDataList(list1);
                        mAdapter.notifyDataSetChanged();

                        followUpTypeId = list1.get(0).getId();
                        getListByStaff(mPageNum,mPageSize);
                    }
                }
            }

            @Override
            protected void onAPIFailure(String errMsg) {
                ToastUtil.showMessage(errMsg);
            }
        });
    }

    public void getListByStaff(int pageNum, String pageSize) {
        // The outcome of the latest request closes this dialog: setHisDataShowView, setNoDataView
        // or the failure branch.
        showProgressDialog();
        // Captures this request's number. Any later call raises mRequestSeq, and this callback's
        // result is then ignored.
        final int seq = ++mRequestSeq;
        FollowCtrl.getListByStaff(String.valueOf(pageNum), pageSize, followUpName, followUpTypeId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                if (seq != mRequestSeq) {
                    return;
                }
                CommonOutPageModel page = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                if (page != null && !StringUtils.isEmpty(page.getList())) {
                    List<PlanListModel> list = FastJsonUtil.getListObjects(page.getList(), PlanListModel.class);
                    // A non-empty list is displayed. An empty or unparsable list, or a page with
                    // no list, is treated as no data.
                    if (list != null && list.size() > 0) {
                        setHisDataShowView(list);
                    }else{
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String errMsg) {
                if (seq != mRequestSeq) {
                    return;
                }
                dismissProgressDialog();
                ToastUtil.showMessage(errMsg, SConstant.LongToastTime);
                // A failed later page undoes the increment, so the next load-more asks for the
                // same page again. For example, a failure on page 3 leaves mPageNum at 2, and the
                // plans already shown stay.
                if (mPageNum > 1) {
                    mPageNum--;
                    closeLoading();
                    return;
                }
                // A failed first page shows the empty state.
                setNoDataView();
            }
        });
    }

    private void setHisDataShowView(List<PlanListModel> dataList) {
        mRecyclerview_plan.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);

        // A page shorter than mPageSize marks the end. With a size of 10, receiving 7 items sets
        // hasNoMoreData, while receiving 10 leaves it false so another load-more is allowed.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }

            // Later pages extend the list. The first page replaces the reference, which is why
            // mDataList_plan is handed to the adapter again below.
            mDataList_plan.addAll(dataList);
        } else {
            mDataList_plan = dataList;
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        mAdapter_plan.setDataList(mDataList_plan);
        mAdapter_plan.notifyDataSetChanged();

        closeLoading();
        dismissProgressDialog();
    }

    /**
     * An empty or failed page ends paging. On page 1 the empty text replaces the list, and on
     * later pages the rows already loaded stay visible.
     */
    private void setNoDataView() {
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();

        if (mPageNum == 1) {
            mRecyclerview_plan.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview_plan.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_back:
                hintKbTwo(this);
                onBackPressed();
                break;
            case R.id.tv_toSearch:

                Intent intent = new Intent(this,SearchFollowActivity.class);
                intent.putExtra("patientId",patientId);
                startActivity(intent);

                break;
        }
    }

    /**
     * Stops both the refresh and the load-more indicators, so it works after any request,
     * whichever gesture started it.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
