/*
 * Holds the state of one menu tile, set and read through plain accessors with no validation, so
 * null strings and zero counts pass through unchanged.
 */
package cn.taltelor.haoyi.doctor.model.menu;

/** One home menu tile with its unread badge. */
public class MenuModel {
    private String key;
    private String title;
    /**
     * Two icon sources sit side by side, a remote URL and a local name, and this class does not
     * choose between them.
     */
    private String remoteIconUrl;
    private String localIconName;
    private int unReadCount;
    /**
     * The tag is an int kept apart from the count, and nothing here relates the two.
     */
    private int unReadTag;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemoteIconUrl() {
        return remoteIconUrl;
    }

    public void setRemoteIconUrl(String remoteIconUrl) {
        this.remoteIconUrl = remoteIconUrl;
    }

    public String getLocalIconName() {
        return localIconName;
    }

    public void setLocalIconName(String localIconName) {
        this.localIconName = localIconName;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadTag() {
        return unReadTag;
    }

    public void setUnReadTag(int unReadTag) {
        this.unReadTag = unReadTag;
    }
}
