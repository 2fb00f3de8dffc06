/*
 * Shows one patient's profile, health tags and a paged list of their follow-up plans, and lets the
 * doctor delete or end plans and open related screens. The patient id comes from the launching
 * intent in init, and every onResume reloads both the first page of plans and the patient detail
 * through FollowCtrl. Plan pages come back through getPlanList, which hands them to
 * setHisDataShowView to merge into mDataList and set hasNoMoreData for the load-more listener, or
 * to setNoDataView for empty or failed responses. Swipe menus read each row's status to offer
 * delete or end, and both actions reload page one on success. The detail response fills the
 * header, the tag flow and mManageId for the chat button.
 */
package cn.taltelor.haoyi.doctor.view.follow;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.PatientDetailAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.FollowCtrl;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.follow.FollowPlanModel;
import cn.taltelor.haoyi.doctor.model.follow.PatientDetailModel;
import cn.taltelor.haoyi.doctor.model.patient.HealthTagListModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.KeyboardUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.IM.histroy.HistoryCaseActivity;
import cn.taltelor.haoyi.doctor.view.IM.histroy.HistoryConsultListActivity;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.view.healthmanage.HealthTagManageActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;
import cn.taltelor.haoyi.doctor.widget.ServiceChoseEditDialog;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PatientDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private TextView tv_addFollow;
    private View mCommonBack;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTv_noData;
    private SwipeRecyclerView mRecyclerview;
    /**
     * Backing list of the shown plans, replaced on page one and appended to on later pages; the
     * swipe menu creator and the menu click listener both index it by adapter position.
     */
    private List<FollowPlanModel> mDataList = new ArrayList<>();
    private PatientDetailAdapter mAdapter;
    /**
     * Set after each plan response: true when the last page held fewer rows than mPageSize, or was
     * empty or failed; the load-more listener stops on it.
     */
    private boolean hasNoMoreData;
    /**
     * Overwritten in init by the "PatientID" extra, which leaves it null if the extra is absent;
     * sent with every plan and detail request and forwarded to each screen opened here.
     */
    private String mPatientId = "";
    /**
     * 1-based number of the most recent plan page requested; reset to 1 on resume, on refresh and
     * after a delete or end succeeds.
     */
    private int mPageNum = 1;
    /**
     * Kept as text because it is sent as is with each request; setHisDataShowView parses it with
     * Integer.valueOf to compare against the number of rows returned.
     */
    private String mPageSize = "10";
    private TagFlowLayout mFlowLayout;
    private TagAdapter<HealthTagListModel> mTabAdapter;
    private RelativeLayout rel_set_tag;
    private TextView tv_name;
    private TextView tv_sex;
    private TextView tv_age;
    private ImageView iv_photo;
    private TextView tv_phone;
    private TextView tv_time;
    /**
     * Read from MySpManger in init and sent with both the plan list and detail requests.
     */
    private String staffId;
    /**
     * Tags from the last detail response, passed as "hasChoseTagList" to the tag manager; replaced
     * by pd.getTagList(), so it can become null.
     */
    private ArrayList<HealthTagListModel> tagList = new ArrayList<>();
    private ImageView mTvTochatRoom;
    /**
     * Filled in only by the patient detail response; the chat button waits for it.
     */
    private String mManageId;
    private TextView tv_timeTitle;
    private TextView tv_applyForm;
    private TextView tv_hint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_detail;
    }

    @Override
    protected void init() {
        staffId = MySpManger.getStaffID(this);
        // getStringExtra returns null when the extra is missing, replacing the empty default.
        mPatientId = getIntent().getStringExtra("PatientID");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        tv_addFollow = findViewById(R.id.tv_addFollow);
        mCommonBack = findViewById(R.id.common_back);
        TextView mTvTitle = findViewById(R.id.common_title);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("");
        mTvTochatRoom = findViewById(R.id.img_right);
        mTvTochatRoom.setVisibility(View.VISIBLE);
        mTv_noData = findViewById(R.id.tv_noData);
        mRefreshLayout = findViewById(R.id.lay_refleshlayout);
        mFlowLayout = findViewById(R.id.tf_tag);
        tv_hint = findViewById(R.id.tv_hint);
        rel_set_tag = findViewById(R.id.rel_set_tag);
        tv_name = findViewById(R.id.tv_name);
        tv_sex = findViewById(R.id.tv_sex);
        tv_age = findViewById(R.id.tv_age);
        iv_photo = findViewById(R.id.iv_photo);
        tv_phone = findViewById(R.id.tv_phone);
        tv_time = findViewById(R.id.tv_time);
        tv_timeTitle = findViewById(R.id.tv_timeTitle);
        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerview.setOnItemMenuClickListener(menuItemClickListener);
        mRecyclerview.smoothOpenRightMenu(0);
        // The adapter starts with the current mDataList object; because setHisDataShowView can
        // swap in a new list, it also pushes the list through setDataList before each notify.
        mAdapter = new PatientDetailAdapter(this, this.mDataList, mItemClickListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming always restarts at page one, so returning from adding, viewing or tagging shows
        // fresh plans and header; rows from later pages are dropped when the first page arrives.
        mPageNum = 1;
        getPlanList(mPageNum, mPageSize, mPatientId);
        //详情
        patientHomeDetail();
    }

    @Override
    protected void initListener() {
        tv_addFollow.setOnClickListener(this);
        rel_set_tag.setOnClickListener(this);
        tv_hint.setOnClickListener(this);
        mTvTochatRoom.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);
        findViewById(R.id.tv_hisConsult).setOnClickListener(this);
        findViewById(R.id.tv_hisCase).setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.e("--- PatientDetailActivity -- 下拉刷新 ---");
                mPageNum = 1;
                // Refresh clears the end flag so load-more works again after an earlier short
                // page.
                hasNoMoreData = false;
                getPlanList(mPageNum, mPageSize, mPatientId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.e("--- PatientDetailActivity -- 上拉加载更多 ---");
                // With nothing left, only the loading indicator is stopped; no request is sent and
                // mPageNum stays the same.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                }
                // The page advances before the request; for example, after page 1 returned 10
                // rows, the next pull asks for page 2.
                mPageNum++;
                getPlanList(mPageNum, mPageSize, mPatientId);
            }
        });
    }
    /** * recyclerview menu item 创建 item 监听 创建*/
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.value_75);
            int height = getResources().getDimensionPixelSize(R.dimen.value_65);
            // The menu is built per row from the plan at that position: status "0" gets a delete
            // item, status "1" an end-plan item, and any other status gets no item.
            FollowPlanModel itemData = mDataList.get(position);
            SwipeMenuItem deleteItem = new SwipeMenuItem(PatientDetailActivity.this)
                    .setBackgroundColor(
                            ContextCompat.getColor(PatientDetailActivity.this, R.color.red_f75940))
                    .setText("删除").setTextColor(ContextCompat.getColor(PatientDetailActivity.this, R.color.white))
                    .setWidth(width).setHeight(height);

            SwipeMenuItem endItem = new SwipeMenuItem(PatientDetailActivity.this)
                    .setBackgroundColor(
                            ContextCompat.getColor(PatientDetailActivity.this, R.color.red_f75940))
                    .setText("结束计划").setTextColor(ContextCompat.getColor(PatientDetailActivity.this, R.color.white))
                    .setWidth(width).setHeight(height);

            if (itemData != null) {
                if (itemData.getStatus().equals("0")) {
                    rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
                } else if (itemData.getStatus().equals("1")) {
                    rightMenu.addMenuItem(endItem);
                }
            }
        }
    };
    /**
     * //recyclerview menu item 创建 item 点击监听
     */
    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
            // 先关闭菜单
            menuBridge.closeMenu();

            // Guards against a click arriving while the list is empty.
            if (mDataList != null && mDataList.size() > 0) {
                // adapterPosition indexes mDataList directly, so the list and the adapter must
                // hold the same rows in the same order.
                final FollowPlanModel itemData = mDataList.get(adapterPosition);
                if (itemData != null) {
                    // Uses the same status values as swipeMenuCreator, so the dialog shown matches
                    // the menu item the user tapped.
                    if (itemData.getStatus().equals("0")) {
                        final CustomDialog customDialog = new CustomDialog(PatientDetailActivity.this, "",
                                "是否删除此次随访计划", "删除", "取消", false,
                                false);
                        customDialog.show();
                        customDialog.setCancelable(false);
                        customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                // The dialog is dismissed before the delete request, and the plan
                                // id is captured from the row at click time.
                                if (customDialog != null) {
                                    customDialog.dismiss();
                                    deletePlan(itemData.getId());
                                }
                            }

                            @Override
                            public void doCancel() {
                                if (customDialog != null) {
                                    customDialog.dismiss();
                                }
                            }
                        });
                    } else if (itemData.getStatus().equals("1")) {
                        //结束计划
                        final ServiceChoseEditDialog customDialog = new ServiceChoseEditDialog(PatientDetailActivity.this, "",
                                "计划未执行完毕，如需提前结束要填写结束原因：", "确定", "取消");
                        customDialog.show();
                        customDialog.setCancelable(false);
                        customDialog.setCanceledOnTouchOutside(false);
                        customDialog.setHint("<font color='#F75940'>*</font>请输入结束原因");
                        customDialog.setClicklistener(new ServiceChoseEditDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm(String content) {
                                if (customDialog != null) {
                                    // An empty reason keeps the dialog open with a toast; only a
                                    // non-empty reason dismisses it and calls endFollowUp.
                                    if (TextUtils.isEmpty(content)) {
                                        ToastUtil.showMessage("请输入原因");
                                    } else {
                                        customDialog.dismiss();
                                        endFollowUp(itemData.getId(), content);
                                    }
                                    // The keyboard is hidden 400 ms later through a view on this
                                    // screen, whether or not the reason was accepted.
                                    mCommonBack.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            KeyboardUtils.HideKeyboard(mCommonBack);
                                        }
                                    }, 400);
                                }
                            }

                            @Override
                            public void doCancel() {
                                if (customDialog != null) {
                                    customDialog.dismiss();
                                    mCommonBack.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            KeyboardUtils.HideKeyboard(mCommonBack);
                                        }
                                    }, 400);
                                }
                            }
                        });
                    }
                }
            }
        }
    };

    //删除计划
    private void deletePlan(String followId) {
        // On success page one is reloaded so the deleted plan drops out of the list; on failure
        // the returned error text is toasted and the list is left as it was.
        FollowCtrl.deletePlan(followId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String extraData) {
                ToastUtil.showMessage("已删除");
                mPageNum = 1;
                getPlanList(mPageNum, mPageSize, mPatientId);
            }

            @Override
            protected void onAPIFailure(String errcode) {
                ToastUtil.showMessage(errcode);
            }
        });
    }

    //结束随访
    private void endFollowUp(String followId, String reason) {
        // Sends the plan id with the typed reason; on success page one is reloaded so the row
        // shows its new status, and on failure the error text is toasted.
        FollowCtrl.setEndFollowUp(followId, reason, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String extraData) {
                ToastUtil.showMessage("已结束");
                mPageNum = 1;
                getPlanList(mPageNum, mPageSize, mPatientId);
            }

            @Override
            protected void onAPIFailure(String errcode) {
                ToastUtil.showMessage(errcode);
            }
        });
    }

    //患者详情
    private void patientHomeDetail() {
        // Neither callback of this request dismisses the progress dialog; only setHisDataShowView
        // and setNoDataView do, which the plan request started in the same onResume reaches.
        showProgressDialog();
        FollowCtrl.patientHomeDetail(mPatientId, staffId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String extraData) {
                // A response that fails to parse leaves the header, tags and mManageId as they
                // were.
                PatientDetailModel pd = FastJsonUtil.getObject(extraData, PatientDetailModel.class);
                if (pd != null) {
                    mManageId = pd.getManageId();
                    tv_name.setText(StringUtils.processNullStr(pd.getPatientName()));
                    tv_age.setText(StringUtils.processNullStr(pd.getPatientAge()));
                    tv_phone.setText(StringUtils.processNullStr(pd.getPatientMobile()));
                    // Gender value 2 shows 女; any other value, including an unset one, shows 男.
                    tv_sex.setText(2 == pd.getPatientGender() ? "女" : "男");
                    // Glide loads are skipped once the activity is finishing, so a late response
                    // does not load into a closing screen.
                    if (!isFinishing()) {
                        // A stored photo is loaded from its path combined with
                        // SConstant.Internet_HOST; without one, a default head chosen by the same
                        // gender rule is used, and all three are circle-cropped through
                        // GlideConfig.
                        if (!StringUtils.isEmptyWithNullStr(pd.getPatientPhoto())) {
                            Glide.with(PatientDetailActivity.this)
                                    .load(NetUtils.Judgeurl(pd.getPatientPhoto(),
                                            SConstant.Internet_HOST))
                                    .apply(GlideConfig.getOptionsWithCircleTransform(PatientDetailActivity.this))
                                    .into(iv_photo);
                        } else {
                            if (2 == pd.getPatientGender()) {
                                Glide.with(PatientDetailActivity.this)
                                        .load(R.drawable.defaulthead_girl)
                                        .apply(GlideConfig.getOptionsWithCircleTransform(PatientDetailActivity.this))
                                        .into(iv_photo);
                            } else {
                                Glide.with(PatientDetailActivity.this)
                                        .load(R.drawable.defaulthead_boy)
                                        .apply(GlideConfig.getOptionsWithCircleTransform(PatientDetailActivity.this))
                                        .into(iv_photo);
                            }

                        }
                    }
                    tagList = pd.getTagList();
                    // With tags, the hint is cleared and a new adapter built from this response
                    // fills the flow layout; with none, the flow is hidden and the hint asks for
                    // tags.
                    if (tagList != null && tagList.size() > 0) {
                        tv_hint.setHint("");
                        mFlowLayout.setVisibility(View.VISIBLE);
                        mTabAdapter = new TagAdapter<HealthTagListModel>(tagList) {
                            @Override
                            public View getView(FlowLayout parent, int position, HealthTagListModel model) {
                                // Each tag view is inflated from tag_patient_list without
                                // attaching it, since the flow layout adds the returned view
                                // itself.
                                TextView mTabTv = (TextView) LayoutInflater.from(PatientDetailActivity.this).inflate(
                                        R.layout.tag_patient_list,
                                        mFlowLayout, false);
                                mTabTv.setText(model.getTagName());
                                return mTabTv;
                            }
                        };
                        mFlowLayout.setAdapter(mTabAdapter);
                    } else {
                        tv_hint.setHint("请为患者设置标签");
                        mFlowLayout.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            protected void onAPIFailure(String errcode) {
                ToastUtil.showMessage(errcode);
            }
        });
    }

    //获取患者随访计划
    public void getPlanList(int pageNum, String pageSize, String patientId) {
        // The page number goes out as text; a non-empty page goes to setHisDataShowView, while an
        // empty list, a parse failure or an API failure goes to setNoDataView.
        FollowCtrl.getPlanList(patientId, staffId, String.valueOf(pageNum), pageSize,
                new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String extraData) {
                        LogUtil.e("获取--患者随访主页--成功,data = " + extraData);
                        CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(extraData,
                                CommonOutPageModel.class);
                        // The page wrapper's list field is checked for emptiness and then parsed a
                        // second time into FollowPlanModel items.
                        if (commonOutPageModel != null && !StringUtils.isEmpty(
                                commonOutPageModel.getList())) {
                            List<FollowPlanModel> planModels = FastJsonUtil.getListObjects(
                                    commonOutPageModel.getList(), FollowPlanModel.class);
                            if (planModels != null && planModels.size() > 0) {
                                setHisDataShowView(planModels);
                            } else {
                                setNoDataView();
                            }
                        } else {
                            setNoDataView();
                        }
                    }

                    @Override
                    protected void onAPIFailure(String errcode) {
                        LogUtil.e("获取--患者随访主页----失败！" + errcode);
                        ToastUtil.showMessage(errcode, SConstant.LongToastTime);
                        setNoDataView();
                    }
                });
    }

    /**
     * 执行请求后，获取到数据，显示界面赋值
     */
    private void setHisDataShowView(List<FollowPlanModel> planModels) {
        mRecyclerview.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Later pages are appended; for example, with page size 10, page 2 returning 4 rows gives
        // 14 rows shown and sets hasNoMoreData, so further pulls stop.
        if (mPageNum > 1) {
            //返回条数少于每页条数，说明没有更多数据
            if (Integer.valueOf(mPageSize) > planModels.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(planModels);
        } else {
            // Page one replaces the list object instead of clearing it, so rows from earlier pages
            // disappear; 10 rows returned keeps hasNoMoreData false.
            mDataList = planModels;
            //返回条数少于每页条数，说明没有更多数据
            if (Integer.valueOf(mPageSize) > planModels.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        //刷新适配器adapter
        mAdapter.setDataList(mDataList);
        mAdapter.notifyDataSetChanged();
        //关闭刷新、加载更多
        closeLoading();
        dismissProgressDialog();
    }

    private void setNoDataView() {
        // An empty or failed page counts as the end of the list, so load-more stops until the next
        // refresh or resume.
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        // On page one the empty label replaces the list; on later pages the rows already loaded
        // stay visible, and mPageNum keeps its advanced value.
        if (mPageNum == 1) {
            mRecyclerview.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            mRecyclerview.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            //返回
            case R.id.common_back: {
                onBackPressed();
                break;
            }
            case R.id.tv_addFollow: {
                intent = new Intent(this, ChoseFollowActivity.class);
                intent.putExtra("patientId", mPatientId);
                startActivity(intent);
                break;
            }
            case R.id.img_right:
                //进入患者的聊天窗口
                if (StringUtils.isEmptyWithNullStr(mManageId)) {
                    ToastUtil.showMessage("正在获取患者信息，请稍候");
                } else {
                    SingleChatTxActivity.start(PatientDetailActivity.this, mManageId);
                }
                break;
            case R.id.rel_set_tag:
            case R.id.tv_hint:
                intent = new Intent(this, HealthTagManageActivity.class);
                // Opens the tag manager in choose mode with the current tags, possibly null, and
                // the patient id; onResume reloads the detail when this screen comes back, which
                // shows any changed tags.
                intent.putExtra("choseTag", true);
                intent.putExtra("hasChoseTagList", tagList);
                intent.putExtra("patientId", mPatientId);
                startActivity(intent);
                break;
            case R.id.tv_hisConsult:
            case R.id.tv_hisCase:
                // Both history buttons share this branch, and the clicked id picks the screen;
                // unlike the other screens here, these receive the id under the key "PatientID".
                intent = new Intent(this, v.getId() == R.id.tv_hisConsult ? HistoryConsultListActivity.class : HistoryCaseActivity.class);
                intent.putExtra("PatientID", mPatientId);
                startActivity(intent);
                break;
            default: {
                break;
            }
        }
    }

    /**
     * Public so a page callback can end the refresh and load-more indicators in one call.
     */
    public void closeLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }


    /**
     * A row tap opens LookFollowActivity with the plan id and patient id; a null row is ignored.
     */
    private PatientDetailAdapter.ItemClickInterface mItemClickListener = new PatientDetailAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(FollowPlanModel data, int position) {
            if (data != null) {
                Intent intent = new Intent(PatientDetailActivity.this, LookFollowActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("patientId", mPatientId);
                startActivity(intent);
            }
        }
    };

}
