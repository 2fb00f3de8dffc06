// Stand-in only, no class of the Tencent IM SDK: the host's side of the IM stand-in, the part that the IM cloud and the patients' apps play on a device.
// A test (or the backend stand-in) calls it to:
//   - hand in a message from a patient or a group to the signed-in user: receiveText / receiveCustom, or receive with a message
//     made by V2TIMMessageManager.createTextMessage / createCustomMessage (more elements added with V2TIMElem.appendElem);
//     sendAs hands in a one-to-one message that a server sends in the signed-in user's name;
//     it is kept as unread for the signed-in user, and the app's V2TIMAdvancedMsgListeners and an open ChatLayout of that chat hear it
//     on the main thread (idle the main looper to deliver it);
//   - see which vendor's offline push the app registered: offlinePushBusinessID;
//   - end the session: kickOffline (another device signed in) or expireUserSig; the app's V2TIMSDKListeners hear it.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

public final class IMHost {
    private IMHost() {
    }

    /** A text from userID, whose name is nickName, in a one-to-one chat with the signed-in user. */
    public static V2TIMMessage receiveText(String userID, String nickName, String text) {
        return receive(V2TIMManager.getMessageManager().createTextMessage(text), userID, nickName, null, null);
    }

    /** A custom message (the app's JSON) from userID in a one-to-one chat with the signed-in user. */
    public static V2TIMMessage receiveCustom(String userID, String nickName, String json) {
        return receive(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)), userID, nickName, null, null);
    }

    /** The message from sender (named nickName), in groupID (named groupName) or, when groupID is null, one-to-one. */
    public static V2TIMMessage receive(V2TIMMessage message, String sender, String nickName, String groupID, String groupName) {
        return deliver(message, sender, nickName, groupID == null ? sender : null, groupID, groupName);
    }

    /** A custom message sent in the signed-in user's name to userID (one-to-one), as a server does. */
    public static V2TIMMessage sendAs(String userID, String json) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8));
        return deliver(message, V2TIMManager.getInstance().getLoginUser(), null, userID, null, null);
    }

    private static V2TIMMessage deliver(V2TIMMessage message, String sender, String nickName, String userID, String groupID, String groupName) {
        String owner = V2TIMManager.getInstance().getLoginUser();
        if (owner == null) {
            throw new IllegalStateException("nobody is signed in to the IM");
        }
        message.owner = owner;
        message.sender = sender;
        message.nickName = nickName;
        message.userID = userID;
        message.groupID = groupID;
        message.groupName = groupName;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.self = owner.equals(sender);
        new Handler(Looper.getMainLooper()).post(() -> V2TIMManager.getMessageManager().receive(message));
        return message;
    }

    /** The vendor certificate id of the offline push config the app set, or -1 when it set none. */
    public static long offlinePushBusinessID() {
        V2TIMOfflinePushConfig config = V2TIMManager.getOfflinePushManager().config;
        return config == null ? -1 : config.businessID();
    }

    /** The signed-in user is signed in elsewhere: the session ends and the SDK listeners hear onKickedOffline. */
    public static void kickOffline() {
        new Handler(Looper.getMainLooper()).post(() -> V2TIMManager.getInstance().endSession(true));
    }

    /** The user signature has expired: the session ends and the SDK listeners hear onUserSigExpired. */
    public static void expireUserSig() {
        new Handler(Looper.getMainLooper()).post(() -> V2TIMManager.getInstance().endSession(false));
    }
}
