/*
 * Holds date picker settings: a title, a format pattern string and an integer mode.
 */
package cn.taltelor.haoyi.doctor.model.web;

/** H5 bridge parameters: date picker. */
public class ShowViewDatePick {
    private String title;
    /**
     * The pattern is stored as given and is not checked for validity.
     */
    private String dateFormater;
    /**
     * Defaults to 0 when absent; this class gives no meaning to the mode values.
     */
    private int datePickerMode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateFormater() {
        return dateFormater;
    }

    public void setDateFormater(String dateFormater) {
        this.dateFormater = dateFormater;
    }

    public int getDatePickerMode() {
        return datePickerMode;
    }

    public void setDatePickerMode(int datePickerMode) {
        this.datePickerMode = datePickerMode;
    }
}
