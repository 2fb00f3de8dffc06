/*
 * Connects the main screen to Tencent push services and the Tencent IM SDK, and turns push
 * payloads into system notifications and EventBus events. initXGPush registers the device with
 * retries, stores the returned token in SConstant and uploads it to the server. loginTxIm fetches
 * a signature from the server, logs into TUIKit with it, and on success starts CallService and
 * hands setup back to HomeActivity. The view and the notification request code are static, so they
 * are shared by every instance of this presenter. The notification path builds a high-priority
 * notification from the payload's alert and, while HomeActivity runs, posts refresh events derived
 * from the payload's customData.
 */
package cn.taltelor.haoyi.doctor.presenter;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.common.localctrl.HomeXGPushCtrl;
import cn.taltelor.haoyi.doctor.common.localctrl.IMCtrl;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.constant.SState;
import cn.taltelor.haoyi.doctor.event.ReceiverMsgEvent;
import cn.taltelor.haoyi.doctor.event.RefleshHomeDataEvent;
import cn.taltelor.haoyi.doctor.event.RefleshMsgcenterListEvent;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.model.message.MsgReceiverBean;
import cn.taltelor.haoyi.doctor.model.notification.AlertModel;
import cn.taltelor.haoyi.doctor.model.notification.NoticeDataModel;
import cn.taltelor.haoyi.doctor.service.CallService;
import cn.taltelor.haoyi.doctor.utils.FastJsonUtil;
import cn.taltelor.haoyi.doctor.utils.LogUtil;
import cn.taltelor.haoyi.doctor.utils.MyAppUtil;
import cn.taltelor.haoyi.doctor.utils.MySpManger;
import cn.taltelor.haoyi.doctor.utils.NotificationUtil;
import cn.taltelor.haoyi.doctor.utils.StringUtils;
import cn.taltelor.haoyi.doctor.view.IView.IMainView;
import cn.taltelor.haoyi.doctor.view.home.HomeActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushServiceV4;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.yz.pushlib.PushRegisterSet;

import de.greenrobot.event.EventBus;

import java.util.Set;

public class HomePresenter implements Presenter<IMainView> {


    private Context mContext;
    /**
     * Static, so attachView on any instance replaces the view for all of them, and detachView on
     * any instance clears it.
     */
    private static IMainView IView;
    /**
     * Counts registration attempts since the last success; it limits the retries in onFail.
     */
    private int connectNum = 0;
    private static String mStaffId = "";
    private static Context mApplicationContext = MyApplication.getContext();
    /**
     * Never changed from 0, so with FLAG_UPDATE_CURRENT every notification shares one
     * PendingIntent whose extras are replaced by the latest push.
     */
    private static int request_code = 0;

    public void attachView(IMainView view) {
        IView = view;
    }

    public void setContext(Activity mContext) {
        this.mContext = mContext;
    }

    public void detachView() {
        IView = null;
    }


    /**
     * The notification part runs only when the payload has an alert; the EventBus part runs
     * independently of it, so a payload with no alert can still refresh screens.
     */
    private static void setShowNotificationView(String notification, NoticeDataModel pushDataBean) {
        AlertModel alert = pushDataBean.getAlert();
        if (alert != null) {
            //震动
            long[] vibrates = {0, 800, 500, 800};

            String title = alert.getTitle();
            String body = alert.getBody();

            // The alert body is passed as the "notification" extra and the whole raw payload as
            // "customContent", in that order.
            PendingIntent pendingIntent = setPendingIntent(MyApplication.getContext(), body, notification);


            NotificationManager notificationManager = (NotificationManager) MyApplication.getContext().
                    getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder builder;
            // Android 8.0 and later refuse notifications without a channel, so one is created on
            // every call; re-creating an existing id does not reset settings the user changed.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel("order_id", "应用通知", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(MyApplication.getContext(), channel.getId());
            } else {
                builder = new NotificationCompat.Builder(MyApplication.getContext(), "default");
            }

            Notification mNotification = builder.setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setVibrate(vibrates)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setLights(0x4785FF, 3000, 3000)
                    .build();

            // A fixed id of 2 means each new push replaces the previous notification instead of
            // stacking.
            notificationManager.notify(2, mNotification);
        }

