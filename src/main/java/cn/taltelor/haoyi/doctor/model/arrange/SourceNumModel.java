/*
 * Describes one bookable slot by id, an integer status and type, start and end times as strings,
 * and an integer count.
 */
package cn.taltelor.haoyi.doctor.model.arrange;

/** One bookable time slot. */
public class SourceNumModel {

    private String id;
    /**
     * status and sourceType are bare integer codes with no meanings defined here. Each reads as 0
     * when unset.
     */
    private int status;
    private int sourceType;
    /**
     * The slot's span is two text times. Nothing here checks their order, so a range like "08:00"
     * to "08:30" is kept exactly as given.
     */
    private String sourceStartTime;
    private String sourceEndTime;
    /**
     * sourceCount is an int, so unlike the string times above it needs no parsing.
     */
    private int sourceCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceStartTime() {
        return sourceStartTime;
    }

    public void setSourceStartTime(String sourceStartTime) {
        this.sourceStartTime = sourceStartTime;
    }

    public String getSourceEndTime() {
        return sourceEndTime;
    }

    public void setSourceEndTime(String sourceEndTime) {
        this.sourceEndTime = sourceEndTime;
    }

    public int getSourceCount() {
        return sourceCount;
    }

    public void setSourceCount(int sourceCount) {
        this.sourceCount = sourceCount;
    }
}
