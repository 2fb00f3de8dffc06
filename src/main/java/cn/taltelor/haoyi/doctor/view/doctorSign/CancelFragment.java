/*
 * Shows one sign-list tab as a pull-to-refresh RecyclerView whose adapter is backed by
 * doctorSignList, which starts empty and is never filled here. onCreateView inflates the layout
 * once and caches it in mView. onViewCreated then runs init, initView and initListener in that
 * order. Binding has to come first because initView reads the bound views, and initView has to
 * come before initListener because the listener is set on the adapter that initView creates.
 * Refresh is switched on and load-more off; closeLoading ends both indicators.
 */
package cn.taltelor.haoyi.doctor.view.doctorSign;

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
import cn.taltelor.haoyi.doctor.adapter.DoctorSignAdapter;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 已取消
 */
public class CancelFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.lay_outview)
    RelativeLayout layOutview;
    @BindView(R.id.lay_refleshlayout)
    SmartRefreshLayout layRefleshlayout;
    Unbinder unbinder;
    private DoctorSignAdapter doctorSignAdapter;
    /**
     * The adapter is given this list by reference. Because nothing in this class adds to it, the
     * tab shows no rows.
     */
    private List<String> doctorSignList=new ArrayList<>();
    /**
     * Holds the inflated root. It outlives a single onCreateView call, so a later call returns the
     * same layout.
     */
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated only on the first call. After that the cached view is returned,
        // so bound fields and the adapter keep pointing at the same views.
        if(mView == null) {
            mView = inflater.inflate(R.layout.fragment_had_cancel, container, false);
        }
        return mView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: calling initView before init would hit null fields, and calling
        // initListener before initView would hit a null adapter.
        init();
        initView();
        initListener();
    }

    @Override
    public void init() {
        // Binding uses mView rather than the view argument. The two are the same object, because
        // onCreateView returns mView.
        unbinder= ButterKnife.bind(this,mView);
    }

    @Override
    public void initView() {
        // Pull-to-refresh is enabled and pull-up load-more is disabled, so the load-more listener
        // set in initListener is not reached by pulling up.
        layRefleshlayout.setEnableLoadMore(false);
        layRefleshlayout.setEnableRefresh(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        doctorSignAdapter = new DoctorSignAdapter(R.layout.adapter_doctor_sign,doctorSignList);
        recyclerview.setAdapter(doctorSignAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        doctorSignAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The switch has only a default branch, so a click on any child view of a row does
                // nothing.
                switch (view.getId()){
                    default:
                        break;
                }
            }
        });
        layRefleshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });

        layRefleshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });
    }

    /**
     * Stops both the refresh and the load-more animation, so one call works whichever one is
     * running.
     */
    public void closeLoading(){
        layRefleshlayout.finishRefresh();
        layRefleshlayout.finishLoadMore();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    protected void onVisible() {
        super.onVisible();
    }
}
