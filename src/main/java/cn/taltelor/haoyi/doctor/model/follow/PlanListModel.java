/*
 * Carries a plan template's id, display name and intro text, all nullable strings with plain
 * accessors and no checks; the field names match the first three descriptive fields of
 * FollowPlanModel.
 */
package cn.taltelor.haoyi.doctor.model.follow;

/** Follow-up plan template. */
public class PlanListModel {

    private String id;
    private String followUpName;
    private String intro;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFollowUpName() {
        return followUpName;
    }

    public void setFollowUpName(String followUpName) {
        this.followUpName = followUpName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
