/*
 * Holds two strings read and written through plain getters and setters; both title and body stay
 * null until set.
 */
package cn.taltelor.haoyi.doctor.model.notification;

/** Title and text of a push notification. */
public class AlertModel {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
