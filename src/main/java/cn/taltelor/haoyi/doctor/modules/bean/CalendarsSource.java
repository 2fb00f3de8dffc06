/*
 * Holds the two halves of one day, each a time string paired with a count, through plain
 * accessors.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

/** Morning and afternoon sources of one day with their bookings. */
public class CalendarsSource {
    private String amTime;
    /**
     * Both counts default to 0, so a half-day with no data reads as having no bookings.
     */
    private int amCount;
    private String pmTime;
    private int pmCount;

    public String getAmTime() {
        return amTime;
    }

    public void setAmTime(String amTime) {
        this.amTime = amTime;
    }

    public int getAmCount() {
        return amCount;
    }

    public void setAmCount(int amCount) {
        this.amCount = amCount;
    }

    public String getPmTime() {
        return pmTime;
    }

    public void setPmTime(String pmTime) {
        this.pmTime = pmTime;
    }

    public int getPmCount() {
        return pmCount;
    }

    public void setPmCount(int pmCount) {
        this.pmCount = pmCount;
    }
}
