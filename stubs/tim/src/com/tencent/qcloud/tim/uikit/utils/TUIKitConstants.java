// Stand-in for TUIKit's TUIKitConstants: marks a name up for an HTML text view.
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitConstants {
    public static String covert2HTMLString(String original) {
        return "<font color=\"#5B6B92\">" + original + "</font>";
    }
}
