/*
 * Handles callbacks from the vendor push library. When a notification is clicked, the vendor name
 * in action is mapped to a code, and only the "xiaomi" code has behaviour: it opens a one-to-one
 * chat with the sender read from the message content, or the welcome screen if the IM SDK is not
 * logged in. When a new push token arrives, the vendor is mapped to an offline-push certificate ID
 * and registered with the Tencent IM offline push manager. The two receive callbacks do nothing.
 */
package cn.taltelor.haoyi.doctor.broadcast;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.model.message.XiaoMiMessageBean;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;
import cn.taltelor.haoyi.doctor.view.welcome.WelcomeActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.yz.pushlib.PushMessageReceiver;
import com.yz.pushlib.bean.MessageDataBean;

public class YZPushMessageReceiver extends PushMessageReceiver {

    /** 通知点击回调 */
    @Override
    protected void onNotificationMessageClicked(MessageDataBean bean, String action) {
        // An action that matches no case leaves pushType at -1, which matches no case in the
        // second switch, so the click is ignored.
        int pushType = -1;
        // A null action is replaced by "" because switching on a null String throws
        // NullPointerException.
        switch (action == null ? "" : action) {
            case "xiaomi":
                pushType = 0;
                break;
            case "huawei":
                pushType = 1;
                break;
            case "oppo":
                pushType = 3;
                break;
            case "vivo":
                pushType = 2;
                break;
        }
        switch (pushType) {
            case 1:
                break;

            case 0:
                // The IM login is checked before anything is parsed. If it is not logged in, the
                // welcome screen opens and the click's sender is dropped, so no chat opens after
                // login.
                if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                    Intent intentLogin = new Intent();
                    intentLogin.setClass(MyApplication.getContext(), WelcomeActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context, not from an activity. CLEAR_TOP with SINGLE_TOP reuses an existing
                    // welcome instance instead of stacking a new one.
                    intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApplication.getContext().startActivity(intentLogin);
                    return;
                }
                if (bean.getContent()==null){
                    return;
                }
                // The content is JSON. The sender id is read from its entity object.
                XiaoMiMessageBean xiaoMiMessageBean = GsonUtils.fromJson(bean.getContent(), XiaoMiMessageBean.class);
                // A missing entity or an empty sender ends the click handling quietly, without
                // opening a chat.
                if (xiaoMiMessageBean.getEntity() == null || TextUtils.isEmpty(xiaoMiMessageBean.getEntity().getSender())) {
                    return;
                }
                String senderXi =  xiaoMiMessageBean.getEntity().getSender();
                // Opens the single chat screen keyed by the sender id from the payload.
                SingleChatTxActivity.start(MyApplication.getContext(), senderXi);
                break;

            case 3:
                break;

            case 2:
                break;
        }

    }


    @Override
    protected void onPushNewToken(String regId, String action) {
        Log.i("tag", "IM离线推送onPushNewToken" + regId);
        // 按推送厂商选择对应的离线推送证书 ID
        long appId = -1;
        // An unknown or missing action leaves appId at -1, so the token is not registered and only
        // the else branch logs.
        switch (action == null ? "" : action) {
            case "xiaomi":
                appId = Long.parseLong("13970");
                break;
            case "huawei":
                appId = Long.parseLong("13972");
                break;
            case "oppo":
                appId = Long.parseLong("13975");
                break;
            case "vivo":
                appId = Long.parseLong("13977");
                break;
        }
        // A null regId also skips registration, so the else branch covers both an unknown vendor
        // and a missing token.
        if (appId != -1 && null != regId) {
            V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(appId, regId);
            // Registration runs asynchronously. Success and failure are only logged, so a failed
            // registration is not retried here.
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.e("tag", "IM离线推送设置成功，regId=" + regId);
                }

                @Override
                public void onError(int code, String desc) {
                    Log.e("tag", "IM离线推送设置失败，错误码=" + code + "：" + desc);
                }
            });
        } else {
            Log.e("tag", "IM离线推送设置失败，regId=" + regId);
        }
    }

    /**
     * Notification messages that arrive while the app is running are not handled.
     */
    @Override
    protected void onReceiveNotifiMessage(MessageDataBean bean, String action) {
    }

    @Override
    protected void onReceiveThroughMessage(MessageDataBean bean, String action) {
    }
}
