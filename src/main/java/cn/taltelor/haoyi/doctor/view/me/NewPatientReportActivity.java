/*
 * Displays new patient reports as DeptBean items in a NewPatientReportAdapter list, with an
 * empty-state view when there are none. Pull-to-refresh is switched off. The refresh and load-more
 * listeners only adjust mPageNum, hasNoMoreData and mDataList and send no request, and initData
 * does nothing, so the list shows what mDataList holds, which starts empty. Tapping a row shows a
 * toast, and child-view clicks look up the tapped item.
 */
package cn.taltelor.haoyi.doctor.view.me;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.NewPatientReportAdapter;
import cn.taltelor.haoyi.doctor.model.consult.DeptBean;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewPatientReportActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private static final String TAG = "NewPatientReportActivity";
    private View mCommonBack;

    /**
     * One-based page index, advanced by load-more and reset by refresh.
     */
    private int mPageNum = 1;
    private String mPageSize = "10";

    //下拉上拉
    private SmartRefreshLayout mRefreshLayout;
    //是否无更多数据
    private boolean hasNoMoreData;

    private RecyclerView mRecyclerView;

    /**
     * The adapter is given this same instance, and onRefresh empties it in place with clear()
     * instead of replacing the reference.
     */
    private List<DeptBean> mDataList = new ArrayList<>();
    private NewPatientReportAdapter mAdapter;

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        mCommonBack = findViewById(R.id.common_back);
        TextView tv_common_title = findViewById(R.id.common_title);
        tv_common_title.setVisibility(View.VISIBLE);
        tv_common_title.setText("新报道患者");

        mRefreshLayout = findViewById(R.id.lay_refleshlayout);
        mRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new NewPatientReportAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);


        // Inflated without a parent; BaseQuickAdapter displays this view while its data is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        mAdapter.setEmptyView(emptyView);

        // With refresh disabled, pulling down does not trigger the onRefresh listener registered
        // below.
        mRefreshLayout.setEnableRefresh(false);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- NewPatientReportActivity --  下拉刷新 ---");
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList.clear();
            }
        });
        //上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- NewPatientReportActivity -- 上拉加载更多 ---");
                //是否无更多数据
                if (hasNoMoreData) {
                    closeLoading();
                } else {
                    mPageNum++;
                }

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                ToastUtil.showMessage("进入聊天页面");


            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Guards the adapter reference before looking up the item at the clicked position.
                if (adapter!=null){
                    adapter.getItem(position);

                }


            }
        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_report;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;

            default:
                break;
        }

    }


    //下拉刷新过程中，结束加载更多动画
    public void closeLoading() {
        // Ends both the refresh and load-more animations, whichever one is running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
