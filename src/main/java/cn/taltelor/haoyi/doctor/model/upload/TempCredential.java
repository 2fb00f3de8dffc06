/*
 * Groups a Credentials object with the start and the end of its valid window, all through plain
 * accessors.
 */
package cn.taltelor.haoyi.doctor.model.upload;

/** Temporary COS credential; times are epoch seconds as text. */
public class TempCredential {
    private String startTime;
    /**
     * For example, a start of 1000 and an expiry of 2800 give an 1800-second window; the text must
     * be parsed to a number before any comparison.
     */
    private String expiredTime;
    private Credentials credentials;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }
}
