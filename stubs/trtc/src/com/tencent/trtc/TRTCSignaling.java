// Stand-in for the IM signalling that carries TRTC call invitations (no IM cloud here): an invitation travels in
// memory from the inviter to the listener of the invitee's user id in this process; answers, cancels and the
// timeout travel back the same way, on the main thread.
package com.tencent.trtc;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCSignaling {
    public interface Listener {
        void onReceiveNewInvitation(String inviteID, String inviter, List<String> inviteeList, String data);

        void onInviteeAccepted(String inviteID, String invitee, String data);

        void onInviteeRejected(String inviteID, String invitee, String data);

        void onInvitationCancelled(String inviteID, String inviter, String data);

        void onInvitationTimeout(String inviteID, List<String> inviteeList);
    }

    private static final TRTCSignaling INSTANCE = new TRTCSignaling();

    private final Map<String, Listener> listeners = new HashMap<>();
    /** Open invitations: id -> {inviter, invitee}. */
    private final Map<String, String[]> invitations = new HashMap<>();
    private int nextId = 1;

    public static TRTCSignaling getInstance() {
        return INSTANCE;
    }

    /** The listener of this user's device (one a user); null removes it. */
    public synchronized void setListener(String userId, Listener listener) {
        if (listener == null) {
            listeners.remove(userId);
        } else {
            listeners.put(userId, listener);
        }
    }

    /** Sends an invitation; with no answer within timeoutSeconds both sides are told it timed out. */
    public synchronized String invite(String inviter, String invitee, String data, int timeoutSeconds) {
        String id = "invite-" + nextId++;
        invitations.put(id, new String[]{inviter, invitee});
        List<String> invitees = Collections.singletonList(invitee);
        deliver(invitee, l -> l.onReceiveNewInvitation(id, inviter, new ArrayList<>(invitees), data));
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            String[] open;
            synchronized (this) {
                open = invitations.remove(id);
            }
            if (open != null) {
                deliver(inviter, l -> l.onInvitationTimeout(id, invitees));
                deliver(invitee, l -> l.onInvitationTimeout(id, invitees));
            }
        }, timeoutSeconds * 1000L);
        return id;
    }

    public void accept(String inviteID, String data) {
        String[] open = close(inviteID);
        if (open != null) {
            deliver(open[0], l -> l.onInviteeAccepted(inviteID, open[1], data));
        }
    }

    public void reject(String inviteID, String data) {
        String[] open = close(inviteID);
        if (open != null) {
            deliver(open[0], l -> l.onInviteeRejected(inviteID, open[1], data));
        }
    }

    public void cancel(String inviteID, String data) {
        String[] open = close(inviteID);
        if (open != null) {
            deliver(open[1], l -> l.onInvitationCancelled(inviteID, open[0], data));
        }
    }

    private synchronized String[] close(String inviteID) {
        return inviteID == null ? null : invitations.remove(inviteID);
    }

    private interface Event {
        void deliver(Listener listener);
    }

    private void deliver(String userId, Event event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Listener listener;
            synchronized (this) {
                listener = listeners.get(userId);
            }
            if (listener != null) {
                event.deliver(listener);
            }
        });
    }
}
