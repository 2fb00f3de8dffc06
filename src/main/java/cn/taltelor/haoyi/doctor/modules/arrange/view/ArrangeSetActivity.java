/*
 * Shows a doctor's video consultation schedule as a seven-column month grid and lets the user
 * inspect one day's morning and afternoon slots. setMonthDay builds the cells for a month, padded
 * with neighbouring days, hands them to the adapter and asks the presenter for schedule data over
 * the grid's whole date range. returnCalendarsList merges that data into the cells by date.
 * Tapping a scheduled, open day requests its detail, which calendarsSource renders in the panel.
 * The selected cell index is shared by the adapter's binding code, the click handler and
 * setMonthDay.
 */
package cn.taltelor.haoyi.doctor.modules.arrange.view;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.SchedulingCalendar;
import cn.taltelor.haoyi.doctor.modules.arrange.contract.ArrangeContract;
import cn.taltelor.haoyi.doctor.modules.arrange.model.ArrangeModel;
import cn.taltelor.haoyi.doctor.modules.arrange.presenter.ArrangePresenter;
import cn.taltelor.haoyi.doctor.modules.bean.CalendarsSource;
import cn.taltelor.haoyi.doctor.modules.bean.SchedulingData;
import cn.taltelor.haoyi.doctor.modules.utils.PickerViewUtil;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.ObjectUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yz.baseframe.base.BaseActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArrangeSetActivity extends BaseActivity<ArrangePresenter, ArrangeModel> implements ArrangeContract.Views {

    @BindView(R.id.right_TextView)
    TextView rightTextView;
    @BindView(R.id.month_TextView)
    TextView monthTextView;
    @BindView(R.id.recy)
    RecyclerView mRecyclerview;

    @BindView(R.id.calendarsSource_LinearLayout)
    LinearLayout calendarsSourceLinearLayout;
    @BindView(R.id.noSource_TextView)
    TextView noSourceTextView;
    @BindView(R.id.ampm_LinearLayout)
    LinearLayout ampm_LinearLayout;
    @BindView(R.id.amTime_TextView)
    TextView amTime_TextView;
    @BindView(R.id.amCount_TextView)
    TextView amCount_TextView;
    @BindView(R.id.pmTime_TextView)
    TextView pmTime_TextView;
    @BindView(R.id.pmCount_TextView)
    TextView pmCount_TextView;

    /**
     * Holds the adapter position of the selected cell, or -1 when nothing is selected. convert
     * compares each cell's position with it to paint the highlight, and setMonthDay resets it
     * whenever the grid is rebuilt.
     */
    int clickPosition = -1;
    /**
     * Binds one cell in three steps: the day number, then a label state chosen from closed,
     * scheduled or unscheduled, then greying for days outside the displayed month. The greying
     * overrides the label colours set in the earlier step.
     */
    BaseQuickAdapter<SchedulingCalendar, BaseViewHolder> mAdapter = new BaseQuickAdapter<SchedulingCalendar, BaseViewHolder>(R.layout.arrange_adapter_item) {
        @Override
        protected void convert(BaseViewHolder helper, SchedulingCalendar item) {
            TextView data_TextView = helper.getView(R.id.data_TextView);
            TextView AM_TextView = helper.getView(R.id.AM_TextView);
            TextView PM_TextView = helper.getView(R.id.PM_TextView);
            // The PM label's original text colours are stored in its tag the first time this view
            // is bound. A recycled view that was greyed out for another day can then get them back
            // further down.
            if(PM_TextView.getTag()==null){
                PM_TextView.setTag(PM_TextView.getTextColors());
            }

            // Keeps only the third dash-separated part and drops one leading zero, so a day part
            // of 05 shows as 5. A value that does not split into exactly three parts is shown
            // unchanged.
            String data = item.getDate();
            if(!TextUtils.isEmpty(data)){
                String[] split = data.split("-");
                if(split!=null && split.length==3){
                    data = split[2];
                    if(!TextUtils.isEmpty(data) && data.startsWith("0")){
                        data = data.substring(1,data.length());
                    }
                }
            }

            data_TextView.setText(ObjectUtils.emptyIfNull(data));

            //停诊
            if(item.isClosed()){
                // A closed day gets a grey background unless it is the selected cell, and shows
                // only the red label in the AM slot.
                if(helper.getAdapterPosition() == clickPosition){
                    helper.itemView.setBackgroundColor(Color.parseColor("#EAF1FE"));
                }else {
                    helper.itemView.setBackgroundColor(Color.parseColor("#ECECEC"));
                }

                AM_TextView.setVisibility(View.VISIBLE);
                AM_TextView.setTextColor(Color.parseColor("#FF1818"));
                AM_TextView.setText("停诊");

                PM_TextView.setVisibility(View.INVISIBLE);
            }else {
                if(helper.getAdapterPosition()  == clickPosition){
                    helper.itemView.setBackgroundColor(Color.parseColor("#EAF1FE"));
                }else {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                }

                // The time slot is checked for the substrings AM and PM. A value containing both
                // shows both labels, and a non-empty value containing neither leaves both labels
                // invisible while the cell still counts as scheduled.
                if(!TextUtils.isEmpty(item.getTimeSlot())){
                    AM_TextView.setTextColor(getResources().getColor(R.color.colorFEAA));
                    AM_TextView.setText("上午");
                    AM_TextView.setVisibility(item.getTimeSlot().contains("AM")?View.VISIBLE:View.INVISIBLE);
                    PM_TextView.setVisibility(item.getTimeSlot().contains("PM")?View.VISIBLE:View.INVISIBLE);
                }else {
                    //未排班
                    AM_TextView.setVisibility(View.VISIBLE);
                    AM_TextView.setTextColor(getResources().getColor(R.color.color4C));
                    AM_TextView.setText("未排班");
                    PM_TextView.setVisibility(View.INVISIBLE);
                }

            }

            //超出月份的日期显示灰色
            if(item.isCurrentMonth()){
                data_TextView.setTextColor(ContextCompat.getColor(ArrangeSetActivity.this, R.color.color3));
                // Restores the colours saved in the tag, undoing grey left by a previous binding.
                // The AM label keeps the colour set by the branch above.
                PM_TextView.setTextColor((ColorStateList) PM_TextView.getTag());
            }else{
                //日期控件及其他两个控件设置灰色
                int color = ContextCompat.getColor(ArrangeSetActivity.this, R.color.gray_cccccc);
                data_TextView.setTextColor(color);
                AM_TextView.setTextColor(color);
                PM_TextView.setTextColor(color);
            }



            // The listener is replaced on every binding and reads the adapter position at click
            // time. Only a day with a non-empty time slot that is not closed triggers the detail
            // request and becomes selected, including greyed days from neighbouring months.
            // notifyDataSetChanged rebinds every cell so the old highlight is cleared and the new
            // one drawn.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(item.getTimeSlot()) &&
                            !item.isClosed()){
                        mPresenter.calendarsSource(item.getDate());

                        clickPosition = helper.getAdapterPosition();
                        notifyDataSetChanged();
                    }
                }
            });
        }
    };


    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Presenter failures arrive here as a message and are shown as a toast.
        ToastUtil.showMessage(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrange;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fullScreen();
        setTitle("视频问诊排班");
        rightTextView.setText("设置排班");
        rightTextView.setVisibility(View.VISIBLE);

        // Seven columns make each row of the grid one week. This is why setMonthDay adds days
        // before the first and after the last day of the month.
        mRecyclerview.setLayoutManager(new GridLayoutManager(this,7));
        mRecyclerview.setAdapter(mAdapter);

        // When an event with the key set_arrange_change_key arrives through the RxManager, the
        // grid is rebuilt for the month containing today. It is not rebuilt for the month the user
        // picked.
        getRxManager().on("set_arrange_change_key", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                setMonthDay(new Date());
            }
        });

        setMonthDay(new Date());
    }

    /**
     * Rebuilds the grid for the month containing date and requests its schedule. Any exception
     * from parsing or date arithmetic is caught and printed. The adapter's list is replaced only
     * near the end, so on failure the previous cells stay visible while the selection is already
     * cleared.
     */
    private void setMonthDay(Date date){
        try {
            clickPosition = -1;

            // The formatted date is split on dashes and read as year and month. The month's
            // leading zero is stripped for the title, so a month part of 03 shows as 3.
            String currentDate = DateUtils.DATE_FORMAT_DATE(date);
            String[] strings = currentDate.split("-");
            int year = Integer.parseInt(strings[0]);
            String month = strings[1];
            if(month.startsWith("0")){
                month = month.substring(1,month.length());
            }
            monthTextView.setText(year+"年"+month+"月");
            month = Integer.parseInt(month)+"";
            // DateUtils receives the month minus one, so a month part of 03 is passed as 2.
            int monthDays = DateUtils.getMonthDays(year, Integer.parseInt(month) - 1);
            Log.d("initData","monthDays:"+monthDays);

            //当月第一天前需要补的天数
            int firstDayWeek = DateUtils.getFirstDayWeek(year, Integer.parseInt(month) - 1) - 1;
            Log.d("initData","firstDayWeek:"+firstDayWeek);

            List<SchedulingCalendar> dataList = new ArrayList<>();
            String startD = "";
            String endD = "";
            // Builds one cell per day of the month, with month and day zero-padded so the strings
            // match the dash-separated form that the merge compares exactly. For example, month 3
            // with i = 4 gives 03 and 05. startD and endD keep the first and last day for the
            // padding loops.
            for(int i = 0;i<monthDays;i++){
                SchedulingCalendar schedulingCalendar = new SchedulingCalendar();

                String m = month+"";
                if(m.length()<2){
                    m= "0"+m;
                }

                String d = (i+1 )+"";
                if(d.length()<2){
                    d= "0"+d;
                }

                String startTime = year+"-"+m+"-"+d;
                if(i==0){
                    startD = startTime;
                }else if(i == (monthDays-1)){
                    endD = startTime;
                }
                schedulingCalendar.setDate(startTime);
                schedulingCalendar.setCurrentMonth(true);

                dataList.add(schedulingCalendar);
            }


            //当前月显示的是7号，前面就需要补6天
            for (int j = 0; j < firstDayWeek; j++) {
                // Each step goes one more day back from the first of the month and inserts at
                // index 0. With a padding of 3, the loop adds first-1, then first-2, then first-3,
                // and the list ends ordered first-3, first-2, first-1, first.
                String addStartLast = DateUtils.getAddNDayResultByYMD2(startD,-(j+1));
                SchedulingCalendar schedulingCalendar = new SchedulingCalendar();
                schedulingCalendar.setDate(addStartLast);
                schedulingCalendar.setCurrentMonth(false);

                dataList.add(0,schedulingCalendar);
            }


            //月末之后补齐本周剩余日期，非本月日期显示灰色
            String addStartLast = "";
            // The trailing count is 6 minus DateUtils.dateToWeek2(endD). A result of 4, for
            // example, appends the two days after the month's last day in ascending order, since
            // each one is added at the end.
            int last = 6-DateUtils.dateToWeek2(endD);
            for (int j = 0; j < last; j++) {
                addStartLast = DateUtils.getAddNDayResultByYMD2(endD,j+1);
                SchedulingCalendar schedulingCalendar = new SchedulingCalendar();
                schedulingCalendar.setDate(addStartLast);
                schedulingCalendar.setCurrentMonth(false);
                dataList.add(schedulingCalendar);
            }
            mAdapter.replaceData(dataList);

            // The request spans the first and last cells, including padding days, so days from
            // neighbouring months also receive schedule data.
            mPresenter.getCalendars(dataList.get(0).getDate(),dataList.get(dataList.size()-1).getDate());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.month_TextView, R.id.right_TextView})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.month_TextView:
                // Picking a year and month rebuilds the grid for that month and clears the
                // selection.
                PickerViewUtil.showYMtime(mContext, new PickerViewUtil.MyOnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        setMonthDay(date);
                    }
                });

                break;

            case R.id.right_TextView:
                // Opens SetArrangeActivity. This grid is refreshed afterwards through the
                // set_arrange_change_key event registered in initView.
                startActivity(SetArrangeActivity.class);
                break;
        }
    }


    @Override
    public void returnCalendarsList(List<SchedulingCalendar> list) {
        List<SchedulingCalendar> data = mAdapter.getData();
        // The merge runs only when both lists pass ObjectUtils.hasItems. Days are matched by
        // exact date string, the first match wins, and unmatched days keep their previous slot and
        // closed state.
        if(ObjectUtils.hasItems(list) && ObjectUtils.hasItems(mAdapter.getData())){
            // Cells are updated in place in the adapter's own list, so clickPosition still points
            // at the same cell after the merge.
            for (SchedulingCalendar schedulingCalendar: mAdapter.getData()) {
                for (SchedulingCalendar calendar:list) {
                    if(schedulingCalendar.getDate().equals(calendar.getDate())){
                        schedulingCalendar.setTimeSlot(calendar.getTimeSlot());
                        schedulingCalendar.setClosed(calendar.isClosed());
                        break;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void calendarsSource(CalendarsSource data) {
        // The detail panel is made visible even for a null result, which shows the no-schedule
        // text instead of the morning and afternoon rows. The presenter passes null whenever the
        // response is not a CalendarsSource.
        calendarsSourceLinearLayout.setVisibility(View.VISIBLE);
        //有排班
        if(data!=null){
            noSourceTextView.setVisibility(View.GONE);
            ampm_LinearLayout.setVisibility(View.VISIBLE);
            amTime_TextView.setText("上午："+ObjectUtils.emptyIfNull(data.getAmTime()));
            // The counts are appended as they come, while the time strings are guarded with
            // emptyIfNull.
            amCount_TextView.setText("（预约 "+data.getAmCount()+"）");

            pmTime_TextView.setText("下午："+ObjectUtils.emptyIfNull(data.getPmTime()));
            pmCount_TextView.setText("（预约 "+data.getPmCount()+"）");
        }else {
            //无排班
            noSourceTextView.setVisibility(View.VISIBLE);
            ampm_LinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateArrangeResult(Object object) {

    }

    @Override
    public void queryArrange(SchedulingData schedulingData) {

    }
}
