/*
 * Shows a doctor's sources for one department and inquiry as a horizontal strip of work days above
 * a list of the sources on the chosen day. A SourceNumManagePresenter does the loading and reports
 * back through the ISouceNumManageView methods. mChooseDate holds the day whose list is shown and
 * is passed to each reload and to the screens started from here. Tapping a day or successfully
 * stopping a source reloads that day's list. Sticky EventBus events from other screens reload
 * either the list or the interval shown in mTv_time. Sources with status 1 can be stopped through
 * a dialog that requires a reason.
 */
package cn.taltelor.haoyi.doctor.view.serviceManage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.DoctorworkdayAdapter;
import cn.taltelor.haoyi.doctor.adapter.SourceNumManageAdapter;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.RefleshSourceNumListEvent;
import cn.taltelor.haoyi.doctor.event.RefreshSourceTimeIntervalEvent;
import cn.taltelor.haoyi.doctor.model.arrange.ArrangeWorkDayModel;
import cn.taltelor.haoyi.doctor.model.arrange.SourceNumModel;
import cn.taltelor.haoyi.doctor.presenter.SourceNumManagePresenter;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.GridDividerItemDecoration;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.ISouceNumManageView;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.ServiceChoseEditDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 名 称：号源管理主Activity
 */
public class SourceNumManageActivity extends BaseAppCompatActivity implements ISouceNumManageView, View.OnClickListener {

    private SourceNumManagePresenter mPresenter;

    /**
     * This list is replaced by the presenter's list in setArrangeWork, which is why the new list
     * is handed to the adapter through setDataList each time.
     */
    private List<ArrangeWorkDayModel> mWorkDayList = new ArrayList<>();
    private List<SourceNumModel> mSourceNumList = new ArrayList<>();
    private DoctorworkdayAdapter mWorkDayAdapter;
    private RecyclerView mRecyclerview_days;
    private RecyclerView mRecyclerview_sourceNum;
    private TextView mTv_noSourceNumData;

    private SourceNumManageAdapter mSourceNumAdapter;
    private View mCommonBack;
    private TextView mTv_time;
    private View mLay_modifySourceNum;
    private TextView mTv_toAddSourceNum;
    private View mLay_hasSourceDateview;
    private TextView mRightTitle;

    /**
     * Holds the raw "hasArrange" extra. setArrangeWork compares it with the literal "true", so
     * null or any other text counts as having no schedule.
     */
    private String mHasArrange;
    private String mDeptId;
    private String mInquiryId;

    /**
     * The day whose sources are shown. It is set to the first day on load, to a tapped day, or to
     * today when there are no days. Every list reload and the add and hint screens use it.
     */
    private String mChooseDate;

