/*
 * Plays the patient's device in video-call tests. It registers itself as the signalling listener
 * under its own id and owns one TRTCCloud whose room listener is set in the constructor. Outgoing
 * actions go through the shared TRTCSignaling instance and the cloud, and every callback from
 * either is appended as a short string to events, which the tests assert on. inviteId and data
 * hold the current invitation, set either by call or by onReceiveNewInvitation, and must be set
 * before accept, reject or cancel.
 */
package cn.taltelor.haoyi.doctor.video;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCSignaling;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The patient's side of a video call, the host's part: the patient's device on the TRTC stand-in, noting what it hears. */
class Patient implements TRTCSignaling.Listener {
    final String id;
    final List<String> events = new ArrayList<>();
    private final TRTCCloud cloud = new TRTCCloud();
    private String inviteId;
    private String data;

    Patient(String id) {
        this.id = id;
        TRTCSignaling.getInstance().setListener(id, this);
        cloud.setListener(new TRTCCloudListener() {
            @Override
            public void onRemoteUserEnterRoom(String userId) {
                events.add("enter " + userId);
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                events.add("leave " + userId);
            }
        });
    }

    /** Calls the doctor as the patient's app does: a video call in a room of its own. */
    void call(String doctor, int roomId) {
        // The room id travels inside the invitation data and enterRoom parses it back out, so the
        // patient joins the room named in the invitation; roomId 4242 gives
        // {"call_type":2,"room_id":4242}.
        data = "{\"call_type\":2,\"room_id\":" + roomId + "}";
        inviteId = TRTCSignaling.getInstance().invite(id, doctor, data, 30);
        enterRoom();
    }

    void accept() {
        TRTCSignaling.getInstance().accept(inviteId, "");
        // data here is the doctor's invitation data stored by onReceiveNewInvitation, so the
        // patient joins the room the doctor named.
        enterRoom();
    }

    void reject() {
        TRTCSignaling.getInstance().reject(inviteId, "");
    }

    void cancel() {
        TRTCSignaling.getInstance().cancel(inviteId, "");
        cloud.exitRoom();
    }

    void hangUp() {
        cloud.exitRoom();
    }

    /** Leaves the call and the stand-in, as the test ends. */
    void leave() {
        cloud.exitRoom();
        // Unregisters this id from the shared signalling instance, which lives on past any one
        // Patient.
        TRTCSignaling.getInstance().setListener(id, null);
    }

    private void enterRoom() {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = id;
        try {
            params.roomId = new JSONObject(data).getInt("room_id");
        } catch (JSONException e) {
            // Invitation data without a readable room_id fails the test as an assertion instead of
            // a checked exception.
            throw new AssertionError(e);
        }
        cloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    @Override
    public void onReceiveNewInvitation(String inviteID, String inviter, List<String> inviteeList, String data) {
        // Keeps the inviter's id and data so that accept or reject answer this invitation and
        // enterRoom joins its room.
        this.inviteId = inviteID;
        this.data = data;
        events.add("invited by " + inviter);
    }

    @Override
    public void onInviteeAccepted(String inviteID, String invitee, String data) {
        events.add("accepted by " + invitee);
    }

    @Override
    public void onInviteeRejected(String inviteID, String invitee, String data) {
        events.add("rejected by " + invitee);
    }

    @Override
    public void onInvitationCancelled(String inviteID, String inviter, String data) {
        events.add("cancelled by " + inviter);
    }

    @Override
    public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
        events.add("timeout");
    }
}
