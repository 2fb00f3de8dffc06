/*
 * Shows a paged, searchable list of the patients managed under the stored staff ID, filtered by
 * selectable health tags, with a strip of up to four newly reported patients above it. onResume
 * resets paging and fires three separate requests: the tag chips (getSearchTagList), page 1 of
 * patients (getList) and the new-report summary (getApplyList). Every patient reload goes through
 * getList, which stamps each request with a sequence number so only the newest reply reaches
 * setHasDataShowView or setNoDataView; those two decide what is visible and whether more pages
 * exist. The search box, tag clicks, pull-to-refresh and a successful swipe removal all reset
 * mPageNum, hasNoMoreData and mDataList before calling getList, while load-more only advances
 * mPageNum.
 */
package cn.taltelor.haoyi.doctor.view.healthmanage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.HealthManageAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.PatientManageCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.TagManageCtrl;
import cn.taltelor.haoyi.doctor.config.GlideConfig;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.patient.HealthTagListModel;
import cn.taltelor.haoyi.doctor.model.patient.NewPatientReportModel;
import cn.taltelor.haoyi.doctor.model.patient.PatientListModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NetUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.view.follow.PatientDetailActivity;
import cn.taltelor.haoyi.doctor.view.me.NewPatientReportActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;
import cn.taltelor.haoyi.doctor.widget.DeletableEditText;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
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

/**
 * @ClassName: HealthManageActivity
 * @Description: 健康管理
 */
