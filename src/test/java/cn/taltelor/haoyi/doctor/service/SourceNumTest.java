/*
 * Covers the registration sources screen as the home menu opens it: the date strip, the day's
 * source rows, stopping a source through a reason dialog, and adding a temporary source. The first
 * date shown is today, or the next day on a Sunday, and the expected times and counts are indexed
 * by that date's weekday from Monday. Stops are confirmed in the list and in the server's
 * regSources records. One test follows the stops into the schedule calendar through ScheduleTest's
 * helpers.
 */
package cn.taltelor.haoyi.doctor.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.event.RefreshAuthInfoEvent;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;
import cn.taltelor.haoyi.doctor.view.serviceManage.AddSourceNumActivity;
import cn.taltelor.haoyi.doctor.view.serviceManage.HintNoArrangeDialogActivity;
import cn.taltelor.haoyi.doctor.view.serviceManage.SourceNumManageActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Registration sources, from the home menu: date strip, sources, stopping one, a temporary source. */
public class SourceNumTest extends AppTest {

    /** The sources screen as the home menu starts it. */
    private Intent fromHomeMenu() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity home = Screens.open(new Intent(context, HomeActivity.class));
        // The sticky auth-info event must be posted before the menu is opened, since the intent's
        // department extra is checked next.
        waitFor(() -> EventBus.getDefault().getStickyEvent(RefreshAuthInfoEvent.class) != null);
        Intent intent = Views.openMenu(home, "号源管理");
        assertEquals(SourceNumManageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("dept-endo", intent.getStringExtra(SConstant.deptId));
        return intent;
    }

