/*
 * Runs one-to-one calls for the logged-in user by sharing one set of state fields (inviteId,
 * peerId, roomId, inRoom) between the public actions and the two listeners. The caller picks a
 * room, enters it first, then sends an invitation whose JSON data carries call_type and room_id.
 * On the callee, signalingListener stores the invitation and reports onInvited; accept() answers
 * it and enters the same room. Rejection, cancel, timeout or the peer leaving the room all go
 * through endCall, which leaves the room and clears the state. Invitations arrive only after
 * initListener has registered the current user.
 */
package cn.taltelor.haoyi.doctor.view.txCall.model.impl;

import android.content.Context;

import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.view.txCall.model.TRTCCalling;
import cn.taltelor.haoyi.doctor.view.txCall.model.TRTCCallingDelegate;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCSignaling;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One-to-one calls of the logged-in user: invitations go over the call signalling, the media over a TRTC room
 * that both sides enter once the callee accepts. Every event reaches the registered delegates.
 */
public class TRTCCallingImpl implements TRTCCalling {
    /** Seconds an invitation waits for an answer. */
    private static final int TIME_OUT_COUNT = 30;
    /**
     * Reject data sent when an invitation arrives during another call; onInviteeRejected compares
     * it to report onLineBusy rather than onReject.
     */
    private static final String LINE_BUSY = "line_busy";
    /**
     * Process-wide instance; sharedInstance replaces its context with the application context on
     * every call, so no Activity is held.
     */
    private static TRTCCallingImpl sInstance;

    /**
     * addDelegate ignores duplicates; report loops over a copy, so a delegate may remove itself
     * inside a callback.
     */
    private final List<TRTCCallingDelegate> delegates = new ArrayList<>();
    private Context context;
    /**
     * User whose signalling listener is registered; call() compares it with the current login to
     * find a changed user.
     */
    private String listeningUser;
    /** The invitation being placed or answered, and the other side of it. */
    private String inviteId;
    /**
     * roomListener ends the call only when this user leaves the room.
     */
    private String peerId;
    /**
     * The caller picks this at random; the callee takes it from the invitation data.
     */
    private int roomId;
    /** Whether this side is in the call's room. */
    private boolean inRoom;

