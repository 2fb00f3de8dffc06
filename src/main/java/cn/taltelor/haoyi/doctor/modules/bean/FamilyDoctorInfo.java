/*
 * Holds a group member's name and user id plus a checked flag, all through plain accessors.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

/** A member of a family-doctor group; checked is local selection state. */
public class FamilyDoctorInfo {
    private String name;
    private String userId;
    /**
     * Defaults to false, so every member starts unchecked until setChecked is called.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