    @Override
    protected void init() {
        mPresenter = new SourceNumManagePresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(this);
        mHasArrange = getIntent().getStringExtra("hasArrange");
        mDeptId = getIntent().getStringExtra(SConstant.deptId);
        mInquiryId = getIntent().getStringExtra(SConstant.inquiryId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_source_num_manage;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        mLay_modifySourceNum = findViewById(R.id.lay_modifySourceNum);
        mTv_toAddSourceNum = findViewById(R.id.tv_toAddSourceNum);

        mLay_hasSourceDateview = findViewById(R.id.lay_hasSourceDateview);
        TextView common_title = findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("我的号源");

        mTv_time = findViewById(R.id.tv_time);
        mRightTitle = findViewById(R.id.rightToolbarTtitle);
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setText("排班管理");

        mRecyclerview_days = findViewById(R.id.recyclerview_days);
        LinearLayoutManager doctorworkdaymanager = new LinearLayoutManager(this);
        doctorworkdaymanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerview_days.setLayoutManager(doctorworkdaymanager);
        GridDividerItemDecoration gridDecoration = new GridDividerItemDecoration(
                1, ContextCompat.getColor(this, R.color.gray_dddddd));
        mRecyclerview_days.addItemDecoration(gridDecoration);
        mWorkDayAdapter = new DoctorworkdayAdapter(this, mWorkDayList, mItemClickListenser);
        mRecyclerview_days.setAdapter(mWorkDayAdapter);

        mTv_noSourceNumData = findViewById(R.id.tv_noSourceNumData);
        mRecyclerview_sourceNum = findViewById(R.id.recyclerview_sourceNum);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerview_sourceNum.setLayoutManager(manager);
        mSourceNumAdapter = new SourceNumManageAdapter(this, mSourceNumList, mItemClick);
        mRecyclerview_sourceNum.setAdapter(mSourceNumAdapter);
        // The footer is added once here; later loads only replace the adapter's data list.
        View footview = LayoutInflater.from(this).inflate(R.layout.lay_footview_sourcenum, null);
        mSourceNumAdapter.addFooterView(footview);
    }

    @Override
    protected void initData() {
        // Only the interval and the day strip are requested here. The source list is requested
        // later, once a date has been chosen.
        mPresenter.getInquirySourceTimeInterval(mDeptId, mInquiryId);
        mPresenter.getDateList();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mLay_modifySourceNum.setOnClickListener(this);
        mTv_toAddSourceNum.setOnClickListener(this);
        mRightTitle.setOnClickListener(this);
        // The check avoids registering twice. registerSticky also delivers any sticky event of a
        // handled type that is already posted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    private DoctorworkdayAdapter.ItemClickInterface mItemClickListenser = new DoctorworkdayAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(ArrangeWorkDayModel model, int position) {
            // Every day is cleared and only the tapped position is marked, so one day stays
            // selected. For example, tapping index 2 of 7 leaves only index 2 selected.
            for (int i = 0; i < mWorkDayList.size(); i++) {
                mWorkDayList.get(i).setSelected(false);
                if (position == i) {
                    mWorkDayList.get(i).setSelected(true);
                }
            }
            mWorkDayAdapter.setDataList(mWorkDayList);
            mWorkDayAdapter.notifyDataSetChanged();

            // The date is stored before the reload so later refreshes, such as after a stop or on
            // a list event, use this same day.
            mChooseDate = model.getDate();
            mPresenter.getDateSourceList(mDeptId, mInquiryId, mChooseDate);
        }
    };

    private SourceNumManageAdapter.ItemClickInterface mItemClick = new SourceNumManageAdapter.ItemClickInterface() {
        @Override
        public void onItemClick(SourceNumModel model, int position) {
            // Only status 1 reacts, by passing the source id to the presenter's getSourceCount.
            // Any other status is ignored.
            switch (model.getStatus()) {
                case 1:
                    mPresenter.getSourceCount(model.getId());
                    break;
            }
        }
    };

    @Override
    public void setArrangeWork(List<ArrangeWorkDayModel> arrangeWorkDayModels) {
        // The presenter's list replaces the field, and the first day is preselected and its
        // sources requested, so that day is what the screen shows after loading.
        mWorkDayList = arrangeWorkDayModels;
        mWorkDayList.get(0).setSelected(true);
        mWorkDayAdapter.setDataList(mWorkDayList);
        mWorkDayAdapter.notifyDataSetChanged();

        ArrangeWorkDayModel arrangeworkdaymodel = mWorkDayList.get(0);
        if (arrangeworkdaymodel != null) {
            mChooseDate = arrangeworkdaymodel.getDate();
            mPresenter.getDateSourceList(mDeptId, mInquiryId, mChooseDate);
            // Only the exact string "true" skips the hint. For any other value, the hint screen
            // opens for the first day after that day's list has been requested.
            if ("true".equals(mHasArrange)) {

            } else {
                showNoArrangeHint();
            }
        }
    }

