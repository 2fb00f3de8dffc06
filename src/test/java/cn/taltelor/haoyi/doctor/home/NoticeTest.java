/*
 * Covers admission notices. A pager holds three lists by status, rows open the patient's chat or
 * the notice detail, and the detail may offer a review. row finds a notice by patient name in
 * whichever list is shown. status reads the stored integer, which is 1 after a pass and 9 after a
 * reject. The pass test drives the list's lifecycle by hand, so its return from the detail reloads
 * the list.
 */
package cn.taltelor.haoyi.doctor.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.NoticeFormDetailActivity;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.home.HospitalNoticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Admission notices: the three lists by status, the detail with its stamp, and a review of another
 * doctor's notice.
 */
public class NoticeTest extends AppTest {

    /** The row of the list that shows this patient's notice. */
    private static View row(Activity notices, String patient) {
        // Finds the row by its patient-name-plus-suffix text and climbs to the item container. It
        // returns null when the notice is not in the shown list.
        View row = Views.withText(notices, patient + " 住院通知单");
        while (row != null && row.getId() != R.id.lay_itemView) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Reads the status under the store lock, because the server changes it from its own threads.
     */
    private int status(String id) {
        synchronized (server.store()) {
            return HomeSupport.item(server, "inpatientNotices", "id", id).get("status").getAsInt();
        }
    }

    @Test
    public void listsByStatusOpenTheDetailAndThePatientsChat() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        Activity notices = Screens.open(new Intent(context, HospitalNoticeActivity.class));
        // The first tab lists two of the seeded notices. The third appears only on the second tab.
        waitFor(() -> row(notices, "孙丽") != null);
        assertTrue(row(notices, "周杰") != null);
        assertNull(row(notices, "吴敏"));
        // The contact button opens the chat whose session id is the notice's patient, p2001 here.
        row(notices, "孙丽").findViewById(R.id.tv_contactDoctor).performClick();
        Intent chat = Screens.awaitIntent(notices);
        assertEquals(SingleChatTxActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p2001", chat.getStringExtra("sessionId"));
        // The consultation-record button of another row opens that patient's chat, p2002.
        row(notices, "周杰").findViewById(R.id.tv_wenzhenjilu).performClick();
        assertEquals("p2002", Screens.awaitIntent(notices).getStringExtra("sessionId"));
        // A row click opens the detail with the notice id, n201 for this row.
        row(notices, "孙丽").performClick();
        Intent detail = Screens.awaitIntent(notices);
        assertEquals(NoticeFormDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("n201", detail.getStringExtra("id"));
        ViewPager pager = notices.findViewById(R.id.viewPager_main);
        // Tabs 1 and 2 load their own lists when selected, so each is waited for.
        pager.setCurrentItem(1);
        waitFor(() -> row(notices, "吴敏") != null);
        pager.setCurrentItem(2);
        waitFor(() -> row(notices, "郑浩") != null);
    }

    @Test
    public void passingAnotherDoctorsNoticeStampsItAndUpdatesTheList() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        // Keeps the controller, so the list can be paused and resumed like a screen left and
        // returned to.
        ActivityController<HospitalNoticeActivity> list = Robolectric.buildActivity(HospitalNoticeActivity.class).setup();
        Activity notices = list.get();
        waitFor(() -> row(notices, "孙丽") != null);
        row(notices, "孙丽").performClick();
        // Stopping the list before the detail opens lets the later restart and resume trigger its
        // reload.
        list.pause().stop();
        // next builds and shows the activity the list started, the detail of the clicked notice.
        Activity detail = Screens.next(notices);
        View review = detail.findViewById(R.id.lly_chk);
        // The review bar shows only for a notice by another doctor, and only once the detail has
        // loaded.
        waitFor(() -> review.getVisibility() == View.VISIBLE);
        assertEquals("孙丽", text(detail, R.id.tv_name));
        click(detail, R.id.tv_pass);
        waitFor(detail::isFinishing);
        // A pass stores status 1.
        assertEquals(1, status("n201"));
        list.restart().resume();
        // After the reload, the passed notice no longer appears in the first list.
        waitFor(() -> row(notices, "孙丽") == null);
        Activity again = Screens.open(new Intent(context, NoticeFormDetailActivity.class).putExtra("id", "n201"));
        View passed = again.findViewById(R.id.iv_pass);
        // Reopened after the pass, the detail shows the stamp and hides the review bar.
        waitFor(() -> passed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.lly_chk).getVisibility());
    }

    @Test
    public void aRejectNeedsNoReasonAndOwnNoticesOfferNoReview() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        // Notice n202 is the logged-in doctor's own, so its detail never shows the review bar.
        Activity own = Screens.open(new Intent(context, NoticeFormDetailActivity.class).putExtra("id", "n202"));
        waitFor(() -> "周杰".equals(text(own, R.id.tv_name)));
        assertEquals(View.GONE, own.findViewById(R.id.lly_chk).getVisibility());
        Activity other = Screens.open(new Intent(context, NoticeFormDetailActivity.class).putExtra("id", "n201"));
        View review = other.findViewById(R.id.lly_chk);
        waitFor(() -> review.getVisibility() == View.VISIBLE);
        // The reject asks for no reason. The detail finishes directly and stores status 9.
        click(other, R.id.tv_unPass);
        waitFor(other::isFinishing);
        assertEquals(9, status("n201"));
    }
}
