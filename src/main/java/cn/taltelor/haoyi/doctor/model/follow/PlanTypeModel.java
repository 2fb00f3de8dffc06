/*
 * Pairs an id and a dictValue display string with a selection flag. The flag starts false, and
 * setting it leaves id and dictValue unchanged, so a list can toggle choices freely.
 */
package cn.taltelor.haoyi.doctor.model.follow;

/** Follow-up plan or questionnaire type. */
public class PlanTypeModel {

    private String id;
    private String dictValue;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