    public static synchronized TRTCCalling sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCallingImpl();
        }
        sInstance.context = context.getApplicationContext();
        return sInstance;
    }

    private String selfId() {
        LoginStatusModel model = MySpManger.getLoginUserInfoModel(context);
        return model == null ? null : model.getUserId();
    }

    /** Listens for the invitations to the logged-in user (and no longer to a user logged in before). */
    public void initListener() {
        // The old user's listener is removed before the new one is set; with nobody logged in,
        // listeningUser becomes null and no listener is registered.
        String self = selfId();
        if (listeningUser != null) {
            TRTCSignaling.getInstance().setListener(listeningUser, null);
        }
        listeningUser = self;
        if (self != null) {
            TRTCSignaling.getInstance().setListener(self, signalingListener);
        }
    }

    @Override
    public void addDelegate(TRTCCallingDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    @Override
    public void removeDelegate(TRTCCallingDelegate delegate) {
        delegates.remove(delegate);
    }

    private interface Callback {
        void on(TRTCCallingDelegate delegate);
    }

    private void report(Callback callback) {
        for (TRTCCallingDelegate delegate : new ArrayList<>(delegates)) {
            callback.on(delegate);
        }
    }

    @Override
    public void call(String userId, int type) {
        String self = selfId();
        if (self == null) {
            report(d -> d.onError(-1, "未登录"));
            return;
        }
        // A non-null inviteId means an invitation is pending in either direction; inRoom means a
        // call is already running.
        if (inviteId != null || inRoom) {
            report(d -> d.onError(-1, "正在通话中"));
            return;
        }
        if (!self.equals(listeningUser)) {
            initListener();
        }
        peerId = userId;
        // nextInt(MAX_VALUE - 1) gives 0 to MAX_VALUE - 2, so adding 1 keeps the room id between 1
        // and MAX_VALUE - 1; for example, a draw of 0 becomes room 1.
        roomId = new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        // The caller enters before inviting; being in the room while an invitation is still
        // pending is what onInvitationTimeout uses to tell the caller from the callee.
        enterRoom(self);
        JSONObject data = new JSONObject();
        try {
            data.put("call_type", type);
            data.put("room_id", roomId);
        } catch (JSONException e) {
            // put only throws for a null name, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        // The returned id is what every later signalling callback is matched against.
        inviteId = TRTCSignaling.getInstance().invite(self, userId, data.toString(), TIME_OUT_COUNT);
    }

    @Override
    public void accept() {
        String self = selfId();
        if (inviteId == null || self == null) {
            return;
        }
        TRTCSignaling.getInstance().accept(inviteId, "");
        // Clearing inviteId before entering makes a later hangup take the in-call path instead of
        // cancelling.
        inviteId = null;
        enterRoom(self);
    }

    @Override
    public void reject() {
        // Only a callee still ringing can reject; for a caller already in the room, this does
        // nothing.
        if (inviteId != null && !inRoom) {
            TRTCSignaling.getInstance().reject(inviteId, "");
            endCall();
        }
    }

    @Override
    public void hangup() {
        // Caller still ringing: cancel the invitation. Callee ringing: reject it. In an accepted
        // call (inRoom, no inviteId): only leave the room, and the peer sees
        // onRemoteUserLeaveRoom. endCall runs again after reject, which is harmless because the
        // state is already cleared.
        if (inRoom && inviteId != null) {
            TRTCSignaling.getInstance().cancel(inviteId, "");
        } else if (!inRoom) {
            reject();
        }
        endCall();
    }

    private void enterRoom(String self) {
        TRTCCloud cloud = TRTCCloud.sharedInstance(context);
        // The room listener is set on every entry; roomId must already hold the call's room.
        cloud.setListener(roomListener);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = self;
        params.roomId = roomId;
        cloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        inRoom = true;
    }

    private void endCall() {
        // exitRoom only when this side entered a room; roomId is left as is and overwritten by the
        // next call or invitation.
        if (inRoom) {
            TRTCCloud.sharedInstance(context).exitRoom();
        }
        inRoom = false;
        inviteId = null;
        peerId = null;
    }

    private final TRTCCloudListener roomListener = new TRTCCloudListener() {
        @Override
        public void onRemoteUserEnterRoom(String userId) {
            report(d -> d.onUserEnter(userId));
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            report(d -> d.onUserLeave(userId));
            // One-to-one: the call ends when the other side leaves.
            if (inRoom && userId.equals(peerId)) {
                // State is cleared before onCallEnd, so a delegate that starts a new call from
                // that callback passes the busy check.
                endCall();
                report(TRTCCallingDelegate::onCallEnd);
            }
        }
    };

    private final TRTCSignaling.Listener signalingListener = new TRTCSignaling.Listener() {
        @Override
        public void onReceiveNewInvitation(String id, String inviter, List<String> inviteeList, String data) {
            // Data that does not parse, or that lacks either key, drops the invitation with no
            // answer to the inviter.
            int type;
            int room;
            try {
                JSONObject json = new JSONObject(data);
                type = json.getInt("call_type");
                room = json.getInt("room_id");
            } catch (JSONException e) {
                return;
            }
            if (inviteId != null || inRoom) {
                // Busy: the inviter gets LINE_BUSY and the current call is left untouched.
                TRTCSignaling.getInstance().reject(id, LINE_BUSY);
                return;
            }
            inviteId = id;
            peerId = inviter;
            roomId = room;
            report(d -> d.onInvited(inviter, inviteeList, false, type));
        }

        @Override
        public void onInviteeAccepted(String id, String invitee, String data) {
            if (id.equals(inviteId)) {
                // The callee now enters the room, which reports onUserEnter.
                inviteId = null;
            }
        }

        @Override
        public void onInviteeRejected(String id, String invitee, String data) {
            // Callbacks for any other invitation id are ignored here and in the handlers below.
            if (id.equals(inviteId)) {
                endCall();
                if (LINE_BUSY.equals(data)) {
                    report(d -> d.onLineBusy(invitee));
                } else {
                    report(d -> d.onReject(invitee));
                }
            }
        }

        @Override
        public void onInvitationCancelled(String id, String inviter, String data) {
            if (id.equals(inviteId)) {
                endCall();
                report(TRTCCallingDelegate::onCallingCancel);
            }
        }

        @Override
        public void onInvitationTimeout(String id, List<String> inviteeList) {
            if (!id.equals(inviteId)) {
                return;
            }
            // Only the caller is in the room while an invitation is pending, because the callee
            // enters only after accept clears inviteId; this is read before endCall resets inRoom.
            boolean caller = inRoom;
            endCall();
            if (caller) {
                // One-to-one: the first invitee is the only one.
                report(d -> d.onNoResp(inviteeList.get(0)));
            } else {
                report(TRTCCallingDelegate::onCallingTimeout);
            }
        }
    };
}
