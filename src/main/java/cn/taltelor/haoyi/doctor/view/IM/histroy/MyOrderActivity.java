/*
 * Shows the logged-in staff member's consultation orders as a paged list and opens a chat for rows
 * whose status is 2. getListByStaff sends the current page and size together with the user id
 * taken from the saved login info. Its reply is parsed directly as a list of InquiryBean rows and
 * passed to setHasDataShowView or setNoDataView. Refresh and pull-up change mPageNum and then call
 * initData, so every request reads its page from that shared field. No progress dialog is shown,
 * and closeLoading ends the pull animations on each result.
 */
package cn.taltelor.haoyi.doctor.view.IM.histroy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.MyOrderAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.consult.InquiryBean;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseAppCompatActivity implements View.OnClickListener {


    private View mCommonBack;
    private TextView mTv_noData;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    private MyOrderAdapter mAdapter;

    /**
     * Adapter rows: replaced on page 1, extended on later pages.
     */
    private List<InquiryBean> mDataList = new ArrayList<>();
    private String mPatientId = "532921133465337856";
    /**
     * 1-based page index that initData reads for each request.
     */
    private int mPageNum = 1;
    /**
     * Eight rows per page. A shorter page ends paging.
     */
    private String mPageSize = "8";
    /**
     * True after a short, empty or failed page. Pull-up is then ignored until a refresh.
     */
    private boolean hasNoMoreData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView mTv_commonTitle = findViewById(R.id.common_title);
        mTv_commonTitle.setVisibility(View.VISIBLE);
        mTv_commonTitle.setText("我的订单");

        mTv_noData = findViewById(R.id.tv_noData);
        mRefreshLayout = findViewById(R.id.lay_refleshlayout);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyOrderAdapter(this, mDataList, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Converts the shared page number to a string on each call, so refresh and pull-up only
        // need to set mPageNum first.
        getListByStaff(String.valueOf(mPageNum), mPageSize);
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("--- MyOrderActivity -- 下拉刷新 ---");
                mPageNum = 1;
                // Cleared together with the page reset so paging works again after a refresh.
                hasNoMoreData = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("--- MyOrderActivity -- 上拉加载更多 ---");
                if (hasNoMoreData) {
                    // Ends the pull-up animation itself, since no request will finish it.
                    closeLoading();
                    return;
                }
                // Advanced before initData so the handler sees a page above 1 and appends.
                mPageNum = mPageNum + 1;
                initData();
            }
        });
    }

    private MyOrderAdapter.ItemClickInterface mItemClickListenser = new MyOrderAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InquiryBean T, int position) {
            // Only rows with status 2 open the chat with their user id; taps on other rows do
            // nothing.
            if (T.getStatus() == 2){
                SingleChatTxActivity.start(MyOrderActivity.this, T.getUserId());
            }
        }
    };

    public void getListByStaff(String pageNum, String pageSize) {
        SConstant.getOrgCode();
        // Every kind of consultation in the three states the rows name.
        ConsultCtrl.getListByStaff("", "1,2,3", MySpManger.getLoginUserInfoModel(this).getUserId(), pageNum, pageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                // Unlike the history screens, the reply is parsed directly as a list without a
                // page wrapper. Null or zero rows count as no data.
                List<InquiryBean> list = FastJsonUtil.getListObjects(data, InquiryBean.class);
                if (list != null && list.size() > 0) {
                    setHasDataShowView(list);
                } else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String err) {
                // The error text is shown as a long toast before the empty handling.
                ToastUtil.showMessage(err, SConstant.LongToastTime);
                setNoDataView();
            }
        });
    }

    private void setHasDataShowView(List<InquiryBean> list) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        if (mPageNum > 1){              //加载更多
            // Example: with size 8, a page of 3 rows sets hasNoMoreData; a full page of 8 allows
            // another request.
            if (Integer.valueOf(mPageSize) > list.size()){
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(list);
        } else{                         //首次加载
            // The first page replaces the list object, which drops rows from before a refresh.
            mDataList = list;
            if (Integer.valueOf(mPageSize) > list.size()){
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // The adapter gets the list again because page 1 may have replaced the object it was built
        // with.
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();
    }

    private void setNoDataView() {
        // Any empty or failed reply stops further paging until a refresh.
        hasNoMoreData = true;
        closeLoading();
        if (mPageNum == 1){       //没有数据时的View
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            // An empty later page leaves the loaded rows visible instead of showing the no-data
            // text.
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
     * Finishes both pull animations, because either gesture may have started the request.
     */
    public void closeLoading(){
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
