/*
 * Request object for saving a follow-up plan, nested three levels deep: the plan, its ordered
 * stages in detailList, and each stage's questionList of questionnaire or reminder items. Callers
 * fill the outer fields, build the DetailListBean entries, and attach QuestionListBean entries to
 * each stage. Every setter stores its argument unchanged. Both lists are held by reference, so
 * edits made to a list after it is set reach this object. No field is validated here, and ids and
 * dates are plain strings.
 */
package cn.taltelor.haoyi.doctor.model.follow;

import java.util.List;

/** Follow-up plan with its stages; its fields are the keys of the save request. */
public class SaveFollowDetailModel {

    private String id;
    private String orgCode;
    private String patientId;
    private String staffId;
    private String templateId;
    private String followUpName;
    private String intro;
    /**
     * startDate is a String, so its format is whatever the caller supplies; nothing here parses or
     * checks it.
     */
    private String startDate;
    /**
     * Unlike FollowPlanModel, status here is an int, so a value moved between the two models needs
     * conversion, for example the string "1" to the int 1.
     */
    private int status;
    /**
     * List order matters. Each stage is timed from the one before it, so inserting, removing or
     * reordering an entry moves the timing of every later stage.
     */
    private List<DetailListBean> detailList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /** One stage, timeLong timeType units after the previous one. */
    public static class DetailListBean {

        /**
         * Offset count measured in timeType units. For example, if timeType names a week unit, a
         * timeLong of 2 places this stage two weeks after the previous stage.
         */
        private int timeLong;
        private String timeType;
        /**
         * Kept as a separate String and not computed here from timeLong and timeType, so the two
         * can disagree if only one is updated.
         */
        private String planFollowUpDate;
        private String remark;
        /**
         * Stage status is an int set independently of the plan status and of each item's status.
         */
        private int status;
        /**
         * Null until set; code that iterates a stage's items needs a null check.
         */
        private List<QuestionListBean> questionList;

        public int getTimeLong() {
            return timeLong;
        }

        public void setTimeLong(int timeLong) {
            this.timeLong = timeLong;
        }

        public String getTimeType() {
            return timeType;
        }

        public void setTimeType(String timeType) {
            this.timeType = timeType;
        }

        public String getPlanFollowUpDate() {
            return planFollowUpDate;
        }

        public void setPlanFollowUpDate(String planFollowUpDate) {
            this.planFollowUpDate = planFollowUpDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        /** Questionnaire (type 0) or reminder (types 1 to 4) of a stage. */
        public static class QuestionListBean {

            private String id;
            /**
             * type is a free int. The class neither checks it against the 0 to 4 range nor clears
             * the questionnaire or reminder fields when it changes, so the caller must fill the
             * fields that match the type.
             */
            private int type;
            private String questionTemplateId;
            private String questionTemplateName;
            private String remindContent;
            private int status;
            /**
             * Primitive int, so a count that was never set reads 0 rather than null.
             */
            private int remindCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getQuestionTemplateId() {
                return questionTemplateId;
            }

            public void setQuestionTemplateId(String questionTemplateId) {
                this.questionTemplateId = questionTemplateId;
            }

            public String getQuestionTemplateName() {
                return questionTemplateName;
            }

            public void setQuestionTemplateName(String questionTemplateName) {
                this.questionTemplateName = questionTemplateName;
            }

            public String getRemindContent() {
                return remindContent;
            }

            public void setRemindContent(String remindContent) {
                this.remindContent = remindContent;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getRemindCount() {
                return remindCount;
            }

            public void setRemindCount(int remindCount) {
                this.remindCount = remindCount;
            }
        }
    }
}
