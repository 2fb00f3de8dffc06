/*
 * Holds the full detail of one prescription: ids and numbers, integer status, enabled and inquiry
 * status codes, visit and patient data, diagnosis names, issue time, drug text, total cost, check
 * remark and signature text. All values are flat fields with plain accessors. Lists and nested
 * data arrive as single strings that this class does not parse. Integer fields read as 0 when
 * unset, and string fields as null.
 */
package cn.taltelor.haoyi.doctor.model.billing;

/** Prescription detail. */
public class WaitCheckRecipeBean {

    private String id;
    /**
     * status, enabledFlag and inquiryStatus are separate integer codes whose meanings are not
     * defined in this class.
     */
    private int status;
    private int enabledFlag;
    private String title;
    private String recipeNo;
    private String visitDeptName;
    private String visitNo;
    private String patientName;
    private String patientAge;
    private int patientGender;
    /**
     * Two diagnosis names are kept, diagnosisName and aIcdName, as independent strings.
     */
    private String diagnosisName;
    /**
     * The accessors getaIcdName and setaIcdName keep the lowercase a so that the bean property
     * name stays aIcdName.
     */
    private String aIcdName;
    private String recipeTime;
    /**
     * The drug details stay in one string here; this class holds no list of RecipeInfo entries.
     */
    private String recipeInfo;
    /**
     * The total cost is text, unlike RecipeInfo's integer price, and nothing here converts between
     * the two.
     */
    private String totalCost;
    private String checkRemark;
    /**
     * caInfo is a single string, and nothing in this class turns it into signer entries.
     */
    private String caInfo;
    /**
     * inquiryRecId links to an inquiry record by a text id and is separate from this
     * prescription's own id.
     */
    private String inquiryRecId;
    private int inquiryStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecipeNo() {
        return recipeNo;
    }

    public void setRecipeNo(String recipeNo) {
        this.recipeNo = recipeNo;
    }

    public String getVisitDeptName() {
        return visitDeptName;
    }

    public void setVisitDeptName(String visitDeptName) {
        this.visitDeptName = visitDeptName;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public void setVisitNo(String visitNo) {
        this.visitNo = visitNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public String getaIcdName() {
        return aIcdName;
    }

    public void setaIcdName(String aIcdName) {
        this.aIcdName = aIcdName;
    }

    public String getRecipeTime() {
        return recipeTime;
    }

    public void setRecipeTime(String recipeTime) {
        this.recipeTime = recipeTime;
    }

    public String getRecipeInfo() {
        return recipeInfo;
    }

    public void setRecipeInfo(String recipeInfo) {
        this.recipeInfo = recipeInfo;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getCaInfo() {
        return caInfo;
    }

    public void setCaInfo(String caInfo) {
        this.caInfo = caInfo;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public int getInquiryStatus() {
        return inquiryStatus;
    }

    public void setInquiryStatus(int inquiryStatus) {
        this.inquiryStatus = inquiryStatus;
    }
}
