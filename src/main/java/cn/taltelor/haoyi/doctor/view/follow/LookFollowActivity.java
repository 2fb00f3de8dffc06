/*
 * Shows one follow-up plan, identified by the id passed in the intent, as groups of questions with
 * per-question actions. The detail is fetched in onResume rather than initData, so it loads on
 * first display and reloads each time the user returns, for example from the edit screen opened by
 * the toolbar button. Each load stores the plan status in outStatus, which the fill action checks
 * before sending a reminder. A successful reminder triggers another reload.
 */
package cn.taltelor.haoyi.doctor.view.follow;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.LookFollowAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.FollowCtrl;
import cn.taltelor.haoyi.doctor.model.follow.SaveFollowDetailModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyIntentUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看随访计划
 */
public class LookFollowActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private TextView mTitle;
    private RecyclerView mRecyclerview;
    private LookFollowAdapter mAdapter;
    private List<SaveFollowDetailModel.DetailListBean> mDataList = new ArrayList<>();
    private TextView mTv_noData;
    private String id = "";
    private String patientId = "";
    private TextView tv_edit;
    //随访状态
    private int outStatus = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_follow;
    }

    @Override
    protected void init() {
        // The plan id and patient id come from the launching intent. The id drives every detail
        // request, and both ids are forwarded to the edit screen.
        id = getIntent().getStringExtra("id");
        patientId = getIntent().getStringExtra("patientId");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();//设置底部导航栏的颜色的
        mCommonBack = findViewById(R.id.common_back);
        mTitle = findViewById(R.id.common_title);
        mTitle.setVisibility(View.VISIBLE);
        tv_edit = findViewById(R.id.rightToolbarTtitle);
        tv_edit.setText("编辑");
        tv_edit.setVisibility(View.VISIBLE);
        mTv_noData = findViewById(R.id.tv_noData);
        mRecyclerview = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(layoutManager);
        mAdapter = new LookFollowAdapter(this, mDataList, mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    private void getPlanDetail_orEdit() {
        FollowCtrl.getPlanDetail_orEdit(id, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String response) {
                SaveFollowDetailModel model_edit = FastJsonUtil.getObject(response, SaveFollowDetailModel.class);
                if (model_edit != null) {
                    outStatus = model_edit.getStatus();
                    mTitle.setText(model_edit.getFollowUpName());
                    List<SaveFollowDetailModel.DetailListBean> list = model_edit.getDetailList();
                    // A null group list leaves the previous rows and visibility untouched. Only a
                    // null model switches to the empty message.
                    if (list != null) {
                        mTv_noData.setVisibility(View.GONE);
                        mRecyclerview.setVisibility(View.VISIBLE);
                        // The activity's own list is refreshed because click handling looks up
                        // groups in mDataList by group position.
                        mDataList.clear();
                        mDataList.addAll(list);
                        mAdapter.setDataList(list, outStatus);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mTv_noData.setVisibility(View.VISIBLE);
                    mRecyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("失败");
                ToastUtil.showMessage(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPlanDetail_orEdit();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
    }

    private LookFollowAdapter.ItemClickInterface mItemClickListener = new LookFollowAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(SaveFollowDetailModel.DetailListBean model, int groudePosition, int childPosition, int viewId) {
            // Clicks without a valid group position are ignored.
            if (groudePosition > -1) {
                switch (viewId) {
                    case R.id.lay_itemView: {
                        List<SaveFollowDetailModel.DetailListBean.QuestionListBean> list = mDataList.get(groudePosition).getQuestionList();
                        // Only questions of type 0 open a preview. A question with its own id
                        // opens with q_type "0"; otherwise its template id is used with q_type
                        // "1".
                        if (list != null && list.size() > 0 && list.get(childPosition).getType() == 0) {
                            String id = list.get(childPosition).getId();
                            String q_type = "";
                            if (!StringUtils.isEmptyWithNullStr(id)) {
                                q_type = "0";
                            } else {
                                id = list.get(childPosition).getQuestionTemplateId();
                                q_type = "1";
                            }
                            String url = MyIntentUtil.web_question(id, q_type);
                            MyIntentUtil.WebActivity(LookFollowActivity.this, url, true);
                        }
                        break;
                    }
                    case R.id.tv_fill:
                        // Status 9 goes with the toast saying the plan ended early, and no
                        // reminder is sent.
                        if (outStatus == 9) {
                            ToastUtil.showMessage("随访计划已提前结束");
                        } else {
                            String id = "";
                            // The id stays empty when there are no groups or the group has no
                            // questions.
                            if (mDataList.size() > 0) {
                                List<SaveFollowDetailModel.DetailListBean.QuestionListBean> list = mDataList.get(groudePosition).getQuestionList();
                                if (list != null && list.size() > 0) {
                                    id = list.get(childPosition).getId();
                                }
                            }
                            FollowCtrl.remind(id, new BaseApiCallback() {
                                @Override
                                protected void onAPISuccess(String response) {
                                    ToastUtil.showMessage("已提醒");
                                    // The detail is reloaded so the list reflects the reminder.
                                    getPlanDetail_orEdit();
                                }

                                @Override
                                protected void onAPIFailure(String msg) {
                                    ToastUtil.showMessage(msg);
                                }
                            });
                        }
                        break;
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                // The edit button opens FillPlanActivity with this plan, the patient and isEdit
                // "0". The reload in onResume shows any changes when the user comes back.
                Intent intent = new Intent(this, FillPlanActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isEdit", "0");
                intent.putExtra("patientId", patientId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
