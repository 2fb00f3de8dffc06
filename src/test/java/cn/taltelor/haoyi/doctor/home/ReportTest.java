/*
 * Checks the doctor's service report chart against consultations seeded straight into the server's
 * inquiry list. The test empties that shared list under the store's lock and seeds four
 * consultations: two for u1001 today, one for u1001 three days before this week's Monday, and one
 * for u1009 today. It opens the report through the home screen's week count and checks the bars
 * from Monday to today. It then picks an earlier start date on the picker's wheels and checks that
 * the chart grows to cover the extra days.
 */
package cn.taltelor.haoyi.doctor.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.home.ServiceReportActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The service report: a bar a day of the doctor's consultations in the picked date range.
 */
public class ReportTest extends AppTest {

    /**
     * Adds one inquiry for this staff id, created at 10:00 on the given day. The id joins the
     * staff id, the day and a random number, so repeated calls for the same staff and day still
     * get distinct ids. The add holds the store's monitor so it cannot interleave with other code
     * that locks the same store.
     */
    private void consultation(String staffId, LocalDate day) {
        JsonObject inquiry = new JsonObject();
        inquiry.addProperty("id", "r" + staffId + day + Math.random());
        inquiry.addProperty("staffId", staffId);
        inquiry.addProperty("createTime", day + " 10:00:00");
        synchronized (server.store()) {
            server.store().list("inquiries").add(inquiry);
        }
    }

    /**
     * Returns the first data set's y values in bar order. It returns an empty list while the chart
     * has no data yet, so waitFor can poll the size before the report has loaded.
     */
    private static List<Float> bars(BarChart chart) {
        List<Float> bars = new ArrayList<>();
        BarData data = chart.getBarData();
        if (data != null) {
            for (BarEntry entry : data.getDataSets().get(0).getValues()) {
                bars.add(entry.getY());
            }
        }
        return bars;
    }

    /**
     * Walks the view tree depth first and adds pickers in child order; the test relies on that
     * order being year, month, day.
     */
    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    @Test
    public void weekReportShowsTheDaysConsultationsAndAnEarlierStartWidensIt() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        LocalDate today = LocalDate.now();
        // Gives this ISO week's Monday; on a Wednesday that is two days back, and on a Monday it
        // is today itself.
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        // Three days before Monday is the previous Friday, which lies outside the current week.
        LocalDate before = monday.minusDays(3);
        synchronized (server.store()) {
            // Only this test's consultations: the other areas' seeds date theirs as they need.
            JsonArray inquiries = server.store().list("inquiries");
            // Removes from the front until the list is empty, so only the consultations seeded
            // below exist.
            while (inquiries.size() > 0) {
                inquiries.remove(0);
            }
        }
        consultation("u1001", today);
        consultation("u1001", today);
        consultation("u1001", before);
        consultation("u1009", today);
        Activity home = HomeSupport.home();
        // The count of 2 is the two u1001 consultations today; the u1009 one and the one before
        // Monday are not counted.
        waitFor(() -> "2".equals(text(home, R.id.tv_week_num)));
        click(home, R.id.tv_week_num);
        Intent open = Screens.awaitIntent(home);
        assertEquals(ServiceReportActivity.class.getName(), open.getComponent().getClassName());
        Activity report = Screens.open(open);
        assertEquals(monday.toString(), text(report, R.id.tv_StartTime));
        BarChart chart = report.findViewById(R.id.chart1);
        // getValue runs from 1 for Monday to 7 for Sunday, so Monday through today has that many
        // bars. On a Wednesday that is 3 bars, and index 2 holds today's 2.
        int days = today.getDayOfWeek().getValue();
        waitFor(() -> bars(chart).size() == days);
        assertEquals(2f, bars(chart).get(days - 1), 0f);
        click(report, R.id.tv_StartTime);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(before.getYear());
        wheels.get(1).setValue(before.getMonthValue());
        wheels.get(2).setValue(before.getDayOfMonth());
        // Confirms the picked date with the dialog's confirm button.
        Views.withText(picker.getWindow().getDecorView(), "确定").performClick();
        // Moving the start back to Friday adds Friday, Saturday and Sunday, giving days + 3 bars.
        // Index 0 is the earlier day with 1 consultation, and the last index, days + 2, is today
        // with 2.
        waitFor(() -> bars(chart).size() == days + 3);
        assertEquals(before.toString(), text(report, R.id.tv_StartTime));
        assertEquals(1f, bars(chart).get(0), 0f);
        assertEquals(2f, bars(chart).get(days + 2), 0f);
    }
}
