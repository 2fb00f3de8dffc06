/*
 * Drives the managed-patients screen against the test server's fixture data, and checks both what
 * the screen shows and what the server holds afterwards. manage() opens the screen and waits for a
 * known first load before any test acts on it. The tests then tap tag chips, type into search,
 * open a row and the toolbar link, and remove a patient. They judge the result by row counts, the
 * started intent, or the server's own count from listed().
 */
package cn.taltelor.haoyi.doctor.follow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.follow.PatientDetailActivity;
import cn.taltelor.haoyi.doctor.view.healthmanage.HealthManageActivity;
import cn.taltelor.haoyi.doctor.view.healthmanage.HealthTagManageActivity;
import cn.taltelor.haoyi.doctor.view.me.NewPatientReportActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Managed patients: search, tag filter, the new-patient strip, removal and the way to each patient's home. */
public class HealthManageTest extends FollowTest {

    private Activity manage() {
        // Waits on both counts together, four patient rows and six tag chips, so no test taps a
        // tag or a row before the screen has rendered them.
        Activity manage = open(HealthManageActivity.class);
        waitFor(() -> rows(manage, R.id.rv_patient) == 4 && ((android.view.ViewGroup) tags(manage)).getChildCount() == 6);
        return manage;
    }

    /** The tag filter (each row has a tag_fl of its own). */
    private static View tags(Activity manage) {
        return manage.findViewById(R.id.lly_tag).findViewById(R.id.tag_fl);
    }

    private int listed() {
        // Asks the server directly for the patients linked to staff u1001 and returns its count
        // field, so a removal is checked apart from what the list shows.
        return api("ih-plauser/ih/api/org/patientstaffrlat/getList", "staffId", "u1001").get("count").getAsInt();
    }

    @Test
    public void searchAndTagFilterNarrowTheList() {
        Activity manage = manage();
        View tags = tags(manage);
        // A tag with no patients makes the screen show the empty-state view and hide the
        // RecyclerView rather than leave an empty list.
        tap(tags, "冠心病");
        waitFor(() -> manage.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, manage.findViewById(R.id.rv_patient).getVisibility());
        // The test expects a second tap on the same chip to clear it, so only 高血压 is selected
        // next, and it matches two patients.
        tap(tags, "冠心病");
        tap(tags, "高血压");
        waitFor(() -> rows(manage, R.id.rv_patient) == 2);
        assertNotNull(Views.withText(manage.findViewById(R.id.rv_patient), "赵敏"));
        // Adding the untagged chip to 高血压 widens the list from two rows to three, so selected tags
        // combine as a union (2 + 1).
        tap(tags, "无标签");
        waitFor(() -> rows(manage, R.id.rv_patient) == 3);
        // Clearing both chips restores all four rows before the name search narrows the list to a
        // single match.
        tap(tags, "高血压");
        tap(tags, "无标签");
        waitFor(() -> rows(manage, R.id.rv_patient) == 4);
        type(manage, R.id.et_search, "王");
        waitFor(() -> rows(manage, R.id.rv_patient) == 1);
        assertNotNull(Views.withText(manage.findViewById(R.id.rv_patient), "王芳"));
    }

    @Test
    public void rowOpensThePatientHome() {
        Activity manage = manage();
        tap(manage.findViewById(R.id.rv_patient), "王芳");
        Intent home = Screens.awaitIntent(manage);
        assertEquals(PatientDetailActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("p2002", home.getStringExtra("PatientID"));
        click(manage, R.id.rightToolbarTtitle);
        assertEquals(HealthTagManageActivity.class.getName(), Screens.awaitIntent(manage).getComponent().getClassName());
    }

    @Test
    public void newPatientStripCountsAndOpensTheReports() {
        Activity manage = manage();
        waitFor(() -> manage.findViewById(R.id.rel_newPatientReport).getVisibility() == View.VISIBLE);
        assertEquals("2", text(manage, R.id.tv_unread_count));
        click(manage, R.id.rel_newPatientReport);
        assertEquals(NewPatientReportActivity.class.getName(), Screens.awaitIntent(manage).getComponent().getClassName());
    }

    @Test
    public void patientIsRemovedAfterConfirm() {
        Activity manage = manage();
        RecyclerView list = manage.findViewById(R.id.rv_patient);
        // The row is removed only after the dialog is accepted; the list and the server count both
        // drop from four to three.
        tap(list.getChildAt(0), "移除");
        confirm(null);
        waitFor(() -> rows(manage, R.id.rv_patient) == 3);
        assertEquals(3, listed());
    }
}
