// Stand-in for the Tencent IM SDK's V2TIMManager: keeps the login state and the SDK listeners in memory; no IM server behind it (the host's side is IMHost).
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final int ERR_SDK_NOT_INITIALIZED = 6013;
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private boolean initialized;
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private String loginUser;

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    /** Starts the SDK afresh, as at the app's start: nobody signed in, no messages, no listeners. */
    public void initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        initialized = true;
        loginStatus = V2TIM_STATUS_LOGOUT;
        loginUser = null;
        sdkListeners.clear();
        OFFLINE_PUSH_MANAGER.config = null;
        MESSAGE_MANAGER.messages.clear();
        MESSAGE_MANAGER.listeners.clear();
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /** Answers on the main thread: fails before initSDK, otherwise the user is logged in. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            mainHandler().post(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized"));
            return;
        }
        loginStatus = V2TIM_STATUS_LOGINING;
        mainHandler().post(() -> {
            loginStatus = V2TIM_STATUS_LOGINED;
            loginUser = userID;
            callback.onSuccess();
        });
    }

    /** Signs out; the user's conversations and messages go with the session. */
    public void logout(V2TIMCallback callback) {
        MESSAGE_MANAGER.forget(loginUser);
        loginStatus = V2TIM_STATUS_LOGOUT;
        loginUser = null;
        mainHandler().post(callback::onSuccess);
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** The host ends the session: kicked off (another device signed in) or the signature expired. */
    void endSession(boolean kicked) {
        loginStatus = V2TIM_STATUS_LOGOUT;
        loginUser = null;
        for (V2TIMSDKListener listener : sdkListeners) {
            if (kicked) {
                listener.onKickedOffline();
            } else {
                listener.onUserSigExpired();
            }
        }
    }
}
