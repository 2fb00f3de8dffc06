/*
 * Shows the current user's fans as a paged list with pull-to-refresh and load-more. mPageNum is
 * the page to request: refresh resets it to 1 and load-more increments it unless hasNoMoreData is
 * set, and both then reload through initData. Each response is parsed from the list field of
 * CommonOutPageModel into MyFansListModel items. setHasDataShowView replaces the data on page 1
 * and appends it on later pages, and a page shorter than mPageSize marks the end of the data.
 * Every result path calls closeLoading to stop both refresh animations.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.FansListAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.SettingCtrl;
import cn.taltelor.haoyi.doctor.common.webctrl.WebCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.QuestionResultModel;
import cn.taltelor.haoyi.doctor.model.me.MyFansListModel;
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

//我的粉丝列表
public class MyFansListActivity extends BaseAppCompatActivity implements View.OnClickListener {
    //返回键
    private View mCommonBack;
    /**
     * Shown in place of the list when the first page comes back empty or the request fails on page
     * 1.
     */
    private TextView mTv_noData;

    /**
     * One-based page index sent with each request.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because it is sent unchanged; it is parsed with Integer.valueOf only for
     * the end-of-data comparison.
     */
    private String mPageSize = "10";

    //下拉上拉
    private SmartRefreshLayout mRefreshLayout;
    //是否无更多数据
    private boolean hasNoMoreData;

    //声明RecyclerView
    private RecyclerView mRecyclerview;

    /**
     * On page 1 this field is replaced by the parsed list, which is then handed to the adapter
     * through setDataList.
     */
    private List<MyFansListModel> mDataList = new ArrayList<>();
    private FansListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_list;
    }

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
        tv_common_title.setText("我的粉丝");

        mTv_noData = findViewById(R.id.tv_noData);

        mRefreshLayout = findViewById(R.id.lay_refleshlayout);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FansListAdapter(this, mDataList,mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);
        
    }

    @Override
    protected void initData() {


        // initData also serves refresh and load-more, so it always requests whatever page mPageNum
        // holds at that moment.
        getMyFansList(mPageNum,mPageSize);

    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- MyFansListActivity -- 下拉刷新 ---");
                // Resetting to page 1 before reloading makes setHasDataShowView replace the list
                // instead of appending to it.
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });
        //上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- MyFansListActivity -- 上拉加载更多 ---");
                //是否无更多数据
                if (hasNoMoreData) {
                    closeLoading();
                } else {
                    // The page number is advanced before the request is sent.
                    mPageNum++;
                    initData();
                }

            }
        });
    
    }

    private void getMyFansList(int pageNum ,String pageSize) {
        SettingCtrl.getMyFansList(String.valueOf(pageNum),pageSize, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String result) {
                LogUtil.e("我的粉丝列表 --数据成功  = "+result);
                // Shows the list first; setNoDataView below reverses this when the response has no
                // items.
                mRecyclerview.setVisibility(View.VISIBLE);
                mTv_noData.setVisibility(View.GONE);

                CommonOutPageModel outPageModel = FastJsonUtil.getObject(result, CommonOutPageModel.class);
                // A response that cannot be parsed, or that has an empty list field, is treated as
                // no data.
                if (outPageModel==null || StringUtils.isEmpty(outPageModel.getList())){
                    setNoDataView();
                    closeLoading();
                    return;
                }

                List<MyFansListModel> listObjects = FastJsonUtil.getListObjects(outPageModel.getList(), MyFansListModel.class);
                if (listObjects!=null && listObjects.size()>0){
                    setHasDataShowView(listObjects);
                }else {
                    setNoDataView();
                }
                closeLoading();

            }

            @Override
            protected void onAPIFailure(String alert) {
                LogUtil.e("我的粉丝列表 --数据失败！"+alert);
                setNoDataView();
                closeLoading();
                //  alert可以直接取到异常信息
                ToastUtil.showMessage(alert, SConstant.LongToastTime);
            }
        });

    }


    private void setHasDataShowView(List<MyFansListModel> listObjects) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);

        if (mPageNum > 1) {
            // With a page size of 10, a later page holding 4 items sets hasNoMoreData; exactly 10
            // items leaves it false, so another load-more is attempted and its empty result then
            // reaches setNoDataView.
            if (Integer.valueOf(mPageSize) > listObjects.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(listObjects);
        }else{
            //下拉刷新
            mDataList = listObjects;
            if (Integer.valueOf(mPageSize) > listObjects.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading();

    }

    private void setNoDataView() {
        // Stops further load-more requests; on page 1 the empty text replaces the list, while on
        // later pages the items already loaded stay visible.
        hasNoMoreData = true;
        closeLoading();
        if (mPageNum == 1){
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);

        }else {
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
            case R.id.tv_gotoChatRoom:
                MyIntentUtil.WebActivity(this, WebCtrl.web_adverse,true);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    
    /**
     * Passed to the adapter at construction; the handler body is empty, so tapping an item does
     * nothing on this screen.
     */
    private FansListAdapter.ItemClickInterface mItemClickListener = new FansListAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(QuestionResultModel questionResultModel, int itemPosition) {

        }
    };


    //下拉刷新过程中，结束加载更多动画
    public void closeLoading() {
        // Finishes both animations because the same response callbacks serve refresh and
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }



}
