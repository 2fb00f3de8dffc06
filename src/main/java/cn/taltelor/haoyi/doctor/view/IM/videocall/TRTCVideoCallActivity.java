package cn.taltelor.haoyi.doctor.view.IM.videocall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.taltelor.haoyi.doctor.R;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the TRTC video call screen: shows the peer's name and a hang-up button; no TRTC SDK here, so no audio or video. */
public class TRTCVideoCallActivity extends AppCompatActivity {
    private static final String EXTRA_PEER_NAME = "peer_name";

    public static class UserInfo {
        public String userId;
        public String userAvatar;
        public String userName;
    }

    /** Opens the screen for a call to the given users. */
    public static void startCallSomeone(Context context, UserInfo selfInfo, List<UserInfo> callUserInfoList) {
        List<String> names = new ArrayList<>();
        for (UserInfo info : callUserInfoList) {
            names.add(info.userName);
        }
        Intent starter = new Intent(context, TRTCVideoCallActivity.class);
        starter.putExtra(EXTRA_PEER_NAME, TextUtils.join("、", names));
        context.startActivity(starter);
    }

    /** Opens the screen for a call from sponsorInfo; NEW_TASK since it may start from a service. */
    public static void startBeingCall(Context context, UserInfo selfInfo, UserInfo sponsorInfo, List<UserInfo> otherInvitingUserInfoList) {
        Intent starter = new Intent(context, TRTCVideoCallActivity.class);
        starter.putExtra(EXTRA_PEER_NAME, sponsorInfo.userName);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trtc_video_call);
        ((TextView) findViewById(R.id.tv_call_peer_name)).setText(getIntent().getStringExtra(EXTRA_PEER_NAME));
        findViewById(R.id.btn_call_hangup).setOnClickListener(v -> finish());
    }
}
