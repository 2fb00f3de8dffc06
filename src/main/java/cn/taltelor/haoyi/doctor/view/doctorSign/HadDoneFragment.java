/*
 * Shows one sign-list tab as a pull-to-refresh RecyclerView with six placeholder rows.
 * onCreateView inflates and caches the layout. onViewCreated then runs init, initView and
 * initListener in that order: init binds the views and refills doctorSignList, initView wraps that
 * list in the adapter, and initListener sets listeners on the adapter and the refresh layout. The
 * refresh and load-more callbacks are empty, and the item-child click switch handles no id.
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
 * @Description 已完成
 */
public class HadDoneFragment extends BaseFragment implements View.OnClickListener {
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
     * The adapter holds this same list, so whatever init puts here becomes the rows.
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
        // The layout is inflated only once, so a repeated onCreateView returns the view the fields
        // are already bound to.
        if(mView == null) {
            mView = inflater.inflate(R.layout.fragment_had_done, container, false);
        }
        return mView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: init must bind the views and fill the list before initView builds the
        // adapter, and the adapter must exist before initListener uses it.
        init();
        initView();
        initListener();
    }

    @Override
    public void init() {
        unbinder= ButterKnife.bind(this,mView);
        // placeholder items for the list
        doctorSignList.clear();
        // Two passes of three adds give 2 × 3 = 6 empty strings, so the list has six rows.
        for(int i=0;i<2;i++){
            doctorSignList.add(new String());
            doctorSignList.add(new String());
            doctorSignList.add(new String());
        }

    }

    @Override
    public void initView() {
        // Pull-to-refresh is enabled and pull-up load-more is disabled, so the load-more listener
        // is not reached by pulling up.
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
                // With only a default branch, a click on any child view of a row does nothing.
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
     * Stops both indicators at once, so one call covers whichever one is running.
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

    /**
     * This is required by View.OnClickListener. The body is empty, so nothing happens if it is
     * called.
     */
    @Override
    public void onClick(View view) {
    }
}
