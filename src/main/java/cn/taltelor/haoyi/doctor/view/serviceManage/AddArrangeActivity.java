/*
 * Screen for adding a weekly schedule for the department and clinic ids passed in the launching
 * intent. On start it requests the slot length from the server. Four hour/minute wheels then call
 * getSelectResult, which rebuilds startTime and endTime and, when the range is long enough for one
 * slot, asks the server for the slot times shown in a grid. Save checks the hour order, that slots
 * exist and that a weekday is picked, then submits the range with the comma-joined weekday keys. A
 * conflict reply opens a dialog; otherwise the screen closes. timeInterval, startTime and endTime
 * are written in callbacks and read later at save time.
 */
package cn.taltelor.haoyi.doctor.view.serviceManage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.ArrangeSourceAdapter;
import cn.taltelor.haoyi.doctor.adapter.ArrangeWeekAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.ArrangeManageCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.WorkSourceCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.KickedOffEvent;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.WeekModel;
import cn.taltelor.haoyi.doctor.model.arrange.AddArrangeModel;
import cn.taltelor.haoyi.doctor.model.arrange.ArrangeWorkDayModel;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.CustomDialog;
import cn.taltelor.haoyi.doctor.widget.LoopView.WheelView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AddArrangeActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private TextView mTv_save;
    private TextView tv_sourceDes;
    private WheelView wv_startHour, wv_startMinute;
    private WheelView wv_endHour, wv_endMinute;
    private RecyclerView rv_week, rv_source;
    private ArrangeWeekAdapter mAdapter;
    private ArrangeSourceAdapter mAdapterSource;

    /**
     * Raw wheel selections, for example "08" and "30"; they stay null until a wheel first reports
     * a selection, and while the hours are null save skips its hour-order check.
     */
    private String mSelectedStartHour, mSelectedStartMinute;
    private String mSelectedEndHour, mSelectedEndMinute;

    /**
     * Slot length in minutes, kept as text; it stays null until getInquirySourceTimeInterval
     * succeeds, and while it is null getSelectResult always clears the slot grid instead of
     * requesting slots.
     */
    private String timeInterval;//获取号源时长

    private String deptId;//科室ID
    private String inquiryId;//门诊ID
    /**
     * Both are "HH:mm" strings set only on the start-hour <= end-hour branch of getSelectResult,
     * and are sent unchanged to both calculateTimeList and addArrange.
     */
    private String startTime;
    private String endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_arrange;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        // Both ids are forwarded untouched to the interval request and to addArrange; the interval
        // only arrives later in a callback, so timeInterval can still be null when the wheels
        // first move.
        deptId = getIntent().getStringExtra(SConstant.deptId);
        inquiryId = getIntent().getStringExtra(SConstant.inquiryId);
        //获取号源时长
        getInquirySourceTimeInterval(deptId, inquiryId);
    }


    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = (View) super.findViewById(R.id.common_back);
        TextView textView = super.findViewById(R.id.common_title);
        textView.setVisibility(View.VISIBLE);
        textView.setText("添加排班");

        mTv_save = super.findViewById(R.id.rightToolbarTtitle);
        mTv_save.setVisibility(View.VISIBLE);
        mTv_save.setText("保存");

        tv_sourceDes = super.findViewById(R.id.tv_sourceDes);
        wv_startHour = super.findViewById(R.id.wv_startHour);
        wv_startMinute = super.findViewById(R.id.wv_startMinute);
        wv_endHour = super.findViewById(R.id.wv_endHour);
        wv_endMinute = super.findViewById(R.id.wv_endMinute);
        rv_week = super.findViewById(R.id.rv_week);
        // Four columns, so the seven weekday chips fill one row of four and a second row of three.
        rv_week.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new ArrangeWeekAdapter(null);
        rv_week.setAdapter(mAdapter);

        rv_source = super.findViewById(R.id.rv_source);
        rv_source.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapterSource = new ArrangeSourceAdapter(null);
        rv_source.setAdapter(mAdapterSource);

        // Entries are added for values 0..23 and 0..59 in order, so a list position equals its
        // value and setSeletion(currentHour) below lands on the current hour.
        List<String> mListHour = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            mListHour.add(DateUtils.fillZero(i));
        }

        List<String> mListMinute = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            mListMinute.add(DateUtils.fillZero(i));
        }

        wv_startHour.setItems(mListHour);
        wv_startMinute.setItems(mListMinute);
        wv_endHour.setItems(mListHour);
        wv_endMinute.setItems(mListMinute);

        int currentHour = DateUtils.getHour(new Date());
        int currentMinute = DateUtils.getMinute(new Date());

        // Start and end wheels begin on the same current time, so the initial range has zero
        // length and produces no slots.
        wv_startHour.setSeletion(currentHour);
        wv_startMinute.setSeletion(currentMinute);
        wv_endHour.setSeletion(currentHour);
        wv_endMinute.setSeletion(currentMinute);

        // Keys "1" to "7" map Monday to Sunday; save sends the keys, not the Chinese labels, and
        // every chip starts unselected.
        List<WeekModel> mListWeek = new ArrayList<>();
        WeekModel model = new WeekModel();
        model.setWeek("周一");
        model.setWeekKey("1");
        model.setSelected(false);
        mListWeek.add(model);

        model = new WeekModel();
        model.setWeek("周二");
        model.setWeekKey("2");
        model.setSelected(false);
        mListWeek.add(model);

        model = new WeekModel();
        model.setWeek("周三");
        model.setWeekKey("3");
        model.setSelected(false);
        mListWeek.add(model);

        model = new WeekModel();
        model.setWeek("周四");
        model.setWeekKey("4");
        model.setSelected(false);
        mListWeek.add(model);

        model = new WeekModel();
        model.setWeek("周五");
        model.setWeekKey("5");
        model.setSelected(false);
        mListWeek.add(model);

        model = new WeekModel();
        model.setWeek("周六");
        model.setWeekKey("6");
        model.setSelected(false);
        mListWeek.add(model);

        model = new WeekModel();
        model.setWeek("周日");
        model.setWeekKey("7");
        model.setSelected(false);
        mListWeek.add(model);

        mAdapter.setNewData(mListWeek);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_save.setOnClickListener(this);

        // Each of the four wheels calls the same handler, so changing any single wheel recomputes
        // the whole range and may start a new slot request.
        wv_startHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                getSelectResult();
            }
        });

        wv_startMinute.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                getSelectResult();
            }
        });

        wv_endHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                getSelectResult();
            }
        });

        wv_endMinute.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                getSelectResult();
            }
        });

        // The selected flag on the model is what save reads; the chip's look is repainted directly
        // on its bound view rather than through a notify call, so the flag and the visible state
        // change together.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter == null) return;
                if (adapter.getItem(position) == null) return;
                WeekModel listBean = (WeekModel) adapter.getItem(position);
                if (listBean == null) {
                    return;
                }
                if (!listBean.isSelected()) {
                    listBean.setSelected(true);
                    // Objects.requireNonNull throws NullPointerException if the adapter finds no
                    // tv_week view for this position.
                    Objects.requireNonNull(adapter.getViewByPosition(rv_week, position, R.id.tv_week)).setBackground(ContextCompat.getDrawable(AddArrangeActivity.this, R.drawable.shape_blue_solid25));
                    ((TextView) (Objects.requireNonNull(adapter.getViewByPosition(rv_week, position, R.id.tv_week)))).setTextColor(ContextCompat.getColor(AddArrangeActivity.this, R.color.white));
                } else {
                    listBean.setSelected(false);
                    Objects.requireNonNull(adapter.getViewByPosition(rv_week, position, R.id.tv_week)).setBackground(ContextCompat.getDrawable(AddArrangeActivity.this, R.drawable.shape_eeeeee_stoke5));
                    ((TextView) (Objects.requireNonNull(adapter.getViewByPosition(rv_week, position, R.id.tv_week)))).setTextColor(ContextCompat.getColor(AddArrangeActivity.this, R.color.gray_333333));
                }
            }
        });

        // Sticky registration lets a KickedOffEvent posted before this screen opened still reach
        // onEventMainThread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onClick(View v) { //点击事件
        switch (v.getId()) {
            case R.id.common_back: //回退按钮
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                // Only hours are compared here, so 09:50 to 09:10 passes this check; when either
                // hour is still null the check is skipped entirely.
                if (!StringUtils.isEmpty(mSelectedStartHour) && !StringUtils.isEmpty(mSelectedEndHour)) {
                    if (Integer.valueOf(mSelectedStartHour) > Integer.valueOf(mSelectedEndHour)) {
                        ToastUtil.showMessage("开始时间不能大于结束时间哦");
                        return;
                    }
                }

                // A too-short range clears the slots, so save is refused until a valid range has
                // been calculated.
                if (mAdapterSource.getData().size() <= 0) {
                    ToastUtil.showMessage("请选择号源时段，生成号源");
                    return;
                }

                // Collects the selected keys twice: the list only decides whether anything was
                // chosen, the string is what is sent; Monday and Wednesday give "1,3," which is
                // trimmed to "1,3" below.
                List<String> strWeekKeys = new ArrayList<>();
                String strWeekKey = "";
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelected()) {
                        strWeekKeys.add(mAdapter.getData().get(i).getWeekKey());
                        strWeekKey += mAdapter.getData().get(i).getWeekKey() + ",";
                    }
                }

                if (strWeekKeys.size() > 0) {
                    // If the range strings were never built, save does nothing and shows no
                    // message.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        if (strWeekKey.endsWith(",")) {
                            strWeekKey = strWeekKey.substring(0, strWeekKey.length() - 1);
                        }
                        addArrange(strWeekKey);
                    }
                } else {
                    ToastUtil.showMessage("请选择应用星期");
                }

                break;
            default:
                break;
        }
    }

    /**
     * 获取选中结果
     */
    private void getSelectResult() {
        // Reads all four wheels on every call, so the result never depends on which wheel fired.
        mSelectedStartHour = wv_startHour.getSeletedItem();
        mSelectedStartMinute = wv_startMinute.getSeletedItem();
        mSelectedEndHour = wv_endHour.getSeletedItem();
        mSelectedEndMinute = wv_endMinute.getSeletedItem();
        String timeStr = mSelectedStartHour + ":" + mSelectedStartMinute + " -- " + mSelectedEndHour + ":" + mSelectedEndMinute;
        LogUtil.e("====  0000000   timeStr = " + timeStr);
        // Returns before any range is formed when either hour is missing, leaving startTime,
        // endTime and the slot grid as they were.
        if (StringUtils.isEmptyWithNullStr(mSelectedStartHour) || StringUtils.isEmptyWithNullStr(mSelectedEndHour)) {
            return;
        }

        // Rejects a start hour later than the end hour; the grid is hidden, but its data and the
        // previous startTime and endTime are not touched on this branch.
        if (Integer.valueOf(mSelectedStartHour) > Integer.valueOf(mSelectedEndHour)) {
            ToastUtil.showMessage("开始时间不能大于结束时间哦");
            rv_source.setVisibility(View.GONE);
            return;
        } else {
            startTime = mSelectedStartHour + ":" + mSelectedStartMinute;
            endTime = mSelectedEndHour + ":" + mSelectedEndMinute;
            // The span is compared with the slot length: with timeInterval "30", a span of 20
            // clears and hides the grid, while a span of 60 requests the slot list from the
            // server.
            int minuteSpace = DateUtils.getMinuteCount(
                    startTime,
                    endTime,
                    DateUtils.TIME_FORMAT_DATE2);

            // 号源时长尚未取到时不生成号源
            if (!TextUtils.isEmpty(timeInterval) && minuteSpace >= Integer.parseInt(timeInterval)) {
                getCalculateTimeList(startTime, endTime);
                rv_source.setVisibility(View.VISIBLE);
            } else {
                mAdapterSource.getData().clear();
                mAdapterSource.notifyDataSetChanged();
                rv_source.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On success stores the slot length as text and fills the description label with it. On
     * failure timeInterval stays null, so no slots are generated and save keeps showing the
     * "generate slots" message.
     */
    public void getInquirySourceTimeInterval(String deptId, String inquiryId) {
        WorkSourceCtrl.getInquirySourceTimeInterval(
                deptId,
                inquiryId,
                new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String responseStr) {
                        // A null parse result leaves timeInterval and the label unchanged without
                        // any message.
                        ArrangeWorkDayModel arrangeWorkDayModel = FastJsonUtil.getObject(responseStr, ArrangeWorkDayModel.class);
                        if (arrangeWorkDayModel != null) {
                            timeInterval = String.valueOf(arrangeWorkDayModel.getTimeInterval());
                            tv_sourceDes.setText(String.format("根据单号源时长(%s分钟)，将生成以下号源：", timeInterval));
                        }
                    }

                    @Override
                    protected void onAPIFailure(String errorContent) {
                        ToastUtil.showMessage(errorContent, SConstant.LongToastTime);
                    }
                }
        );
    }

    /**
     * Sends the range and slot length to the server and replaces the grid contents with the
     * returned slot times; on an empty or missing list the grid keeps whatever it showed before.
     */
    public void getCalculateTimeList(String startTime, String endTime) {
        ArrangeManageCtrl.calculateTimeList(
                startTime,
                endTime,
                timeInterval,
                new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String responseStr) {
                        CommonOutPageModel commonOutPageModel = FastJsonUtil.getObject(responseStr, CommonOutPageModel.class);
                        if (commonOutPageModel != null) {
                            if (!TextUtils.isEmpty(commonOutPageModel.getList())) {
                                // The page model's list field is itself a JSON string, decoded
                                // here into plain time strings.
                                List<String> mList = FastJsonUtil.getListObjects(commonOutPageModel.getList(), String.class);
                                mAdapterSource.setNewData(mList);
                                mAdapterSource.notifyDataSetChanged();

                                rv_source.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    protected void onAPIFailure(String errorContent) {
                        ToastUtil.showMessage(errorContent);
                    }
                }
        );
    }

    /**
     * Shows a progress dialog for the request and dismisses it on both the success and failure
     * paths; weeks is the comma-joined key string built in onClick.
     */
    public void addArrange(String weeks) {
        showProgressDialog();
        ArrangeManageCtrl.addArrange(
                deptId,
                inquiryId,
                startTime,
                endTime,
                weeks,
                new BaseApiCallback() {
                    @Override
                    protected void onAPISuccess(String responseStr) {
                        AddArrangeModel arrangeWorkDayModel = FastJsonUtil.getObject(responseStr, AddArrangeModel.class);
                        if (arrangeWorkDayModel != null) {
                            if (arrangeWorkDayModel.isHasConflict()) {
                                // The conflicting schedule text from the server is wrapped in a
                                // font tag so it is coloured inside the dialog message.
                                String strContent = "该时间段与已排班时间" + "<font color='#4785ff'>" + arrangeWorkDayModel.getConflictList() + "</font>" + "冲突，请重新设置排班。";
                                showConflictWeek(strContent);
                            } else {
                                // The screen closes only when the server reports no conflict; a
                                // null parse result keeps the form open without a message.
                                finish();
                            }
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onAPIFailure(String errorContent) {
                        dismissProgressDialog();
                        ToastUtil.showMessage(errorContent, SConstant.LongToastTime);
                    }
                }
        );
    }


    /**
     * Modal notice that can only be closed with its button, since back and outside touches are
     * disabled; both callbacks just dismiss, leaving the form open for the user to change the
     * times or weekdays.
     */
    private void showConflictWeek(String strConflictWeek) {
        CustomDialog mCrashDialog = new CustomDialog(this, "", strConflictWeek, "确定", true, false);
        mCrashDialog.show();
        mCrashDialog.setCancelable(false);
        mCrashDialog.setCanceledOnTouchOutside(false);
        mCrashDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (mCrashDialog != null) {
                    mCrashDialog.dismiss();
                }
            }

            @Override
            public void doCancel() {
                if (mCrashDialog != null) {
                    mCrashDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Matches the sticky registration made in initListener so the bus drops this screen when
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Only removes the sticky KickedOffEvent so it is not delivered again; this screen takes no
     * other action on it.
     */
    public void onEventMainThread(KickedOffEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
