/*
 * Shows a paged list of one patient's past medical records and opens a record's web page when a
 * row is tapped. The patient id comes from the launching intent. initData loads page 1,
 * pull-to-refresh resets to page 1, and pull-up asks for the next page, all through
 * getHisListByPatient. Its callback hands the result to setHisDataShowView or setNoDataView. Those
 * two share mPageNum and hasNoMoreData to decide whether rows are replaced or appended, whether
 * more pages may exist, and whether the empty-state text shows, and both end by closing the
 * refresh animations and the progress dialog.
 */
package cn.taltelor.haoyi.doctor.view.IM.histroy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.HistoryCaseAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.consult.InquiryBean;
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

import java.util.ArrayList;
import java.util.List;

public class HistoryCaseActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView mTv_noData;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private HistoryCaseAdapter mAdapter;

    /**
     * Rows held by the adapter. Page 1 replaces this list and later pages append to it; it is
     * handed back to the adapter after every result.
     */
    private List<InquiryBean> mDataList = new ArrayList<>();
    private String mPatientId = "";
    /**
     * 1-based page index sent to the server. Only a refresh sets it back to 1.
     */
    private int mPageNum = 1;
    /**
     * Page size as sent to the server. It is also parsed to an int to judge whether a returned
     * page was full.
     */
    private String mPageSize = "8";
    /**
     * Set when a page came back short, came back empty or failed. Load-more then returns without
     * sending a request.
     */
    private boolean hasNoMoreData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_case;
    }

    @Override
    protected void init() {
        // This is null if the intent has no "PatientID" extra. The value is passed unchanged to
        // every request.
        mPatientId = getIntent().getStringExtra("PatientID");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView mTv_commonTitle = findViewById(R.id.common_title);
        mTv_commonTitle.setVisibility(View.VISIBLE);
        mTv_commonTitle.setText("历史病历");

        mTv_noData = findViewById(R.id.tv_noData);
        mRefreshLayout = findViewById(R.id.lay_refleshlayout);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HistoryCaseAdapter(this, mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Only the first load shows the progress dialog; both result handlers dismiss it.
        showProgressDialog();
        getHisListByPatient(mPageNum, mPageSize, mPatientId);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- HistoryCaseActivity -- 下拉刷新 ---");
                mPageNum = 1;
                // Cleared so that pull-up is allowed again after an earlier short or empty page.
                hasNoMoreData = false;
                getHisListByPatient(mPageNum, mPageSize, mPatientId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("--- HistoryCaseActivity -- 上拉加载更多 ---");
                if (hasNoMoreData) {
                    // Ends the pull-up animation here, because no request follows to end it.
                    closeLoading();
                    return;
                }
                // Incremented before the request so the result handler sees mPageNum > 1 and
                // appends instead of replacing.
                mPageNum = mPageNum + 1;
                getHisListByPatient(mPageNum, mPageSize, mPatientId);
            }
        });
    }

    private HistoryCaseAdapter.ItemClickInterface mItemClickListenser = new HistoryCaseAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InquiryBean T, int position) {
            // The page url is built from the record id and the record status as a string.
            String url = MyIntentUtil.getBinLiWebUrl(T.getInquiryRecId(), String.valueOf(T.getStatus()));
            LogUtil.e("--新开web(病历页)页面的url ： " + url);
            MyIntentUtil.WebActivity(HistoryCaseActivity.this , url , true);
        }
    };


    /**
     *  获取患者历史病历数据
     */
    public void getHisListByPatient(int pageNum, String pageSize, String patientId) {
        ConsultCtrl.getHisVisitListByPatient(String.valueOf(pageNum), pageSize, patientId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("获取--患者咨询历史病历--成功,data = " + data);
                // The response is a page wrapper. Its list field is checked for emptiness before
                // it is parsed into InquiryBean rows.
                CommonOutPageModel pageModel = FastJsonUtil.getObject(data , CommonOutPageModel.class);
                if (pageModel == null || StringUtils.isEmpty(pageModel.getList())) {
                    setNoDataView();
                    return;
                }
                // A list that parses to null or to no rows goes to the empty handling, the same as
                // a missing wrapper.
                List<InquiryBean> list = FastJsonUtil.getListObjects(pageModel.getList(), InquiryBean.class);
                if (list == null || list.size() <= 0) {
                    setNoDataView();
                } else {
                    setHisDataShowView(list);
                }
            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("获取--患者咨询历史数据----失败！" + message);
                // The server message is shown first. On page 1 the empty handling then replaces
                // the list with the no-data text.
                ToastUtil.showMessage(message , SConstant.LongToastTime);
                setNoDataView();
            }
        });
    }

    private void setHisDataShowView(List<InquiryBean> list) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (mPageNum > 1){              //加载更多
            // A page shorter than the size is the last one. With size 8, a page of 5 rows sets
            // hasNoMoreData; a page of exactly 8 leaves it false, so the next pull-up asks for
            // another page.
            if (Integer.valueOf(mPageSize) > list.size()){
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(list);
        } else{                         //首次加载
            // Page 1 swaps in the parsed list itself and drops earlier rows, so a refresh shows
            // only fresh data.
            mDataList = list;
            if (Integer.valueOf(mPageSize) > list.size()){
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // The adapter is given the current list each time because page 1 replaces the list object
        // the adapter was built with.
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
        dismissProgressDialog();
    }

    private void setNoDataView() {
        // Set in every empty or failed case, so no further page is requested until a refresh.
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        if (mPageNum == 1){       //没有数据时的View
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            // When a later page is empty, the rows already loaded stay visible.
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Ends both the refresh and the load-more animation, because either gesture may have started
     * the request. It is called on every result path.
     */
    public void closeLoading(){
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
