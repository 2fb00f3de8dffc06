/*
 * Gson model of one blood pressure evaluation form: patient data, the raw readings, computed
 * evaluations and suggestions, held in three nested lists. Each JSON key is bound to a private
 * field through @SerializedName, so Gson fills the fields by reflection and the getters and
 * setters only serve other code. No field is checked or converted after parsing.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BloodPressureToolResult {

    /**
     * The status arrives as an opaque string and this class does not compare it against any set of
     * values.
     */
    @SerializedName("formStatus")
    private String formStatus;
    @SerializedName("id")
    private String id;
    /**
     * Boxed Integer, so the age stays null when the key is missing, instead of reading as 0.
     */
    @SerializedName("patientAge")
    private Integer patientAge;
    /**
     * Numeric-looking values such as BMI, height and weight are kept as text exactly as received;
     * callers must parse them before doing any arithmetic.
     */
    @SerializedName("patientBmi")
    private String patientBmi;
    /**
     * Also boxed, so an absent gender is null. Unboxing it without a check would throw.
     */
    @SerializedName("patientGender")
    private Integer patientGender;
    @SerializedName("patientHeight")
    private String patientHeight;
    @SerializedName("patientName")
    private String patientName;
    @SerializedName("patientWeight")
    private String patientWeight;
    @SerializedName("userMobile")
    private String userMobile;
    /**
     * Each of the three lists is null, not empty, when its key is absent from the JSON.
     */
    @SerializedName("bloodPressureEvaluatingResults")
    private List<BloodPressureEvaluatingResultsDTO> bloodPressureEvaluatingResults;
    @SerializedName("bloodPressureFormDetails")
    private List<BloodPressureFormDetailsDTO> bloodPressureFormDetails;
    @SerializedName("bloodPressureSuggestions")
    private List<BloodPressureSuggestionsDTO> bloodPressureSuggestions;

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<BloodPressureEvaluatingResultsDTO> getBloodPressureEvaluatingResults() {
        return bloodPressureEvaluatingResults;
    }

    /**
     * Stores the caller's reference without copying it.
     */
    public void setBloodPressureEvaluatingResults(List<BloodPressureEvaluatingResultsDTO> bloodPressureEvaluatingResults) {
        this.bloodPressureEvaluatingResults = bloodPressureEvaluatingResults;
    }

    public List<BloodPressureFormDetailsDTO> getBloodPressureFormDetails() {
        return bloodPressureFormDetails;
    }

    public void setBloodPressureFormDetails(List<BloodPressureFormDetailsDTO> bloodPressureFormDetails) {
        this.bloodPressureFormDetails = bloodPressureFormDetails;
    }

    public List<BloodPressureSuggestionsDTO> getBloodPressureSuggestions() {
        return bloodPressureSuggestions;
    }

    public void setBloodPressureSuggestions(List<BloodPressureSuggestionsDTO> bloodPressureSuggestions) {
        this.bloodPressureSuggestions = bloodPressureSuggestions;
    }

    public String getFormStatus() {
        return formStatus;
    }

    public void setFormStatus(String formStatus) {
        this.formStatus = formStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(Integer patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientBmi() {
        return patientBmi;
    }

    public void setPatientBmi(String patientBmi) {
        this.patientBmi = patientBmi;
    }

    public Integer getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(Integer patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientHeight() {
        return patientHeight;
    }

    public void setPatientHeight(String patientHeight) {
        this.patientHeight = patientHeight;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientWeight() {
        return patientWeight;
    }

    public void setPatientWeight(String patientWeight) {
        this.patientWeight = patientWeight;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Holds one computed statistic per evaluation code. The average, coefficient and standard
     * deviation all stay strings.
     */
    public static class BloodPressureEvaluatingResultsDTO {

        /**
         * The value is kept as text, so formatting such as decimal places is whatever the server
         * sent.
         */
        @SerializedName("averageValue")
        private String averageValue;
        @SerializedName("coefficientValue")
        private String coefficientValue;
        /**
         * The same code key also appears in BloodPressureSuggestionsDTO; nothing in this class
         * joins the two lists by it.
         */
        @SerializedName("evaluationCode")
        private String evaluationCode;
        @SerializedName("evaluationName")
        private String evaluationName;
        @SerializedName("standardDeviationValue")
        private String standardDeviationValue;

        public String getAverageValue() {
            return averageValue;
        }

        public void setAverageValue(String averageValue) {
            this.averageValue = averageValue;
        }

        public String getCoefficientValue() {
            return coefficientValue;
        }

        public void setCoefficientValue(String coefficientValue) {
            this.coefficientValue = coefficientValue;
        }

        public String getEvaluationCode() {
            return evaluationCode;
        }

        public void setEvaluationCode(String evaluationCode) {
            this.evaluationCode = evaluationCode;
        }

        public String getEvaluationName() {
            return evaluationName;
        }

        public void setEvaluationName(String evaluationName) {
            this.evaluationName = evaluationName;
        }

        public String getStandardDeviationValue() {
            return standardDeviationValue;
        }

        public void setStandardDeviationValue(String standardDeviationValue) {
            this.standardDeviationValue = standardDeviationValue;
        }
    }

    /**
     * Holds one raw reading: heart rate, high and low pressure, and the time it was taken, all as
     * strings.
     */
    public static class BloodPressureFormDetailsDTO {

        @SerializedName("heartRateValue")
        private String heartRateValue;
        @SerializedName("highPressureValue")
        private String highPressureValue;
        @SerializedName("lowPressureValue")
        private String lowPressureValue;
        /**
         * The time is not parsed here, so sorting or comparing by it is left to callers.
         */
        @SerializedName("recordTime")
        private String recordTime;

        public String getHeartRateValue() {
            return heartRateValue;
        }

        public void setHeartRateValue(String heartRateValue) {
            this.heartRateValue = heartRateValue;
        }

        public String getHighPressureValue() {
            return highPressureValue;
        }

        public void setHighPressureValue(String highPressureValue) {
            this.highPressureValue = highPressureValue;
        }

        public String getLowPressureValue() {
            return lowPressureValue;
        }

        public void setLowPressureValue(String lowPressureValue) {
            this.lowPressureValue = lowPressureValue;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }
    }

    /**
     * Holds advice text labelled with an evaluation code and name, matching the keys of the
     * evaluation results.
     */
    public static class BloodPressureSuggestionsDTO {

        @SerializedName("evaluationCode")
        private String evaluationCode;
        @SerializedName("evaluationName")
        private String evaluationName;
        @SerializedName("suggestion")
        private String suggestion;

        public String getEvaluationCode() {
            return evaluationCode;
        }

        public void setEvaluationCode(String evaluationCode) {
            this.evaluationCode = evaluationCode;
        }

        public String getEvaluationName() {
            return evaluationName;
        }

        public void setEvaluationName(String evaluationName) {
            this.evaluationName = evaluationName;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }
    }
}
