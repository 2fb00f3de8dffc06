/*
 * Carries one inquiry record as a plain data holder, with patient, reservation, pricing, counter
 * and flag fields. Each of the 42 private fields has a getter and setter that return or store the
 * value as given, with no validation, derived values or links between fields. The class declares
 * no constructor, so the implicit no-argument one leaves Strings null and ints 0 until setters
 * fill them. Unlike NoticeFormModel, it does not implement Parcelable.
 */
package cn.taltelor.haoyi.doctor.model;

public class SendVideoModel {

    private String patientBirthday;
    private String patientId;
    private String orderId;
    /**
     * patientGender is an int here, while patientAge and patientBirthday are Strings. The types
     * are kept as declared, and age is never computed from birthday.
     */
    private int patientGender;
    /**
     * enabledFlag, cancelFlag, readFlag, deleteCommentFlag and continueFlag are plain ints. The
     * class defines no allowed values, and each reads as 0 until set.
     */
    private int enabledFlag;
    private String reservationDate;
    private int cancelFlag;
    private String inquiryName;
    /**
     * inquiryPrice is an int with no unit or range check here; negative or zero values are stored
     * as given.
     */
    private int inquiryPrice;
    private int distributeType;
    private String inquiryId;
    private String updateBy;
    private String orgCode;
    private String inquiryCfgId;
    /**
     * receiptEndTime, limitStartTime, reservationDate and reservationTime are raw strings that are
     * never parsed or compared with each other.
     */
    private String receiptEndTime;
    private String patientAge;
    /**
     * imCount and limitImCount are independent fields; nothing here keeps imCount at or below
     * limitImCount.
     */
    private int imCount;
    private String patientIdCard;
    private String reservationSourceId;
    private String limitStartTime;
    private String id;
    private String userAccid;
    private String patientMobile;
    private String patientName;
    private int readFlag;
    private String illState;
    private String reservationTime;
    private String deptId;
    private String updateTime;
    /**
     * inquiryIndex and sortNo are stored values only; the class applies no ordering based on them.
     */
    private int inquiryIndex;
    private String userId;
    private String optsFrom;
    private int sortNo;
    private String prodCode;
    private int deleteCommentFlag;
    /**
     * createBy/createTime and updateBy/updateTime are set separately, so updating one does not
     * touch its pair.
     */
    private String createBy;
    private String createTime;
    private String illData;
    private int limitImCount;
    private int continueFlag;
    private String staffId;
    /**
     * status is an unchecked int, 0 until set.
     */
    private int status;

    public String getPatientBirthday() {
        return patientBirthday;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPatientGender() {
        return patientGender;
    }

    /**
     * The setter takes an int, so a caller holding gender as text must convert it first.
     */
    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public int getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(int cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public String getInquiryName() {
        return inquiryName;
    }

    public void setInquiryName(String inquiryName) {
        this.inquiryName = inquiryName;
    }

    public int getInquiryPrice() {
        return inquiryPrice;
    }

    public void setInquiryPrice(int inquiryPrice) {
        this.inquiryPrice = inquiryPrice;
    }

    public int getDistributeType() {
        return distributeType;
    }

    public void setDistributeType(int distributeType) {
        this.distributeType = distributeType;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getInquiryCfgId() {
        return inquiryCfgId;
    }

    public void setInquiryCfgId(String inquiryCfgId) {
        this.inquiryCfgId = inquiryCfgId;
    }

    public String getReceiptEndTime() {
        return receiptEndTime;
    }

    public void setReceiptEndTime(String receiptEndTime) {
        this.receiptEndTime = receiptEndTime;
    }

    public String getPatientAge() {
        return patientAge;
    }

    /**
     * Stores the age string as given; changing patientBirthday later does not update it.
     */
    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public int getImCount() {
        return imCount;
    }

    public void setImCount(int imCount) {
        this.imCount = imCount;
    }

    public String getPatientIdCard() {
        return patientIdCard;
    }

    public void setPatientIdCard(String patientIdCard) {
        this.patientIdCard = patientIdCard;
    }

    public String getReservationSourceId() {
        return reservationSourceId;
    }

    public void setReservationSourceId(String reservationSourceId) {
        this.reservationSourceId = reservationSourceId;
    }

    public String getLimitStartTime() {
        return limitStartTime;
    }

    public void setLimitStartTime(String limitStartTime) {
        this.limitStartTime = limitStartTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserAccid() {
        return userAccid;
    }

    public void setUserAccid(String userAccid) {
        this.userAccid = userAccid;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public String getIllState() {
        return illState;
    }

    public void setIllState(String illState) {
        this.illState = illState;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getInquiryIndex() {
        return inquiryIndex;
    }

    public void setInquiryIndex(int inquiryIndex) {
        this.inquiryIndex = inquiryIndex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOptsFrom() {
        return optsFrom;
    }

    public void setOptsFrom(String optsFrom) {
        this.optsFrom = optsFrom;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public int getDeleteCommentFlag() {
        return deleteCommentFlag;
    }

    public void setDeleteCommentFlag(int deleteCommentFlag) {
        this.deleteCommentFlag = deleteCommentFlag;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIllData() {
        return illData;
    }

    public void setIllData(String illData) {
        this.illData = illData;
    }

    public int getLimitImCount() {
        return limitImCount;
    }

    /**
     * Changing the limit leaves imCount unchanged, even if imCount is now above the new limit.
     */
    public void setLimitImCount(int limitImCount) {
        this.limitImCount = limitImCount;
    }

    public int getContinueFlag() {
        return continueFlag;
    }

    public void setContinueFlag(int continueFlag) {
        this.continueFlag = continueFlag;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted, with no check against a known set of statuses.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
