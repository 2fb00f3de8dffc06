/*
 * Holds one inquiry record as a mutable bean of 46 private fields, each with a getter that returns
 * the field and a setter that assigns it without checks, plus a toString that lists every field in
 * declaration order. Nothing is derived or shared: an instance is just whatever its setters, or a
 * mapper filling fields by name, last stored. Twenty-two fields are String, five are int and
 * nineteen are typed Object, so the Object fields carry no type guarantee.
 */
package cn.taltelor.haoyi.doctor.view.IM.entity;

public class InquiryEntity  {

    /**
     * Identifiers and audit fields are plain Strings with no format checks, and null is accepted
     * and stored.
     */
    private String id;
    private String orgCode;
    /**
     * Times such as createTime are kept as text and never parsed here, so any ordering or
     * comparison has to work on the string form.
     */
    private String createTime;
    private String createBy;
    private String inquiryType;
    private String staffId;
    private String patientId;
    /**
     * An Object field accepts any value. Under Gson a JSON string arrives as a String, a number as
     * a Double, an object as a map and an array as a list, so readers must check the type before
     * casting.
     */
    private Object icCard;
    private String patientName;
    /**
     * patientGender is an int, so an absent value reads as 0 and cannot be told apart from a
     * stored 0.
     */
    private int patientGender;
    /**
     * patientAge and patientBirthday are separate text fields, and nothing here keeps them
     * consistent.
     */
    private String patientAge;
    private String patientBirthday;
    private Object guardianName;
    private Object guardianIdCard;
    private String userId;
    private String startTime;
    /**
     * endTime is typed Object while startTime is a String, so a caller cannot assume both share a
     * format.
     */
    private Object endTime;
    private Object imCount;
    /**
     * status is an int that stays 0 if never set, and this class defines no meaning for its
     * values.
     */
    private int status;
    private String deptId;
    private String orderId;
    private String illState;
    private String illData;
    /**
     * riskLevel and assessId are untyped, while assessResult and assessSuggest next to them are
     * Strings, so one record mixes both kinds.
     */
    private Object riskLevel;
    private Object assessId;
    private String assessResult;
    private String assessSuggest;
    private String refuseReason;
    private Object patientIdCard;
    /**
     * patientMobile is text, so leading zeros or a country prefix are kept exactly as given.
     */
    private String patientMobile;
    private Object cancelReason;
    /**
     * cancelTime and redirectTime are Object, while reservationTime further down is a String, so
     * time fields do not share one type.
     */
    private Object cancelTime;
    private Object redirectSourceId;
    private Object redirectTime;
    private Object icdCode;
    private Object icdName;
    private Object continueFlag;
    private Object continueData;
    private Object reservationSourceId;
    private String reservationTime;
    /**
     * No unit or scale is given for inquiryPrice, so code that formats it must already know the
     * scale.
     */
    private int inquiryPrice;
    private String reservationDate;
    /**
     * inquiryIndex and serviceTimeLong are also ints and read as 0 when unset.
     */
    private int inquiryIndex;
    private int serviceTimeLong;
    /**
     * continuePrice is Object while inquiryPrice is int, so combining them first needs a type
     * check and a conversion of the Object value.
     */
    private Object continuePrice;
    private Object aicd;

    /**
     * Getters return the stored reference itself. For an Object field holding a map or list,
     * changes made through the returned value change this entity too.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters overwrite without validation and accept null for String and Object fields.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getInquiryType() {
        return inquiryType;
    }

    public void setInquiryType(String inquiryType) {
        this.inquiryType = inquiryType;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * Callers must check the type before casting this value, because a cast to the wrong type
     * throws ClassCastException.
     */
    public Object getIcCard() {
        return icCard;
    }

