/*
 * Supplies fixed settings for the Tencent IM SDK: an app ID, a log tag and a config object.
 */
package cn.taltelor.haoyi.doctor.view.IM.txIm;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

public class ImConfig {
    public static final int SDK_APP_ID = 0;
    public static final String TAG = "IM";

    public static V2TIMSDKConfig getSdkConfig() {
        // A new config is built on each call, so changing one returned object does not affect
        // later calls.
        V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();
        sdkConfig.setLogLevel(3);
        return sdkConfig;
    }
}
