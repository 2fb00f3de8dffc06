/*
 * Describes one calendar cell by date, time slot text, weekday text and two flags, closed and
 * currentMonth.
 */
package cn.taltelor.haoyi.doctor.model;

/** One day cell of the schedule calendar. */
public class SchedulingCalendar {

    private String date;
    /**
     * timeSlot is one string per cell, and nothing here splits or parses it.
     */
    private String timeSlot;
    private boolean closed;
    /**
     * Both flags default to false, so a cell reads as open and outside the current month until
     * they are set.
     */
    private boolean currentMonth;
    private String week;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