    public void setIcCard(Object icCard) {
        this.icCard = icCard;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    /**
     * Returns 0 both when gender was never set and when 0 was stored.
     */
    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientBirthday() {
        return patientBirthday;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    public Object getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(Object guardianName) {
        this.guardianName = guardianName;
    }

    public Object getGuardianIdCard() {
        return guardianIdCard;
    }

    public void setGuardianIdCard(Object guardianIdCard) {
        this.guardianIdCard = guardianIdCard;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getImCount() {
        return imCount;
    }

    public void setImCount(Object imCount) {
        this.imCount = imCount;
    }

    /**
     * Returns the raw int status, with no mapping to names here.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIllState() {
        return illState;
    }

    public void setIllState(String illState) {
        this.illState = illState;
    }

    public String getIllData() {
        return illData;
    }

    public void setIllData(String illData) {
        this.illData = illData;
    }

    public Object getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(Object riskLevel) {
        this.riskLevel = riskLevel;
    }

    public Object getAssessId() {
        return assessId;
    }

    public void setAssessId(Object assessId) {
        this.assessId = assessId;
    }

    public String getAssessResult() {
        return assessResult;
    }

    public void setAssessResult(String assessResult) {
        this.assessResult = assessResult;
    }

    public String getAssessSuggest() {
        return assessSuggest;
    }

    public void setAssessSuggest(String assessSuggest) {
        this.assessSuggest = assessSuggest;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public Object getPatientIdCard() {
        return patientIdCard;
    }

    public void setPatientIdCard(Object patientIdCard) {
        this.patientIdCard = patientIdCard;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public Object getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(Object cancelReason) {
        this.cancelReason = cancelReason;
    }

    public Object getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Object cancelTime) {
        this.cancelTime = cancelTime;
    }

    public Object getRedirectSourceId() {
        return redirectSourceId;
    }

    public void setRedirectSourceId(Object redirectSourceId) {
        this.redirectSourceId = redirectSourceId;
    }

    public Object getRedirectTime() {
        return redirectTime;
    }

    public void setRedirectTime(Object redirectTime) {
        this.redirectTime = redirectTime;
    }

    public Object getIcdCode() {
        return icdCode;
    }

    public void setIcdCode(Object icdCode) {
        this.icdCode = icdCode;
    }

    public Object getIcdName() {
        return icdName;
    }

    public void setIcdName(Object icdName) {
        this.icdName = icdName;
    }

    public Object getContinueFlag() {
        return continueFlag;
    }

    public void setContinueFlag(Object continueFlag) {
        this.continueFlag = continueFlag;
    }

    public Object getContinueData() {
        return continueData;
    }

    public void setContinueData(Object continueData) {
        this.continueData = continueData;
    }

    public Object getReservationSourceId() {
        return reservationSourceId;
    }

    public void setReservationSourceId(Object reservationSourceId) {
        this.reservationSourceId = reservationSourceId;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    /**
     * Returns the price exactly as stored, with no unit conversion.
     */
    public int getInquiryPrice() {
        return inquiryPrice;
    }

    public void setInquiryPrice(int inquiryPrice) {
        this.inquiryPrice = inquiryPrice;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public int getInquiryIndex() {
        return inquiryIndex;
    }

    public void setInquiryIndex(int inquiryIndex) {
        this.inquiryIndex = inquiryIndex;
    }

    public int getServiceTimeLong() {
        return serviceTimeLong;
    }

    public void setServiceTimeLong(int serviceTimeLong) {
        this.serviceTimeLong = serviceTimeLong;
    }

    public Object getContinuePrice() {
        return continuePrice;
    }

    public void setContinuePrice(Object continuePrice) {
        this.continuePrice = continuePrice;
    }

    /**
     * Returns aicd untyped, like the other Object getters.
     */
    public Object getAicd() {
        return aicd;
    }

    public void setAicd(Object aicd) {
        this.aicd = aicd;
    }

    /**
     * Prints every field in declaration order, including patientMobile, patientIdCard and
     * guardianIdCard as stored. String fields are wrapped in single quotes but int and Object
     * fields are not, and nulls print as null: id "7" with no orgCode gives InquiryEntity{id='7',
     * orgCode='null', and so on.
     */
    @Override
    public String toString() {
        return "InquiryEntity{" +
                "id='" + id + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createBy='" + createBy + '\'' +
                ", inquiryType='" + inquiryType + '\'' +
                ", staffId='" + staffId + '\'' +
                ", patientId='" + patientId + '\'' +
                ", icCard=" + icCard +
                ", patientName='" + patientName + '\'' +
                ", patientGender=" + patientGender +
                ", patientAge='" + patientAge + '\'' +
                ", patientBirthday='" + patientBirthday + '\'' +
                ", guardianName=" + guardianName +
                ", guardianIdCard=" + guardianIdCard +
                ", userId='" + userId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime=" + endTime +
                ", imCount=" + imCount +
                ", status=" + status +
                ", deptId='" + deptId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", illState='" + illState + '\'' +
                ", illData='" + illData + '\'' +
                ", riskLevel=" + riskLevel +
                ", assessId=" + assessId +
                ", assessResult='" + assessResult + '\'' +
                ", assessSuggest='" + assessSuggest + '\'' +
                ", refuseReason='" + refuseReason + '\'' +
                ", patientIdCard=" + patientIdCard +
                ", patientMobile='" + patientMobile + '\'' +
                ", cancelReason=" + cancelReason +
                ", cancelTime=" + cancelTime +
                ", redirectSourceId=" + redirectSourceId +
                ", redirectTime=" + redirectTime +
                ", icdCode=" + icdCode +
                ", icdName=" + icdName +
                ", continueFlag=" + continueFlag +
                ", continueData=" + continueData +
                ", reservationSourceId=" + reservationSourceId +
                ", reservationTime='" + reservationTime + '\'' +
                ", inquiryPrice=" + inquiryPrice +
                ", reservationDate='" + reservationDate + '\'' +
                ", inquiryIndex=" + inquiryIndex +
                ", serviceTimeLong=" + serviceTimeLong +
                ", continuePrice=" + continuePrice +
                ", aicd=" + aicd +
                '}';
    }
}