public class HealthManageActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private View mCommonBack;
    private TextView tagManage;
    private DeletableEditText et_search;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * iv_1 to iv_4 are the four avatar slots that setImgPhoto fills, in order, from the new-report
     * list; iv_down is the arrow that expands or collapses the tag panel.
     */
    private ImageView iv_1, iv_2, iv_3, iv_4, iv_down;
    private TextView tv_unread_count, mTv_noData;
    private RelativeLayout rel_newPatientReport;
    private TagFlowLayout mFlowLayout;
    private LinearLayout lly_tag;
    private TagAdapter<HealthTagListModel> mTabAdapter;

    private SwipeRecyclerView rv_patient;
    private HealthManageAdapter mAdapterPatient;
    /**
     * True while the tag panel is stretched to MATCH_PARENT; only the iv_down click listener flips
     * it.
     */
    private boolean isOpen = false;
    /**
     * Holds the panel's own background, captured when it opens, so it can be put back when it
     * closes.
     */
    private Drawable mTagBackground;
    /**
     * Raised by every getList call; a callback whose captured value no longer equals this field
     * discards its reply.
     */
    private int mSearchSeq;
    /**
     * Set once a page comes back shorter than mPageSize or empty; while true, load-more only stops
     * the spinner and requests nothing.
     */
    private boolean hasNoMoreData;//是否没有更多数据
    /**
     * 1-based page number that the next getList asks for; fresh searches set it to 1 and a failed
     * request steps it back.
     */
    private int mPageNum = 1;
    /**
     * Passed to the request as a string and parsed with Integer.valueOf whenever a page's size is
     * compared against it.
     */
    private String mPageSize = "10";
    /**
     * Read once in init and sent with both the patient-list request and the new-report request.
     */
    private String mStaffId;

    /**
     * Rows currently handed to the adapter: page 1 replaces the list and later pages are appended
     * to it.
     */
    private List<PatientListModel> mDataList = new ArrayList<>();
    /**
     * IDs of the tags the user has selected. They are toggled by tag clicks, kept across onResume,
     * used to pre-check chips when the tag list is rebuilt, and joined into every getList request.
     */
    private ArrayList<String> choseTagList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_manage;
    }

    @Override
    protected void init() {
        mStaffId = MySpManger.getStaffID(this);
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();

        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("健康管理");
        tagManage = (TextView) findViewById(R.id.rightToolbarTtitle);
        tagManage.setVisibility(View.VISIBLE);
        tagManage.setText("标签管理");
        et_search = findViewById(R.id.et_search);
        mRefreshLayout = findViewById(R.id.lay_refleshlayout);

        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        iv_4 = findViewById(R.id.iv_4);
        tv_unread_count = findViewById(R.id.tv_unread_count);
        rel_newPatientReport = findViewById(R.id.rel_newPatientReport);
        mFlowLayout = findViewById(R.id.tag_fl);
        iv_down = findViewById(R.id.iv_down);
        lly_tag = findViewById(R.id.lly_tag);
        mTv_noData = findViewById(R.id.tv_noData);

        rv_patient = findViewById(R.id.rv_patient);
        rv_patient.setLayoutManager(new LinearLayoutManager(this));
        rv_patient.setItemAnimator(new DefaultItemAnimator());
        // The menu creator and click listener are field initializers, so they already exist when
        // initView runs.
        rv_patient.setSwipeMenuCreator(swipeMenuCreator);
        rv_patient.setOnItemMenuClickListener(menuItemClickListener);
        //直接打开右侧的侧滑菜单
        rv_patient.smoothOpenRightMenu(0);

        // Starts with no data; rows arrive later through setNewData in setHasDataShowView.
        mAdapterPatient = new HealthManageAdapter(null);
        rv_patient.setAdapter(mAdapterPatient);
    }

    /**
     * 每次回到页面时刷新标签、患者列表和新报道患者
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen restarts paging at page 1 and starts a new list before
        // reloading. The search text and choseTagList are kept, so the current filter survives
        // leaving and coming back.
        mPageNum = 1;
        hasNoMoreData = false;
        mDataList = new ArrayList<>();
        // These three requests are independent, and nothing here fixes the order in which their
        // replies arrive.
        getSearchTagList();
        getList(et_search.getText().toString().trim(), choseTagList);
        getApplyList();
    }

    /**
     * 获取搜索标签列表
     */
    private void getSearchTagList() {
        // The dialog is dismissed in both the success and the failure callback.
        showProgressDialog();
        TagManageCtrl.getSearchTagList(new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("--- HealthManageActivity -- 患者管理列表，(搜索条件)标签list ---- 成功,data = ", data);
                // A local "无标签" entry with ID "0" is always placed first. It is toggled into
                // choseTagList and sent to the server exactly like a server tag.
                List<HealthTagListModel> tagList = new ArrayList<>();
                //先放一个默认标签(无标签)
                HealthTagListModel model = new HealthTagListModel();
                model.setId("0");
                model.setTagName("无标签");
                tagList.add(model);
                List<HealthTagListModel> dataList = FastJsonUtil.getListObjects(data, HealthTagListModel.class);
                if (dataList != null) {
                    tagList.addAll(FastJsonUtil.getListObjects(data, HealthTagListModel.class));
                }
                //将choseTagList中已选的标签标记为选中
                if (choseTagList != null) {
                    for (int i = 0; i < choseTagList.size(); i++) {
                        for (int j = 0; j < tagList.size(); j++) {
                            if (choseTagList.get(i).equals(tagList.get(j).getId())) {
                                tagList.get(j).setCheck(true);
                                break;
                            }
                        }
                    }
                }
                // A new adapter is built on every load, and getView picks the selected or
                // unselected chip layout from each model's isCheck flag.
                mTabAdapter = new TagAdapter<HealthTagListModel>(tagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, HealthTagListModel model) {
                        TextView tv = null;
                        if (model != null && model.isCheck()) {
                            //选择
                            tv = (TextView) LayoutInflater.from(HealthManageActivity.this).inflate(R.layout.tag_show_select_true,
                                    mFlowLayout, false);
                        } else {
                            //不选择
                            tv = (TextView) LayoutInflater.from(HealthManageActivity.this).inflate(R.layout.tag_show_unselect,
                                    mFlowLayout, false);
                        }
                        if (model != null) {
                            tv.setText(model.getTagName());
                        }
                        return tv;
                    }
                };
                mFlowLayout.setAdapter(mTabAdapter);
                dismissProgressDialog();
            }

            @Override
            protected void onAPIFailure(String msg) {
                ToastUtil.showMessage(msg);
                LogUtil.e("--- HealthManageActivity --患者管理列表，(搜索条件)标签list ---- 失败,msg = ", msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取搜索结果列表
     *
     * @param filterName 过滤条件
     * @param tags       选中标签
     */
    private void getList(String filterName, ArrayList<String> tags) {
        // Example: choseTagList ["0","12"] is sent as "0,12", and an empty selection is sent as an
        // empty string.
        String patientTags = TextUtils.join(",", tags.toArray(new String[tags.size()]));
        showProgressDialog();
        // Example: typing two characters quickly fires requests with seq 1 and then 2. If the
        // reply for 1 arrives after mSearchSeq has become 2, it returns before touching the dialog
        // or the list.
        final int seq = ++mSearchSeq;
        PatientManageCtrl.getList(mPageNum, mPageSize, filterName, mStaffId, patientTags, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                if (seq != mSearchSeq) {
                    return;
                }
                dismissProgressDialog();
                LogUtil.e("--- HealthManageActivity -- 获取患者管理人员列表 ---- 成功,data = ", data);
                CommonOutPageModel model = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                // A missing model, an empty list string or an empty parsed list all end in
                // setNoDataView, with the same effect.
                if (model != null && !StringUtils.isEmpty(model.getList())) {
                    List<PatientListModel> dataList = FastJsonUtil.getListObjects(model.getList(), PatientListModel.class);
                    if (dataList != null && dataList.size() > 0) {
                        setHasDataShowView(dataList);
                    } else {
                        setNoDataView();
                    }
                } else {
                    setNoDataView();
                }
            }

            @Override
            protected void onAPIFailure(String msg) {
                if (seq != mSearchSeq) {
                    return;
                }
                dismissProgressDialog();
                closeLoading();
                // Undoes the increment made by load-more. Example: loading page 3 fails, mPageNum
                // goes back to 2, and the next load-more asks for page 3 again.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                LogUtil.e("--- HealthManageActivity --获取患者管理人员列表 ---- 失败,msg = ", msg);
                ToastUtil.showMessage(msg);
            }
        });
    }

    /**
     * 调用了closeLoading()
     */
    private void setNoDataView() {
        // Ends paging on any page. On page 1 the list is hidden and the empty text is shown; on a
        // later page the rows already loaded stay visible, so an empty page 3 keeps the 20 rows
        // from pages 1 and 2.
        hasNoMoreData = true;
        closeLoading();
        dismissProgressDialog();
        if (mPageNum == 1) {
            rv_patient.setVisibility(View.GONE);
            mTv_noData.setVisibility(View.VISIBLE);
        } else {
            rv_patient.setVisibility(View.VISIBLE);
            mTv_noData.setVisibility(View.GONE);
        }
    }

    /**
     * 调用了closeLoading()
     *
     * @param dataList
     */
    private void setHasDataShowView(List<PatientListModel> dataList) {
        rv_patient.setVisibility(View.VISIBLE);
        mTv_noData.setVisibility(View.GONE);
        // Example with mPageSize 10: page 2 returns 7 rows, 10 > 7, so hasNoMoreData becomes true.
        // A full page of 10 leaves it false, so one more page is requested, and an empty reply
        // then stops paging through setNoDataView.
        if (mPageNum > 1) {
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
            mDataList.addAll(dataList);
        } else {
            // Page 1 replaces the list with the parsed list object itself, and later pages append
            // to that same object.
            mDataList = dataList;
            if (Integer.valueOf(mPageSize) > dataList.size()) {
                hasNoMoreData = true;
            } else {
                hasNoMoreData = false;
            }
        }
        // The adapter receives the mDataList reference, and the whole list is then redrawn.
        mAdapterPatient.setNewData(mDataList);
        mAdapterPatient.notifyDataSetChanged();
        closeLoading();
        dismissProgressDialog();
    }

    /**
     * 获取新报道患者
     */
    private void getApplyList() {
        // Asks for page "1" with size "4", which matches the four avatar slots iv_1 to iv_4.
        PatientManageCtrl.getApplyList("1", "4", mStaffId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("--- HealthManageActivity -- 获取新报道患者（获取患者申请列表） ---- 成功,data = ", data);
                CommonOutPageModel model = FastJsonUtil.getObject(data, CommonOutPageModel.class);
                if (model != null && !StringUtils.isEmpty(model.getList())) {
                    List<NewPatientReportModel> dataList = FastJsonUtil.getListObjects(model.getList(), NewPatientReportModel.class);
                    if (dataList.size() > 0) {
                        rel_newPatientReport.setVisibility(View.VISIBLE);
                        // The badge uses the server's total count rather than the size of this
                        // list. Example: a count of 150 shows "99+", and a count of 42 shows "42".
                        if (model.getCount() > 99) {
                            tv_unread_count.setText("99+");
                        } else {
                            tv_unread_count.setText("" + model.getCount());
                        }
                        //设置头像
                        setImgPhoto(dataList);
                    } else {
                        rel_newPatientReport.setVisibility(View.GONE);
                    }
                } else {
                    rel_newPatientReport.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("--- HealthManageActivity -- 获取新报道患者（获取患者申请列表） ---- 失败,msg = ", msg);
            }
        });
    }

    /**
     * 设置头像
     *
     * @param dataList
     */
    private void setImgPhoto(List<NewPatientReportModel> dataList) {
        // Gender 2 picks the girl default head and any other value the boy one. The default is
        // loaded when the URL built by NetUtils.Judgeurl is empty. Entries past index 3 match no
        // case and are ignored.
        for (int i = 0; i < dataList.size(); i++) {
            //设置头像
            int gender = dataList.get(i).getPatientGender();
            int headRes = R.drawable.defaulthead_boy;
            if (gender == 2) {
                headRes = R.drawable.defaulthead_girl;
            }
            String imageUrl = NetUtils.Judgeurl(dataList.get(i).getPatientPhoto(), SConstant.Internet_HOST);
            switch (i) {
                case 0:
                    Glide.with(this)
                            .load(StringUtils.isEmpty(imageUrl) ? headRes : imageUrl)
                            .apply(GlideConfig.getOptionsWithCircleTransform(this))
                            .into(iv_1);
                    break;
                case 1:
                    Glide.with(this)
                            .load(StringUtils.isEmpty(imageUrl) ? headRes : imageUrl)
                            .apply(GlideConfig.getOptionsWithCircleTransform(this))
                            .into(iv_2);
                    break;
                case 2:
                    Glide.with(this)
                            .load(StringUtils.isEmpty(imageUrl) ? headRes : imageUrl)
                            .apply(GlideConfig.getOptionsWithCircleTransform(this))
                            .into(iv_3);
                    break;
                case 3:
                    Glide.with(this)
                            .load(StringUtils.isEmpty(imageUrl) ? headRes : imageUrl)
                            .apply(GlideConfig.getOptionsWithCircleTransform(this))
                            .into(iv_4);
                    break;
            }
        }
    }

    @Override
    protected void initListener() {
        lly_tag.setOnClickListener(this);
        rel_newPatientReport.setOnClickListener(this);
        tagManage.setOnClickListener(this);
        mCommonBack.setOnClickListener(this);
        //展开/收起标签
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag bar toggles between a fixed 45dp height and MATCH_PARENT. The
                // translucent background is set when it opens and the previous one is restored when it closes.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lly_tag.getLayoutParams();
                if (isOpen) {
                    params.height = ScreenUtil.dip2px(45);
                    isOpen = false;
                    iv_down.setImageResource(R.drawable.drawdown);
                    lly_tag.setBackground(mTagBackground);
                } else {
                    isOpen = true;
                    iv_down.setImageResource(R.drawable.drawup);
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    mTagBackground = lly_tag.getBackground();
                    lly_tag.setBackgroundColor(ContextCompat.getColor(HealthManageActivity.this, R.color.transparent60));
                }
                lly_tag.setLayoutParams(params);
            }
        });

        //Item点击事件
        mAdapterPatient.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps with no adapter or no item at that position.
                if (adapter == null || adapter.getItem(position) == null) {
                    return;
                }
                PatientListModel detailmodel = (PatientListModel) adapter.getItem(position);
                if (detailmodel != null) {
                    Intent intent = new Intent(HealthManageActivity.this, PatientDetailActivity.class);
                    // The detail screen receives the patient ID under the "PatientID" key.
                    intent.putExtra("PatientID", detailmodel.getPatientId());
                    startActivity(intent);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 with the trimmed search text and the current
                // tag selection.
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList = new ArrayList<>();
                getList(et_search.getText().toString().trim(), choseTagList);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the last page is already known, load-more just finishes the gesture;
                // otherwise it asks for the next page with the same filter.
                if (hasNoMoreData) {
                    closeLoading();
                    return;
                } else {
                    mPageNum++;
                    getList(et_search.getText().toString().trim(), choseTagList);
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke restarts the search at page 1, sending the text as typed. The
                // sequence number in getList drops replies to earlier keystrokes.
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList = new ArrayList<>();
                getList(s.toString(), choseTagList);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a chip adds its ID to choseTagList if absent or removes it if present;
                // IDs that StringUtils.isEmptyWithNullStr reports as empty are not toggled.
                String tagId = mTabAdapter.getItem(position).getId();
                if (mTabAdapter.getItem(position) != null && !StringUtils.isEmptyWithNullStr(tagId) && choseTagList != null) {
                    if (choseTagList.contains(tagId)) {
                        choseTagList.remove(tagId);//取消
                    } else {
                        choseTagList.add(tagId);
                    }
                }
                // After any tag tap, the list reloads from page 1 with the updated selection.
                mPageNum = 1;
                hasNoMoreData = false;
                mDataList = new ArrayList<>();
                getList(et_search.getText().toString().trim(), choseTagList);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                //标签管理页
                startActivity(new Intent(HealthManageActivity.this, HealthTagManageActivity.class));
                break;
            case R.id.lly_tag:
                // Tapping the tag bar behaves like tapping the arrow, so both paths share the same
                // expand and collapse logic.
                iv_down.performClick();
                break;
            case R.id.rel_newPatientReport:
                startActivity(new Intent(HealthManageActivity.this, NewPatientReportActivity.class));
                break;
        }
    }

    /**
     * 创建菜单：
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.value_50);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // MATCH_PARENT 自适应高度，保持和内容一样高；也可以指定菜单具体高度，也可以用WRAP_CONTENT。
            width = getResources().getDimensionPixelSize(R.dimen.value_70);
            // Each row gets a single red "移除" item on its right side, value_70 wide and as tall as
            // the row.
            SwipeMenuItem deleteItem = new SwipeMenuItem(HealthManageActivity.this)
                    .setBackgroundColor(ContextCompat.getColor(HealthManageActivity.this, R.color.red_f75940))
                    .setText("移除") // 文字。
                    .setTextColor(ContextCompat.getColor(HealthManageActivity.this, R.color.white)) // 文字颜色。
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };

    /**
     * 监听器：
     * swipeRecyclerView 菜单点击事件
     */
    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // The swipe menu closes before the confirmation appears, and setCancelable(false)
            // keeps the back key from dismissing the dialog.
            menuBridge.closeMenu();
            CustomDialog customDialog = new CustomDialog(HealthManageActivity.this,
                    "",
                    "移除管理后，将取消对患者的管理，并且无法继续查看患者随访、就诊记录，是否确定移除？",
                    "确定", "取消", false, false);
            customDialog.show();
            customDialog.setCancelable(false);
            customDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    if (customDialog != null) {
                        customDialog.dismiss();
                        // The patient ID is read from the adapter's current data at
                        // adapterPosition when Confirm is pressed. The delete request is sent only
                        // when that ID is not empty.
                        String deleteId = mAdapterPatient.getData().get(adapterPosition).getId();
                        if (!StringUtils.isEmptyWithNullStr(deleteId)) {
                            PatientManageCtrl.deleteList(deleteId, new BaseApiCallback() {
                                @Override
                                protected void onAPISuccess(String data) {
                                    //刷新列表
                                    mPageNum = 1;
                                    hasNoMoreData = false;
                                    mDataList = new ArrayList<>();
                                    getList(et_search.getText().toString().trim(), choseTagList);
                                }

                                @Override
                                protected void onAPIFailure(String msg) {
                                    ToastUtil.showMessage(msg);
                                }
                            });
                        }
                    }
                }

                @Override
                public void doCancel() {
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                }
            });
        }
    };

    @Override
    protected void initData() {

    }

    /**
     * 结束刷新和加载更多
     */
    public void closeLoading() {
        // Both are finished because this is called from refresh, load-more and error paths alike,
        // and only one of the two gestures may be running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

}
