package cn.taltelor.haoyi.doctor.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.SchedulingCalendar;
import cn.taltelor.haoyi.doctor.modules.arrange.view.ArrangeSetActivity;
import cn.taltelor.haoyi.doctor.modules.service_manage.view.ServiceManageActivity;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The video-consult schedule: the month calendar and the weekly schedule, from the service list. */
public class ScheduleTest extends AppTest {

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The calendar, opened from the video service's schedule row. */
    private Activity calendar() {
        Doctor.login(context, server);
        Activity services = Screens.open(new Intent(context, ServiceManageActivity.class));
        RecyclerView list = services.findViewById(R.id.recy);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && row(list, 1) != null);
        row(list, 1).itemView.findViewById(R.id.arrange_RelativeLayout).performClick();
        Intent intent = Screens.awaitIntent(services);
        assertEquals(ArrangeSetActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    /** The grid position of the first day of the shown month on this weekday (1 = Monday). */
    private static int day(RecyclerView grid, int week) {
        List<?> days = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        for (int i = 0; i < days.size(); i++) {
            SchedulingCalendar day = (SchedulingCalendar) days.get(i);
            if (day.isCurrentMonth() && LocalDate.parse(day.getDate()).getDayOfWeek().getValue() == week) {
                return i;
            }
        }
        throw new AssertionError("no such day");
    }

    private static String cell(RecyclerView grid, int week, int id) {
        View view = row(grid, day(grid, week)).itemView.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    @Test
    public void calendarShowsTheMonthsDaysAndADaysSpans() {
        Activity calendar = calendar();
        RecyclerView grid = calendar.findViewById(R.id.recy);
        LocalDate today = LocalDate.now();
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(calendar, R.id.month_TextView));
        waitFor(() -> "上午".equals(cell(grid, 1, R.id.AM_TextView)));
        assertEquals("", cell(grid, 1, R.id.PM_TextView));
        assertEquals("未排班", cell(grid, 2, R.id.AM_TextView));
        assertEquals("下午", cell(grid, 5, R.id.PM_TextView));

        row(grid, day(grid, 3)).itemView.performClick();
        waitFor(() -> calendar.findViewById(R.id.ampm_LinearLayout).getVisibility() == View.VISIBLE);
        assertEquals("上午：09:00-09:30", text(calendar, R.id.amTime_TextView));
        assertEquals("下午：14:30-15:00", text(calendar, R.id.pmTime_TextView));
        assertEquals("（预约 0）", text(calendar, R.id.pmCount_TextView));

        click(calendar, R.id.month_TextView);
        Doctor.pick(2027, 2);
        assertEquals("2027年2月", text(calendar, R.id.month_TextView));
        waitFor(() -> "上午".equals(cell(grid, 1, R.id.AM_TextView)));
        assertEquals(LocalDate.of(2027, 2, 1).toString(),
                ((SchedulingCalendar) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(day(grid, 1))).getDate());
    }

    @Test
    public void aFailedCalendarLoadIsShown() {
        Activity calendar = calendar();
        server.store().reset();
        click(calendar, R.id.month_TextView);
        Doctor.pick(2027, 3);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
