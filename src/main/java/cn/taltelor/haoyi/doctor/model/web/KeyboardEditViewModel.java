/*
 * Holds the settings of a text-input screen, all as strings through plain accessors.
 */
package cn.taltelor.haoyi.doctor.model.web;

/** H5 bridge parameters: text input screen. */
public class KeyboardEditViewModel {
    /**
     * maxLength is text, so it must be parsed before it can limit input, and parsing can fail on a
     * non-numeric value.
     */
    private String maxLength;
    private String placeholder;
    private String text;

    public String getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
