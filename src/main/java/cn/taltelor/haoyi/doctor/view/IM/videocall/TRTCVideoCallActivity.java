/*
 * Runs one video call screen on top of a shared calling instance. The two static starters put the
 * peer's name and id, plus a flag when answering, into the Intent, and onCreate reads them either
 * to place the call or to show the accept and reject buttons. A delegate added in onCreate and
 * removed in onDestroy turns engine callbacks into status text or a toast followed by finish. The
 * buttons and the back key tell the engine to hang up or reject before the screen closes.
 */
package cn.taltelor.haoyi.doctor.view.IM.videocall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.utils.ToastUtil;
import cn.taltelor.haoyi.doctor.view.txCall.model.TRTCCalling;
import cn.taltelor.haoyi.doctor.view.txCall.model.TRTCCallingDelegate;
import cn.taltelor.haoyi.doctor.view.txCall.model.impl.TRTCCallingImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The video call screen: places a call to the given user, or answers the call of a sponsor (accept or reject);
 * hangs up, and closes when the call ends on the other side. No camera here: the screen shows who and the state.
 */
public class TRTCVideoCallActivity extends AppCompatActivity {
    /**
     * Intent keys shared by the two starters and onCreate; EXTRA_BEING_CALLED is read again in
     * onBackPressed.
     */
    private static final String EXTRA_PEER_ID = "peer_id";
    private static final String EXTRA_PEER_NAME = "peer_name";
    private static final String EXTRA_BEING_CALLED = "being_called";

    /**
     * Plain holder for a user's id, avatar and name; only userId and userName are read on this
     * screen.
     */
    public static class UserInfo {
        public String userId;
        public String userAvatar;
        public String userName;
    }

    private TRTCCalling mTRTCCalling;
    private TextView mStatus;

    /** Opens the screen and calls the (first) given user. */
    public static void startCallSomeone(Context context, UserInfo selfInfo, List<UserInfo> callUserInfoList) {
        // Every callee's name is joined with "、" for display, so users A and B show as "A、B",
        // while only the first user's id is dialled. An empty list throws at get(0).
        List<String> names = new ArrayList<>();
        for (UserInfo info : callUserInfoList) {
            names.add(info.userName);
        }
        Intent starter = new Intent(context, TRTCVideoCallActivity.class);
        starter.putExtra(EXTRA_PEER_NAME, TextUtils.join("、", names));
        starter.putExtra(EXTRA_PEER_ID, callUserInfoList.get(0).userId);
        context.startActivity(starter);
    }

    /** Opens the screen for a call from sponsorInfo; NEW_TASK since it may start from a service. */
    public static void startBeingCall(Context context, UserInfo selfInfo, UserInfo sponsorInfo, List<UserInfo> otherInvitingUserInfoList) {
        Intent starter = new Intent(context, TRTCVideoCallActivity.class);
        starter.putExtra(EXTRA_PEER_NAME, sponsorInfo.userName);
        starter.putExtra(EXTRA_PEER_ID, sponsorInfo.userId);
        // The flag makes onCreate show the answer buttons instead of dialling. It also makes the
        // back key reject rather than hang up while those buttons are still visible.
        starter.putExtra(EXTRA_BEING_CALLED, true);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trtc_video_call);
        ((TextView) findViewById(R.id.tv_call_peer_name)).setText(getIntent().getStringExtra(EXTRA_PEER_NAME));
        mStatus = findViewById(R.id.tv_call_status);
        // The delegate registered next is removed in onDestroy, so this screen stops getting
        // engine callbacks once it is gone.
        mTRTCCalling = TRTCCallingImpl.sharedInstance(this);
        mTRTCCalling.addDelegate(mDelegate);
        findViewById(R.id.btn_call_hangup).setOnClickListener(v -> {
            mTRTCCalling.hangup();
            finish();
        });
        findViewById(R.id.btn_call_reject).setOnClickListener(v -> {
            mTRTCCalling.reject();
            finish();
        });
        // Accepting keeps the screen open and swaps to the hang-up button; the status only changes
        // to connected when onUserEnter fires.
        findViewById(R.id.btn_call_accept).setOnClickListener(v -> {
            mTRTCCalling.accept();
            showAnswerButtons(false);
        });
        // A missing flag reads as false, so an Intent without it places an outgoing call to the id
        // in EXTRA_PEER_ID.
        if (getIntent().getBooleanExtra(EXTRA_BEING_CALLED, false)) {
            mStatus.setText(R.string.call_invited);
            showAnswerButtons(true);
        } else {
            mStatus.setText(R.string.call_waiting);
            mTRTCCalling.call(getIntent().getStringExtra(EXTRA_PEER_ID), TRTCCalling.TYPE_VIDEO_CALL);
        }
    }

    /**
     * Accept and reject are shown together, and hang-up is shown only while they are hidden.
     * onBackPressed reads the accept button's visibility to tell an incoming call that has not
     * been answered yet.
     */
    private void showAnswerButtons(boolean show) {
        findViewById(R.id.btn_call_accept).setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_call_reject).setVisibility(show ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_call_hangup).setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * message is a string resource id; the toast is shown before finish, and every remote ending
     * of the call goes through here.
     */
    private void close(int message) {
        ToastUtil.showMessage(message);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Only an incoming call still showing the accept button is rejected; outgoing calls and
        // incoming calls already accepted are hung up instead.
        if (getIntent().getBooleanExtra(EXTRA_BEING_CALLED, false)
                && findViewById(R.id.btn_call_accept).getVisibility() == View.VISIBLE) {
            mTRTCCalling.reject();
        } else {
            mTRTCCalling.hangup();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        mTRTCCalling.removeDelegate(mDelegate);
        super.onDestroy();
    }

    /**
     * Only callbacks that change the status text or end the call have bodies. onUserEnter marks
     * the call connected, and each ending callback closes the screen with its own message.
     */
    private final TRTCCallingDelegate mDelegate = new TRTCCallingDelegate() {
        @Override
        public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType) {
        }

        @Override
        public void onUserEnter(String userId) {
            mStatus.setText(R.string.call_connected);
        }

        @Override
        public void onUserLeave(String userId) {
        }

        @Override
        public void onReject(String userId) {
            close(R.string.call_rejected);
        }

        @Override
        public void onNoResp(String userId) {
            close(R.string.call_no_response);
        }

        @Override
        public void onLineBusy(String userId) {
            close(R.string.call_line_busy);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
        }

        @Override
        public void onCallEnd() {
            close(R.string.call_ended);
        }

        @Override
        public void onError(int code, String errorInfo) {
            // The engine's error text is shown as is rather than through a string resource, and
            // the error code is not used.
            ToastUtil.showMessage(errorInfo);
            finish();
        }

        @Override
        public void onUserVoiceVolume(Map<String, Integer> volumeMap) {
        }

        @Override
        public void onGroupCallInviteeListUpdate(List<String> userIdList) {
        }

        @Override
        public void onCallingCancel() {
            close(R.string.call_cancelled);
        }

        @Override
        public void onCallingTimeout() {
            // A timeout shows the same message as onNoResp, so the user cannot tell these two
            // endings apart.
            close(R.string.call_no_response);
        }
    };
}
