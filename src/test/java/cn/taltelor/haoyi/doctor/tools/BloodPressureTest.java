/*
 * Drives the blood pressure evaluation tool the way a user would. form() fills in the patient
 * fields. record() adds one reading: it opens the reading screen, sets the date wheels, drags the
 * three rulers, saves, and passes the result back to the form by hand. submit() confirms the
 * evaluation dialog. The first test checks that six days are refused, that a seventh gives the
 * computed statistics and advice, and that the saved form reopens from the records list. The
 * second test checks what the reading screen saves when nothing is dragged.
 */
package cn.taltelor.haoyi.doctor.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.view.BloodPressureTestToolActivity;
import cn.taltelor.haoyi.doctor.modules.fnc_tools.view.EvalRecordActivity;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;

import com.pelrerel.haoyi.healthtool.bean.BloodPressureFormDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 7-day blood pressure evaluation and the screen that records one reading.
 */
public class BloodPressureTest extends ToolTest {
    /**
     * Last year, so the May dates picked in record() lie before today whatever month the tests run
     * in. It is also the first wheel value and the year prefix checked in the table's date text.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) - 1;

    /**
     * Height 170 and weight 65 give the BMI that the first test asserts: 65 / 1.70² = 22.49, shown
     * as 22.5. The male radio button is clicked so that the reopened record can be checked for it
     * later.
     */
    private Activity form() {
        Activity bp = Screens.open(new Intent(context, BloodPressureTestToolActivity.class));
        type(bp, R.id.et_userinfo_name, "周敏");
        type(bp, R.id.et_userinfo_age, "52");
        type(bp, R.id.et_userinfo_height, "170");
        type(bp, R.id.et_wight, "65");
        type(bp, R.id.et_userinfo_mobile, "13911112222");
        click(bp.findViewById(R.id.rb_userinfo_sex_male));
        return bp;
    }

    /** Records one reading on RecordScaleActivity: a day of May last year at 08:00, each ruler dragged to its value. */
    private void record(Activity bp, int day, int high, int low, int rate) {
        // The started intent is kept because receiveResult must be given the same request intent
        // to deliver the saved reading back to the form.
        click(bp.findViewById(R.id.btn_add_record));
        Intent asked = Screens.awaitIntent(bp);
        Activity scale = Screens.open(asked);
        click(scale.findViewById(R.id.cl_time));
        // The time picker is the latest dialog. Its NumberPicker wheels, taken in layout order,
        // are given year, month, day, hour and minute in the order of the values array.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        int[] values = {YEAR, 5, day, 8, 0};
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        click(picker.findViewById(R.id.tv_widget_picker_submit));
        // One ruler step is 8 dp in pixels. A drag to the left by (value − start) steps moves the
        // reading up from its start of 110, 60 or 60. Day 1 asks for systolic 132, so the drag is
        // −22 × unit, which is −176 px at density 1.
        float unit = 8 * scale.getResources().getDisplayMetrics().density;
        drag(scale.findViewById(R.id.ScaleView1), -(high - 110) * unit, 0);
        drag(scale.findViewById(R.id.ScaleView2), -(low - 60) * unit, 0);
        drag(scale.findViewById(R.id.ScaleView3), -(rate - 60) * unit, 0);
        // Only the systolic readout is compared. This confirms the drag landed on the wanted value
        // before saving.
        assertEquals(String.valueOf(high), text(scale, R.id.tv_value1));
        click(scale.findViewById(R.id.btn_save));
        // Saving must finish the reading screen. Robolectric does not route results between
        // activities by itself, so the result intent is handed to the form as onActivityResult
        // would receive it.
        assertTrue(scale.isFinishing());
        shadowOf(bp).receiveResult(asked, Activity.RESULT_OK, shadowOf(scale).getResultIntent());
    }

