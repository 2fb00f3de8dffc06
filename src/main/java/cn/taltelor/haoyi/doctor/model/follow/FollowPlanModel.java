/*
 * Mutable holder of one plan's summary: identity, name and intro text, a start date kept as a
 * string, and two detail counters. Each setter stores its value unchanged, and nothing links one
 * field to another.
 */
package cn.taltelor.haoyi.doctor.model.follow;

/** Follow-up plan of a patient; status "0" not started, "1" running, "9" ended. */
public class FollowPlanModel {

    private String id;
    /**
     * Kept as a String, so checks against the status codes must use string equality, for example
     * "1".equals(status), not an int comparison.
     */
    private String status;
    private String followUpName;
    private String intro;
    private String startDate;
    /**
     * Both counters are primitive ints that read 0 when never set. Nothing here keeps
     * finishDetailCount at or below totalDetailCount, so a ratio such as 3 of 5 must handle a
     * total of 0.
     */
    private int finishDetailCount;
    private int totalDetailCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFollowUpName() {
        return followUpName;
    }

    public void setFollowUpName(String followUpName) {
        this.followUpName = followUpName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getFinishDetailCount() {
        return finishDetailCount;
    }

    public void setFinishDetailCount(int finishDetailCount) {
        this.finishDetailCount = finishDetailCount;
    }

    public int getTotalDetailCount() {
        return totalDetailCount;
    }

    public void setTotalDetailCount(int totalDetailCount) {
        this.totalDetailCount = totalDetailCount;
    }
}
