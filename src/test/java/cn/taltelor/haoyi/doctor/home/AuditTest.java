/*
 * Covers the pharmacist's audit list with two pending prescriptions, 3001 and 3002. Each test logs
 * in and opens the list through audit. When certified is true, the e-signature rows are set up
 * first. A test acts through a row button or through edit mode and the bottom bar, and confirm
 * answers the question dialog. It then reads the stored status of each prescription: "pass",
 * "no_pass" or "initial".
 */
package cn.taltelor.haoyi.doctor.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.home.PrescriptionAuditActivity;
import cn.taltelor.haoyi.doctor.view.me.PrescribeManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The pharmacist's prescription audit: the pending list, edit mode, select all, passing or
 * rejecting one or many.
 */
public class AuditTest extends AppTest {

    /**
     * Uses the setup without a certificate, so any audit action meets the missing-certificate
     * check.
     */
    private Activity audit() {
        return audit(false);
    }

    /** The audit list; a certified pharmacist has first downloaded a certificate and set a stamp in the e-signature rows. */
    private Activity audit(boolean certified) {
        // The login comes first in every test, so the signature screen and the list both act as
        // the pharmacist.
        Session.login(server, context, Session.PHARMACIST, "pharma123");
        if (certified) {
            Activity sign = Screens.open(new Intent(context, PrescribeManageActivity.class));
            // The certificate is downloaded before the stamp is set, in the order the e-signature
            // rows expect.
            click(sign, R.id.lay_downloadCert);
            click(sign, R.id.lay_signSetting);
        }
        Activity audit = Screens.open(new Intent(context, PrescriptionAuditActivity.class));
        RecyclerView list = audit.findViewById(R.id.recyclerview);
        // Waits until both pending prescriptions are bound, so tests can read rows and select all
        // without racing the first load.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return audit;
    }

    private String status(String id) {
        // Takes the store lock because the server changes items on its own threads. item takes the
        // same lock again, and Java monitors are reentrant.
        synchronized (server.store()) {
            return HomeSupport.item(server, "recipes", "id", id).get("status").getAsString();
        }
    }

    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The question must match exactly, including the count of selected prescriptions, before
        // the sure button is clicked.
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void allSelectedPendingPrescriptionsPassTogether() {
        Activity audit = audit(true);
        assertNotNull(Views.withText(audit, "二甲双胍片"));
        assertNotNull(Views.withText(audit, "52岁"));
        // The toolbar action enters edit mode, which shows the bottom bar with select all, pass
        // and reject.
        click(audit, R.id.rightToolbarTtitle);
        assertEquals(View.VISIBLE, audit.findViewById(R.id.ll_bottom).getVisibility());
        click(audit, R.id.ll_all_select);
        // The button is looked up inside the bottom bar, so a row button with the same id is never
        // found first.
        audit.findViewById(R.id.ll_bottom).findViewById(R.id.tv_pass).performClick();
        confirm("您确定将已选择的2条处方全部审核通过吗");
        View noData = audit.findViewById(R.id.tv_noData);
        // The no-data view appears only once both audited rows have left the list.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("pass", status("3001"));
        assertEquals("pass", status("3002"));
        // The audited rows are gone, so nothing is left to pass again.
        audit.findViewById(R.id.ll_bottom).findViewById(R.id.tv_pass).performClick();
        assertEquals("请至少选择一条记录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDosageThatIsNoNumberIsShownAsGiven() {
        synchronized (server.store()) {
            // Replaces the dosage of the first drug of prescription 3002 with a non-numeric word
            // before the list loads. The row then shows the word as it is, followed by the unit
            // suffix.
            HomeSupport.item(server, "recipes", "id", "3002").getAsJsonArray("detailData").get(0).getAsJsonObject().addProperty("dosage", "适量");
        }
        Activity audit = audit();
        assertNotNull(Views.withText(audit, "适量mg/次"));
    }

    @Test
    public void oneRowIsRejectedWithoutAReason() {
        Activity audit = audit(true);
        RecyclerView list = audit.findViewById(R.id.recyclerview);
        // The first row holds prescription 3001, as the status checks below confirm.
        View row = list.getChildAt(0);
        row.findViewById(R.id.tv_no_pass).performClick();
        // A single-row reject asks the same question as a bulk action, with a count of 1.
        confirm("您确定将已选择的1条处方全部审核不通过吗");
        waitFor(() -> "no_pass".equals(status("3001")));
        // Only the rejected row leaves, and 3002 keeps its initial status.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("initial", status("3002"));
    }

    @Test
    public void withoutACertificateNothingIsAudited() {
        Activity audit = audit();
        click(audit, R.id.rightToolbarTtitle);
        click(audit, R.id.ll_all_select);
        audit.findViewById(R.id.ll_bottom).findViewById(R.id.tv_no_pass).performClick();
        // With no local certificate, the reject stops at the toast before any request.
        assertEquals("本地证书不存在，可以选择下载证书", ShadowToast.getTextOfLatestToast());
        // Lets any pending work run, so a late status change would still show in the checks below.
        settle();
        assertEquals("initial", status("3001"));
        assertEquals("initial", status("3002"));
    }
}