    private void showNoArrangeHint() {
        // The hint screen receives the chosen date and both ids. The two zero arguments start it
        // without a transition animation.
        Intent intent = new Intent(SourceNumManageActivity.this, HintNoArrangeDialogActivity.class);
        intent.putExtra("SourceDate", mChooseDate);
        intent.putExtra(SConstant.deptId, mDeptId);
        intent.putExtra(SConstant.inquiryId, mInquiryId);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void setNoArrangeData() {
        // No source dates at all: the same hint, for a temporary source today or a schedule.
        mChooseDate = DateUtils.getAddDate(0);
        // mChooseDate is set first because showNoArrangeHint sends it as the SourceDate extra.
        showNoArrangeHint();
    }

    @Override
    public void setSourceNum(List<SourceNumModel> mSourceNumModels) {
        mLay_hasSourceDateview.setVisibility(View.VISIBLE);
        mTv_noSourceNumData.setVisibility(View.GONE);
        // setNoSourceNum only hides the container, so this method must show it again when sources
        // return.
        mSourceNumList = mSourceNumModels;
        mSourceNumAdapter.setDataList(mSourceNumList);
        mSourceNumAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNoSourceNum() {
        // The old rows stay in the adapter while the container is hidden; the next setSourceNum
        // replaces them.
        mLay_hasSourceDateview.setVisibility(View.GONE);
        mTv_noSourceNumData.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHasLeftSeviceCount(String sourceId, int leftCount) {
        showCloseDialog(sourceId, leftCount);
    }

    @Override
    public void closeSourceSuccess(String data) {
        // After a stop succeeds, the list for mChooseDate is requested again.
        mPresenter.getDateSourceList(mDeptId, mInquiryId, mChooseDate);
    }

    @Override
    public void setSourceNumTime(ArrangeWorkDayModel arrangeWorkDayModel) {
        mTv_time.setText(String.valueOf(arrangeWorkDayModel.getTimeInterval()));
    }

    @Override
    public void setNoSourceNumTime() {
        // Shows "0" when no interval is available, whereas the interval screen leaves its box
        // empty in that case.
        mTv_time.setText("0");
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch so both ids go to whichever screen is started. The
        // back button does not use it.
        Intent intent = new Intent();
        intent.putExtra(SConstant.deptId, mDeptId);
        intent.putExtra(SConstant.inquiryId, mInquiryId);
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                intent.setClass(this, ManageArrangeActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_modifySourceNum:
                intent.setClass(this, SetSourceNumTimeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_toAddSourceNum:
                intent.setClass(this, AddSourceNumActivity.class);
                // Only the add screen also receives the chosen date, as SourceDate.
                intent.putExtra("SourceDate", mChooseDate);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    public void showCloseDialog(final String sourceId, int leftCount) {
        String desc;
        String title = "停诊";
        // With buyers, for example leftCount 3, the message embeds 3 in blue font markup and says
        // orders will be cancelled and refunded. With 0 or less, a short prompt asks only for the
        // reason.
        if (leftCount > 0) {
            desc = "该号源已有{<font color='#4785ff'>" + leftCount + "</font>}人购买，如果停诊将取消订单，并自动退费给患者，若确定停诊，请告知患者停诊原因:";
        } else {
            desc = "该号源暂无人购买，请输入停诊原因：";
        }
        final ServiceChoseEditDialog customDialog = new ServiceChoseEditDialog(SourceNumManageActivity.this, title, desc, "提交", "取消");
        customDialog.show();
        // Back and outside touches cannot dismiss the dialog, so it closes only through its two
        // buttons.
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setHint("<font color='#F75940'>*</font>请输入停诊原因");
        customDialog.setClicklistener(new ServiceChoseEditDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String description) {
                if (null != customDialog) {
                    // An empty reason keeps the dialog open and shows a toast. A non-empty reason
                    // closes the dialog, passes the reason and source id to the presenter's
                    // closeSource, and hides the keyboard.
                    if (TextUtils.isEmpty(description)) {
                        ToastUtil.showMessage("请输入停诊原因");
                    } else {
                        customDialog.dismiss();
                        mPresenter.closeSource(description, sourceId);
                        hintKbTwo(SourceNumManageActivity.this);
                    }
                }
            }

            @Override
            public void doCancel() {
                if (null != customDialog) {
                    customDialog.dismiss();
                    hintKbTwo(SourceNumManageActivity.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching a destroyed screen. It runs before
        // super.onDestroy.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(RefleshSourceNumListEvent refleshSourceNumListEvent) {
        if (null != mPresenter) {
            mPresenter.getDateSourceList(mDeptId, mInquiryId, mChooseDate);
        }
        // The sticky event is removed after handling so a later sticky registration does not
        // trigger another reload for the same change.
        EventBus.getDefault().removeStickyEvent(refleshSourceNumListEvent);
    }

    /**
     * 接收设置号源时长通知事件
     */
    public void onEventMainThread(RefreshSourceTimeIntervalEvent refreshSourceTimeIntervalEvent) {
        if (null != mPresenter) {
            // Only the interval in mTv_time is reloaded. SetSourceNumTimeActivity posts this event
            // after a successful save, and removing it here means it is handled once.
            mPresenter.getInquirySourceTimeInterval(mDeptId, mInquiryId);
        }
        EventBus.getDefault().removeStickyEvent(refreshSourceTimeIntervalEvent);
    }
}
