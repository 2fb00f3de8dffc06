/*
 * Holds a department's name and code together with spellCode, spellName and sA, all as strings. No
 * sorting or indexing happens here; the class only stores the values.
 */
package cn.taltelor.haoyi.doctor.model;

/** Department, with the pinyin fields used for sorting and the letter index. */
public class DeptModel {

    private String deptName;
    private String deptCode;
    private String spellCode;
    private String spellName;
    private String sA;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getSpellCode() {
        return spellCode;
    }

    public void setSpellCode(String spellCode) {
        this.spellCode = spellCode;
    }

    public String getSpellName() {
        return spellName;
    }

    public void setSpellName(String spellName) {
        this.spellName = spellName;
    }

    /**
     * The accessors are named getsA and setsA so that the bean property name keeps its lowercase
     * first letter as sA. Renaming them changes the property they expose.
     */
    public String getsA() {
        return sA;
    }

    public void setsA(String sA) {
        this.sA = sA;
    }
}
