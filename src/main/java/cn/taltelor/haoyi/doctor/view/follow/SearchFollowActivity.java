/*
 * Shows a searchable, paged list of follow-up plans and opens a fill-in form for the one tapped.
 * The first page loads on start. Each keystroke in the search box stores the text as the name
 * filter and reloads from page 1, while the load-more gesture asks for the next page until a short
 * page marks the end. All loads go through getListByStaff, which numbers each request so only the
 * newest response changes the list, then hands the result to setHisDataShowView or setNoDataView.
 * Those two share mPageNum and hasNoMoreData with the listeners, and both stop the refresh
 * animations and the progress dialog.
 */
package cn.taltelor.haoyi.doctor.view.follow;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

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

public class SearchFollowActivity extends BaseAppCompatActivity implements View.OnClickListener {

    // 数据准备 - 随访计划
    private int mPageNum = 1;
    /**
     * Kept as a string because it is passed as-is to FollowCtrl; it is parsed with Integer.valueOf
     * only when deciding whether a page was the last.
     */
    private String mPageSize = "10";
    /**
     * Rows shown by the adapter; a page-1 response replaces this reference with the response list,
     * and later pages append to it.
     */
    private List<PlanListModel> mDataList_plan = new ArrayList<>();
    private ChoseFollowPlanAdapter mAdapter_plan;
    /**
     * Set when a page returns fewer rows than mPageSize or none at all; while set, load-more only
     * stops the footer animation and sends no request.
     */
    private boolean hasNoMoreData;
    /**
     * Raised on every request. Only the response of the latest request updates the list.
     */
    private int mRequestSeq;

    /**
     * Name filter sent with every request, updated on each change of the search text.
     */
    private String followUpName = "";//随访计划名称
    private String followUpTypeId = "";// 随访类型id

    // 视图准备
    private View mCommonBack;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview_plan;
    private DeletableEditText editText;
    private TextView mTv_noData;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView tv_common_title = findViewById(R.id.common_title);
        tv_common_title.setVisibility(View.VISIBLE);
        tv_common_title.setText("随访计划");
        editText = findViewById(R.id.et_search);
        mTv_noData = findViewById(R.id.tv_noData);

