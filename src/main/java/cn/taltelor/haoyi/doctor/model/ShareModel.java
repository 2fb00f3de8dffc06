/*
 * Carries a title, detail text and content URL for sharing. Because it is Serializable, it can be
 * placed in an Intent extra or a Bundle.
 */
package cn.taltelor.haoyi.doctor.model;

import java.io.Serializable;

/** Content handed to the share panel. */
public class ShareModel implements Serializable {

    /**
     * All three fields are Strings, which are themselves Serializable, so the whole object
     * serializes without extra work.
     */
    private String title;
    private String detailText;
    private String contentUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
