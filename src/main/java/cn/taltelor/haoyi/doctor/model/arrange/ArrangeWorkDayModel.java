/*
 * Combines a day's date, weekday text and selected flag with two integers, timeInterval and count,
 * so the one class serves several different replies.
 */
package cn.taltelor.haoyi.doctor.model.arrange;

/** Working day, also the reply carrying the slot length or the booked count. */
public class ArrangeWorkDayModel {

    /**
     * Both ints default to 0 when absent, so a zero slot length or count cannot be told apart from
     * a missing one.
     */
    private int timeInterval;
    private int count;
    private String date;
    private String dayOfWeek;
    private boolean selected;

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
