/*
 * Covers the source duration screen and the weekly template screens reached from the registration
 * sources screen, which sources() opens directly with the extras the home menu builds. next()
 * clicks a control, checks which screen the resulting intent targets and opens it. Results are
 * read back from the server's regSourceIntervals and regSourceTemplates records, with templates
 * turned into start-end strings filtered by week.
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
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.serviceManage.AddArrangeActivity;
import cn.taltelor.haoyi.doctor.view.serviceManage.ManageArrangeActivity;
import cn.taltelor.haoyi.doctor.view.serviceManage.SetSourceNumTimeActivity;
import cn.taltelor.haoyi.doctor.view.serviceManage.SourceNumManageActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The source duration and the weekly templates, from the registration sources screen. */
public class SourceSetupTest extends AppTest {

    /** The sources screen with the intent the home menu builds. */
    private Activity sources() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        // hasArrange is passed as the string "true", and inquiryId as an empty string.
        Intent intent = new Intent(context, SourceNumManageActivity.class)
                .putExtra(SConstant.deptId, "dept-endo").putExtra(SConstant.inquiryId, "").putExtra("hasArrange", "true");
        Activity sources = Screens.open(intent);
        // The duration label reading 30 shows that the screen's data has loaded.
        waitFor(() -> "30".equals(text(sources, R.id.tv_time)));
        return sources;
    }

    private static Activity next(Activity from, int id, Class<?> expected) {
        click(from, id);
        Intent intent = Screens.awaitIntent(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    /**
     * Returns the templates for one weekday as start-end strings in stored order; week is compared
     * as a string, and "1" holds the Monday templates named in the conflict message.
     */
    private List<String> templates(String week) {
        List<String> times = new ArrayList<>();
        for (JsonElement e : Doctor.list(server, "regSourceTemplates")) {
            JsonObject template = e.getAsJsonObject();
            if (week.equals(template.get("week").getAsString())) {
                times.add(template.get("startTime").getAsString() + "-" + template.get("endTime").getAsString());
            }
        }
        return times;
    }

    private static String time(RecyclerView list, int position) {
        View row = Views.row(list, position);
        // Returns null when the row is not bound.
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
    }

    @Test
    public void theSourceDurationIsSavedAndShown() {
        Activity sources = sources();
        Activity duration = next(sources, R.id.lay_modifySourceNum, SetSourceNumTimeActivity.class);
        waitFor(() -> "30".equals(text(duration, R.id.edit_time)));
        // 05 is below the 10-minute minimum, so the screen toasts and clears the field.
        type(duration, R.id.edit_time, "05");
        assertEquals("号源时长不能少于10分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(duration, R.id.edit_time));
        click(duration, R.id.rightToolbarTtitle);
        // Saving with the cleared field is refused.
        assertEquals("请设置号源时长", ShadowToast.getTextOfLatestToast());
        type(duration, R.id.edit_time, "20");
        click(duration, R.id.rightToolbarTtitle);
        waitFor(duration::isFinishing);
        // The saved interval is stored as a plain number of minutes.
        assertEquals(20, Doctor.find(server, "regSourceIntervals", "staffId", "u1001").get("timeInterval").getAsInt());
        waitFor(() -> "20".equals(text(sources, R.id.tv_time)));
    }

    @Test
    public void templatesAreListedDeletedAndAddedPastAConflict() {
        Activity manage = next(sources(), R.id.rightToolbarTtitle, ManageArrangeActivity.class);
        SwipeRecyclerView list = manage.findViewById(R.id.rv_source);
        // Row 1 showing its time means both Monday templates have loaded.
        waitFor(() -> "14:00-16:00".equals(time(list, 1)));
        assertEquals("08:00-11:00", time(list, 0));

        // Opens row 1's swipe menu; the clickable item is the parent of the delete label.
        list.smoothOpenRightMenu(1);
        View delete = Views.anyText(Views.row(list, 1), "删除");
        ((View) delete.getParent()).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_widget_dialog_confirm).performClick();
        // The stored count drops to one before the row leaves the list.
        waitFor(() -> templates("1").size() == 1);
        waitFor(() -> Views.row(list, 1) == null);

        Activity add = next(manage, R.id.tv_addArrange, AddArrangeActivity.class);
        waitFor(() -> text(add, R.id.tv_sourceDes).contains("30分钟"));
        RecyclerView weeks = add.findViewById(R.id.rv_week);
        // Selects the first weekday, Monday, for the new template.
        Views.row(weeks, 0).findViewById(R.id.tv_week).performClick();
        NumberPicker[] wheels = {add.findViewById(R.id.wv_startMinute), add.findViewById(R.id.wv_endMinute),
                add.findViewById(R.id.wv_startHour), add.findViewById(R.id.wv_endHour)};
        // Values pair with the wheels by position: minutes 0 and 0, hours 10 and 12, giving 10:00
        // to 12:00, which is four 30-minute slots.
        Doctor.turn(wheels, 0, 0, 10, 12);
        RecyclerView slots = add.findViewById(R.id.rv_source);
        waitFor(() -> slots.getAdapter().getItemCount() == 4);
        click(add, R.id.rightToolbarTtitle);
        // Waits for a dialog other than the delete confirmation, because the latest dialog may
        // still be that one.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_message) != null && ShadowDialog.getLatestDialog() != confirm);
        String conflict = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_message)).getText().toString();
        // 10:00 to 12:00 overlaps the remaining 08:00-11:00 template, which the message must name.
        assertTrue(conflict, conflict.contains("周一 08:00-11:00"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_confirm).performClick();
        // Confirming the conflict dialog saves nothing.
        assertEquals(1, templates("1").size());

        // Moving the span to 13:00-15:00 clears the overlap; the first slot's label shows that the
        // wheels took effect.
        Doctor.turn(wheels, 0, 0, 13, 15);
        waitFor(() -> "13:00-13:30".equals(((TextView) Views.row(slots, 0).findViewById(R.id.tv_source)).getText().toString()));
        click(add, R.id.rightToolbarTtitle);
        waitFor(add::isFinishing);
        // The new template follows the kept one in stored order.
        assertEquals("[08:00-11:00, 13:00-15:00]", templates("1").toString());
    }
}
