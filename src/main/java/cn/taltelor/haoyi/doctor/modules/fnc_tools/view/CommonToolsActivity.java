package cn.taltelor.haoyi.doctor.modules.fnc_tools.view;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.modules.bean.EvalToolInfo;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.contract.CommonToolsContract;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.model.CommonToolsModel;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.presenter.CommonToolsPresenter;
import cn.taltelor.haoyi.doctor.utils.MySpManger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yz.baseframe.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用工具：按测评类型在页面中直接跳转到对应的工具页
 */
public class CommonToolsActivity extends BaseActivity<CommonToolsPresenter, CommonToolsModel>
        implements CommonToolsContract.Views {
    public static final int INVITE_DOCTOR_REQUEST_CODE = 101;
    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_unread)
    TextView mTvUnread;

    BaseQuickAdapter adapter;

    /**
     * The backing list is given to the adapter at construction; setNewData later swaps in the
     * server list.
     */
    List<EvalToolInfo> mToolList;

    private LoginStatusModel mStaffModel;


    @Override
    public int getLayoutId() {
        return R.layout.act_common_tools;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("常用工具");
        mToolList = new ArrayList();
        mStaffModel = MySpManger.getStaffInfoModel(this);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Every row uses the same icon whatever the tool type; only the title changes.
        adapter = new BaseQuickAdapter<EvalToolInfo, BaseViewHolder>(R.layout.item_tool, mToolList) {
            @Override
            protected void convert(BaseViewHolder helper, EvalToolInfo item) {
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_xuetang);
                helper.setText(R.id.tv_title, item.getToolName());
                // Taps on tv_share go to the child-click listener below, not to the row click.
                helper.addOnClickListener(R.id.tv_share);
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EvalToolInfo item = (EvalToolInfo) adapter.getData().get(position);
                // Types not listed cause no navigation. The strings must match the server's
                // evaluatingType values exactly.
                switch (item.getEvaluatingType()) {
                    case "DIABETES":
                        startActivity(new Intent(CommonToolsActivity.this, DiabetesTestToolActivity.class));
                        break;
                    case "BLOOD_PRESSURE":
                        startActivity(new Intent(CommonToolsActivity.this, BloodPressureTestToolActivity.class));
                        break;
                    case "NEPHROPATHY":
                        startActivity(new Intent(CommonToolsActivity.this, NephrosisTestToolActivity.class));
                        break;
                }

            }
        });

        // The share card reuses the row icon, decoded into a Bitmap for the share call.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_share) {
                EvalToolInfo item = (EvalToolInfo) adapter.getItem(position);
                ShareUI.popShare(CommonToolsActivity.this,
                        BitmapFactory.decodeResource(getResources(), R.drawable.icon_xuetang),
                        item.getToolName(), item.getH5Path(), item.getToolDesc(), item.getId(), new ShareUI.ShareResultListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(String errorMsg) {
                                showErrorTip(errorMsg);
                            }
                        });
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Tools load once per creation. The unread count reloads on every resume, so returning
        // from the record screen refreshes the badge.
        mPresenter.getTools();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getUnreadEval();
    }

    @OnClick({R.id.tv_record})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_record:

                startActivity(new Intent(this, EvalRecordActivity.class));

                break;
        }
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
    }


    @Override
    public void setTools(List<EvalToolInfo> toolList) {
        if (toolList != null) {
            // A null list keeps the current rows.
            adapter.setNewData(toolList);
        }
    }

    @Override
    public void setUnreadEval(Integer count) {
        // The badge shows "+n" only when the count is positive; for example, 3 shows "+3".
        if (count != null && count > 0) {
            mTvUnread.setVisibility(View.VISIBLE);
            mTvUnread.setText("+" + count);
        } else {
            mTvUnread.setVisibility(View.GONE);
        }
    }


}
