/*
 * Lets the doctor set a repeating weekly schedule. A seven-column row of day cells sits above a
 * pager of seven SetArrangeFragment pages, and the cells, the pages and fragmentList all use
 * indexes 0 to 6. initView builds the week, selects today and asks the presenter for the saved
 * schedule. queryArrange then loads each saved day into the page and cell at getWeek() - 1. The
 * confirm button collects every page's times into an add or an update request, depending on
 * whether a schedule was loaded. updateArrangeResult posts a change event and closes the screen.
 */
package cn.taltelor.haoyi.doctor.modules.arrange.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import cn.taltelor.haoyi.doctor.modules.bean.SchedulingDetails;
import cn.taltelor.haoyi.doctor.utils.DateUtils;
import cn.taltelor.haoyi.doctor.utils.ObjectUtils;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yz.baseframe.base.BaseActivity;
import com.yz.baseframe.base.BaseFragmentAdapter;
import com.yz.baseframe.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SetArrangeActivity extends BaseActivity<ArrangePresenter, ArrangeModel> implements ArrangeContract.Views {

    /**
     * One page per day, in the same order as the week cells; onClick and
     * setOtherFragmentCustomizeTime cast each entry to SetArrangeFragment.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.week_RecyclerView)
    RecyclerView weekRecy;

    /**
     * Index of the highlighted day cell and of the pager page. It starts at today's position and
     * changes when a cell is tapped.
     */
    int clickWeekPosition;

    BaseQuickAdapter weekAdapter = new BaseQuickAdapter<SchedulingCalendar, BaseViewHolder>(R.layout.arrange_week_adapter_item) {
        protected void convert(final BaseViewHolder helper, SchedulingCalendar item) {
            LinearLayout root_LinearLayout = helper.getView(R.id.root_LinearLayout);
            // Only the selected cell gets the rounded background; all others are reset to white
            // because rows are recycled.
            if (helper.getAdapterPosition() == clickWeekPosition) {
                root_LinearLayout.setBackgroundResource(R.drawable.shape_r21_ea_bg);
            } else {
                root_LinearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            root_LinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole grid is redrawn so the old highlight clears, and then the pager
                    // moves to the same index.
                    clickWeekPosition = helper.getAdapterPosition();
                    notifyDataSetChanged();
                    viewPager.setCurrentItem(clickWeekPosition);
                }
            });
            helper.setText(R.id.data_TextView, ObjectUtils.emptyIfNull(item.getWeek()));
            LinearLayout time_LinearLayout = helper.getView(R.id.time_LinearLayout);
            TextView AM_TextView = helper.getView(R.id.AM_TextView);
            TextView PM_TextView = helper.getView(R.id.PM_TextView);
            TextView setting_TextView = helper.getView(R.id.setting_TextView);
            // A non-empty slot shows the AM and PM marks for whichever of "AM" and "PM" it
            // contains. INVISIBLE keeps the hidden mark's space. An empty or null slot shows the
            // setting prompt instead. Example: a slot containing only "PM" shows the PM mark and
            // hides the AM mark.
            if (!TextUtils.isEmpty(item.getTimeSlot())) {
                time_LinearLayout.setVisibility(View.VISIBLE);
                setting_TextView.setVisibility(View.GONE);
                AM_TextView.setVisibility(item.getTimeSlot().contains("AM") ? View.VISIBLE : View.INVISIBLE);
                PM_TextView.setVisibility(item.getTimeSlot().contains("PM") ? View.VISIBLE : View.INVISIBLE);
            } else {
                time_LinearLayout.setVisibility(View.GONE);
                setting_TextView.setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; its results come back through the Views
        // callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fullScreen();
        setTitle("设置排班");

        // Seven columns put the whole week on one row.
        weekRecy.setLayoutManager(new GridLayoutManager(mContext, 7));
        weekRecy.setAdapter(weekAdapter);

        String today = DateUtils.DATE_FORMAT_DATE(new Date());
        // Moves back from today to the start of the week as dateToWeek2 counts it. Example: if it
        // returns 3, startDate is three days earlier and today lands at index 3.
        int sun = -DateUtils.dateToWeek2(today);
        String startDate = DateUtils.getAddNDayResultByYMD2(today, sun);
        List<SchedulingCalendar> dataList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String newDay = DateUtils.getAddNDayResultByYMD2(startDate, i);
            // Today's index becomes the first selected cell and page.
            if (today.equals(newDay)) {
                clickWeekPosition = i;
            }
            SchedulingCalendar calendar = new SchedulingCalendar();
            calendar.setDate(newDay);
            calendar.setWeek(DateUtils.dateToWeek(newDay));
            dataList.add(calendar);
            // After a recreation the pager shows the pages the framework restored under its own
            // tags; the list must hold those, since the save and copy actions read it.
            Fragment arrangeFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            fragmentList.add(arrangeFragment != null ? arrangeFragment : new SetArrangeFragment(i));
        }
        weekAdapter.setNewData(dataList);

        BaseFragmentAdapter mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        // A limit of seven keeps every page alive, so each day's entries stay in its fragment
        // while another day is shown.
        viewPager.setOffscreenPageLimit(7);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(clickWeekPosition);
        // Started only after fragmentList is full, because queryArrange indexes into it.
        mPresenter.queryArrange();
    }

    /**
     * Gives customizeTime to every page except the one at position. The loop always visits indexes
     * 0 to 6, so fragmentList must hold seven SetArrangeFragment pages.
     */
    public void setOtherFragmentCustomizeTime(int position, String customizeTime) {
        weekAdapter.getItemCount();
        for (int i = 0; i < 7; i++) {
            if (i != position) {
                SetArrangeFragment f = (SetArrangeFragment) fragmentList.get(i);
                f.addcustomizeTime(customizeTime);
            }
        }
    }

    @OnClick({R.id.sure_TextView})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sure_TextView) {
            HashMap<String, Object> param = new HashMap<>();
            // cycleOn is sent as true for both add and update.
            param.put("cycleOn", true);
            // With no loaded schedule the week is added, and only days whose signalSourceTimes
            // pass ObjectUtils.hasItems are sent. With loaded data, an update sends all
            // seven days under the loaded groupId.
            if (mSchedulingData == null) {
                List<HashMap<String, Object>> param_list = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    SetArrangeFragment f = (SetArrangeFragment) fragmentList.get(i);
                    HashMap<String, Object> map = f.getAddFinalTime();
                    // map.get returns null if a page gives no signalSourceTimes entry; that result
                    // is passed to hasItems unchanged.
                    if (ObjectUtils.hasItems((List<?>) map.get("signalSourceTimes"))) {
                        param_list.add(map);
                    }
                }
                param.put("schedulingSettingDates", param_list);
                mPresenter.addArrange(param);
            } else {
                // The update reuses the groupId of the loaded schedule.
                param.put("groupId", mSchedulingData.getGroupId());
                List<Object> param_list = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    SetArrangeFragment f = (SetArrangeFragment) fragmentList.get(i);
                    param_list.add(f.getUpdateFinalTime());
                }
                param.put("schedulingOperationData", param_list);
                mPresenter.updateArrange(param);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.arrange_activity_set;
    }

    @Override
    public void showLoading(String s) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String s) {
        ToastUtil.showMessage(s);
    }

    @Override
    public void updateArrangeResult(Object o) {
        // Posts an empty payload under set_arrange_change_key through the RxManager so subscribers
        // can react, then shows success and closes.
        getRxManager().post("set_arrange_change_key", "");
        ToastUtil.showMessage("设置成功");
        finish();
    }

    @Override
    public void returnCalendarsList(List<SchedulingCalendar> beans) {

    }

    /**
     * Schedule from the last queryArrange reply. A null value means none was loaded, and onClick
     * then adds instead of updating.
     */
    private SchedulingData mSchedulingData;

    @Override
    public void queryArrange(SchedulingData schedulingData) {
        mSchedulingData = schedulingData;
        if (mSchedulingData != null && ObjectUtils.hasItems(mSchedulingData.getSchedulingDetails())) {
            for (SchedulingDetails bean : mSchedulingData.getSchedulingDetails()) {
                // getWeek() counts 1 to 7 and indexes count 0 to 6. Example: week 3 fills page 2
                // and cell 2. A value outside 1 to 7 would throw.
                SetArrangeFragment f = (SetArrangeFragment) fragmentList.get(bean.getWeek() - 1);
                f.setData(bean, true);
                ((SchedulingCalendar) weekAdapter.getItem(bean.getWeek() - 1)).setTimeSlot(bean.getTimeSlot());
            }
        }
        // Refreshes the cells even when nothing was loaded, so the grid shows the current slots.
        weekAdapter.notifyDataSetChanged();
    }

    @Override
    public void calendarsSource(CalendarsSource beans) {

    }
}
