/*
 * Shows a list of rows for the third tab of the host pager, backed by ten new String objects that
 * init builds. It uses the same layout, adapter and row layout as the other two tabs. onCreateView
 * inflates the layout once into mView. onViewCreated then runs init, initView and initListener in
 * that order: init binds the views and fills the list, initView creates the adapter, and
 * initListener sets row-click, refresh and load-more handlers whose bodies run no code.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseContinue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.SlowDiseaseContinueAdapter;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面功能描述：已取消
 */
public class SlowHadCancelFragment extends BaseFragment{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.lay_outview)
    RelativeLayout layOutview;
    @BindView(R.id.lay_refleshlayout)
    SmartRefreshLayout layRefleshlayout;

    /**
     * Kept across view recreation, so a later onCreateView returns the same inflated view.
     */
    private View mView;
    Unbinder unbinder;
    private SlowDiseaseContinueAdapter slowDiseaseContinueAdapter;
    private List<String> patientList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_to_sign_up, container,false);
        }
        return mView;
    }
    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        initListener();
    }

    @Override
    public void init() {
        // Binds against mView, the same view passed to onViewCreated, because onCreateView always
        // returns it.
        unbinder = ButterKnife.bind(this, mView);
        // Cleared first because onViewCreated can run again on the cached view; without this the
        // list would grow by ten on each pass, 10 then 20.
        patientList.clear();
        for(int i = 0;i < 10;i++){
            patientList.add(new String());
        }
    }

    @Override
    public void initView() {
        // Only pull-to-refresh is enabled; with load more off, reaching the end of the list starts
        // no load.
        layRefleshlayout.setEnableLoadMore(false);
        layRefleshlayout.setEnableRefresh(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Must be created before initListener runs, because initListener sets its click listener
        // on this adapter.
        slowDiseaseContinueAdapter = new SlowDiseaseContinueAdapter(R.layout.adapter_slow_disease_continue,patientList);
        recyclerview.setAdapter(slowDiseaseContinueAdapter);
    }

    @Override
    public void initListener() {
        slowDiseaseContinueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        layRefleshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore( RefreshLayout refreshlayout) {

            }
        });
        layRefleshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshlayout) {

            }
        });
    }

    /**
     * 关闭刷新加载状态
     */
    public void closeLoading(){
        // Finishes both states so that one call ends whichever indicator was running.
        layRefleshlayout.finishRefresh();
        layRefleshlayout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLazyLoad() {

    }

}