    private static String cell(RecyclerView list, int position, int id) {
        View row = Views.row(list, position);
        // Returns null when the row is not bound or lacks the view; rowWith and the stop loop use
        // this null as the end of the list.
        TextView view = row == null ? null : row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Returns the position of the first row showing this time, or -1 when none does.
     */
    private static int rowWith(RecyclerView list, String time) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (time.equals(cell(list, i, R.id.tv_sourceTime))) {
                return i;
            }
        }
        return -1;
    }

    /** Adds a temporary source from startHour to endHour on the add screen. */
    private Activity addSource(Activity add, int startHour, int endHour) {
        waitFor(() -> text(add, R.id.tv_sourceDes).contains("30分钟"));
        // Values pair with the wheels by array position, so startHour and endHour set the hours
        // and both minutes are 0.
        Doctor.turn(new NumberPicker[]{add.findViewById(R.id.wv_endHour), add.findViewById(R.id.wv_endMinute),
                add.findViewById(R.id.wv_startMinute), add.findViewById(R.id.wv_startHour)}, endHour, 0, 0, startHour);
        RecyclerView slots = add.findViewById(R.id.rv_source);
        // At the 30-minute duration, a one-hour span gives two slots; for example, 19:00 to 20:00
        // splits at 19:30.
        waitFor(() -> slots.getAdapter().getItemCount() == 2);
        click(add, R.id.rightToolbarTtitle);
        waitFor(add::isFinishing);
        assertEquals("加号成功", ShadowToast.getTextOfLatestToast());
        return add;
    }

    @Test
    public void sourcesOfTheFirstDateAreShownAndOneIsStoppedWithAReason() {
        Activity sources = Screens.open(fromHomeMenu());
        // On a Sunday the strip is expected to start on the following day.
        LocalDate first = LocalDate.now().getDayOfWeek() == DayOfWeek.SUNDAY ? LocalDate.now().plusDays(1) : LocalDate.now();
        String[] times = {"08:00 - 11:00", "08:00 - 11:00", "08:30 - 11:30", "14:00 - 17:00", "08:00 - 12:00", "09:00 - 11:00"};
        String[] counts = {"(6个号）", "(6个号）", "(6个号）", "(6个号）", "(8个号）", "(4个号）"};
        // getValue is 1 for Monday, so this indexes the arrays from 0 for Monday to 5 for
        // Saturday.
        int weekday = first.getDayOfWeek().getValue() - 1;
        RecyclerView days = sources.findViewById(R.id.recyclerview_days);
        RecyclerView list = sources.findViewById(R.id.recyclerview_sourceNum);
        // The first row's time matching is the sign that the day's sources have loaded.
        waitFor(() -> times[weekday].equals(cell(list, 0, R.id.tv_sourceTime)));
        assertEquals("30", text(sources, R.id.tv_time));
        // substring(5) drops the year and its dash from the ISO date, leaving month and day as the
        // strip shows them.
        assertEquals(first.toString().substring(5), cell(days, 0, R.id.tv_day));
        assertEquals(counts[weekday], cell(list, 0, R.id.tv_sourceNum));

        Views.row(list, 0).findViewById(R.id.tv_stopFlag).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_widget_dialog_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该号源暂无人购买，请输入停诊原因：", ((TextView) dialog.findViewById(R.id.tv_widget_dialog_message)).getText().toString());
        // Confirming with an empty reason is refused, and the dialog stays open.
        dialog.findViewById(R.id.tv_widget_dialog_confirm).performClick();
        assertEquals("请输入停诊原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_widget_dialog_content)).setText("临时出诊冲突");
        dialog.findViewById(R.id.tv_widget_dialog_confirm).performClick();
        waitFor(() -> "已停诊".equals(cell(list, 0, R.id.tv_stopFlag)));
        // The last stored source with status 0 is taken as the one just stopped.
        JsonObject stopped = null;
        for (JsonElement e : Doctor.list(server, "regSources")) {
            if (e.getAsJsonObject().get("status").getAsInt() == 0) {
                stopped = e.getAsJsonObject();
            }
        }
        assertEquals("临时出诊冲突", stopped.get("closeReason").getAsString());
        assertEquals(first.toString(), stopped.get("sourceDate").getAsString());

        click(sources, R.id.tv_toAddSourceNum);
        Intent add = Screens.awaitIntent(sources);
        // The add screen receives the shown date, so the temporary source is for that same day.
        assertEquals(first.toString(), add.getStringExtra("SourceDate"));
        addSource(Screens.open(add), 19, 20);
        waitFor(() -> rowWith(list, "19:00 - 20:00") >= 0);
        // One hour at 30 minutes gives two numbers.
        assertEquals("(2个号）", cell(list, rowWith(list, "19:00 - 20:00"), R.id.tv_sourceNum));
    }

    @Test
    public void aDayWhoseSourcesAreAllStoppedIsClosedInTheCalendar() {
        Activity sources = Screens.open(fromHomeMenu());
        LocalDate first = LocalDate.now().getDayOfWeek() == DayOfWeek.SUNDAY ? LocalDate.now().plusDays(1) : LocalDate.now();
        RecyclerView list = sources.findViewById(R.id.recyclerview_sourceNum);
        waitFor(() -> "停诊".equals(cell(list, 0, R.id.tv_stopFlag)));
        // Stops every row in turn; the loop ends when cell returns null past the last row.
        for (int i = 0; cell(list, i, R.id.tv_stopFlag) != null; i++) {
            Views.row(list, i).findViewById(R.id.tv_stopFlag).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.et_widget_dialog_content) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.et_widget_dialog_content)).setText("外出会诊");
            dialog.findViewById(R.id.tv_widget_dialog_confirm).performClick();
            // A final copy of i so the lambda can capture it.
            int row = i;
            waitFor(() -> "已停诊".equals(cell(list, row, R.id.tv_stopFlag)));
        }
        // Opens the calendar through ScheduleTest's helper within the same logged-in session.
        Activity calendar = ScheduleTest.calendar(context);
        RecyclerView grid = calendar.findViewById(R.id.recy);
        // When the first date falls in the next month, the calendar must be moved to that month
        // first.
        if (first.getMonthValue() != LocalDate.now().getMonthValue()) {
            click(calendar, R.id.month_TextView);
            Doctor.pick(first.getYear(), first.getMonthValue());
        }
        // With every source stopped, the day's calendar cell shows the stop label as its morning
        // text.
        waitFor(() -> "停诊".equals(ScheduleTest.cell(grid, first)));
    }

    @Test
    public void withNoSourceDatesTheHintLeadsToATemporarySourceToday() {
        // With no templates the screen has no dates, so it is expected to start the hint screen at
        // once.
        Doctor.clear(server, "regSourceTemplates");
        Activity sources = Screens.open(fromHomeMenu());
        Intent hint = Screens.awaitIntent(sources);
        assertEquals(HintNoArrangeDialogActivity.class.getName(), hint.getComponent().getClassName());
        Activity dialog = Screens.open(hint);
        click(dialog, R.id.tv_toAddSourceNum);
        Intent add = Screens.awaitIntent(dialog);
        assertEquals(AddSourceNumActivity.class.getName(), add.getComponent().getClassName());
        // The hint adds for today itself, not for the first-date rule used in the other tests.
        assertEquals(LocalDate.now().toString(), add.getStringExtra("SourceDate"));
        addSource(Screens.open(add), 21, 22);
        RecyclerView list = sources.findViewById(R.id.recyclerview_sourceNum);
        // The new temporary source appears as the first row of today's list.
        waitFor(() -> "21:00 - 22:00".equals(cell(list, 0, R.id.tv_sourceTime)));
    }
}
