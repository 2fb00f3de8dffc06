/*
 * Groups a list of scheduling details under one group identifier through plain getters and
 * setters; the list is stored as passed, with no copy and no null check.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import java.util.List;

public class SchedulingData {
    private String groupId;
    private List<SchedulingDetails> schedulingDetails;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<SchedulingDetails> getSchedulingDetails() {
        return schedulingDetails;
    }

    public void setSchedulingDetails(List<SchedulingDetails> details) {
        this.schedulingDetails = details;
    }
}
