/*
 * Holds only a department name as a string, with a plain getter and setter.
 */
package cn.taltelor.haoyi.doctor.model.consult;

/** Department. */
public class DeptBean {

    private String deptName;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
