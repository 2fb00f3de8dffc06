// Stand-in for the TRTC SDK's definitions: the room parameters and the call scene (no TRTC SDK here).
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;

    public static class TRTCParams {
        public String userId;
        public int roomId;
    }
}
