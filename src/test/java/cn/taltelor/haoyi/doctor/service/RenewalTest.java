/*
 * Drives the renewal review screen under Robolectric after a doctor login, waits for the loaded
 * request data, and then checks the intents the screen fires. Both tests build the screen from the
 * same intent helper, which carries an inquiryRecId extra. The first test runs the lifecycle by
 * hand through an ActivityController so it can tear the screen down. The second opens the screen
 * through Screens and adds the extras that switch its bottom bar to the chat entry.
 */
package cn.taltelor.haoyi.doctor.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.Screens;
import cn.taltelor.haoyi.doctor.support.Session;
import cn.taltelor.haoyi.doctor.support.Views;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.RefuseSetActivity;
import cn.taltelor.haoyi.doctor.view.continuation.ContinuationCheckActivity;
import cn.taltelor.haoyi.doctor.web.WebOutShowBarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Renewal review, opened as the renewal list opens it: the request, its prescriptions, refuse and the chat bar. */
public class RenewalTest extends AppTest {

    /**
     * Only the inquiryRecId extra is set, so the screen shows its default bottom bar unless a
     * caller adds more extras.
     */
    private static Intent review(String inquiryRecId) {
        return new Intent(MyApplication.getContext(), ContinuationCheckActivity.class).putExtra("inquiryRecId", inquiryRecId);
    }

    @Test
    public void aRequestShowsItsPrescriptionsAndRefusingOpensTheReason() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        // setup() runs create, start and resume, so loading begins; the controller is kept so
        // pause, stop and destroy can be driven at the end.
        ActivityController<ContinuationCheckActivity> controller = Robolectric.buildActivity(ContinuationCheckActivity.class, review("iq7001")).setup();
        Activity check = controller.get();
        // The fields fill in asynchronously, so the patient name is the signal that the request
        // has loaded before the other fields are read.
        waitFor(() -> "王芳".equals(text(check, R.id.tv_patientName)));
        assertEquals("女", text(check, R.id.tv_patientGender));
        // The expected diagnosis keeps its leading space because the text is compared exactly as
        // displayed.
        assertEquals(" 2型糖尿病", text(check, R.id.tv_diagnose));
        assertEquals("2024-05-21", text(check, R.id.tv_time));
        RecyclerView recipes = check.findViewById(R.id.recyclerview);
        View recipe = Views.row(recipes, 0);
        assertEquals("rp4001", ((TextView) recipe.findViewById(R.id.tv_recipeNo)).getText().toString());
        // Each prescription row holds its own nested drug list, found by the same view id inside
        // the row view.
        RecyclerView drugs = recipe.findViewById(R.id.recyclerview);
        assertEquals(2, drugs.getAdapter().getItemCount());
        assertEquals("阿卡波糖片", ((TextView) Views.row(drugs, 1).findViewById(R.id.tv_medicineName)).getText().toString());
        assertEquals(View.VISIBLE, check.findViewById(R.id.lay_bottom).getVisibility());

        // Refusing does not act at once: it must start the reason screen with this request's id
        // under the default extra key.
        click(check, R.id.tv_refuse);
        Intent refuse = Screens.awaitIntent(check);
        assertEquals(RefuseSetActivity.class.getName(), refuse.getComponent().getClassName());
        assertEquals("iq7001", refuse.getStringExtra("defaultIntentKey"));

        // After destroy, the application's current-activity tracking must no longer point at this
        // screen.
        controller.pause().stop().destroy();
        assertNotSame(check, MyApplication.getInstance().currentActivity());
    }

    @Test
    public void theChatBarRestartsTheConsultationAndOpensItsCase() {
        Session.login(server, context, Session.DOCTOR, "doctor123");
        // showButtonFlag and Status switch the screen to the chat bar instead of the default
        // bottom bar checked in the other test.
        Activity check = Screens.open(review("iq7002").putExtra("showButtonFlag", "showEnterChatRoom").putExtra("Status", 3));
        waitFor(() -> "张伟".equals(text(check, R.id.tv_patientName)));
        assertEquals(View.VISIBLE, check.findViewById(R.id.lay_bottomToChat).getVisibility());
        click(check, R.id.tv_gotoChatRoom);
        Intent web = Screens.awaitIntent(check);
        assertEquals(WebOutShowBarActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("Intent_URl").contains("inquiryRecId=iq7002"));
        // Entering the chat also changes the inquiry's stored status, which is read back once the
        // web screen intent has been seen.
        assertEquals(2, Doctor.find(server, "inquiries", "id", "iq7002").get("status").getAsInt());
    }
}
