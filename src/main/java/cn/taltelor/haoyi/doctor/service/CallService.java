/*
 * Keeps a foreground service running that reacts to incoming calls. start launches it at most once
 * per run, onCreate posts the ongoing notification and registers a delegate on the shared
 * TRTCCalling instance, and onDestroy removes that delegate again. On an invitation the delegate
 * fetches the caller's profile from the server and, for video calls only, opens
 * TRTCVideoCallActivity with the logged-in user's stored info and the caller's info. Every other
 * call event is ignored here.
 */
package cn.taltelor.haoyi.doctor.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.im.UserInfoBean;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.view.IM.videocall.TRTCVideoCallActivity;
import cn.taltelor.haoyi.doctor.view.txCall.model.TRTCCalling;
import cn.taltelor.haoyi.doctor.view.txCall.model.TRTCCallingDelegate;
import cn.taltelor.haoyi.doctor.view.txCall.model.impl.TRTCCallingImpl;

import com.blankj.utilcode.util.ServiceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallService extends Service {

    private static final int NOTIFICATION_ID = 1001;

    private String userSign;
    private TRTCCalling mTRTCCalling;

    public static void start(Context context) {
        // Returning early when the service already runs keeps repeated calls from delivering extra
        // start intents.
        if (ServiceUtils.isServiceRunning(CallService.class)) return;
        Intent starter = new Intent(context, CallService.class);
        // From Android O a start from the background must use startForegroundService, which in
        // turn obliges onCreate to call startForeground.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(starter);
        } else {
            context.startService(starter);
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, CallService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called before the calling setup so the foreground requirement from
        // startForegroundService is met first.
        startForeground(NOTIFICATION_ID, createForegroundNotification());
        initTRTCCallingData();
    }

    private Notification createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String channelId = "notification_channel_id_01";
        String channelName = "TRTC Foreground Service Notification";
        // Channels exist only from Android O; on older versions the channel id passed to the
        // builder has no effect.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Channel description");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText("正在运行中");
        notificationBuilder.setWhen(System.currentTimeMillis());

        return notificationBuilder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this service's delegate is removed; the shared instance itself is not torn down
        // here.
        if (mTRTCCalling != null) {
            mTRTCCalling.removeDelegate(mTRTCCallingDelegate);
        }
    }

    private void initTRTCCallingData() {
        // The shared instance is used rather than a new one; initListener is reached only when it
        // is the concrete TRTCCallingImpl.
        mTRTCCalling = TRTCCallingImpl.sharedInstance(this);
        mTRTCCalling.addDelegate(mTRTCCallingDelegate);
        if (mTRTCCalling instanceof TRTCCallingImpl) {
            ((TRTCCallingImpl) mTRTCCalling).initListener();
        }
    }

    /**
     * Only onInvited does any work; every other callback is empty.
     */
    private TRTCCallingDelegate mTRTCCallingDelegate = new TRTCCallingDelegate() {
        @Override
        public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType) {

            Map<String, String> params = new HashMap<>();
            // sponsor is used as the user id in the profile lookup path, and no query parameters
            // are sent.
            ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + "ih-platuser/user/p/getUserById/" + sponsor, params, new BaseApiCallback() {
                @Override
                protected void onAPISuccess(String body) {

                    UserInfoBean userInfoBean = FastJsonUtil.getObject(body, UserInfoBean.class);
                    // 2 = video call
                    if (callType == 2) {

                        TRTCVideoCallActivity.UserInfo myInfo = new TRTCVideoCallActivity.UserInfo();
                        LoginStatusModel model = MySpManger.getLoginUserInfoModel(CallService.this);
                        // Without a stored login no call screen opens; a null profile from the
                        // server still opens it, but with an empty peer info.
                        if (model != null) {
                            myInfo.userId = (model.getUserId());
                            myInfo.userAvatar = (model.getPhoto());
                            myInfo.userName = (model.getStaffName());

                            TRTCVideoCallActivity.UserInfo peerInfo = new TRTCVideoCallActivity.UserInfo();
                            if(userInfoBean != null) {
                                peerInfo.userId = (userInfoBean.getId());
                                peerInfo.userAvatar = (userInfoBean.getId());
                                peerInfo.userName = (userInfoBean.getName());
                            }

                            TRTCVideoCallActivity.startBeingCall(CallService.this, myInfo, peerInfo, null);
                        }
                    }
                }

                @Override
                protected void onAPIFailure(String err) {
                }
            });
        }

        @Override
        public void onGroupCallInviteeListUpdate(List<String> userIdList) {
        }

        @Override
        public void onUserEnter(String userId) {
        }

        @Override
        public void onUserLeave(String userId) {
        }

        @Override
        public void onReject(String userId) {
        }

        @Override
        public void onNoResp(String userId) {
        }

        @Override
        public void onLineBusy(String userId) {
        }

        @Override
        public void onCallingCancel() {
        }

        @Override
        public void onCallingTimeout() {
        }

        @Override
        public void onCallEnd() {
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
        }

        @Override
        public void onUserVoiceVolume(Map<String, Integer> volumeMap) {
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
        }

        @Override
        public void onError(int errCode, String errMsg) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
