/*
 * Launches app screens through one shared intent builder and builds web page addresses. Both
 * WebActivity overloads pack their arguments into an ArrayMap. paraIntent copies that map into
 * extras of an intent aimed at WebOutShowBarActivity, while normalIntent sends no extras at all.
 * Each remaining method pairs one WebCtrl base address with a small parameter map and hands both
 * to ApiRequest.getPatchUrlStr, returning its string.
 */
package cn.taltelor.haoyi.doctor.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.ArrayMap;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.webctrl.WebCtrl;
import cn.taltelor.haoyi.doctor.web.WebOutShowBarActivity;

import java.io.Serializable;

public class MyIntentUtil {

    /**
     * Copies each map entry into an extra chosen by the value's runtime type, then starts the
     * activity. Entries with an empty key or a null value are skipped, so the receiver finds no
     * extra rather than a null one. Values that are neither String, Serializable nor Parcelable
     * are dropped silently.
     */
    private static void paraIntent(Context mContext, Class<?> cls, ArrayMap<String, Object> bundleMap) {
        Intent intent = new Intent(mContext, cls);
        if (bundleMap != null && bundleMap.size() > 0) {
            for (int i = 0; i < bundleMap.size(); i++) {
                String key = bundleMap.keyAt(i);
                Object value = bundleMap.valueAt(i);
                if (TextUtils.isEmpty(key)) continue;
                if (value == null) continue;
                // String is tested first because a String is also Serializable and would otherwise
                // take the Serializable overload. Boxed Booleans such as isShowToolBar fall
                // through to the Serializable branch.
                if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(key, (Serializable) value);
                } else if (value instanceof Parcelable) {
                    intent.putExtra(key, (Parcelable) value);
                }
            }
        }
        // NEW_TASK is the flag Android requires when the caller's context is not an Activity, such
        // as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static void normalIntent(Context mContext, Class<?> cls) {
        paraIntent(mContext, cls, null);
    }

    public static void WebActivity(Context mContext, String url, boolean isShowToolBar) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("Intent_URl", url);
        arrayMap.put("isShowToolBar", isShowToolBar);
        paraIntent(mContext, WebOutShowBarActivity.class, arrayMap);
    }

    /**
     * Opens the same screen with extra chat fields. Any string argument passed as null is left out
     * of the intent by paraIntent, so the receiver sees that extra as absent.
     */
    public static void WebActivity(Context mContext, String url, boolean isShowToolBar, boolean bl, String from, String to, String msg, String pName,
                                   String pid, String id, String lastInquiryId) {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("Intent_URl", url);
        arrayMap.put("isShowToolBar", isShowToolBar);
        arrayMap.put("bl", bl);
        arrayMap.put("from", from);
        arrayMap.put("to", to);
        arrayMap.put("msg", msg);
        arrayMap.put("pName", pName);
        arrayMap.put("pid", pid);
        arrayMap.put("id", id);
        arrayMap.put("lastInquiryId", lastInquiryId);
        paraIntent(mContext, WebOutShowBarActivity.class, arrayMap);
    }

    /**
     * The status value is passed through unchanged next to inquiryRecId.
     */
    public static String getBinLiWebUrl(String inquiryRecId, String status) {
        String url_Bingli = WebCtrl.web_lookBingli;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("inquiryRecId", inquiryRecId);
        map.put("status", status);
        return ApiRequest.getPatchUrlStr(url_Bingli, map);
    }

    public static String getBinLiWebUrlOnlyRead(String inquiryRecId) {
        String url_Bingli = WebCtrl.web_lookBingliOnlyRead;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("inquiryRecId", inquiryRecId);
        // Differs from getBinLiWebUrl only in its base address and a fixed type of "1" in place of
        // a status.
        map.put("type", "1");
        return ApiRequest.getPatchUrlStr(url_Bingli, map);
    }

    public static String getUrl_Jiankandangan(String patientId) {
        String url_Jiankandangan = WebCtrl.web_Jiankandangan;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("patientId", patientId);
        return ApiRequest.getPatchUrlStr(url_Jiankandangan, map);
    }

    public static String getAppointMentUrl(String patientId) {
        String url_appointment = WebCtrl.web_appointment;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("patientId", patientId);
        return ApiRequest.getPatchUrlStr(url_appointment, map);
    }

    public static String getLookMsgDetailsUrl(String classify) {
        String url = WebCtrl.web_lookMsgDetails;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("classify", classify);
        return ApiRequest.getPatchUrlStr(url, map);
    }

    public static String getAdverseDetail(String resultId) {
        String url = WebCtrl.web_adverse;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("resultId", resultId);
        return ApiRequest.getPatchUrlStr(url, map);
    }

    public static String web_bothway_junior(String id) {
        String url = WebCtrl.web_bothway_junior;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", id);
        return ApiRequest.getPatchUrlStr(url, map);
    }

    public static String web_hospitalized(String doctorStaffNo) {
        String web_hospitalized = WebCtrl.web_hospitalized;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("doctorStaffNo", doctorStaffNo);
        return ApiRequest.getPatchUrlStr(web_hospitalized, map);
    }

    public static String web_question(String id,String isTemplate) {
        String url = WebCtrl.web_question;
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", id);
        map.put("isTemplate", isTemplate);
        // open is always sent as "2", whatever the caller passes.
        map.put("open", "2");
        return ApiRequest.getPatchUrlStr(url, map);
    }
}
