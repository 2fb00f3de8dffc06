/*
 * Holds the settings of an alert dialog: text fields, an array of extra button labels and one
 * cancel label.
 */
package cn.taltelor.haoyi.doctor.model.web;

/** H5 bridge parameters: alert dialog. */
public class ShowAlertView {
    private String title;
    private String message;
    /**
     * callbacks is one string for all buttons, and this class does not split it by button.
     */
    private String callbacks;
    /**
     * The array is stored as given and may be null or empty when no extra buttons are sent.
     */
    private String[] otherBtn;
    private String cancelBtn;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(String callbacks) {
        this.callbacks = callbacks;
    }

    public String[] getOtherBtn() {
        return otherBtn;
    }

    public void setOtherBtn(String[] otherBtn) {
        this.otherBtn = otherBtn;
    }

    public String getCancelBtn() {
        return cancelBtn;
    }

    public void setCancelBtn(String cancelBtn) {
        this.cancelBtn = cancelBtn;
    }
}
