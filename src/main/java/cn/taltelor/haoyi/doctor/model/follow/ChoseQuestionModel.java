/*
 * Plain holder pairing an id string with a display name; both stay null until set, and neither
 * setter checks its argument.
 */
package cn.taltelor.haoyi.doctor.model.follow;

/** Questionnaire template. */
public class ChoseQuestionModel {

    private String id;
    private String questionName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }
}
