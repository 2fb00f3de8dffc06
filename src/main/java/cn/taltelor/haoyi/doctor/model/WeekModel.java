/*
 * Holds one weekday choice: the display text, its weekKey and a selected flag that defaults to
 * false.
 */
package cn.taltelor.haoyi.doctor.model;

/** Weekday choice; weekKey runs from "1" (Monday) to "7". */
public class WeekModel {

    private String week;
    /**
     * Kept as a string, so "1" through "7" must be parsed before any numeric comparison.
     */
    private String weekKey;
    private boolean selected;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeekKey() {
        return weekKey;
    }

    public void setWeekKey(String weekKey) {
        this.weekKey = weekKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