        // 数据表单展示
        mTv_noData = findViewById(R.id.tv_noData);
        mRefreshLayout = findViewById(R.id.lay_refleshlayout);
        mRecyclerview_plan = findViewById(R.id.recyclerview_plan);
        mRecyclerview_plan.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty list and the plan click listener; later data reaches
        // it through setDataList.
        mAdapter_plan = new ChoseFollowPlanAdapter(this, mDataList_plan, mItemClickListener_plan);
        mRecyclerview_plan.setAdapter(mAdapter_plan);
        // Pull-down refresh is turned off, leaving page-1 reloads to initData and the search box.
        mRefreshLayout.setEnableRefresh(false);

    }

    @Override
    protected void initData() {
        getListByStaff(mPageNum, mPageSize);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- SearchFollowActivity -- 下拉刷新 ---");
                // Resets paging before reloading so the response replaces the list rather than
                // being appended to it.
                mPageNum = 1;
                hasNoMoreData = false;
                getListByStaff(mPageNum, mPageSize);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("--- SearchFollowActivity -- 上拉加载更多 ---");
                // After the last page, the load-more animation is finished at once instead of
                // asking the server again.
                if (hasNoMoreData) {
                    closeLoading();
                } else {
                    // The field is raised before the call because setHisDataShowView reads it to
                    // choose between appending and replacing; e.g. from page 2 the gesture asks
                    // for page 3 and appends its rows.
                    mPageNum = mPageNum + 1;
                    getListByStaff(mPageNum, mPageSize);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change restarts the search at page 1 with the new text; replies to requests
                // still in flight are then dropped by the sequence check in getListByStaff.
                followUpName = s.toString();
                mDataList_plan.clear();
                mPageNum = 1;
                getListByStaff(mPageNum, mPageSize);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_follow;
    }

    private ChoseFollowAdapter.ItemClickInterface mItemClickListener =
            new ChoseFollowAdapter.ItemClickInterface() {
                @Override
                public void onItemClick(PlanTypeModel item, int position, int flag) {

                }
            };

    // 随访计划
    private ChoseFollowPlanAdapter.ItemClickInterface mItemClickListener_plan =
            new ChoseFollowPlanAdapter.ItemClickInterface() {
                @Override
                public void onItemClick(PlanListModel item, int position, int flag) {
                    if (item != null) {
                        switch (flag) {
                            case R.id.lay_item_simpleForm:// 表单
                                // The patient id comes from the intent that opened this screen and
                                // is forwarded to FillPlanActivity together with the tapped plan's
                                // id.
                                String patientId = getIntent().getStringExtra("patientId");
                                Intent intent = new Intent(SearchFollowActivity.this, FillPlanActivity.class);
                                intent.putExtra("id", item.getId());
                                intent.putExtra("patientId", patientId);
                                startActivity(intent);
                                break;
                        }
                    }
                }
            };

    /**
     * 随访计划列表
     *
     * @param mPageNum  页数
     * @param mPageSize 每页条数
     */
    public void getListByStaff(final int mPageNum, String mPageSize) {
        // The latest request's response dismisses it.
        showProgressDialog();// 显示加载进度框
        // The callback keeps its own number, and any newer call raises mRequestSeq past it. E.g.
        // after the initial load (1), typing two letters quickly sends requests 2 and 3, and only
        // the reply to 3 is applied.
        final int requestSeq = ++mRequestSeq;
        FollowCtrl.getListByStaff(String.valueOf(mPageNum), mPageSize, followUpName, followUpTypeId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String json) {
                // A stale reply returns before touching the list or the progress dialog.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // The list field of the paging wrapper is parsed a second time into plan rows; a
                // missing wrapper, empty list text or empty parse result each lead to the no-data
                // view.
                CommonOutPageModel outPageModel = FastJsonUtil.getObject(json, CommonOutPageModel.class);
                if (outPageModel != null && !StringUtils.isEmpty(outPageModel.getList())) {
                    List<PlanListModel> modelList = FastJsonUtil.getListObjects(outPageModel.getList(), PlanListModel.class);
                    if (modelList != null && modelList.size() > 0) {
                        setHisDataShowView(modelList);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }

            }

            @Override
            protected void onAPIFailure(String message) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                dismissProgressDialog();
                ToastUtil.showMessage(message, SConstant.LongToastTime);
                // This reads the field, not the parameter. A failed later page is undone so the
                // next load-more retries it; e.g. a failed page 3 sets mPageNum back to 2, and the
                // next gesture asks for 3 again. A failed first page shows the no-data view.
                if (SearchFollowActivity.this.mPageNum > 1) {
                    SearchFollowActivity.this.mPageNum--;
                    closeLoading();
                    return;
                }
                setNoDataView();
            }
        });
    }

    /**
     * 判断展示哪个界面
     *
     * @param modelList
     */
    private void setHisDataShowView(List<PlanListModel> modelList) {
        mRecyclerview_plan.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (mPageNum > 1) {
            // A page shorter than the page size is the last one, e.g. 7 rows with size 10. A full
            // page of 10 leaves load-more enabled, and if the next page comes back empty,
            // setNoDataView then ends paging.
            if (Integer.valueOf(mPageSize) > modelList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList_plan.addAll(modelList);
        } else {
            // Page 1 swaps in the response list instead of clearing and copying, so later pages
            // append to that list.
            mDataList_plan = modelList;
            if (Integer.valueOf(mPageSize) > modelList.size()) {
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
     * 设置无数据展示
     */
    private void setNoDataView() {
        // An empty result on a later page keeps the rows already shown and only ends paging; on
        // page 1 the empty-state text replaces the list.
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
        switch (v.getId()) {
            case R.id.common_back:
                hintKbTwo(SearchFollowActivity.this);
                onBackPressed();
                break;
        }
    }

    /**
     * Ends both the refresh and the load-more animations, since a response may follow either
     * gesture.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
