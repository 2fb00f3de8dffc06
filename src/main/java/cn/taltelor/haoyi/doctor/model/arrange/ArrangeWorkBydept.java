/*
 * Holds a department name with a selected flag, which defaults to false, for choosing among
 * departments.
 */
package cn.taltelor.haoyi.doctor.model.arrange;

/** Schedule of one department. */
public class ArrangeWorkBydept {

    private String deptName;
    private boolean selected;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
