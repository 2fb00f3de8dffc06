/*
 * Describes one scheduling entry: a week number as an int, a time slot string, and the list of
 * signal source data for that slot. Setters store values exactly as given.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import java.util.List;

public class SchedulingDetails {
    private int week;
    private String timeSlot;
    private List<SignalSourceData> signalSourceData;

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public List<SignalSourceData> getSignalSourceData() {
        return signalSourceData;
    }

    public void setSignalSourceData(List<SignalSourceData> data) {
        this.signalSourceData = data;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String slot) {
        this.timeSlot = slot;
    }
}
