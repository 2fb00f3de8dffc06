// Stand-in for the TRTC SDK's room listener: the room events of the in-memory TRTCCloud stand-in, on the main thread.
package com.tencent.trtc;

public abstract class TRTCCloudListener {
    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }
}
