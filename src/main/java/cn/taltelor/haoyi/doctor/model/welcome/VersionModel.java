/*
 * Holds a version string, its notes and a URL, all as text.
 */
package cn.taltelor.haoyi.doctor.model.welcome;

/** A published app version. */
public class VersionModel {
    private String explain;
    private String url;
    /**
     * The version is text, so comparing versions needs parsing: a plain string comparison orders
     * "1.10" before "1.9".
     */
    private String version;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
