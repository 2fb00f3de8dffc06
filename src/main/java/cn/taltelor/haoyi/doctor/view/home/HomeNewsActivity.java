/*
 * Shows a paged list of articles from HomeCtrl.getDocListByStaff, with pull-to-refresh and
 * load-more. initData requests page mPageNum. A refresh resets it to 1, and load-more increments
 * it unless hasNoMoreData is set. The callback passes a non-empty result to setDocListView, which
 * replaces or appends mDataList and decides hasNoMoreData; a null or empty result goes to
 * setNoDataView instead. Both paths end in closeLoading so the refresh and load-more indicators
 * stop. Tapping an item opens a web page built from the article id and the logged-in user id.
 */
package cn.taltelor.haoyi.doctor.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.HomeDocAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.HomeCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.ArticleModel;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView mTv_noData;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerview;
    /**
     * One-based page index: page 1 replaces the list contents, while any higher page appends to
     * them.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    private List<ArticleModel.DataBean> mDataList = new ArrayList<>();
    private HomeDocAdapter mAdapter;
    /**
     * Set when a page comes back shorter than mPageSize or empty; cleared only by a
     * pull-to-refresh or by a later full page.
     */
    private boolean hasNoMoreData; //上拉加载，是否有更多数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_news;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("行业资讯");
        mTv_noData = (TextView) findViewById(R.id.tv_noData);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.lay_refleshlayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        //设置 RecyclerView 管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        //RecyclerView 适配器Adapter 配置
        mAdapter = new HomeDocAdapter(this, mDataList, mItemClickListenser, false);
        // The adapter starts with the current mDataList, but setDocListView may swap that
        // reference, so it hands the list to the adapter again after each load.
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        //获取--行业资讯 数据
        getDocListByStaff(mPageNum, mPageSize);
    }

    @Override
    protected void initListener() {
        //返回上个页面
        mCommonBack.setOnClickListener(this);
        //下拉刷新、上拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- HomeNewsActivity -- 下拉刷新 ---");
                // Both values are reset before initData so the request asks for page 1 and its
                // result replaces the list instead of appending to it.
                mPageNum = 1;
                hasNoMoreData = false;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- HomeNewsActivity -- 上拉加载更多 ---");
                //上拉加载，是否有更多数据
                if (hasNoMoreData) {
                    // No request is sent here, so no callback will stop the load-more indicator;
                    // closeLoading has to end it directly.
                    closeLoading();//关闭上拉加载更多
                } else {
                    // The page advances before the request, so setDocListView sees mPageNum > 1
                    // and appends the result.
                    mPageNum++;
                    initData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    ////////////////////////////////////////////////////////////// 网络请求 ///////////////////////////////////////////////////////

    /**
     * 获取--行业资讯 数据
     * @param pageNum
     * @param pageSize
     */
    public void getDocListByStaff(int pageNum, int pageSize) {
        // Every outcome of the callback, whether success with data, success without data, or
        // failure, ends in a method that calls closeLoading.
        HomeCtrl.getDocListByStaff(100, pageNum, pageSize, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("Home获取--员工信息和资讯数据--成功,data = " + data);
                //解析数据
                ArticleModel articleModel = FastJsonUtil.getObject(data, ArticleModel.class);
                // A model that fails to parse and a model whose data list is null or empty are
                // both treated as no data.
                if (articleModel != null) {
                    List<ArticleModel.DataBean> listData = articleModel.getData();
                    if (listData != null && listData.size() > 0) {
                        setDocListView(listData);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("Home获取--员工信息和资讯数据----失败！" + msg);
                setNoDataView();
                ToastUtil.showMessage(msg, SConstant.LongToastTime);
            }
        });
    }
    //列表数据展示（行业资讯列表）
    private void setDocListView(List<ArticleModel.DataBean> newList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // With mPageSize 10, a later page of 7 items gives 10 > 7, so hasNoMoreData becomes true
        // and the next load-more only closes the indicator. A page of exactly 10 keeps it false,
        // and if the following page is empty, setNoDataView sets it.
        if (mPageNum > 1) {
            //判断请求来的页数据大小 已知每次加载数据都是 固定 10条
            int itemNum = Integer.valueOf(mPageSize);
            if (itemNum > newList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }

            mDataList.addAll(newList);
        } else {
            // On page 1 the response list itself becomes mDataList, so later pages are appended
            // into that same list object.
            mDataList = newList;
            //判断请求来的页数据大小 已知每次加载数据都是 固定 10条
            int itemNum = Integer.valueOf(mPageSize);
            if (itemNum > newList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // The adapter is given the list again because the page-1 branch may have replaced the
        // mDataList reference.
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        closeLoading(); //关闭上下拉加载更多
    }

    //无（行业资讯）数据展示
    private void setNoDataView() {
        // On page 1 the list is hidden and the empty-state text is shown. On a later page the rows
        // already loaded stay visible, and only further loading is stopped.
        hasNoMoreData = true; // 结束加载显示，没有更多
        closeLoading();
        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }

    }

    //关闭上拉加载更多、下拉刷新
    public void closeLoading() {
        // Both finish calls run because this method is shared by the refresh path and the
        // load-more path and does not know which one is active.
        mRefreshLayout.finishRefresh();// 关闭下拉刷新
        mRefreshLayout.finishLoadMore();// 关闭上拉加载更多
    }

    ///////////////////////////////////////////////// Item点击事件 ////////////////////////////////////////////////////

    private HomeDocAdapter.ItemClickInterface mItemClickListenser = new HomeDocAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ArticleModel.DataBean itemData, int Position) {
            LoginStatusModel loginStatusModel = MySpManger.getLoginUserInfoModel(HomeNewsActivity.this);
            // The URL joins SConstant.Web_HOST, the tapped article's id and the userId of the
            // login model stored through MySpManger.
            String  url = SConstant.Web_HOST + "pagesY/healthy/detail?hid=" + itemData.getId() + "&ownerId=" + loginStatusModel.getUserId();
            LogUtil.e("--新开web页面的url ： " + url);
            MyIntentUtil.WebActivity(HomeNewsActivity.this, url, true);
        }
    };
}
