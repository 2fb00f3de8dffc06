/*
 * Shows a bar chart of daily service counts between a start and an end date and lets the user
 * change either date with a picker. init picks the first range from the "service_type" intent
 * extra, initView shows that range in two text views and sets up the chart, and initData asks
 * ServiceReportPresenter for the data. The presenter answers through showServiceReportList, which
 * turns the range into one bar per day and draws it. So the order is init before initView before
 * initData: each step reads fields or text that the step before it set.
 */
package cn.taltelor.haoyi.doctor.view.home;

import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.config.CommonMethod;
import cn.taltelor.haoyi.doctor.model.ServiceReportModel;
import cn.taltelor.haoyi.doctor.presenter.ServiceReportPresenter;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.IView.IServiceReportView;
import cn.taltelor.haoyi.doctor.view.base.BaseAppCompatActivity;
import cn.taltelor.haoyi.doctor.widget.BarChartRender;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 服务报表
 */
public class ServiceReportActivity extends BaseAppCompatActivity implements IServiceReportView, View.OnClickListener {
    private View mCommonBack;
    private TextView mTv_startTime;
    private TextView mTv_endTime;
    private String mCurrentDay;
    private TimePickerView mStartTimePicker;
    private TimePickerView mEndTimePicker;
    private ServiceReportPresenter mPresenter;
    private BarChart combinedChart;
    private XAxis xAxis;
    private YAxis leftAxis, rightAxis;
    private Legend legend;
    /**
     * First day of the range at open: today, the Monday of this week or the first day of this
     * month. It is also the date the start picker opens on.
     */
    private String thisWeekFirst;
    private BarData mBarData;


    @Override
    protected void init() {
        // "todayService" gives a one-day range, "weekService" runs from Monday to today, and any
        // other non-empty value gives the whole current month. When the extra is null or empty,
        // neither range field is set here.
        String service_type = getIntent().getStringExtra("service_type");
        if (!TextUtils.isEmpty(service_type)) {
            if (service_type.equals("todayService")) {

                thisWeekFirst = DateUtils.DATE_FORMAT_DATE(new Date());
                //设置查询时间为当前时间
                mCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());
            } else if (service_type.equals("weekService")) {
                thisWeekFirst = CommonMethod.getMondayOfThisWeek();
                //设置查询时间为当前时间
                mCurrentDay = DateUtils.DATE_FORMAT_DATE(new Date());

            } else {
                thisWeekFirst = DateUtils.getThisMonthStartDay();
                //设置查询时间为本月最后一天
                mCurrentDay = DateUtils.getThisMonthEndDay();

            }
        }


