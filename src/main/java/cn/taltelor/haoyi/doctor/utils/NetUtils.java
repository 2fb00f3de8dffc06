package cn.taltelor.haoyi.doctor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.taltelor.haoyi.doctor.constant.SConstant;

/** Network state and absolute URLs for the relative paths the server returns. */
public class NetUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A web page address made absolute against SConstant.Web_HOST. */
    public static String Judgeurl(String url) {
        return Judgeurl(url, SConstant.Web_HOST);
    }

    /** Empty and absolute (scheme-bearing) addresses come back unchanged; others are put after host with one "/". */
    public static String Judgeurl(String url, String host) {
        if (StringUtils.isEmptyWithNullStr(url) || url.contains("://")) {
            return url;
        }
        if (host.endsWith("/") && url.startsWith("/")) {
            return host + url.substring(1);
        }
        if (!host.endsWith("/") && !url.startsWith("/")) {
            return host + "/" + url;
        }
        return host + url;
    }
}
