/*
 * Holds one questionnaire result as an id, a creation time and a nested PatientBean that carries
 * only the patient's name.
 */
package cn.taltelor.haoyi.doctor.model;

/** Questionnaire result, e.g. an adverse drug reaction report. */
public class QuestionResultModel {

    private String id;
    private String createTime;
    /**
     * Null until set, so reading getPatient().getPatientName() needs a null check on the patient
     * first.
     */
    private PatientBean patient;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public PatientBean getPatient() {
        return patient;
    }

    public void setPatient(PatientBean patient) {
        this.patient = patient;
    }

    /** Patient who filled in the questionnaire. */
    public static class PatientBean {

        private String patientName;

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }
    }
}
