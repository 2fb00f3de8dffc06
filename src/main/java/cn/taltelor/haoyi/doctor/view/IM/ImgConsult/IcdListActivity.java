/*
 * Lets the user pick a diagnosis from a paged, searchable ICD list fetched through ConsultCtrl,
 * and returns the chosen name and code to the caller. initData loads page 1. Pull-to-refresh
 * resets to page 1, load-more raises mPageNum, and each text change restarts at page 1 with the
 * new key. Each request's callback first checks that its key and page still match the fields, so
 * replies to superseded requests are dropped. Non-empty pages go through setHisDataShowView, which
 * replaces or appends rows and sets hasNoMoreData; empty or failed replies go through
 * setNoDataView.
 */
package cn.taltelor.haoyi.doctor.view.IM.ImgConsult;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.IcdListAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ConsultCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.IcdListModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.DeletableEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IcdListActivity extends BaseAppCompatActivity implements View.OnClickListener{

    /////////////通用view////////////////
    private View mCommonBack;//返回

    /**
     * Page to request next; a value of 1 means the list is replaced rather than appended, and
     * setHisDataShowView and setNoDataView read it after the reply to decide which.
     */
    private int mPageNum = 1;
    /**
     * Kept as a string because it is sent as is; setHisDataShowView parses it to compare with the
     * number of rows returned.
     */
    private String mPageSize = "20";//页面大小

    private IcdListAdapter mAdapter;

    private List<IcdListModel> mDataList = new ArrayList<>();

    private SmartRefreshLayout mRefreshLayout;//刷新重新加载控件
    private RecyclerView mRecyclerview;
    private TextView mTv_noData;//没有数据时面板纯文字展示

    //////搜索框///////
    private DeletableEditText editText;
    /**
     * Current search text; each reply compares its own key with this field to tell whether it is
     * still current.
     */
    private String key = "";


    /**
     * Set once a page comes back shorter than mPageSize, or empty or failed, which makes load-more
     * just stop the spinner instead of asking again.
     */
    private boolean hasNoMoreData;// 是否无更多数据


    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icd_list;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        editText = findViewById(R.id.et_search);

        mCommonBack = findViewById(R.id.common_back);

        TextView commonTitle = findViewById(R.id.common_title);
        commonTitle.setVisibility(View.VISIBLE);
        commonTitle.setText("选择诊断");

        mTv_noData = findViewById(R.id.tv_noData);

        mRefreshLayout = findViewById(R.id.lay_refleshlayout);

        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive through setNewData in setHisDataShowView.
        mAdapter = new IcdListAdapter(null);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // First load is page 1 with an empty search key.
        getInpatientIcdList(mPageNum, mPageSize, key);
    }

    /**
     * 获取诊断列表
     * @param pageNum
     * @param pageSize
     * @param key
     */
    public void getInpatientIcdList(int pageNum,String pageSize,String key) {

        // The outcome of the latest request, success or failure, ends in setHisDataShowView or
        // setNoDataView, and both dismiss this dialog and the refresh spinners.
        showProgressDialog();

        ConsultCtrl.getInpatientIcdList(String.valueOf(pageNum), pageSize, key, new BaseApiCallback() {

            @Override
            protected void onAPISuccess(String jsonData) {
                // Drops a reply whose search text or page no longer matches the fields. For
                // example, typing "a" then "ab" sends two requests, and a late answer for "a" is
                // ignored so it can't overwrite the "ab" results.
                if (!key.equals(IcdListActivity.this.key) || pageNum != mPageNum)
                    return;
                dismissProgressDialog();
                LogUtil.e("获取--诊断--成功,data = " + jsonData);

                CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(jsonData, CommonOutPageModel.class);

                // An empty list string, an unparsable body and a parsed empty list all end in the
                // no-data view.
                if (commonOutPageModel != null && !StringUtils.isEmpty(commonOutPageModel.getList())) {

                    List<IcdListModel> icdListModels = FastJsonUtil.getListObjects(commonOutPageModel.getList(), IcdListModel.class);

                    if (icdListModels != null && icdListModels.size() > 0) {

                        setHisDataShowView(icdListModels);
                    }else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }

            }

            @Override
            protected void onAPIFailure(String message) {
                LogUtil.e("获取--诊断----失败！" + message);
                // Same staleness check as on success, so only the latest request shows a toast and
                // empties the view; the log line above still runs for every failure.
                if (!key.equals(IcdListActivity.this.key) || pageNum != mPageNum)
                    return;

                ToastUtil.showMessage(message, SConstant.LongToastTime);
                setNoDataView();
            }
        });
    }


    @Override
    protected void initListener() {

        mCommonBack.setOnClickListener(this);

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtil.e("---  -- 下拉刷新 ---");

                //将数据清空从第一页开始查询
                mPageNum = 1;
                // Cleared so load-more works again after an earlier short or empty page.
                hasNoMoreData = false;

                // 重新获取诊断列表数据
                getInpatientIcdList(mPageNum, mPageSize, key);

            }
        });

        // 上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                LogUtil.e("---  -- 上拉加载更多 ---");

                // Past the last page no request is made; only the spinner is closed.
                if(hasNoMoreData){//无更多数据
                    closeLoading();

                }else{

                    // The page number is raised before the request so the callback's pageNum
                    // matches mPageNum when the reply arrives.
                    mPageNum++;
                    getInpatientIcdList(mPageNum, mPageSize, key);
                }
            }
        });

        //列表点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Guards against a missing adapter or row before the cast below.
                if(adapter==null)
                    return;

                if(adapter.getItem(position)==null)
                    return;

                IcdListModel icdListModel = (IcdListModel)adapter.getItem(position) ;

                if(icdListModel == null)
                    return;

                String diagnosis = icdListModel.getIcd10Name();

                Intent intent = new Intent();

                intent.putExtra("result", diagnosis);

                intent.putExtra("resultDiagnosisCode", icdListModel.getIcd10Code());

                // Returns result code 4 with the ICD-10 name under "result" and the code under
                // "resultDiagnosisCode"; the calling screen has to check for that code.
                setResult(4, intent);

                finish();

            }
        });

        //搜索
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //搜索发生改变时需要重新查询列表
                key = s.toString();

                //搜索条件改变 页码从1开始
                mPageNum = 1;
                // Page size is reset together with the page for the new search.
                mPageSize = "20";

                // Empties the held rows and redraws before the reply arrives, so the previous
                // search's results aren't shown in the meantime.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();

                // Fires on every keystroke; the staleness check in the callback keeps only the
                // reply for the latest key.
                getInpatientIcdList(mPageNum, mPageSize, key);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.common_back:
                onBackPressed();
                break;
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }






    /**
     * 显示诊断列表
     * @param dataList
     */
    private void setHisDataShowView(List<IcdListModel> dataList) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);

        // Later pages append to the held rows; page 1 replaces the whole list.
        if (mPageNum > 1) {

            // Fewer rows than the page size means the end was reached. For example, 20 > 13 sets
            // hasNoMoreData, while exactly 20 rows leaves it false, so the next load-more asks for
            // another page.
            if (Integer.valueOf(mPageSize) > dataList.size())
                hasNoMoreData = true;
            else
                hasNoMoreData = false;

            //加载更多的时候进行数据的累加
            mDataList.addAll(dataList);

        } else {

            mDataList = dataList;

            if (Integer.valueOf(mPageSize) > dataList.size())
                hasNoMoreData = true;
            else
                hasNoMoreData = false;

        }


        // The adapter is always given mDataList, so after appending it shows every page loaded so
        // far.
        mAdapter.setNewData(mDataList);
        //UI刷新
        mAdapter.notifyDataSetChanged();

        // Closes the refresh and load-more spinners and the dialog, whichever of them started this
        // request.
        closeLoading();
        dismissProgressDialog();

    }

    /**
     * 显示无数据提示
     */
    private void setNoDataView() {

        // An empty or failed page also blocks load-more until a pull-to-refresh or a later
        // non-empty page resets the flag.
        hasNoMoreData = true;
        closeLoading();

        dismissProgressDialog();

        // On page 1 nothing is loaded, so the empty text replaces the list; on later pages the
        // rows already shown stay visible.
        if (mPageNum == 1) {
            //数据为空,主动显示无数据提示文字
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);

        }else {

            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }


    }

    /**
     * 关闭刷新、加载更多
     */
    public void closeLoading() {
        // Both are called because the refresh, load-more and no-data paths all use this and don't
        // track which spinner is running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
