/*
 * Holds only a selection flag, false by default and changed through its accessor pair.
 */
package cn.taltelor.haoyi.doctor.model.follow;

/** Follow-up type choice. */
public class FollowType {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
