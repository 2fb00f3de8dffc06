package cn.taltelor.haoyi.doctor.model.web;

/** H5 bridge parameters: open a screen from the bottom. */
public class PresentViewController {
    private String nativeVC;
    private String webUrl;
    private String parameters;
    private boolean lucency;

    public String getNativeVC() {
        return nativeVC;
    }

    public void setNativeVC(String nativeVC) {
        this.nativeVC = nativeVC;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public boolean isLucency() {
        return lucency;
    }

    public void setLucency(boolean lucency) {
        this.lucency = lucency;
    }
}
