/*
 * Shows a list of sign-up rows in a pull-to-refresh RecyclerView and opens SignDetailActivity when
 * a row is tapped. onCreateView inflates the layout once and keeps it in mView. onViewCreated then
 * binds the views, fills the list, builds the adapter and attaches listeners, in that order,
 * because each step uses what the step before it set up. The rows come from a list filled locally
 * in init rather than from any request.
 */
package cn.taltelor.haoyi.doctor.view.doctorSign;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.DoctorSignAdapter;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ToSignUpFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.lay_outview)
    RelativeLayout layOutview;
    @BindView(R.id.lay_refleshlayout)
    SmartRefreshLayout layRefleshlayout;

    /**
     * Cached root view. Later onCreateView calls reuse it, so the layout is inflated only once per
     * fragment instance, and init binds the views against it.
     */
    private View mView;
    private DoctorSignAdapter doctorSignAdapter;
    /**
     * Backing list handed to the adapter in initView. init clears it first, so a repeated
     * onViewCreated does not double its size.
     */
    private List<String> doctorSignList = new ArrayList<>();
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_to_sign_up, container, false);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initView();
        initListener();
    }

    @Override
    public void init() {
        // Binding must come before initView, which dereferences layRefleshlayout and recyclerview
        // straight away.
        unbinder = ButterKnife.bind(this, mView);

        doctorSignList.clear();
        // Adds three empty strings on each of ten passes, so the adapter gets 30 rows.
        for (int i = 0; i < 10; i++) {
            doctorSignList.add(new String());
            doctorSignList.add(new String());
            doctorSignList.add(new String());
        }

    }

    @Override
    public void initView() {
        // Only pull-to-refresh is enabled, so a swipe never reaches the load-more listener set in
        // initListener.
        layRefleshlayout.setEnableLoadMore(false);
        layRefleshlayout.setEnableRefresh(true);

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        doctorSignAdapter = new DoctorSignAdapter(R.layout.adapter_doctor_sign, doctorSignList);
        recyclerview.setAdapter(doctorSignAdapter);
    }

    @Override
    public void initListener() {
        // Every row opens the same detail screen and the position is not passed on. The screen is
        // started with request code 1, so its result comes back through onActivityResult.
        doctorSignAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), SignDetailActivity.class);
                LogUtil.e("hsadsadaksdjaksd");
                startActivityForResult(intent, 1);
            }
        });

        layRefleshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        layRefleshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * Stops both indicators, so whichever one is running ends.
     */
    public void closeLoading() {
        layRefleshlayout.finishRefresh();
        layRefleshlayout.finishLoadMore();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
