/*
 * Holds day, week and month service counts as three ints, plus a staffId string, behind plain
 * getters and setters.
 */
package cn.taltelor.haoyi.doctor.model;

/**
 * 服务中诊次信息
 */
public class ServeCountModel {

    /**
     * The three counts are set independently; nothing here keeps dayNum within weekNum or weekNum
     * within monNum.
     */
    private int dayNum;
    private int monNum;
    private String staffId;
    private int weekNum;

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public int getMonNum() {
        return monNum;
    }

    public void setMonNum(int monNum) {
        this.monNum = monNum;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }
}
