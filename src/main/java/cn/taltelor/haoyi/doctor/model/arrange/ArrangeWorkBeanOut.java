/*
 * Holds one day's date and weekday text with separate integer statuses for the morning and
 * afternoon halves.
 */
package cn.taltelor.haoyi.doctor.model.arrange;

/** Morning and afternoon schedule status of one day (1 = scheduled). */
public class ArrangeWorkBeanOut {

    private String date;
    private String week;
    /**
     * Any value other than 1, including the default 0 of an unset field, is not the scheduled
     * value. The two halves are independent of each other.
     */
    private int amStatus;
    private int pmStatus;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getAmStatus() {
        return amStatus;
    }

    public void setAmStatus(int amStatus) {
        this.amStatus = amStatus;
    }

    public int getPmStatus() {
        return pmStatus;
    }

    public void setPmStatus(int pmStatus) {
        this.pmStatus = pmStatus;
    }
}
