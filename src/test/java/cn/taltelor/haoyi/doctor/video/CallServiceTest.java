/*
 * Drives the incoming-call path end to end. After the doctor logs in, the test pulls the
 * CallService start intent from Robolectric's queue and creates the service by hand, then has a
 * test Patient invite the doctor. The service's reaction shows up as a new-task start of
 * TRTCVideoCallActivity, which ring opens. The tests then press accept or reject on that screen,
 * or let the patient cancel or hang up, and check both the screen's state and what the patient's
 * listeners recorded.
 */
package cn.taltelor.haoyi.doctor.video;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.service.CallService;
import cn.taltelor.haoyi.doctor.view.IM.videocall.TRTCVideoCallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CallService, started after login, rings the doctor with the patient's call. */
public class CallServiceTest extends VideoTest {

    /** Logs in and runs the CallService that the login started, as the device does. */
    private CallService loginAndRunCallService() {
        loginDoctor();
        ShadowApplication app = shadowOf((Application) context);
        Intent started;
        // Robolectric only queues the intents of started services and runs none of them, so this
        // loop skips any other service started at login until it reaches CallService, failing if
        // the queue runs dry first.
        do {
            started = app.getNextStartedService();
            assertNotNull("CallService was not started", started);
        } while (!CallService.class.getName().equals(started.getComponent().getClassName()));
        // Only create() is driven on the controller; the start intent is passed so the service is
        // built with the same intent the login used.
        ServiceController<CallService> service = Robolectric.buildService(CallService.class, started).create();
        keep(service);
        // Drains the screens the login queued, so that ring's waitFor sees only the activity
        // started by the incoming call.
        while (app.getNextStartedActivity() != null) {
            // the screens of the login walk
        }
        return service.get();
    }

    /** The call screen the service opens for the patient's invitation. */
    private Activity ring(Patient patient) {
        patient.call("u1001", 4242);
        // A one-slot array lets the lambda store the intent it finds, since a lambda may only
        // capture effectively final locals.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf((Application) context).getNextStartedActivity()) != null);
        assertEquals(TRTCVideoCallActivity.class.getName(), found[0].getComponent().getClassName());
        // The screen is started from a service rather than an activity, so the intent has to carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((found[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return open(found[0]);
    }

    @Test
    public void anIncomingCallIsAnsweredFromTheCallScreen() {
        CallService service = loginAndRunCallService();
        // The service must have called startForeground while being created, or there is no last
        // foreground notification to read here.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("正在运行中", notification.extras.getString(Notification.EXTRA_TEXT));
        Patient patient = patient("p2001");
        Activity call = ring(patient);
        assertEquals("张伟", text(call, R.id.tv_call_peer_name));
        assertEquals("邀请您进行视频通话", text(call, R.id.tv_call_status));
        click(call, R.id.btn_call_accept);
        settle();
        // The accept both answers the invitation, heard by the patient's signalling listener, and
        // joins the room, heard by its room listener as the doctor entering.
        assertTrue(patient.events.contains("accepted by u1001"));
        assertTrue(patient.events.contains("enter u1001"));
        assertEquals("通话中", text(call, R.id.tv_call_status));
        patient.hangUp();
        settle();
        assertTrue(call.isFinishing());
    }

    @Test
    public void anIncomingCallIsRejectedOrCancelled() {
        loginAndRunCallService();
        Patient patient = patient("p2002");
        Activity rejected = ring(patient);
        assertEquals("王芳", text(rejected, R.id.tv_call_peer_name));
        click(rejected, R.id.btn_call_reject);
        settle();
        assertTrue(rejected.isFinishing());
        assertTrue(patient.events.contains("rejected by u1001"));
        // The same patient rings again; call() overwrites its inviteId, so the cancel below
        // targets this second invitation.
        Activity cancelled = ring(patient);
        patient.cancel();
        settle();
        assertTrue(cancelled.isFinishing());
        assertEquals("对方已取消", ShadowToast.getTextOfLatestToast());
    }
}
