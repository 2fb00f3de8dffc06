/*
 * Mutable record that gathers an inquiry and its chat into one object: inquiry, order and group
 * ids, patient and contact details, staff details, applying and checking staff, admission and
 * diagnosis fields, timing and limit values, and several flags. It extends SelectedBean and adds
 * private fields with plain getter and setter pairs. Values go in and come out unchanged, with no
 * checks, conversions or links between fields. Most values are Strings, including times, ages,
 * prices and flags, so any parsing or comparison falls to callers. MyChatRoomCache holds one of
 * these by reference alongside copies of some of its ids.
 */
package cn.taltelor.haoyi.doctor.model.im;

import cn.taltelor.haoyi.doctor.model.base.SelectedBean;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;

/**
 * No constructor is declared here. Until setters run, every String and the LoginStatusModel read
 * null, every int and the long read 0, and the boolean reads false.
 */
public class OpenIMBean extends SelectedBean {

    private String itemName;

    private String admissionClause;

    private String patientManageStatusForPatient;

    private String insuranceType;

    private String patientPhoto;

    private String inquiryStatus;

    private String advicePrepayment;

    /**
     * Held as a String rather than a number, like advicePrepayment. Arithmetic needs parsing
     * first, and null or non-numeric text must be handled by the caller.
     */
    private String inquiryPrice;

    public String getVisitRecModel() {
        return visitRecModel;
    }

    public void setVisitRecModel(String visitRecModel) {

        // Like every setter here, it stores the argument without checks. Null or empty text is
        // accepted and overwrites the previous value.
        this.visitRecModel = visitRecModel;
    }

    /**
     * Fields are declared between and after their accessors in several places. Java lets methods
     * use fields declared later in the class, so the layout does not affect behaviour.
     */
    private String visitRecModel;

    private String inquiryId;

    private String inquiryName;

    private String manageId;

    private String userId;

    private String orgCode;

    private String prodCode;

    private String startTime;

    private String illData;

    private String createBy;

    private String createTime;

    private String imGroupId;

    private String deptId;

    /**
     * Primitive int, so an unset value reads 0 rather than null. Callers cannot tell a missing
     * value from a real 0.
     */
    private int limitImCount;

    private int imCount;

    /**
     * The only long field. It passes through with no unit conversion and reads 0 when never set.
     */
    private long inquiryTimeLeft;

    /**
     * The LoginStatusModel is stored and returned as the same object. A change made through any
     * holder of that object shows in every other holder.
     */
    private LoginStatusModel doctor;

    /**
     * Time values here, such as limitStartTime, limitEndTime, startTime, createTime and
     * updateTime, are Strings with no enforced format. Ordering or comparing them means parsing
     * first.
     */
    private String limitStartTime;

    private String limitEndTime;

    /**
     * readFlag, noDisturbFlag, cancelFlag, canReceive and deleteCommentFlag are Strings, so they
     * are compared as text and are null until set. continueFlag and enabledFlag are ints and
     * default to 0.
     */
    private String readFlag;

    private String noUserRlat;

    private String patientId;

    /**
     * A single String, not a collection. Any list it carries must be parsed by the caller.
     */
    private String msgList;

    private int continueFlag;

    /**
     * int, 0 until set. The setter enforces no range.
     */
    private int star;

    private String updateTime;

    private String updateBy;

    /**
     * An int status, separate from the String inquiryStatus. The two are stored independently, and
     * nothing here keeps them in step.
     */
    private int status;

    /**
     * An int flag, unlike the String flags. It reads 0 both when unset and when set to 0.
     */
    private int enabledFlag;

    private String dept;

    private String patientName;

    private String patientIdCard;

    /**
     * Gender is an int here, while ImRemarkModel carries a gender name String. This class holds no
     * mapping between the two.
     */
    private int patientGender;

    private String patientMobile;

    /**
     * Age as text, so plain string order puts "40" before "5". Compare ages numerically by parsing
     * them first.
     */
    private String patientAge;

    private String inquiryDict;

    private String noDisturbFlag;

    private String deleteCommentFlag;

    private String staffGender;

    private String staffBirthday;

    /**
     * The staff fields (id, name, photo, gender, birthday) form one group. The applyStaff and
     * checkStaff fields further down are separate groups with their own ids, names and photos,
     * each set on its own.
     */
    private String staffId;

    private String staffName;

