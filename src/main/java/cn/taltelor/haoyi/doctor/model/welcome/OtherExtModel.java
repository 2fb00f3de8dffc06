/*
 * Holds an app code and an old sid as two plain mutable strings, each with a getter and a setter
 * and no checks.
 */
package cn.taltelor.haoyi.doctor.model.welcome;

public class OtherExtModel {
    String appCode;
    String oldSid;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getOldSid() {
        return oldSid;
    }

    public void setOldSid(String oldSid) {
        this.oldSid = oldSid;
    }
}
