/*
 * Tests the outgoing call. With u1001 saved as the logged-in doctor and a Patient p2001 listening,
 * callPatient starts TRTCVideoCallActivity through startCallSomeone from a bare activity and opens
 * the intent that call produced. Each test then drives either the patient (accept, reject, hang
 * up) or the doctor's screen (hang-up button, back key, a wait on the main looper's clock). It
 * checks the screen's status text, whether it finishes, the latest toast and the events the
 * patient recorded.
 */
package cn.taltelor.haoyi.doctor.video;

import android.app.Activity;
import android.content.Intent;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.view.IM.videocall.TRTCVideoCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor's video call to a patient over the TRTC stand-in; the test's patient answers. */
public class VideoCallTest extends VideoTest {
    private Patient patient;

    @Before
    public void loggedIn() {
        // The account's model JSON from the server store is saved as the login, so the call screen
        // has a logged-in user without passing through the login screens.
        MySpManger.saveLoginUserInfoModel(context, server.store().account("u1001").getAsJsonObject("model").toString());
        patient = patient("p2001");
    }

    /** The call screen as startCallSomeone opens it from the order list. */
    private Activity callPatient() {
        // A plain Activity serves as the caller, so the intent startCallSomeone fires can be read
        // from its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TRTCVideoCallActivity.UserInfo self = new TRTCVideoCallActivity.UserInfo();
        self.userId = "u1001";
        TRTCVideoCallActivity.UserInfo peer = new TRTCVideoCallActivity.UserInfo();
        peer.userId = "p2001";
        peer.userName = "张伟";
        TRTCVideoCallActivity.startCallSomeone(from, self, Collections.singletonList(peer));
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity call = open(intent);
        settle();
        return call;
    }

    @Test
    public void theAnsweredCallEndsWhenThePatientHangsUp() {
        Activity call = callPatient();
        assertEquals("张伟", text(call, R.id.tv_call_peer_name));
        assertEquals("正在等待对方接受邀请…", text(call, R.id.tv_call_status));
        // Comparing the whole list proves the invitation arrived exactly once and that nothing
        // else was recorded before the patient acts.
        assertEquals(Collections.singletonList("invited by u1001"), patient.events);
        patient.accept();
        settle();
        assertEquals("通话中", text(call, R.id.tv_call_status));
        // The patient joined the room when accepting, so its room listener now reports the doctor
        // entering.
        assertTrue(patient.events.contains("enter u1001"));
        patient.hangUp();
        settle();
        assertTrue(call.isFinishing());
        assertEquals("通话结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hangingUpCancelsTheInvitationOrLeavesTheCall() {
        Activity unanswered = callPatient();
        // Before the patient answers, hang-up must cancel the invitation; the second half shows
        // that after an answer the same button leaves the room, which the patient hears as "leave
        // u1001".
        click(unanswered, R.id.btn_call_hangup);
        settle();
        assertTrue(unanswered.isFinishing());
        assertTrue(patient.events.contains("cancelled by u1001"));
        Activity answered = callPatient();
        patient.accept();
        settle();
        click(answered, R.id.btn_call_hangup);
        settle();
        assertTrue(answered.isFinishing());
        assertTrue(patient.events.contains("leave u1001"));
    }

    @Test
    public void theBackKeyCancelsTheInvitation() {
        Activity call = callPatient();
        call.onBackPressed();
        settle();
        assertTrue(call.isFinishing());
        assertTrue(patient.events.contains("cancelled by u1001"));
    }

    @Test
    public void aRejectedOrUnansweredCallClosesTheScreen() {
        Activity rejected = callPatient();
        patient.reject();
        settle();
        assertTrue(rejected.isFinishing());
        assertEquals("对方已拒绝", ShadowToast.getTextOfLatestToast());
        Activity unanswered = callPatient();
        // Advances the main looper's clock by 29 seconds: the screen must still be open. The next
        // second reaches 30 seconds, after which the screen closes with its no-answer toast and
        // the patient gets the timeout callback.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(unanswered.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(unanswered.isFinishing());
        assertEquals("对方无应答", ShadowToast.getTextOfLatestToast());
        assertTrue(patient.events.contains("timeout"));
    }
}