        // Events are posted only while MyAppUtil reports HomeActivity running; otherwise the
        // payload only produces the notification.
        boolean activityRun = MyAppUtil.isActivityRun(MyApplication.getContext(), HomeActivity.class.getName());
        if (activityRun) {
            LogUtil.e("-----setShowNotificationView 网易云信自定义通知透传 -- 刷新消息相关数据------");
            EventBus.getDefault().postSticky(new RefleshHomeDataEvent());
            if (!TextUtils.isEmpty(notification)) {
                // The payload is parsed as a JSON object; only the "customData" value is used,
                // itself a JSON string parsed into MsgReceiverBean, and both events are posted
                // only when its type is non-empty.
                JSONObject jsonObject = JSON.parseObject(notification);
                Set<String> keys = jsonObject.keySet();
                for (String key : keys) {
                    if ("customData".equals(key)) {
                        String customData = jsonObject.getString(key);
                        if (!TextUtils.isEmpty(customData)) {
                            MsgReceiverBean messageBean = FastJsonUtil.getObject(customData, MsgReceiverBean.class);
                            if (messageBean != null && !TextUtils.isEmpty(messageBean.getType())) {
                                LogUtil.e("----- 信鸽收到的customData,type = " + messageBean.getType());
                                EventBus.getDefault().postSticky(new ReceiverMsgEvent(messageBean.getType()));
                                EventBus.getDefault().postSticky(new RefleshMsgcenterListEvent());
                            }
                        }
                    }
                }
            }
        }

    }

    private static PendingIntent setPendingIntent(Context context, String notification, String customContent) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("notification", notification);
        intent.putExtra("customContent", customContent);//Json格式的字符串
        // If HomeActivity already exists, activities above it are cleared and that instance
        // receives the new intent instead of a second copy being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//有则更新，没则新建
        PendingIntent pendingIntent = PendingIntent.getActivity(context, request_code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }


    /**
     * 腾讯信鸽推送 注册/登录
     */
    public void initXGPush() {
        // Incremented before registering so that a failure sees the total number of attempts made
        // so far.
        connectNum++;
        XGPushConfig.enableDebug(MyApplication.getContext(), SState.isDebug);
        XGPushManager.registerPush(MyApplication.getContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object token, int flag) {
                // A success resets the counter, so a later registration failure gets a fresh retry
                // budget.
                connectNum = 0;
                String regId = token.toString();
                // A token that StringUtils.isEmptyWithNullStr reports empty is only logged;
                // nothing is stored, uploaded or bound.
                if (!StringUtils.isEmptyWithNullStr(regId.toString())) {
                    LogUtil.e("获取信鸽Token成功，设备token = ", regId.toString());
                    // The token is kept globally in SConstant and uploaded to the server before
                    // the account binding and the push service start.
                    SConstant.xgToken = regId.toString();
                    toJoinXGToken(regId.toString());
                    Context context = MyApplication.getContext();
                    XGPushManager.bindAccount(context, "XINGE");
                    context.startService(new Intent(context, XGPushServiceV4.class));
                } else {
                    LogUtil.e("注册信鸽Token成功，但是返回的token为空");
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogUtil.e("注册信鸽Token失败，错误码：" + errCode + ",错误信息：" + msg);
                // Starting from 0, attempts 1 to 20 fail and retry; attempt 21 brings the counter
                // to 21 and stops, so at most 21 registrations run in a row.
                if (connectNum <= 20) {
                    for (int j = 0; j < 1; j++) {
                        LogUtil.e("信鸽断线重连第" + connectNum + "次");
                        initXGPush();
                    }
                }
            }
        });
    }

    /**
     * The upload result is only logged; a failed upload is not retried.
     */
    private void toJoinXGToken(String regId) {
        HomeXGPushCtrl.regXg(regId, new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data) {
                LogUtil.e("-----上传信鸽Token成功---");
            }

            @Override
            protected void onAPIFailure(String msg) {
                LogUtil.e("----上传信鸽", "Token失败" + msg);
            }
        });
    }

    /**
     * Reads the XG_V2_ACCESS_ID meta-data entry as an integer and returns it as text, or the empty
     * string when the package lookup fails.
     */
    private String getXGAppID() {
        String mXGAppID = "";
        try {
            Object metaData = getMetaData(MyApplication.getContext(), "XG_V2_ACCESS_ID", "");
            mXGAppID = String.valueOf((int) metaData);
            LogUtil.e("得到XGAppID == " + mXGAppID);
            return mXGAppID;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return mXGAppID;
        }
    }

    /**
     * Returns defaultValue when the ApplicationInfo is null or the key has no entry.
     */
    private Object getMetaData(Context context, String key, Object defaultValue) throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (appInfo != null) {
            Object value = appInfo.metaData.get(key);
            if (value != null) {
                return value;
            }
        }

        return defaultValue;
    }

    /**
     * One retry budget shared by the signature fetch and the TUIKit login; a failure at either
     * step uses it up.
     */
    private int count = 3;

    public void loginTxIm() {
        // With no stored login model the method does nothing, with no retry and no callback.
        LoginStatusModel loginUserInfoModel = MySpManger.getLoginUserInfoModel(mContext);
        if (loginUserInfoModel != null) {
            IMCtrl.getTxSign(loginUserInfoModel.getUserId(), new BaseApiCallback() {

                @Override
                protected void onAPISuccess(final String data) {
                    // The server response string is used directly as the user signature for the
                    // same user id.
                    TUIKit.login(loginUserInfoModel.getUserId(), data, new IUIKitCallBack() {

                        @Override
                        public void onSuccess(Object result) {
                            Log.e("tag", "腾讯IM登陆成功");
                            MyApplication.setUserSing(data);
                            CallService.start(mContext);
                            // The budget is restored only on success; once it reaches 0, a later
                            // failed call to loginTxIm gets no retries.
                            count = 3;
                            NotificationUtil.createNotificationChannel(mContext, mContext.getPackageName(), "离线消息推送", "离线消息推送");
                            // These casts require setContext to have received a HomeActivity; any
                            // other Activity throws ClassCastException here, after CallService has
                            // already started.
                            PushRegisterSet.registerInitPush((HomeActivity) mContext);
                            ((HomeActivity) mContext).initImUnRead();
                            ((HomeActivity) mContext).initMessageListener();
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Log.e("tag", errCode + "腾讯IM失败" + errMsg);
                            // From a count of 3 the first attempt plus three retries run, so at
                            // most four login attempts happen before giving up silently.
                            if (count > 0) {
                                count--;
                                loginTxIm();
                            }
                        }
                    });
                }

                @Override
                protected void onAPIFailure(String msg) {
                    if (count > 0) {
                        count--;
                        loginTxIm();
                    }
                }
            });
        }
    }
}
