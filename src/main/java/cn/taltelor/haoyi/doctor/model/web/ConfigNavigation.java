/*
 * Holds title-bar settings sent from a web page, read through plain accessors without validation.
 */
package cn.taltelor.haoyi.doctor.model.web;

/** H5 bridge parameters: configure the title bar. */
public class ConfigNavigation {
    private String title;
    /**
     * The back-item flag is text, not a boolean, so callers must compare the string value
     * themselves.
     */
    private String isShowBackItem;
    /**
     * alpha is a float and reads as 0 when absent from the input.
     */
    private float alpha;
    private String rightItemText;
    /**
     * The callback is stored only as text, and this class never invokes it.
     */
    private String rightCallback;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsShowBackItem() {
        return isShowBackItem;
    }

    public void setIsShowBackItem(String isShowBackItem) {
        this.isShowBackItem = isShowBackItem;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public String getRightItemText() {
        return rightItemText;
    }

    public void setRightItemText(String rightItemText) {
        this.rightItemText = rightItemText;
    }

    public String getRightCallback() {
        return rightCallback;
    }

    public void setRightCallback(String rightCallback) {
        this.rightCallback = rightCallback;
    }
}
