package cn.taltelor.haoyi.doctor.model.web;

/** H5 bridge parameters: open another app. */
public class PushToOtherApp {
    private String scheme;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
