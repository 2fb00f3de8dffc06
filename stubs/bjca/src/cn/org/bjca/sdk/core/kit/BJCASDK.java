// Stand-in for the BJCA YWX signature SDK (device certificate and cloud signing, which can't run here): a plain certificate kept on the device, and signatures made with its key.
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.org.bjca.sdk.core.bean.ActionbarBean;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's certificate, PIN, password-free days and stamp live in the app's own preferences
 * (file "bjca_ywx"), as the SDK keeps them on the device. Its own screens (PIN entry, certificate
 * details, stamp drawing) are not here: each action does its work and answers {status, message}
 * at once, status "0" on success.
 */
public class BJCASDK {

    private static final String FILE = "bjca_ywx";
    private static final String NO_CERT = "{\"status\":\"001x001\",\"message\":\"本地证书不存在，请先下载证书\"}";

    private static final BJCASDK instance = new BJCASDK();

    public static BJCASDK getInstance() {
        return instance;
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String result(String status, String message) {
        return "{\"status\":\"" + status + "\",\"message\":\"" + message + "\"}";
    }

    public void changeActionBar(ActionbarBean actionbarBean) {
    }

    public boolean existsCert(Context context) {
        return store(context).contains("openId");
    }

    public boolean existsStamp(Context context) {
        return existsCert(context) && store(context).contains("stamp");
    }

    public String getOpenId(Context context) {
        return store(context).getString("openId", null);
    }

    public String getStampPic(Context context) {
        return existsStamp(context) ? store(context).getString("stamp", null) : null;
    }

    /** An empty answer means cleared; else the reason it could not be. */
    public String clearCert(Context context) {
        if (!existsCert(context)) {
            return "本地证书不存在";
        }
        store(context).edit().clear().apply();
        return "";
    }

    public boolean clearPin(Context context) {
        if (!store(context).contains("pin")) {
            return false;
        }
        store(context).edit().remove("pin").remove("keepPinUntil").apply();
        return true;
    }

    /** Downloads the user's certificate (its key made here) and sets its PIN, as the SDK's download screen does. */
    public void certDown(Activity activity, String clientId, String phone, YWXListener listener) {
        if (clientId == null || clientId.isEmpty() || phone == null || phone.isEmpty()) {
            listener.callback(result("001x002", "缺少应用标识或手机号"));
            return;
        }
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        store(activity).edit()
                .putString("openId", clientId + ":" + phone)
                .putString("key", Base64.encodeToString(key, Base64.NO_WRAP))
                .putString("pin", "set")
                .putLong("certUntil", System.currentTimeMillis() + 365L * 24 * 3600 * 1000)
                .apply();
        listener.callback(result("0", "证书下载成功"));
    }

    public void certUpdate(Activity activity, String clientId, YWXListener listener) {
        if (!existsCert(activity)) {
            listener.callback(NO_CERT);
            return;
        }
        store(activity).edit().putLong("certUntil", System.currentTimeMillis() + 365L * 24 * 3600 * 1000).apply();
        listener.callback(result("0", "证书已更新"));
    }

    public void certResetPin(Activity activity, String clientId, YWXListener listener) {
        if (!existsCert(activity)) {
            listener.callback(NO_CERT);
            return;
        }
        store(activity).edit().putString("pin", "set").apply();
        listener.callback(result("0", "密码已重置"));
    }

    public void showCertActivity(Activity activity, String clientId, YWXListener listener) {
        listener.callback(existsCert(activity) ? result("0", getOpenId(activity)) : NO_CERT);
    }

    /** Sets the stamp: a plain image of the certificate's owner, in base64. */
    public void drawStamp(Activity activity, String clientId, YWXListener listener) {
        if (!existsCert(activity)) {
            listener.callback(NO_CERT);
            return;
        }
        String stamp = Base64.encodeToString(("stamp:" + getOpenId(activity)).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        store(activity).edit().putString("stamp", stamp).apply();
        listener.callback(result("0", "签章设置成功"));
    }

    public void keepPin(Activity activity, String clientId, int days, YWXListener listener) {
        if (!existsCert(activity)) {
            listener.callback(NO_CERT);
            return;
        }
        if (!store(activity).contains("pin")) {
            listener.callback(result("001x003", "请先设置证书密码"));
            return;
        }
        store(activity).edit().putLong("keepPinUntil", System.currentTimeMillis() + days * 24L * 3600 * 1000).apply();
        listener.callback(result("0", "已开启" + days + "天免密签名"));
    }

    /** Signs each item with the certificate's key; the answer carries the signatures in "signatures". */
    public void sign(Activity activity, String clientId, List<String> signData, YWXListener listener) {
        SharedPreferences store = store(activity);
        if (!existsCert(activity)) {
            listener.callback(NO_CERT);
            return;
        }
        if (store.getLong("certUntil", 0) < System.currentTimeMillis()) {
            listener.callback(result("004x030", "用户证书已过期"));
            return;
        }
        if (!store.contains("pin")) {
            listener.callback(result("001x003", "请先设置证书密码"));
            return;
        }
        StringBuilder signatures = new StringBuilder();
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.decode(store.getString("key", ""), Base64.NO_WRAP), "HmacSHA256"));
            for (String data : signData) {
                signatures.append(signatures.length() == 0 ? "\"" : ",\"")
                        .append(Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP)).append('"');
            }
        } catch (GeneralSecurityException e) {
            listener.callback(result("1", "签名失败"));
            return;
        }
        listener.callback("{\"status\":\"0\",\"message\":\"签名成功\",\"signatures\":[" + signatures + "]}");
    }
}
