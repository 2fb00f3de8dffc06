/*
 * Shows a screen with a list and a start-date and end-date picker. init builds both pickers and
 * seeds the list with ten empty entries. initView attaches the list to its adapter and sets the
 * title, and initListener registers the pickers' selection callbacks. Those callbacks keep
 * mSetStartTime and mSetEndTime ordered by rejecting any pick that would put the start after the
 * end, then copy the label text into startTime and endTime. onClick sends the back controls to
 * onBackPressed and each date label to its picker; init must run before initListener, since the
 * listeners go on pickers that init creates.
 */
package cn.taltelor.haoyi.doctor.view.slowDisease.outpatientScheduling;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.adapter.MedicalRecordAdapter;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;

import com.bigkoo.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MedicalRecordsActivity extends BaseAppCompatActivity implements View.OnClickListener{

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
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    private MedicalRecordAdapter medicalRecordAdapter;
    /**
     * Handed straight to the adapter; init appends ten empty strings to it, so the adapter has ten
     * items before any real data exists.
     */
    private List<String> recordList = new ArrayList<>();
    private String mCurrentDay;
    /**
     * Current range bounds, formatted by DateUtils.DATE_FORMAT_DATE; each picker callback checks a
     * new pick against the opposite bound before replacing its own.
     */
    private String mSetStartTime;
    private String mSetEndTime;
    private TimePickerView mStartTimePicker;
    private TimePickerView mEndTimePicker;
    /**
     * Refreshed from the two date labels after every accepted pick, so they mirror the label text
     * rather than being set independently.
     */
    private String startTime;
    private String endTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_records;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());
        // The end bound starts at today, so the first start pick is compared against today's
        // formatted date.
        mSetStartTime=DateUtils.getAddDate(-6);
        mSetEndTime=mCurrentDay;

        mStartTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //设置时间范围
        mStartTimePicker.setRange(1900, 2070);
        // Seeded with the same -6 offset used for mSetStartTime, so the start picker opens on the
        // stored start bound.
        mStartTimePicker.setTime(DateUtils.stringYYYYMMDDToDate(DateUtils.getAddDate(-6)));
        mStartTimePicker.setCyclic(true);
        mStartTimePicker.setCancelable(true);

        mEndTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //设置时间范围
        mEndTimePicker.setRange(1900, 2070);
        mEndTimePicker.setTime(new Date());
        mEndTimePicker.setCyclic(true);
        mEndTimePicker.setCancelable(true);

        // Ten empty strings give the adapter ten items to display.
        for(int i=0;i<10;i++){
            recordList.add(new String());
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        commonTitle.setText("就诊记录");
        commonTitle.setVisibility(View.VISIBLE);

        medicalRecordAdapter = new MedicalRecordAdapter(R.layout.adapter_medical_records, recordList);
        recyclerview.setLayoutManager(new LinearLayoutManager(MedicalRecordsActivity.this));
        recyclerview.setAdapter(medicalRecordAdapter);

    }

    @Override
    protected void initListener() {
        //开始日期
        mStartTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String timet = DateUtils.DATE_FORMAT_DATE(date);
                // A pick whose formatted text StringUtils.isEmptyWithNullStr reports as empty is
                // dropped silently, with no toast.
                if (!StringUtils.isEmptyWithNullStr(timet)) {
                    // Accepts the pick when diffSmall holds for the new start and the current end;
                    // the equals branch also accepts a start equal to the end. Otherwise
                    // mSetStartTime keeps its old value and a toast says the start date cannot be
                    // later than the end date.
                    if (DateUtils.diffSmall(timet,mSetEndTime, DateUtils.DATE_FORMAT_DATE)) {
                        mSetStartTime = timet;
                        tvStartTime.setText(mSetStartTime);
                        startTime = tvStartTime.getText().toString();
                        endTime = tvEndTime.getText().toString();
                    } else if (timet.equals(mSetEndTime)) {
                        mSetStartTime = timet;
                        tvStartTime.setText(mSetStartTime);
                        startTime = tvStartTime.getText().toString();
                        endTime = tvEndTime.getText().toString();
                    } else {
                        ToastUtil.showMessage("开始日期不能大于结束日期哦");
                    }
                }
            }
        });
        //结束日期
        mEndTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String timet = DateUtils.DATE_FORMAT_DATE(date);
                if (!StringUtils.isEmptyWithNullStr(timet)) {
                    // Mirrors the start check with the arguments swapped: the new end is tested
                    // against the stored start. An end earlier than the start is rejected with the
                    // same toast.
                    if (DateUtils.diffSmall(mSetStartTime, timet, DateUtils.DATE_FORMAT_DATE)) {
                        mSetEndTime = timet;
                        tvEndTime.setText(mSetEndTime);
                        startTime = tvStartTime.getText().toString();
                        endTime = tvEndTime.getText().toString();
                    } else if (timet.equals(mSetStartTime)) {
                        mSetEndTime = timet;
                        tvEndTime.setText(mSetEndTime);
                        startTime = tvStartTime.getText().toString();
                        endTime = tvEndTime.getText().toString();
                    } else {
                        ToastUtil.showMessage("开始日期不能大于结束日期哦");
                    }
                }
            }
        });
    }



    @OnClick({R.id.img_goBack, R.id.common_back, R.id.tv_start_time,R.id.tv_end_time
           })
    @Override
    public void onClick(View view) {
        // Both back controls fall through to onBackPressed, and each date label opens its own
        // picker, whose callback then validates the choice.
        switch (view.getId()) {
            case R.id.img_goBack:
            case R.id.common_back:
                onBackPressed();
                break;
            case R.id.tv_start_time:
                mStartTimePicker.show();
                break;
            case R.id.tv_end_time:
                mEndTimePicker.show();
                break;
            default:
                break;
        }
    }

    @OnClick()
    public void onViewClicked() {
    }
}
