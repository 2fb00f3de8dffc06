// Stand-in for the TRTC SDK's room (a device and renderer that can't run here): no camera, audio or video;
// the clouds of this process meet in in-memory rooms and tell each other who enters and leaves, on the main thread.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {
    private static final Map<Integer, List<TRTCCloud>> ROOMS = new HashMap<>();
    private static TRTCCloud shared;

    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;

    /** The cloud of this app; another side of a call (another device) makes its own with the constructor. */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (shared == null) {
            shared = new TRTCCloud();
        }
        return shared;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Enters the room (leaving the one it is in); the members already there and this cloud learn of each other. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        exitRoom();
        List<TRTCCloud> members;
        synchronized (ROOMS) {
            members = ROOMS.get(params.roomId);
            if (members == null) {
                members = new ArrayList<>();
                ROOMS.put(params.roomId, members);
            }
            this.params = params;
            for (TRTCCloud member : members) {
                member.post(l -> l.onRemoteUserEnterRoom(params.userId));
                String other = member.params.userId;
                post(l -> l.onRemoteUserEnterRoom(other));
            }
            members.add(this);
        }
    }

    /** Leaves the room; the members left there learn it. Does nothing outside a room. */
    public void exitRoom() {
        TRTCCloudDef.TRTCParams left = params;
        if (left == null) {
            return;
        }
        synchronized (ROOMS) {
            List<TRTCCloud> members = ROOMS.get(left.roomId);
            members.remove(this);
            if (members.isEmpty()) {
                ROOMS.remove(left.roomId);
            }
            params = null;
            for (TRTCCloud member : members) {
                member.post(l -> l.onRemoteUserLeaveRoom(left.userId, 0));
            }
        }
    }

    private interface Event {
        void deliver(TRTCCloudListener listener);
    }

    private void post(Event event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                event.deliver(listener);
            }
        });
    }
}
