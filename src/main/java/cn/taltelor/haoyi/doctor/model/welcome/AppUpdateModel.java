/*
 * Holds an update flag and a URL; the flag defaults to false, so a reply without it reads as
 * needing no update.
 */
package cn.taltelor.haoyi.doctor.model.welcome;

/** Upgrade check reply. */
public class AppUpdateModel {
    private boolean needUpdate;
    private String url;

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
