/*
 * Adds extra appointment sources for one date. initData fetches the per-source duration for the
 * department and inquiry. From then on, every change to any of the four time wheels runs
 * getSelectResult, which validates the range and asks the server for the slot labels shown in a
 * four-column grid. startTime, endTime and timeInterval are shared by the wheel callback, the save
 * guard and the save request. Saving needs a chosen range and a non-empty grid; it then posts a
 * sticky refresh event and closes.
 */
package cn.taltelor.haoyi.doctor.view.serviceManage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.ArrangeSourceAdapter;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.WorkSourceCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.RefleshSourceNumListEvent;
import cn.taltelor.haoyi.doctor.model.CommonOutPageModel;
import cn.taltelor.haoyi.doctor.model.arrange.ArrangeWorkDayModel;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.LoopView.WheelView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 临时加号：为所选日期挑一个时间段，按号源时长生成号源并保存，保存后通知号源列表刷新。
 */
public class AddSourceNumActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private View mCommonBack;
    private TextView mTv_save;
    private TextView tv_sourceDes;
    private WheelView wv_startHour, wv_startMinute;
    private WheelView wv_endHour, wv_endMinute;
    private RecyclerView rv_source;
    private ArrangeSourceAdapter mAdapterSource;

    private String deptId;
    private String inquiryId;
    private String sourceDate;
    /**
     * Stays null until the duration response arrives; while it is empty, getSelectResult never
     * asks for slots, so wheel moves made earlier only clear the grid.
     */
    private String timeInterval;
    /**
     * Built as "hour:minute" from the wheel texts; it is set back to null when the start hour is
     * after the end hour, which blocks saving.
     */
    private String startTime;
    private String endTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_source_num;
    }

    @Override
    protected void init() {
        deptId = getIntent().getStringExtra(SConstant.deptId);
        inquiryId = getIntent().getStringExtra(SConstant.inquiryId);
        // The date under the same key that the no-schedule hint passes; it is shown as-is and sent
        // unchanged with the save request.
        sourceDate = getIntent().getStringExtra("SourceDate");
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView title = findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("临时加号");
        mTv_save = findViewById(R.id.rightToolbarTtitle);
        mTv_save.setVisibility(View.VISIBLE);
        mTv_save.setText("保存");
        TextView tv_sourceDate = findViewById(R.id.tv_sourceDate);
        tv_sourceDate.setText(sourceDate);

        tv_sourceDes = findViewById(R.id.tv_sourceDes);
        wv_startHour = findViewById(R.id.wv_startHour);
        wv_startMinute = findViewById(R.id.wv_startMinute);
        wv_endHour = findViewById(R.id.wv_endHour);
        wv_endMinute = findViewById(R.id.wv_endMinute);
        rv_source = findViewById(R.id.rv_source);
        rv_source.setLayoutManager(new GridLayoutManager(this, 4));
        // Created with no data; only getCalculateTimeList fills it, and getSelectResult empties it
        // again when the range is too short.
        mAdapterSource = new ArrangeSourceAdapter(null);
        rv_source.setAdapter(mAdapterSource);

        // Item i of each list is the text for value i, so setSeletion below can take an hour or
        // minute number directly as the index.
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(DateUtils.fillZero(i));
        }
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(DateUtils.fillZero(i));
        }
        wv_startHour.setItems(hours);
        wv_startMinute.setItems(minutes);
        wv_endHour.setItems(hours);
        wv_endMinute.setItems(minutes);
        // Both the start and end wheels open on the current time; no slots are requested until a
        // wheel is moved, because only onSelected calls getSelectResult.
        Date now = new Date();
        wv_startHour.setSeletion(DateUtils.getHour(now));
        wv_startMinute.setSeletion(DateUtils.getMinute(now));
        wv_endHour.setSeletion(DateUtils.getHour(now));
        wv_endMinute.setSeletion(DateUtils.getMinute(now));
    }

    @Override
    protected void initData() {
        WorkSourceCtrl.getInquirySourceTimeInterval(deptId, inquiryId, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String responseStr) {
                ArrangeWorkDayModel model = FastJsonUtil.getObject(responseStr, ArrangeWorkDayModel.class);
                if (model != null) {
                    // Kept as a string because both the minimum-span check and calculateTimeList
                    // take it in that form.
                    timeInterval = String.valueOf(model.getTimeInterval());
                    tv_sourceDes.setText(String.format("根据单号源时长(%s分钟)，将生成以下号源：", timeInterval));
                }
            }

            @Override
            protected void onAPIFailure(String errorContent) {
                ToastUtil.showMessage(errorContent, SConstant.LongToastTime);
            }
        });
    }

    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_save.setOnClickListener(this);
        // One listener serves all four wheels and ignores which item was picked; any change
        // re-reads all four wheels.
        WheelView.OnWheelViewListener listener = new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                getSelectResult();
            }
        };
        wv_startHour.setOnWheelViewListener(listener);
        wv_startMinute.setOnWheelViewListener(listener);
        wv_endHour.setOnWheelViewListener(listener);
        wv_endMinute.setOnWheelViewListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.rightToolbarTtitle:
                // startTime is empty until a range passes getSelectResult. The grid is empty when
                // the span is shorter than one source or the server returned no slots.
                if (TextUtils.isEmpty(startTime) || mAdapterSource.getData().size() <= 0) {
                    ToastUtil.showMessage("请选择号源时段，生成号源");
                    return;
                }
                addTemporarySource();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the wheels; a valid range at least one source long asks the server for its slots.
     */
    private void getSelectResult() {
        String start = wv_startHour.getSeletedItem() + ":" + wv_startMinute.getSeletedItem();
        String end = wv_endHour.getSeletedItem() + ":" + wv_endMinute.getSeletedItem();
        // Only the hours are compared, as numbers: a start of 10:xx with an end of 09:xx is
        // rejected here. For equal hours, the minute count below decides the outcome.
        if (Integer.valueOf(wv_startHour.getSeletedItem()) > Integer.valueOf(wv_endHour.getSeletedItem())) {
            ToastUtil.showMessage("开始时间不能大于结束时间哦");
            startTime = null;
            rv_source.setVisibility(View.GONE);
            return;
        }
        startTime = start;
        endTime = end;
        // With timeInterval "30", a count of 60 minutes passes the check and slots are requested.
        // A count of 20 falls short, so the grid is cleared and hidden.
        int minuteSpace = DateUtils.getMinuteCount(start, end, DateUtils.TIME_FORMAT_DATE2);
        if (!TextUtils.isEmpty(timeInterval) && minuteSpace >= Integer.parseInt(timeInterval)) {
            getCalculateTimeList();
        } else {
            mAdapterSource.setNewData(null);
            rv_source.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the current range and duration. The response's list field is a JSON string, parsed
     * into the slot labels. An empty page leaves the grid as it was.
     */
    private void getCalculateTimeList() {
        WorkSourceCtrl.calculateTimeList(startTime, endTime, timeInterval, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String responseStr) {
                CommonOutPageModel page = FastJsonUtil.getObject(responseStr, CommonOutPageModel.class);
                if (page != null && !TextUtils.isEmpty(page.getList())) {
                    mAdapterSource.setNewData(FastJsonUtil.getListObjects(page.getList(), String.class));
                    rv_source.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onAPIFailure(String errorContent) {
                ToastUtil.showMessage(errorContent);
            }
        });
    }

    private void addTemporarySource() {
        // The dialog covers the request and is dismissed in both callbacks, so the screen is never
        // left blocked.
        showProgressDialog();
        WorkSourceCtrl.addTemporarySource(deptId, inquiryId, sourceDate, startTime, endTime, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String responseStr) {
                dismissProgressDialog();
                ToastUtil.showMessage("加号成功");
                // SourceNumManageActivity registers sticky and removes the event once it reloads.
                EventBus.getDefault().postSticky(new RefleshSourceNumListEvent());
                // finish runs after the sticky post, so the event is already waiting when the
                // previous screen resumes.
                finish();
            }

            @Override
            protected void onAPIFailure(String errorContent) {
                dismissProgressDialog();
                // On failure the screen stays open with its chosen range, so the user can save
                // again.
                ToastUtil.showMessage(errorContent, SConstant.LongToastTime);
            }
        });
    }
}
