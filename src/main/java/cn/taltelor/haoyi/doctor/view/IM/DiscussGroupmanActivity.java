/*
 * Shows the staff members of a discussion group as a five-column grid, with an optional caption
 * above it. The staff list and caption both come from the starting intent: the list from
 * "InPatientCheckStaffList" and the caption from "ShowTitle". initView builds the grid and its
 * adapter, and initData then loads the intent data into that adapter, so initView must run before
 * initData. The only interactions are the back control and a tap on a staff tile, which only logs
 * the name.
 */
package cn.taltelor.haoyi.doctor.view.IM;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.DiscussGroupmanAdapter;
import cn.taltelor.haoyi.doctor.model.im.InPatientCheckStaffModel;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscussGroupmanActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private RecyclerView mRecyclerview;
    private TextView mTv_patientMsg;

    /**
     * Empty list given to the adapter when it is built; the staff list from the intent replaces it
     * later through setDataList.
     */
    private List<InPatientCheckStaffModel> mDataList = new ArrayList<InPatientCheckStaffModel>();
    /**
     * Reassigned in initData from the intent extra, so it becomes null when the extra is absent.
     */
    private ArrayList<InPatientCheckStaffModel> mCheckStaffList = new ArrayList<InPatientCheckStaffModel>();
    private DiscussGroupmanAdapter mAdapter;
    private TextView mTv_noData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discuss_groupman;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        mTv_patientMsg = (TextView) findViewById(R.id.tv_patientMsg);
        TextView textView = (TextView) findViewById(R.id.common_title);
        textView.setVisibility(View.VISIBLE);
        textView.setText("讨论组信息");

        mTv_noData = (TextView) findViewById(R.id.tv_noData);

        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // The span count of 5 matches the 5 passed to the adapter below, so both work with the
        // same number of columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(DiscussGroupmanActivity.this, 5);//网格布局
        mRecyclerview.setLayoutManager(gridLayoutManager);
        mAdapter = new DiscussGroupmanAdapter(DiscussGroupmanActivity.this, mDataList, 5, mItemClickListenser);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // getParcelableArrayListExtra returns null when the extra is missing; the check below
        // covers that case.
        mCheckStaffList = getIntent().getParcelableArrayListExtra("InPatientCheckStaffList");
        String title = getIntent().getStringExtra("ShowTitle");
        // When the title is empty, the caption keeps whatever text the layout gives it.
        if (!StringUtils.isEmptyWithNullStr(title)) {
            mTv_patientMsg.setText(title);
        }

        // A null or empty list skips the update, so the grid keeps the initial empty list and
        // shows no tiles.
        if (mCheckStaffList != null && mCheckStaffList.size() > 0) {
            mAdapter.setDataList(mCheckStaffList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Tapping a staff tile only writes the staff name to the log.
     */
    private DiscussGroupmanAdapter.ItemClickInterface mItemClickListenser = new DiscussGroupmanAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(InPatientCheckStaffModel model, int position) {
            LogUtil.e("点击医生姓名的是："+model.getStaffName());
        }
    };

}
