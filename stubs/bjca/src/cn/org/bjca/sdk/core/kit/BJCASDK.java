// Stand-in for the BJCA YWX signature SDK (device certificate and cloud signing, which can't run here): no certificate, no stamp, every action answers "not available".
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;

import cn.org.bjca.sdk.core.bean.ActionbarBean;

import java.util.List;

public class BJCASDK {

    private static final String NOT_AVAILABLE_MESSAGE = "CA签名服务不可用";
    private static final String NOT_AVAILABLE_RESULT = "{\"status\":\"-1\",\"message\":\"" + NOT_AVAILABLE_MESSAGE + "\"}";

    private static final BJCASDK instance = new BJCASDK();

    public static BJCASDK getInstance() {
        return instance;
    }

    public void changeActionBar(ActionbarBean actionbarBean) {
    }

    public boolean existsCert(Context context) {
        return false;
    }

    public boolean existsStamp(Context context) {
        return false;
    }

    public String getOpenId(Context context) {
        return null;
    }

    public String getStampPic(Context context) {
        return null;
    }

    /** An empty answer means cleared; here the reason it could not be. */
    public String clearCert(Context context) {
        return NOT_AVAILABLE_MESSAGE;
    }

    public boolean clearPin(Context context) {
        return false;
    }

    public void certDown(Activity activity, String clientId, String phone, YWXListener listener) {
        listener.callback(NOT_AVAILABLE_RESULT);
    }

    public void certUpdate(Activity activity, String clientId, YWXListener listener) {
        listener.callback(NOT_AVAILABLE_RESULT);
    }

    public void certResetPin(Activity activity, String clientId, YWXListener listener) {
        listener.callback(NOT_AVAILABLE_RESULT);
    }

    public void showCertActivity(Activity activity, String clientId, YWXListener listener) {
        listener.callback(NOT_AVAILABLE_RESULT);
    }

    public void drawStamp(Activity activity, String clientId, YWXListener listener) {
        listener.callback(NOT_AVAILABLE_RESULT);
    }

    public void keepPin(Activity activity, String clientId, int days, YWXListener listener) {
        listener.callback(NOT_AVAILABLE_RESULT);
    }

    public void sign(Activity activity, String clientId, List<String> signData, YWXListener listener) {
        listener.callback(NOT_AVAILABLE_RESULT);
    }
}
