// Stand-in for the Tencent IM SDK's V2TIMSDKListener: told when the signed-in user is kicked off or the user signature expires.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
