/*
 * Exercises the video-consult scheduling screens: the month calendar grid reached through the
 * service list, and the weekly editor it opens, whose saved result is read back from the server's
 * videoSchedulings record. Helpers find grid cells by date or weekday through the adapter's
 * SchedulingCalendar data, so positions follow whichever month is shown. The editor's day pages
 * are reached by reflection on its fragment list. Every test starts from calendar(), which logs in
 * first. SourceNumTest reuses calendar(Context) and cell(grid, date).
 */
package cn.taltelor.haoyi.doctor.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.model.SchedulingCalendar;
import cn.taltelor.haoyi.doctor.modules.arrange.view.ArrangeSetActivity;
import cn.taltelor.haoyi.doctor.modules.service_manage.view.ServiceManageActivity;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The video-consult schedule: the month calendar and the weekly schedule, from the service list. */
public class ScheduleTest extends AppTest {

    /** The calendar, opened from the video service's schedule row. */
    private Activity calendar() {
        // Logs in before opening because the static variant below expects a session to exist
        // already.
        Session.login(server, context, Session.DOCTOR, "doctor123");
        return calendar(context);
    }

    /** The calendar, opened from the video service's schedule row of the service list. */
    static Activity calendar(android.content.Context context) {
        Activity services = Screens.open(new Intent(context, ServiceManageActivity.class));
        RecyclerView list = services.findViewById(R.id.recy);
        // The service list loads asynchronously, so four items and a bound second row, the video
        // service, must exist before its schedule row can be clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && Views.row(list, 1) != null);
        Views.row(list, 1).findViewById(R.id.arrange_RelativeLayout).performClick();
        // The click only records an intent; the intent is checked here and then opened by hand.
        Intent intent = Screens.awaitIntent(services);
        assertEquals(ArrangeSetActivity.class.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    /** The morning text of this date's cell in the shown month, or "" when hidden. */
    static String cell(RecyclerView grid, LocalDate date) {
        // Searches the adapter data rather than the views, because the grid can hold days outside
        // the shown month; those have isCurrentMonth false and are skipped.
        List<?> days = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        for (int i = 0; i < days.size(); i++) {
            SchedulingCalendar day = (SchedulingCalendar) days.get(i);
            if (day.isCurrentMonth() && date.toString().equals(day.getDate())) {
                TextView view = Views.row(grid, i).findViewById(R.id.AM_TextView);
                // A hidden morning label reads as the empty string, so callers can tell a blank
                // half-day from one showing text.
                return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
            }
        }
        // Reaching the end means the date is not in the shown month, and the test fails instead of
        // receiving a default.
        throw new AssertionError("no day " + date);
    }

    /** The grid position of the first day of the shown month on this weekday (1 = Monday). */
    private static int day(RecyclerView grid, int week) {
        List<?> days = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        for (int i = 0; i < days.size(); i++) {
            SchedulingCalendar day = (SchedulingCalendar) days.get(i);
            // Weekdays follow java.time, where 1 is Monday and 7 is Sunday, and the first match is
            // the month's earliest such day. For example, in a month whose 1st is a Wednesday,
            // week 1 returns the position of the 6th.
            if (day.isCurrentMonth() && LocalDate.parse(day.getDate()).getDayOfWeek().getValue() == week) {
                return i;
            }
        }
        throw new AssertionError("no such day");
    }

    /**
     * Reads one label of the month's first day on that weekday, returning the empty string when
     * the label is hidden.
     */
    private static String cell(RecyclerView grid, int week, int id) {
        View view = Views.row(grid, day(grid, week)).findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    @Test
    public void calendarShowsTheMonthsDaysAndADaysSpans() {
        Activity calendar = calendar();
        RecyclerView grid = calendar.findViewById(R.id.recy);
        LocalDate today = LocalDate.now();
        // The header shows the year and the month without zero padding, built here from the
        // current date.
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(calendar, R.id.month_TextView));
        // The first Monday's morning label showing text is the sign that the month's schedule has
        // arrived.
        waitFor(() -> "上午".equals(cell(grid, 1, R.id.AM_TextView)));
        assertEquals("", cell(grid, 1, R.id.PM_TextView));
        assertEquals("未排班", cell(grid, 2, R.id.AM_TextView));
        assertEquals("下午", cell(grid, 5, R.id.PM_TextView));

        // Clicking the first Wednesday asks for that day's slots; the times expected below are the
        // Wednesday times that the edit test finds saved.
        Views.row(grid, day(grid, 3)).performClick();
        // The panel shows once the day's answer has come (the times inside it are visible from the start).
        waitFor(() -> calendar.findViewById(R.id.calendarsSource_LinearLayout).getVisibility() == View.VISIBLE);
        assertEquals("上午：09:00-09:30", text(calendar, R.id.amTime_TextView));
        assertEquals("下午：14:30-15:00", text(calendar, R.id.pmTime_TextView));
        assertEquals("（预约 0）", text(calendar, R.id.pmCount_TextView));

        // Tapping the month header opens a picker, and Doctor.pick is given a year and a month;
        // the grid must then reload for that month.
        click(calendar, R.id.month_TextView);
        Doctor.pick(2027, 2);
        assertEquals("2027年2月", text(calendar, R.id.month_TextView));
        waitFor(() -> "上午".equals(cell(grid, 1, R.id.AM_TextView)));
        // Checks that the first Monday found is day 1 of the picked month, which proves the grid
        // holds the new month's data.
        assertEquals(LocalDate.of(2027, 2, 1).toString(),
                ((SchedulingCalendar) ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().get(day(grid, 1))).getDate());
    }

    @Test
    public void aFailedCalendarLoadIsShown() {
        Activity calendar = calendar();
        // After the store is reset, the next month load is expected to fail, and the screen must
        // show its session toast.
        server.store().reset();
        click(calendar, R.id.month_TextView);
        Doctor.pick(2027, 3);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void tap(View view) {
        // settle() follows the click so the page has redrawn before it is read.
        view.performClick();
        settle();
    }

    /** The page of the weekly schedule for this weekday (0 = Monday). */
    private static View page(Activity screen, int index) throws ReflectiveOperationException {
        // The editor keeps its day pages in a private field named fragmentList; renaming that
        // field breaks these tests.
        Field pages = screen.getClass().getDeclaredField("fragmentList");
        pages.setAccessible(true);
        // Page indexes are 0-based from Monday, one less than the week numbers stored on the
        // server, so page 3 is week 4.
        return ((List<Fragment>) pages.get(screen)).get(index).getView();
    }

    /** The fixed or custom slot of a page with this time. */
    private static TextView slot(View page, int listId, String time) {
        // listId selects the fixed (recommend) list or the custom list; slots are matched by their
        // exact text.
        RecyclerView list = page.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView cell = Views.row(list, i).findViewById(R.id.text);
            if (time.contentEquals(cell.getText())) {
                return cell;
            }
        }
        throw new AssertionError("no slot " + time);
    }

    private static String times(JsonObject schedule, int week) {
        List<String> times = new ArrayList<>();
        // Collects every slot time for one weekday across all detail entries and sorts them, so
        // the result does not depend on stored order; two slots give, for example,
        // "08:00-08:30,08:30-09:00".
        for (JsonElement day : schedule.getAsJsonArray("schedulingDetails")) {
            if (day.getAsJsonObject().get("week").getAsInt() == week) {
                for (JsonElement slot : day.getAsJsonObject().getAsJsonArray("signalSourceData")) {
                    times.add(slot.getAsJsonObject().get("signalSourceTime").getAsString());
                }
            }
        }
        Collections.sort(times);
        return String.join(",", times);
    }

    @Test
    public void theWeeklyScheduleIsEditedSavedAndTheCalendarReloads() throws ReflectiveOperationException {
        Activity calendar = calendar();
        RecyclerView grid = calendar.findViewById(R.id.recy);
        waitFor(() -> "上午".equals(cell(grid, 1, R.id.AM_TextView)));
        click(calendar, R.id.right_TextView);
        Activity week = Screens.next(calendar);
        View monday = page(week, 0);
        // Monday's fixed slot showing as chosen means the saved schedule has loaded into the
        // editor.
        waitFor(() -> isChosen(slot(monday, R.id.recommend_RecyclerView, "08:30-09:00")));

        // The copy control on Tuesday's page takes Monday's choices, so Tuesday gains Monday's
        // 08:00-08:30.
        tap(page(week, 1).findViewById(R.id.copy_LinearLayout));
        assertTrue(isChosen(slot(page(week, 1), R.id.recommend_RecyclerView, "08:00-08:30")));
        // Clearing Monday's 08:30 slot after the copy affects Monday only, which is why the saved
        // Monday and Tuesday differ.
        tap(slot(monday, R.id.recommend_RecyclerView, "08:30-09:00"));

        View thursday = page(week, 3);
        // Adding before a start time is picked is refused with a toast.
        tap(thursday.findViewById(R.id.add_TextView));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        tap(thursday.findViewById(R.id.start_LinearLayout));
        // Doctor.pick is given an hour and a minute for the open time picker: 10:00 as the start
        // and 10:45 as the end.
        Doctor.pick(10, 0);
        tap(thursday.findViewById(R.id.end_LinearLayout));
        Doctor.pick(10, 45);
        tap(thursday.findViewById(R.id.add_TextView));
        assertTrue(isChosen(slot(thursday, R.id.customize_RecyclerView, "10:00-10:45")));
        // Friday's page lists the same time but not chosen, so a custom slot is chosen only on the
        // day it was added.
        assertFalse(isChosen(slot(page(week, 4), R.id.customize_RecyclerView, "10:00-10:45")));

        click(week, R.id.sure_TextView);
        // A successful save closes the editor; the toast and the stored record are checked
        // afterwards.
        waitFor(week::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        JsonObject schedule = Doctor.find(server, "videoSchedulings", "staffId", "u1001");
        assertEquals("08:00-08:30", times(schedule, 1));
        assertEquals("08:00-08:30,08:30-09:00", times(schedule, 2));
        // Wednesday was left untouched, so its existing times come through unchanged.
        assertEquals("09:00-09:30,14:30-15:00", times(schedule, 3));
        assertEquals("10:00-10:45", times(schedule, 4));
        // The calendar reloads after the save, so the first Thursday now shows a morning label
        // from the 10:00 slot.
        waitFor(() -> "上午".equals(cell(grid, 4, R.id.AM_TextView)));
    }

    @Test
    public void theWeeklyScheduleStillSavesAfterTheScreenIsRecreated() throws ReflectiveOperationException {
        Activity calendar = calendar();
        RecyclerView grid = calendar.findViewById(R.id.recy);
        waitFor(() -> "上午".equals(cell(grid, 1, R.id.AM_TextView)));
        // Monday's stored times before the edit, used to show that the recreated editor keeps days
        // it was not asked to change.
        String monday = times(Doctor.find(server, "videoSchedulings", "staffId", "u1001"), 1);
        click(calendar, R.id.right_TextView);
        // Recreating the editor before any edit checks that loading and saving still work on the
        // new instance.
        Activity week = Screens.recreate(Screens.next(calendar));
        View mondayPage = page(week, 0);
        waitFor(() -> isChosen(slot(mondayPage, R.id.recommend_RecyclerView, "08:30-09:00")));
        tap(slot(page(week, 1), R.id.recommend_RecyclerView, "13:00-13:30"));
        click(week, R.id.sure_TextView);
        waitFor(week::isFinishing);
        JsonObject schedule = Doctor.find(server, "videoSchedulings", "staffId", "u1001");
        assertEquals(monday, times(schedule, 1));
        assertTrue(times(schedule, 2).contains("13:00-13:30"));
    }

    @Test
    public void aFirstScheduleIsAddedWithTheChosenDaysOnly() throws ReflectiveOperationException {
        // With no schedule record, the calendar shows its unscheduled label and the editor starts
        // with nothing chosen.
        Doctor.clear(server, "videoSchedulings");
        Activity calendar = calendar();
        RecyclerView grid = calendar.findViewById(R.id.recy);
        waitFor(() -> "未排班".equals(cell(grid, 1, R.id.AM_TextView)));
        click(calendar, R.id.right_TextView);
        Activity week = Screens.next(calendar);
        // There is no chosen slot to wait on, so settle() just lets the pages build.
        settle();
        tap(slot(page(week, 1), R.id.recommend_RecyclerView, "13:00-13:30"));
        click(week, R.id.sure_TextView);
        waitFor(week::isFinishing);
        JsonObject schedule = Doctor.find(server, "videoSchedulings", "staffId", "u1001");
        // Only the day with a chosen slot is sent, so exactly one detail entry results.
        assertEquals(1, schedule.getAsJsonArray("schedulingDetails").size());
        assertEquals("13:00-13:30", times(schedule, 2));
        // The 13:00 slot counts as afternoon in the calendar cell.
        waitFor(() -> "下午".equals(cell(grid, 2, R.id.PM_TextView)));
    }

    /** A chosen slot is drawn white on the chosen background. */
    private static boolean isChosen(TextView cell) {
        // This is an exact ARGB match, so any other color, including white with partial alpha,
        // reads as unchosen.
        return cell.getCurrentTextColor() == 0xFFFFFFFF;
    }
}