    /**
     * Tapping evaluate first raises an AlertDialog whose message is checked. Only its positive
     * button starts the evaluation.
     */
    private static void submit(Activity bp) {
        click(bp.findViewById(R.id.btn_bp_test));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定开始测评吗", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void sevenDailyReadingsGiveAveragesSdCvAndAdviceAndTheRecordOpensAgain() {
        Activity bp = form();
        // The BMI field is filled from the height and weight as they are typed, before any reading
        // exists.
        assertEquals("22.5", text(bp, R.id.et_bmi));
        // Readings for May 1 to 6: systolic 132 to 142 in steps of 2, diastolic 81 to 86, and
        // heart rate 71 to 76.
        for (int day = 1; day <= 6; day++) {
            record(bp, day, 130 + 2 * day, 80 + day, 70 + day);
        }
        RecyclerView table = bp.findViewById(R.id.layout_bp_table).findViewById(R.id.recyclerView_table);
        assertEquals(6, count(table));
        // The first table row is the first day recorded.
        assertEquals(YEAR + "-05-01", ((TextView) Views.row(table, 0).findViewById(R.id.tv_date)).getText().toString());
        submit(bp);
        // Six days are refused with a toast asking for seven consecutive days of records.
        assertEquals("您未连续7天记录血压数据，请按时记录呦！", ShadowToast.getTextOfLatestToast());
        settle();
        // The server still counts 22 forms, so the refused evaluation saved nothing.
        assertEquals(22, api("evaluating-service/evaluating/form?page=1&pageSize=20").getAsJsonObject().get("totalCount").getAsInt());

        // The seventh reading completes the week: systolic 132 to 144 and diastolic 81 to 87.
        record(bp, 7, 144, 87, 77);
        submit(bp);
        View results = bp.findViewById(R.id.layout_bp_results);
        waitFor(() -> results.getVisibility() == View.VISIBLE);
        RecyclerView averages = results.findViewById(R.id.recyclerView_table);
        View high = Views.row(averages, 0);
        assertEquals("收缩压", ((TextView) high.findViewById(R.id.tv_type)).getText().toString());
        // Systolic mean is 966 / 7 = 138.0. The squared deviations sum to 36+16+4+0+4+16+36 = 112,
        // and √(112/6) = 4.32, so the SD divides by n − 1 and shows 4.3. CV is 4.32 / 138 = 3.1%.
        assertEquals("138.0", ((TextView) high.findViewById(R.id.tv_mean)).getText().toString());
        assertEquals("4.3", ((TextView) high.findViewById(R.id.tv_sd)).getText().toString());
        assertEquals("3.1%", ((TextView) high.findViewById(R.id.tv_cv)).getText().toString());
        // Diastolic: mean 84, SD √(28/6) = 2.16, CV 2.16 / 84 = 2.57%, shown as 2.6%.
        assertEquals("2.6%", ((TextView) Views.row(averages, 1).findViewById(R.id.tv_cv)).getText().toString());
        RecyclerView advice = results.findViewById(R.id.recycler_advise);
        // The first advice row quotes both means as systolic/diastolic.
        assertTrue(((TextView) Views.row(advice, 0).findViewById(R.id.tv_value)).getText().toString().contains("138.0/84.0 mmHg，达到家庭血压诊断高血压的标准"));
        assertEquals(View.VISIBLE, bp.findViewById(R.id.tv_result_share).getVisibility());

        // The records list's first page holds 20 rows, and the form just saved is its first row.
        Activity records = Screens.open(new Intent(context, EvalRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.rv_assess_record);
        waitFor(() -> count(list) == 20);
        assertEquals("周敏  男  52岁", ((TextView) Views.row(list, 0).findViewById(R.id.tv_info)).getText().toString());
        // Tapping the row opens the tool again with the stored form. The name only appears once
        // that form has loaded, hence the wait.
        click(Views.row(list, 0));
        Activity saved = Screens.next(records);
        assertTrue(saved instanceof BloodPressureTestToolActivity);
        waitFor(() -> "周敏".equals(text(saved, R.id.et_userinfo_name)));
        assertTrue(((RadioButton) saved.findViewById(R.id.rb_userinfo_sex_male)).isChecked());
        assertEquals(7, count(saved.findViewById(R.id.layout_bp_table).findViewById(R.id.recyclerView_table)));
        assertEquals("138.0", ((TextView) Views.row(saved.findViewById(R.id.layout_bp_results).findViewById(R.id.recyclerView_table), 0)
                .findViewById(R.id.tv_mean)).getText().toString());
    }

    /**
     * Without any drag, the rulers' start values are what gets saved.
     */
    @Test
    public void savingAReadingWithoutDraggingSavesTheStartValues() {
        Activity bp = form();
        click(bp.findViewById(R.id.btn_add_record));
        Activity scale = Screens.open(Screens.awaitIntent(bp));
        assertEquals("记录血压", text(scale, R.id.common_title));
        assertEquals("110", text(scale, R.id.tv_value1));
        String time = text(scale, R.id.tv_time);
        click(scale.findViewById(R.id.btn_save));
        assertEquals(Activity.RESULT_OK, shadowOf(scale).getResultCode());
        // The reading comes back as a BloodPressureFormDetail parcelable under "add_record", with
        // every value held as a string.
        BloodPressureFormDetail saved = shadowOf(scale).getResultIntent().getParcelableExtra("add_record");
        assertEquals("110", saved.getHighPressureValue());
        assertEquals("60", saved.getLowPressureValue());
        assertEquals("60", saved.getHeartRateValue());
        // The screen shows the time without seconds, and the saved record time adds ":00" to it.
        assertEquals(time + ":00", saved.getRecordTime());
    }
}