        // Attached so the presenter's results come back through showServiceReportList; onDestroy
        // detaches it.
        mPresenter = new ServiceReportPresenter();
        mPresenter.attachView(this);
        mPresenter.setContext(this);
        mStartTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //设置可选年份范围
        mStartTimePicker.setRange(1900, 2070);
        // The start picker opens on the range start and the end picker on the range end, so each
        // opens on the date its text view shows.
        mStartTimePicker.setTime(DateUtils.stringYYYYMMDDToDate(thisWeekFirst));
        //循环滚动
        mStartTimePicker.setCyclic(true);
        mStartTimePicker.setCancelable(true);
        mEndTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //设置可选年份范围
        mEndTimePicker.setRange(1900, 2070);
        mEndTimePicker.setTime(DateUtils.stringYYYYMMDDToDate(mCurrentDay));
        //循环滚动
        mEndTimePicker.setCyclic(true);
        mEndTimePicker.setCancelable(true);

    }


    @Override
    protected void initView() {
        setImmerseLayout();
        setBottomBar();
        mCommonBack = findViewById(R.id.common_back);
        TextView common_title = (TextView) findViewById(R.id.common_title);
        common_title.setVisibility(View.VISIBLE);
        common_title.setText("服务报表");
        mTv_startTime = (TextView) findViewById(R.id.tv_StartTime);
        mTv_endTime = (TextView) findViewById(R.id.tv_EndTime);
        // From here on the text views hold the range. initData, both picker listeners and
        // showServiceReportList read the dates back from them and keep no other copy.
        mTv_startTime.setText(thisWeekFirst);
        mTv_endTime.setText(mCurrentDay);

        combinedChart = (BarChart) findViewById(R.id.chart1);

        combinedChart.setRenderer(new BarChartRender(combinedChart, combinedChart.getAnimator(), combinedChart.getViewPortHandler()));
        legend = combinedChart.getLegend();
        legend.setEnabled(false);
        xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // This minimum of -0.5, with the maximum that generateBarData sets to the last index plus
        // 0.5, leaves half a unit at each end so the first and last bars are not cut off.
        // Granularity 1 keeps labels on whole day indices.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setGranularity(1.0f);
        leftAxis = combinedChart.getAxisLeft();
        rightAxis = combinedChart.getAxisRight();
        leftAxis.setAxisMinimum(0.0f);
        rightAxis.setAxisMinimum(0.0f);
        combinedChart.setDrawValueAboveBar(true);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBorders(false);
        Description desc = new Description();
        desc.setEnabled(false);
        combinedChart.setDescription(desc);

        // Bars depend only on the left axis (see generateBarData), so only the left axis is drawn.
        rightAxis.setEnabled(false);

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);

        rightAxis.setDrawGridLines(false);


        // disable zooming
        combinedChart.setPinchZoom(false);
        combinedChart.setDoubleTapToZoomEnabled(false);
        combinedChart.setScaleYEnabled(false);
        combinedChart.setScaleXEnabled(false);
        leftAxis.setTextColor(Color.WHITE);

        combinedChart.setNoDataText("暂无数据");
    }

    // 每一天在横向上所占的缩放比例
    private float scalePercent = (float) 4 / 30;

    /**
     * 根据天数计算柱形图的横向缩放倍数
     */
    private float scaleNum(int count) {
        return count * scalePercent;
    }

    /**
     * Needs initView to have run, because the first request takes its range from the two text
     * views.
     */
    @Override
    protected void initData() {
        //获取数据
        mPresenter.getReportData(mTv_startTime.getText().toString(), mTv_endTime.getText().toString());
    }


    @Override
    protected void initListener() {
        mCommonBack.setOnClickListener(this);
        mTv_startTime.setOnClickListener(this);
        mTv_endTime.setOnClickListener(this);
        // Formats the chosen date and keeps it when diffSmall places it before the current end, or
        // when it equals the end. It then writes it to the text view and fetches again. Otherwise
        // the old start stays and a toast is shown.
        mStartTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String startDate = DateUtils.DATE_FORMAT_DATE(date);
                if (!StringUtils.isEmptyWithNullStr(startDate)) {
                    //开始日期不大于结束日期时刷新数据，否则提示
                    if (DateUtils.diffSmall(startDate, mTv_endTime.getText().toString(), DateUtils.DATE_FORMAT_DATE)) {
                        mTv_startTime.setText(startDate);
                        mPresenter.getReportData(mTv_startTime.getText().toString(), mTv_endTime.getText().toString());
                    } else if (startDate.equals(mTv_endTime.getText().toString())) {
                        mTv_startTime.setText(startDate);
                        mPresenter.getReportData(mTv_startTime.getText().toString(), mTv_endTime.getText().toString());
                    } else {
                        ToastUtil.showMessage("开始日期不能大于结束日期哦");
                    }
                }

            }

        });
        // Works like the start listener, but keeps the new end only when it is not before the
        // current start. On refusal it shows the same toast.
        mEndTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String endDate = DateUtils.DATE_FORMAT_DATE(date);
                if (!StringUtils.isEmptyWithNullStr(endDate)) {
                    //结束日期不小于开始日期时刷新数据，否则提示
                    if (DateUtils.diffSmall(mTv_startTime.getText().toString(), endDate, DateUtils.DATE_FORMAT_DATE)) {
                        mTv_endTime.setText(endDate);
                        mPresenter.getReportData(mTv_startTime.getText().toString(), mTv_endTime.getText().toString());
                    } else if (endDate.equals(mTv_startTime.getText().toString())) {
                        mTv_endTime.setText(endDate);
                        mPresenter.getReportData(mTv_startTime.getText().toString(), mTv_endTime.getText().toString());
                    } else {
                        ToastUtil.showMessage("开始日期不能大于结束日期哦");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.common_back:
                //返回
                onBackPressed();
                break;

            case R.id.tv_StartTime:
                mStartTimePicker.show();
                break;

            case R.id.tv_EndTime:
                mEndTimePicker.show();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching ends the presenter's link to this activity once it is destroyed.
        mPresenter.detachView();
    }

    @Override
    public void showServiceReportList(List<ServiceReportModel> mList) {
        List<Integer> yVals = new ArrayList<>();
        List<String> xVals = new ArrayList<>();
        // The day difference plus one makes the range inclusive, so equal start and end give one
        // bar.
        int dif = DateUtils.differentDaysByMillisecond(DateUtils.stringYYYYMMDDToDate(mTv_startTime.getText().toString()), DateUtils.stringYYYYMMDDToDate(mTv_endTime.getText().toString())) + 1;
        for (int i = 0; i < dif; i++) {
            String date = DateUtils.DATE_FORMAT_DATE(DateUtils.getAddNDayResultByYMD(mTv_startTime.getText().toString(), i));
            xVals.add(DateUtils.formatMs(date));
            boolean flag = false;
            // Linear search by date string; when a date appears more than once, the first match
            // wins. Integer.parseInt throws NumberFormatException if the count is not an integer
            // string.
            for (int i1 = 0; i1 < mList.size(); i1++) {
                if (date.equals(mList.get(i1).getDate())) {
                    yVals.add(Integer.parseInt(mList.get(i1).getCount()));
                    flag = true;
                    break;
                }
            }
            // Days with no match get 0, so xVals and yVals stay the same length and bar i lines up
            // with label i.
            if (!flag) {
                yVals.add(0);
            }
        }
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xVals));
        xAxis.setLabelCount(xVals.size());
        Matrix matrix = new Matrix();
        // Stretches the viewport in x by scaleNum; y stays at 1 and zooming is off, so the user
        // scrolls sideways through long ranges.
        matrix.postScale(scaleNum(xVals.size()), 1f);
        combinedChart.getViewPortHandler().refresh(matrix, combinedChart, false);
        new CombinedData();
        // generateBarData also moves the x-axis maximum. notifyDataSetChanged and invalidate then
        // make the chart recompute its bounds and redraw.
        combinedChart.setData(generateBarData(yVals, ""));
        combinedChart.notifyDataSetChanged();
        combinedChart.invalidate();

    }

    /**
     * Puts value i at x = i and ties the set to the left axis. Values are not drawn, and the
     * formatter would show them as whole numbers.
     */
    private LineData generateLineData(List<Integer> mList, String name) {
        ArrayList<Entry> entries = new ArrayList<>();
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            entries.add(new Entry(i, mList.get(i)));
        }
        LineDataSet set;
        set = new LineDataSet(entries, name);
        set.setColor(ContextCompat.getColor(this, R.color.c60_4785ff));
        set.setLineWidth(1.2f);
        set.setCircleColor(ContextCompat.getColor(this, R.color.c60_4785ff));
        set.setCircleColors(new int[]{ContextCompat.getColor(this, R.color.c60_4785ff)});
        set.setCircleHoleColor(ContextCompat.getColor(this, R.color.c60_4785ff));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawValues(false);

        // create a data object with the datasets
        LineData data = new LineData(set);
        data.setValueTextSize(10f);
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // "%.0f" rounds to a whole number, so 3.0 shows as "3".
                return String.valueOf(String.format("%.0f", value));
            }
        });

        return data;
    }

    /**
     * Puts count i at x = i, matching the label at index i in showServiceReportList.
     */
    private BarData generateBarData(List<Integer> mList, String name) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        int size = mList.size();
        for (int i = 0; i < size; i++) {
            entries.add(new BarEntry(i, mList.get(i)));
        }
        BarDataSet set;
        set = new BarDataSet(entries, name);
        set.setColor(ContextCompat.getColor(this, R.color.color518B));
        set.setValueTextColor(ContextCompat.getColor(this, R.color.gray_333333));
        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        // create a data object with the datasets
        BarData data = new BarData(set);
        data.setValueTextSize(11f);
        // A width of 0.3 out of each 1.0 x unit leaves space between the daily bars.
        data.setBarWidth(0.3f);
        // Example: seven days give x from 0 to 6, so the axis spans -0.5 to 6.5.
        xAxis.setAxisMaximum(data.getXMax() + 0.5f);
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.valueOf(String.format("%.0f", value));
            }
        });

        return data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_report;
    }
}
