/*
 * Holds a tag's id, name and selection flag, and is Serializable, so it can be written through
 * Java serialization, for example into an Android Bundle.
 */
package cn.taltelor.haoyi.doctor.model.patient;

import java.io.Serializable;

/** A patient tag; check marks it selected. */
public class HealthTagListModel implements Serializable {
    private String id;
    private String tagName;
    /**
     * Defaults to false, so a freshly built tag starts unselected.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
