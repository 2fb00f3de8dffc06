/*
 * Reports whether adding a schedule caused a conflict, with conflictList holding the conflicts.
 */
package cn.taltelor.haoyi.doctor.model.arrange;

/** Reply to adding a schedule. */
public class AddArrangeModel {

    private boolean hasConflict;
    /**
     * Stored as one string, not a list, so callers must parse it themselves before listing
     * entries.
     */
    private String conflictList;

    public boolean isHasConflict() {
        return hasConflict;
    }

    public void setHasConflict(boolean hasConflict) {
        this.hasConflict = hasConflict;
    }

    public String getConflictList() {
        return conflictList;
    }

    public void setConflictList(String conflictList) {
        this.conflictList = conflictList;
    }
}
