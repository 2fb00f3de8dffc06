/*
 * Pages through questionnaire results from ConsultCtrl.getQuestionresult and shows them in a
 * RecyclerView inside a SmartRefreshLayout. initData requests page mPageNum. Pull-to-refresh
 * resets to page 1, load-more moves to the next page, and a sticky RefreshPageEvent from EventBus
 * also restarts at page 1. Responses are parsed with FastJsonUtil into QuestionResultModel items,
 * which replace the list on page 1 and are appended on later pages, while hasNoMoreData records
 * whether paging has ended. The EventBus registration made in initListener is undone in onDestroy,
 * and item taps and the header link open web pages through MyIntentUtil.
 */
package cn.taltelor.haoyi.doctor.view.poormedication;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.PoorMedicationListAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.common.webctrl.WebCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.RefreshPageEvent;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.QuestionResultModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PoorMedicationListActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView mTv_noData;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private TextView tv_gotoChatRoom;

    /**
     * Shared with the adapter. Page 1 replaces this reference with the freshly parsed list, later
     * pages append to it, and setDataList hands the current reference back to the adapter.
     */
    private List<QuestionResultModel> mDataList = new ArrayList<>();
    private PoorMedicationListAdapter mAdapter;

    /**
     * One-based page index sent to the server. Refresh and RefreshPageEvent reset it to 1, and
     * load-more increments it.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because it is passed straight through as the rows argument.
     * setHasDataShowView parses it with Integer.valueOf to compare it against the page length.
     */
    private String mPageSize = "10";

    /**
     * Set after a short, empty or failed page. Load-more then only stops the spinner instead of
     * requesting another page.
     */
    private boolean hasNoMoreData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poor_medication_list;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .unregister(this);
        }
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView title = (TextView) findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("药品不良事件");

        tv_gotoChatRoom = (TextView) findViewById(R.id.tv_gotoChatRoom);
        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The click listener is a field initializer, so it already exists when initView hands it
        // to the adapter.
        mAdapter = new PoorMedicationListAdapter(this, mDataList, mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

        getQuestionResult(mPageNum, mPageSize);
    }

    @Override
    protected void initListener() {
        tv_gotoChatRoom.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- HistoryConsultListActivity -- 下拉刷新 ---");
                // Page and end flag are both reset before reloading; otherwise an earlier end of
                // list would keep blocking load-more.
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("--- HistoryConsultListActivity -- 上拉加载更多 ---");
                // Skipping the request still calls closeLoading, so the load-more footer does not
                // stay active.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                // Incremented before initData, because initData reads mPageNum for the request.
                mPageNum++;
                initData();
            }
        });

        // registerSticky also delivers a RefreshPageEvent posted before this activity registered,
        // and the isRegistered check keeps the same subscriber from being registered twice.
        if (!EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .registerSticky(this);
        }

    }

    /**
     * 不良验证请求接口
     *
     * @param page
     * @param rows
     */
    private void getQuestionResult(int page, String rows) {

        // The page number is sent as a string. Both callbacks end by stopping the refresh and
        // load-more indicators, whatever the outcome.
        ConsultCtrl.getQuestionresult(String.valueOf(page), rows, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String result) {
                LogUtil.e("不良药品事件（已完成） --数据成功  = " + result);
                mRecyclerview.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);

                CommonOutPageModel commonPageModel = FastJsonUtil.getObject(result, CommonOutPageModel.class);
                // A missing model, an empty list string or a parsed list of size 0 all count as no
                // data.
                if (commonPageModel != null && !StringUtils.isEmpty(commonPageModel.getList())) {
                    List<QuestionResultModel> list_model = FastJsonUtil.getListObjects(
                            commonPageModel.getList(), QuestionResultModel.class);
                    if (list_model != null && list_model.size() > 0) {
                        setHasDataShowView(list_model);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
                closeLoading();
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("不良药品事件 --数据失败！" + msg);
                // Failure also sets hasNoMoreData through setNoDataView, so load-more stays
                // stopped until a refresh or RefreshPageEvent.
                setNoDataView();
                closeLoading();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });

    }

    private void setHasDataShowView(List<QuestionResultModel> mList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // With mPageSize 10, page 2 returning 7 items appends them and sets hasNoMoreData, while
        // 10 items leave it false so the next load-more asks for page 3.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > mList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(mList);
        } else {
            // Page 1 replaces the list outright, so items from earlier pages are dropped after a
            // refresh.
            mDataList = mList;
            if (Integer.valueOf(mPageSize) > mList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // The list is passed again because page 1 swaps in a new list object that the adapter does
        // not hold yet.
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();

        closeLoading();
    }

    private void setNoDataView() {
        // Any empty or failed response ends paging.
        hasNoMoreData = true;
        closeLoading();
        // Only an empty first page shows the placeholder. An empty later page keeps the already
        // loaded items visible.
        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_gotoChatRoom:
                MyIntentUtil.WebActivity(PoorMedicationListActivity.this, WebCtrl.web_adverse, true);
                break;

        }
    }

    /**
     * 隐藏基础的刷新+加载view
     */
    public void closeLoading() {
        // Both the header and the footer are finished, because callers do not track whether a
        // refresh or a load-more started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    public void onEventMainThread(RefreshPageEvent event) {
        LogUtil.e("---WebOutShowBarActivity -- 收到主动刷新web数据--RefreshPageEvent");

        // Resets paging like a pull-to-refresh, but requests page 1 directly without the refresh
        // header animation.
        mPageNum = 1;
        hasNoMoreData = false;
        getQuestionResult(1, mPageSize);

        // Removing the sticky event keeps a later sticky registration from receiving it again and
        // reloading once more.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 药品不良事件详情点击事件
     */
    private PoorMedicationListAdapter.ItemClickInterface mItemClickListener = new PoorMedicationListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(QuestionResultModel contentModel, int position) {
            // Null items are ignored. Otherwise the item's id becomes a detail URL through
            // MyIntentUtil.getAdverseDetail, which is opened in the web activity.
            if (contentModel != null) {
                String length_url = MyIntentUtil.getAdverseDetail(contentModel.getId());
                MyIntentUtil.WebActivity(PoorMedicationListActivity.this, length_url, true);
            }
        }
    };

}
