package cn.taltelor.haoyi.doctor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.config.AllUtilConfig;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.config.CommonMethod;
import cn.taltelor.haoyi.doctor.event.KickedOffEvent;
import cn.taltelor.haoyi.doctor.view.IM.txIm.ImConfig;
import cn.taltelor.haoyi.doctor.widget.video.VideoCacheProxy;

import com.blankj.utilcode.util.Utils;
import com.karumi.dexter.Dexter;
import com.kongzue.dialogx.DialogX;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.uikit.TUIKit;

import de.greenrobot.event.EventBus;

import java.util.Stack;

/**
 * The application: global context, the stack of open activities, and the start-up set-up that
 * the rest of the code assumes (saved server address, permissions, dialogs).
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static String userSig;
    private final Stack<Activity> activityStack = new Stack<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applyConnectUrl(this);
        AllUtilConfig.context = this;
        AllUtilConfig.CASignClientId = SConstant.CASignClientId;
        Utils.init(this);
        Dexter.initialize(this);
        DialogX.init(this);
        TUIKit.init(this, ImConfig.SDK_APP_ID, ImConfig.getSdkConfig());
        // The IM session ended by the IM server: the screens that listen for KickedOffEvent hear it, and the
        // user is led to log in again as for an expired session.
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                kickedOff(new KickedOffEvent("KickedOffline", "您的账号已在其他设备登录"));
            }

            @Override
            public void onUserSigExpired() {
                kickedOff(new KickedOffEvent("UserSigExpired", "登录身份过期，请重新登录"));
            }
        });
    }

    private void kickedOff(KickedOffEvent event) {
        EventBus.getDefault().postSticky(event);
        if (currentActivity() != null) {
            CommonMethod.toLoginAct(event.kickMsg);
        }
    }

    /**
     * Points the app at the server address saved by CustomSetIpTestActivity, if any.
     */
    public static void applyConnectUrl(Context context) {
        SharedPreferences api = context.getSharedPreferences(SConstant.File_Connect_Url, Context.MODE_PRIVATE);
        SharedPreferences web = context.getSharedPreferences(SConstant.File_Connect_WebUrl, Context.MODE_PRIVATE);
        String host = api.getString(SConstant.Key_Connect_Url, null);
        String webHost = web.getString(SConstant.Key_Connect_Url, null);
        if (!TextUtils.isEmpty(host)) {
            SConstant.Internet_HOST = host;
        }
        if (!TextUtils.isEmpty(webHost)) {
            SConstant.Web_HOST = webHost;
        }
    }

    public static Context getContext() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /** Local video cache proxy; without a caching server it hands back the original URL. */
    public static VideoCacheProxy getProxy(Context context) {
        return new VideoCacheProxy();
    }

    public static void setUserSing(String sig) {
        userSig = sig;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new java.util.ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
