/*
 * Carries one received IM message as three strings. The time is text, not a number, and the body
 * must be parsed as JSON separately to reach the message content.
 */
package cn.taltelor.haoyi.doctor.model.im;

/** One IM message: sender account, time and JSON body. */
public class IMMsgBean {
    private String fromAccid;
    private String time;
    private String body;

    public String getFromAccid() {
        return fromAccid;
    }

    public void setFromAccid(String fromAccid) {
        this.fromAccid = fromAccid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
