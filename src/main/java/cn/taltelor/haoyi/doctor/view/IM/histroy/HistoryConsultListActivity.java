/*
 * Shows a paged list of one patient's past consultations and opens a chat with the row's user when
 * a row is tapped. The patient id is read from the launching intent. The first load,
 * pull-to-refresh and pull-up all call getHisListByPatient with the current page. Its callback
 * either parses a page wrapper into InquiryBean rows for setHisDataShowView or falls back to
 * setNoDataView. The two handlers share mPageNum, mDataList and hasNoMoreData to replace or append
 * rows, stop further paging, and switch between the list and the no-data text.
 */
package cn.taltelor.haoyi.doctor.view.IM.histroy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.HistoryConsultListAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.consult.InquiryBean;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryConsultListActivity extends BaseAppCompatActivity implements View.OnClickListener {


    private View mCommonBack;
    private TextView mTv_noData;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private HistoryConsultListAdapter mAdapter;

    /**
     * Adapter rows. Page 1 replaces this list and later pages add to it.
     */
    private List<InquiryBean> mDataList = new ArrayList<>();
    private String mPatientId = "";
    /**
     * Current 1-based page. Pull-up raises it and refresh resets it to 1.
     */
    private int mPageNum = 1;
    /**
     * Ten rows per request. A reply with fewer rows marks the last page.
     */
    private String mPageSize = "10";
    /**
     * True once a short, empty or failed page has been seen. Pull-up then only closes its
     * animation.
     */
    private boolean hasNoMoreData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_consult_list;
    }

    @Override
    protected void init() {
        // Read once; null if the extra is absent, and sent unchanged with each request.
        mPatientId = getIntent().getStringExtra("PatientID");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView mTv_commonTitle = findViewById(R.id.common_title);
        mTv_commonTitle.setVisibility(View.VISIBLE);
        mTv_commonTitle.setText("历史咨询");

        mTv_noData = findViewById(R.id.tv_noData);
        mRefreshLayout = findViewById(R.id.lay_refleshlayout);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HistoryConsultListAdapter(this, mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The dialog is shown only for the first load; refreshes rely on the pull animation.
        showProgressDialog();
        getHisListByPatient(mPageNum, mPageSize, mPatientId);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- HistoryConsultListActivity -- 下拉刷新 ---");
                mPageNum = 1;
                // Reset together with the page so paging can resume after a refresh.
                hasNoMoreData = false;
                getHisListByPatient(mPageNum, mPageSize, mPatientId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("--- HistoryConsultListActivity -- 上拉加载更多 ---");
                if (hasNoMoreData) {
                    // No request is made, so the load-more animation is finished here.
                    closeLoading();
                    return;
                }
                // The page is raised before the request, which makes the handler append rather
                // than replace.
                mPageNum = mPageNum + 1;
                getHisListByPatient(mPageNum, mPageSize, mPatientId);
            }
        });
    }

    private HistoryConsultListAdapter.ItemClickInterface mItemClickListenser = new HistoryConsultListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InquiryBean T, int position) {
            // Opens the chat screen for the row's user id.
            SingleChatTxActivity.start(HistoryConsultListActivity.this, T.getUserId());
        }
    };


    /**
     *  获取患者历史咨询数据
     */
    public void getHisListByPatient(int pageNum, String pageSize, String patientId) {
        ConsultCtrl.getHisListByPatient(String.valueOf(pageNum), pageSize, patientId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("获取--患者咨询历史数据--成功,data = " + data);
                // The reply wraps the rows in a page model. A null model or an empty list field
                // counts as no data.
                CommonOutPageModel pageModel = FastJsonUtil.getObject(data , CommonOutPageModel.class);
                if (pageModel == null || StringUtils.isEmpty(pageModel.getList())) {
                    setNoDataView();
                    return;
                }
                // Rows are parsed from the wrapper's list field. Null or zero rows go to the empty
                // handling.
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
                // On failure the message is shown as a long toast and the screen is handled as
                // empty.
                ToastUtil.showMessage(message , SConstant.LongToastTime);
                setNoDataView();
            }
        });
    }

    private void setHisDataShowView(List<InquiryBean> list) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (mPageNum > 1){              //加载更多
            // Example: with size 10, a page of 7 rows sets hasNoMoreData, while a page of 10
            // leaves it false and allows one more request.
            if (Integer.valueOf(mPageSize) > list.size()){
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(list);
        } else{                         //首次加载
            // The first page replaces the list object, so rows from before a refresh are gone.
            mDataList = list;
            if (Integer.valueOf(mPageSize) > list.size()){
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // Passing the list again keeps the adapter in step after page 1 replaced it.
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
        dismissProgressDialog();
    }

    private void setNoDataView() {
        // Blocks further pull-ups until the next refresh clears the flag.
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        if (mPageNum == 1){       //没有数据时的View
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            // Past page 1, an empty reply keeps the existing rows on screen.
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
     * Called on every outcome to end whichever of the two pull animations is running.
     */
    public void closeLoading(){
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
