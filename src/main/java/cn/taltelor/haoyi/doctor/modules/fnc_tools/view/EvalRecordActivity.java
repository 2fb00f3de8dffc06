package cn.taltelor.haoyi.doctor.modules.fnc_tools.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.bean.EvalRecordItem;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.EvalRecordContract;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.model.EvalRecordModel;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.presenter.EvalRecordPresenter;
import cn.taltelor.haoyi.doctor.widget.EmptyView;
import cn.taltelor.haoyi.doctor.widget.SimpleItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yz.baseframe.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EvalRecordActivity extends BaseActivity<EvalRecordPresenter, EvalRecordModel>
        implements EvalRecordContract.Views {

    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.rv_assess_record)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    BaseQuickAdapter mAdapter;

    List<EvalRecordItem> mToolList;

    /**
     * Page numbers start at 1. A refresh resets to 1, and load-more increments before it requests.
     */
    private int page = 1;
    private final int pageSize = 20;


    @Override
    public int getLayoutId() {
        return R.layout.act_eval_record;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("用户测评记录");
        mToolList = new ArrayList();


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(SimpleItemDecoration.getInstance(this).setPaddingLeft(15).setPaddingRight(15));
        mAdapter = new BaseQuickAdapter<EvalRecordItem, BaseViewHolder>(R.layout.item_assess_record, mToolList) {
            @Override
            protected void convert(BaseViewHolder helper, EvalRecordItem item) {
                helper.setText(R.id.tv_title, item.getEvaluatingTypeDesc());
                // Missing fields become empty text. Gender 1 shows 男 and any other non-null value
                // shows 女. For example, a null name, gender 2 and age 30 give "  女  30岁".
                helper.setText(R.id.tv_info, (item.getPatientName() != null ? item.getPatientName() : "") + "  "
                        + (item.getPatientGender() != null ? (item.getPatientGender() == 1 ? "男" : "女") : "") + "  "
                        + (item.getPatientAge() != null ? (item.getPatientAge() + "岁") : ""));
                helper.setText(R.id.tv_title, item.getEvaluatingTypeDesc());
                helper.setText(R.id.tv_time, item.getCreateTime());
            }
        };

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            EvalRecordItem item = (EvalRecordItem) adapter.getItem(position);

            // Unknown types do nothing. Blood pressure opens through its own start helper; the
            // other types pass the id as "record_id".
            switch (item.getEvaluatingType()) {
                case "DIABETES":
                    Intent intent1 = new Intent(this, DiabetesTestToolActivity.class);
                    intent1.putExtra("record_id", item.getId());
                    startActivity(intent1);
                    break;
                case "BLOOD_PRESSURE":

                    BloodPressureTestToolActivity.Companion.start(this, item.getId());

                    break;
                case "NEPHROPATHY":
                    Intent intent3 = new Intent(this, NephrosisTestToolActivity.class);
                    intent3.putExtra("record_id", item.getId());
                    startActivity(intent3);
                    break;
            }


        });

        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.getEvalList(page, pageSize);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page advances before the request, so it names the page being loaded.
            page++;
            mPresenter.getEvalList(page, pageSize);
        });

        // autoRefresh fires the refresh listener, which makes the first request for page 1.
        mRefreshLayout.autoRefresh();

    }


    @Override
    public void showLoading(String msg) {

    }


    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        showCustomToast(msg);
        // A failed page ends both indicators, and a failed later page is asked for again on the next load-more.
        if (page > 1) {
            page--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore(false);
    }


    @Override
    public void setEvalList(List<EvalRecordItem> dataList, int currPage, int totalCount) {

        if (dataList != null) {
            // Page 1 replaces the list and ends the refresh; later pages are appended.
            if (currPage == 1) {
                mAdapter.setNewData(dataList);
                mRefreshLayout.finishRefresh();
            } else
                mAdapter.addData(dataList);

            // For example, with totalCount 45 and pageSize 20, the count reaches 45 after page 3,
            // and load-more is switched off.
            if (mAdapter.getItemCount() >= totalCount) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }


        } else {
            mRefreshLayout.finishRefresh();
            // A null list ends both indicators and marks the load-more as failed.
            mRefreshLayout.finishLoadMore(false);
        }
        // The empty view is attached only when the adapter shows no rows.
        if (mAdapter.getItemCount() == 0) {
            EmptyView emptyView = new EmptyView(this);
            mAdapter.setEmptyView(emptyView);
        }
    }
}
