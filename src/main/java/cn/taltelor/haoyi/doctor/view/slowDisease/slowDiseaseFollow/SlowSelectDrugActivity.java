/*
 * Shows a searchable drug list with pull-to-refresh and load-more, and opens
 * OutpatientReportActivity when a drug row is tapped. init fills drugList. initView wraps that
 * list in SelectDrugSlowAdapter, with an EmptyView for when it has no rows. initListener attaches
 * the row click to that adapter, so initView must run before initListener. onClick handles only
 * the two back controls.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.slowDiseaseFollow;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.SelectDrugSlowAdapter;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.view.slowDisease.outpatientReport.OutpatientReportActivity;
import cn.taltelor.haoyi.doctor.widget.DeletableEditText;
import cn.taltelor.haoyi.doctor.widget.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加药品
 */

public class SlowSelectDrugActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @BindView(R.id.img_goBack)
    ImageView imgGoBack;
    @BindView(R.id.common_back)
    RelativeLayout commonBack;
    @BindView(R.id.rightToolbarTtitle)
    TextView rightToolbarTtitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.et_search)
    DeletableEditText etSearch;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    /**
     * Created in initView and null before that, so initListener depends on initView having run.
     */
    private SelectDrugSlowAdapter selectDrugSlowAdapter;
    /**
     * Backing list for the adapter; its size gives the number of drug rows.
     */
    private List<String> drugList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_drug_slow;
    }

    @Override
    protected void init() {
        // Binding must happen before initView reads commonTitle, srlList or recyclerview.
        ButterKnife.bind(this);
        // Ten empty strings give the list ten rows.
        for (int i = 0; i < 10; i++) {
            drugList.add(new String());
        }
    }

    @Override
    protected void initView() {
        commonTitle.setText("添加药品");
        commonTitle.setVisibility(View.VISIBLE);

        // Unlike the follow-up list, this one enables both refresh and load-more.
        srlList.setEnableLoadMore(true);
        srlList.setEnableRefresh(true);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        selectDrugSlowAdapter = new SelectDrugSlowAdapter(R.layout.adapter_slow_select_drug,drugList);
        recyclerview.setAdapter(selectDrugSlowAdapter);
        // The adapter shows this view in place of rows whenever drugList is empty.
        EmptyView emptyView = new EmptyView(this);
        selectDrugSlowAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        selectDrugSlowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens OutpatientReportActivity without extras, whichever position is
                // tapped.
                startActivity(new Intent(SlowSelectDrugActivity.this,OutpatientReportActivity.class));
            }
        });
        srlList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        srlList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only the back arrow and its container are bound to this handler; any other id falls to the
     * default branch and does nothing.
     */
    @OnClick({R.id.common_back, R.id.img_goBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_goBack:
            case R.id.common_back:
                onBackPressed();
                break;
            default:

                break;
        }
    }
}