    private String staffPhoto;

    /**
     * The field is named isChatGroup, but the accessor pair is isChatGroup and setChatGroup. Under
     * JavaBeans naming that exposes a property called chatGroup, the same name ImRemarkModel uses.
     */
    public boolean isChatGroup() {
        return isChatGroup;
    }

    public void setChatGroup(boolean chatGroup) {
        isChatGroup = chatGroup;
    }

    /**
     * Defaults to false, so a bean never passed to setChatGroup reads as not a group.
     */
    private boolean isChatGroup;

    public String getStaffPhoto() {
        return staffPhoto;
    }

    public void setStaffPhoto(String staffPhoto) {
        this.staffPhoto = staffPhoto;
    }

    public String getStaffGender() {
        return staffGender;
    }

    public void setStaffGender(String staffGender) {
        this.staffGender = staffGender;
    }

    public String getStaffBirthday() {
        return staffBirthday;
    }

    public void setStaffBirthday(String staffBirthday) {
        this.staffBirthday = staffBirthday;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getNoDisturbFlag() {
        return noDisturbFlag;
    }

    public void setNoDisturbFlag(String noDisturbFlag) {
        this.noDisturbFlag = noDisturbFlag;
    }

    private String canReceive;

    private String cancelFlag;


    public String getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public String getCanReceive() {
        return canReceive;
    }

    public void setCanReceive(String canReceive) {
        this.canReceive = canReceive;
    }

    public String getInquiryPrice() {
        return inquiryPrice;
    }

    public void setInquiryPrice(String inquiryPrice) {
        this.inquiryPrice = inquiryPrice;
    }

    public String getInquiryDict() {
        return inquiryDict;
    }

    public void setInquiryDict(String inquiryDict) {
        this.inquiryDict = inquiryDict;
    }

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientIdCard() {
        return patientIdCard;
    }

    public void setPatientIdCard(String patientIdCard) {
        this.patientIdCard = patientIdCard;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPatientBirthday() {
        return patientBirthday;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    private String patientBirthday;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getLimitEndTime() {
        return limitEndTime;
    }

    public void setLimitEndTime(String limitEndTime) {
        this.limitEndTime = limitEndTime;
    }

    /**
     * Has the same name as MyChatRoomCache's imGroupId, but the two are separate fields. Code that
     * reads both must set each one itself.
     */
    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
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

    private String inquiryCfgId;


    public String getLimitStartTime() {
        return limitStartTime;
    }

    public void setLimitStartTime(String limitStartTime) {
        this.limitStartTime = limitStartTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIllState() {
        return illState;
    }

    public void setIllState(String illState) {
        this.illState = illState;
    }

    /**
     * Separate from inquiryId, inquiryRecId, orderId, patientId and the other id fields. Each id
     * is set and read on its own, and none is derived from another.
     */
    private String id;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through the result affect this
     * bean's doctor.
     */
    public LoginStatusModel getDoctor() {
        return doctor;
    }

    public void setDoctor(LoginStatusModel doctor) {
        this.doctor = doctor;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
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

    public void setLimitImCount(int limitImCount) {
        this.limitImCount = limitImCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPatientGender() {
        return patientGender;
    }

    /**
     * Any int is accepted. No set of valid codes is enforced here.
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private String illState;
    private String orderId;


    public int getImCount() {
        return imCount;
    }

    /**
     * Not checked against limitImCount. For example, imCount 12 with limitImCount 10 is kept
     * exactly as given.
     */
    public void setImCount(int imCount) {
        this.imCount = imCount;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public long getInquiryTimeLeft() {
        return inquiryTimeLeft;
    }

    /**
     * Takes the value as is. Zero and negative values are not rejected.
     */
    public void setInquiryTimeLeft(long inquiryTimeLeft) {
        this.inquiryTimeLeft = inquiryTimeLeft;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    /**
     * A String, so sorting by it uses text order: "10" comes before "9" unless callers parse it.
     */
    private String sortNo;


    public String getMsgList() {
        return msgList;
    }

    public void setMsgList(String msgList) {
        this.msgList = msgList;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getContinueFlag() {
        return continueFlag;
    }

    public void setContinueFlag(int continueFlag) {
        this.continueFlag = continueFlag;
    }


    public String getInquiryName() {
        return inquiryName;
    }

    public void setInquiryName(String inquiryName) {
        this.inquiryName = inquiryName;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    /**
     * The patient, contact and admission fields from here on are Strings with no format checks.
     * Dates such as consultingDate and inPatientTime are kept exactly as given.
     */
    private String patientMailingAddress;
    private String consultingDate;
    private String patientOccupation;

    private String patientInsuranceArea;
    private String inPatientDeptCode;
    private String sourceOfAdmission;

    private String inPatientTime;
    private String patientBirthplace;

    private String checkStaffName;

    private String patientCitizenship;

    private String applyStaffName;

    private String contactsName;

    public String getApplyStaffName() {
        return applyStaffName;
    }

    public void setApplyStaffName(String applyStaffName) {
        this.applyStaffName = applyStaffName;
    }

    public String getPatientOccupation() {
        return patientOccupation;
    }

    public void setPatientOccupation(String patientOccupation) {
        this.patientOccupation = patientOccupation;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getPatientMarital() {
        return patientMarital;
    }

    public void setPatientMarital(String patientMarital) {
        this.patientMarital = patientMarital;
    }

    public String getPatientInsuranceArea() {
        return patientInsuranceArea;
    }

    public void setPatientInsuranceArea(String patientInsuranceArea) {
        this.patientInsuranceArea = patientInsuranceArea;
    }

    public String getInPatientDeptCode() {
        return inPatientDeptCode;
    }

    public void setInPatientDeptCode(String inPatientDeptCode) {
        this.inPatientDeptCode = inPatientDeptCode;
    }

    public String getSourceOfAdmission() {
        return sourceOfAdmission;
    }

    public void setSourceOfAdmission(String sourceOfAdmission) {
        this.sourceOfAdmission = sourceOfAdmission;
    }

    private String patientMarital;

    private String patientNation;

    private String patientIdentity;

    private String contactsRelationShip;

    private String patientServiceAgency;

    private String contactsMobile;

    public String getPatientServiceAgency() {
        return patientServiceAgency;
    }

    public void setPatientServiceAgency(String patientServiceAgency) {
        this.patientServiceAgency = patientServiceAgency;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public String getPatientNation() {
        return patientNation;
    }

    public void setPatientNation(String patientNation) {
        this.patientNation = patientNation;
    }

    public String getPatientIdentity() {
        return patientIdentity;
    }

    public void setPatientIdentity(String patientIdentity) {
        this.patientIdentity = patientIdentity;
    }

    public String getContactsRelationShip() {
        return contactsRelationShip;
    }

    public void setContactsRelationShip(String contactsRelationShip) {
        this.contactsRelationShip = contactsRelationShip;
    }

    public String getAdvicePrepayment() {
        return advicePrepayment;
    }

    public void setAdvicePrepayment(String advicePrepayment) {
        this.advicePrepayment = advicePrepayment;
    }

    public String getInPatientTime() {
        return inPatientTime;
    }

    public void setInPatientTime(String inPatientTime) {
        this.inPatientTime = inPatientTime;
    }

    public String getPatientBirthplace() {
        return patientBirthplace;
    }

    public void setPatientBirthplace(String patientBirthplace) {
        this.patientBirthplace = patientBirthplace;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public void setCheckStaffName(String checkStaffName) {
        this.checkStaffName = checkStaffName;
    }

    public String getPatientCitizenship() {
        return patientCitizenship;
    }

    public void setPatientCitizenship(String patientCitizenship) {
        this.patientCitizenship = patientCitizenship;
    }

    public String getAdmissionClause() {
        return admissionClause;
    }

    public void setAdmissionClause(String admissionClause) {
        this.admissionClause = admissionClause;
    }

    /**
     * MyChatRoomCache has its own inquiryRecId. Nothing in either class copies one into the other.
     */
    private String inquiryRecId;

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }


    public String getApplyStaffId() {
        return applyStaffId;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public String getDiagnosisCode() {
        return diagnosisCode;
    }

    public void setDiagnosisCode(String diagnosisCode) {
        this.diagnosisCode = diagnosisCode;
    }

    public String getInPatientType() {
        return inPatientType;
    }

    public void setInPatientType(String inPatientType) {
        this.inPatientType = inPatientType;
    }

    public String getPatAdmCondition() {
        return patAdmCondition;
    }

    public void setPatAdmCondition(String patAdmCondition) {
        this.patAdmCondition = patAdmCondition;
    }

    private String patAdmCondition;
    private String inPatientType;
    /**
     * diagnosisCode and diagnosisName are separate fields. Setting one does not fill or clear the
     * other.
     */
    private String diagnosisCode;
    private String applyStaffId;


    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public String getContactsAddress() {
        return contactsAddress;
    }

    public void setContactsAddress(String contactsAddress) {
        this.contactsAddress = contactsAddress;
    }

    public String getCheckStaffId() {
        return checkStaffId;
    }

    public void setCheckStaffId(String checkStaffId) {
        this.checkStaffId = checkStaffId;
    }

    public String getInpatientId() {
        return inpatientId;
    }

    public void setInpatientId(String inpatientId) {
        this.inpatientId = inpatientId;
    }

    public String getPatientMailingAddress() {
        return patientMailingAddress;
    }

    public void setPatientMailingAddress(String patientMailingAddress) {
        this.patientMailingAddress = patientMailingAddress;
    }

    public String getConsultingDate() {
        return consultingDate;
    }

    public void setConsultingDate(String consultingDate) {
        this.consultingDate = consultingDate;
    }

    private String diagnosisName;
    private String contactsAddress;
    private String checkStaffId;
    private String inpatientId;

    public String getApplyStaffPhoto() {
        return applyStaffPhoto;
    }

    public void setApplyStaffPhoto(String applyStaffPhoto) {
        this.applyStaffPhoto = applyStaffPhoto;
    }

    public String getCheckStaffPhoto() {
        return checkStaffPhoto;
    }

    public void setCheckStaffPhoto(String checkStaffPhoto) {
        this.checkStaffPhoto = checkStaffPhoto;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getInPatientCheckStaffList() {
        return inPatientCheckStaffList;
    }

    public void setInPatientCheckStaffList(String inPatientCheckStaffList) {
        this.inPatientCheckStaffList = inPatientCheckStaffList;
    }

    private String applyStaffPhoto;
    private String checkStaffPhoto;
    /**
     * Separate from patientPhoto, staffPhoto, applyStaffPhoto and checkStaffPhoto. Each photo
     * field is stored independently.
     */
    private String portrait;
    /**
     * A single String, not a collection. If it holds several entries, callers must split or parse
     * it.
     */
    private String inPatientCheckStaffList;

    private String applyStaffBirthday;
    private String applyStaffGender;
    private String inPatientDeptName;
    private String lastServiceTime;

    public String getApplyStaffBirthday() {
        return applyStaffBirthday;
    }

    public void setApplyStaffBirthday(String applyStaffBirthday) {
        this.applyStaffBirthday = applyStaffBirthday;
    }

    public String getApplyStaffGender() {
        return applyStaffGender;
    }

    public void setApplyStaffGender(String applyStaffGender) {
        this.applyStaffGender = applyStaffGender;
    }

    public String getInPatientDeptName() {
        return inPatientDeptName;
    }

    public void setInPatientDeptName(String inPatientDeptName) {
        this.inPatientDeptName = inPatientDeptName;
    }

    public String getDeleteCommentFlag() {
        return deleteCommentFlag;
    }

    public void setDeleteCommentFlag(String deleteCommentFlag) {
        this.deleteCommentFlag = deleteCommentFlag;
    }

    public String getInquiryStatus() {
        return inquiryStatus;
    }

    public void setInquiryStatus(String inquiryStatus) {
        this.inquiryStatus = inquiryStatus;
    }

    public String getLastServiceTime() {
        return lastServiceTime;
    }

    public void setLastServiceTime(String lastServiceTime) {
        this.lastServiceTime = lastServiceTime;
    }

    public String getManageId() {
        return manageId;
    }

    public void setManageId(String manageId) {
        this.manageId = manageId;
    }

    public String getNoUserRlat() {
        return noUserRlat;
    }

    public void setNoUserRlat(String noUserRlat) {
        this.noUserRlat = noUserRlat;
    }

    public String getPatientPhoto() {
        return patientPhoto;
    }

    public void setPatientPhoto(String patientPhoto) {
        this.patientPhoto = patientPhoto;
    }

    public String getPatientManageStatusForPatient() {
        return patientManageStatusForPatient;
    }

    public void setPatientManageStatusForPatient(String patientManageStatusForPatient) {
        this.patientManageStatusForPatient = patientManageStatusForPatient;
    }
}
