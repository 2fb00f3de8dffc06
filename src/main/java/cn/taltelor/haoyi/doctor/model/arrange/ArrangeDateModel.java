/*
 * Holds one selectable date as text plus a selected flag that defaults to false.
 */
package cn.taltelor.haoyi.doctor.model.arrange;

/** Date choice of the schedule. */
public class ArrangeDateModel {

    /**
     * dateValue is unparsed text in whatever format the setter received.
     */
    private String dateValue;
    private boolean selected;

    public String getDateValue() {
        return dateValue;
    }

    public void setDateValue(String dateValue) {
        this.dateValue = dateValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
