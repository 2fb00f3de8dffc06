/*
 * Holds one weekday's service period as an id, a weekday name and start and end times, all as
 * strings.
 */
package cn.taltelor.haoyi.doctor.model;

/** Scheduled service period of one weekday. */
public class ManageArrModel {

    private String id;
    private String weekName;
    /**
     * The start and end times stay as unparsed text, and nothing here checks that the start comes
     * before the end.
     */
    private String startTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
