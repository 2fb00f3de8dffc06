/*
 * Holds three temporary credential strings, an id, a key and a session token, each kept as given
 * and exposed through plain accessors.
 */
package cn.taltelor.haoyi.doctor.model.upload;

/** Temporary COS keys. */
public class Credentials {
    private String tmpSecretId;
    private String tmpSecretKey;
    /**
     * These three values are nested inside TempCredential, which carries the time window they
     * share.
     */
    private String sessionToken;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public void setTmpSecretId(String tmpSecretId) {
        this.tmpSecretId = tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public void setTmpSecretKey(String tmpSecretKey) {
        this.tmpSecretKey = tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
