// Stand-in for Tencent XG push's XGPushConfig; the stand-in writes no SDK log, so debug mode changes nothing.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static void enableDebug(Context context, boolean debugMode) {
    }
}
