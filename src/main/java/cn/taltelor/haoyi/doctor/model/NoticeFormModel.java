/*
 * Holds one admission notice record as a flat set of fields and carries it between Android
 * components by implementing Parcelable. Fifty String fields and four int fields sit behind plain
 * getter and setter pairs that store and return values unchanged, with no validation and no
 * cross-field checks. writeToParcel flattens every field into a Parcel in declaration order. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order. The
 * two lists are matched only by position, so adding, removing or reordering a field means changing
 * both methods in step.
 */
package cn.taltelor.haoyi.doctor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 入院通知单
 */
public class NoticeFormModel implements Parcelable {

    /**
     * Like every String field here, this may be null: the setters accept null, and Parcel
     * writeString/readString carry null through a round trip unchanged.
     */
    private String admissionClause;
    /**
     * This is one of only four int fields, with readFlag, status and checkStaffStatus. They start
     * at 0 on a new instance and travel through writeInt/readInt. Writing one with writeString or
     * reading it with readString would misalign every value after it.
     */
    private int advicePrepayment;
    private String applyStaffId;
    private String applyStaffName;
    /**
     * checkStaffId, checkStaffName and the later checkStaff are three separate fields. Nothing in
     * the class keeps them consistent, and each is written and read on its own.
     */
    private String checkStaffId;
    private String checkStaffName;
    /**
     * Dates and times such as consultingDate, createTime, inPatientTime and patientBirthday are
     * kept as raw strings. The class neither parses nor checks their format, so whatever a caller
     * sets is what gets parcelled.
     */
    private String consultingDate;
    private String contactsAddress;
    private String contactsMobile;
    private String contactsName;
    /**
     * Code and display-name pairs are set independently; calling one setter never updates its
     * partner. This covers this pair, diagnosisCode/diagnosisName,
     * inPatientDeptCode/inPatientDeptName, inPatientType/inPatientTypeName,
     * patAdmCondition/patAdmConditionName, patientOccupation/patientOccupationName and
     * sourceOfAdmission/sourceOfAdmissionName.
     */
    private String contactsRelationShip;
    private String contactsRelationShipName;
    private String createTime;
    private String diagnosisCode;
    private String diagnosisName;
    /**
     * id, patientId, inPatientPatientId, inquiryRecId and userId are distinct identifier fields
     * with no link enforced between them.
     */
    private String id;
    private String inPatientDeptArea;
    private String inPatientDeptCode;
    private String inPatientDeptName;
    private String inPatientInpNo;
    private String inPatientPatientId;
    private String inPatientTime;
    private String inPatientType;
    private String inPatientTypeName;
    private String inPatientVisitId;
    private String inPatientWardName;
    private String inquiryRecId;
    private String insuranceType;
    private String orgCode;
    private String patAdmCondition;
    private String patAdmConditionName;
    private String patientBirthday;
    private String patientBirthplace;
    private String patientCitizenship;
    private String patientGender;
    /**
     * patientId is held apart from inPatientPatientId; setting one leaves the other as it was.
     */
    private String patientId;
    private String patientIdCard;
    private String patientIdentity;
    private String patientInsuranceArea;
    private String patientMailingAddress;
    private String patientMarital;
    private String patientName;
    private String patientNation;
    private String patientOccupation;
    private String patientOccupationName;
    private String patientServiceAgency;
    /**
     * readFlag is stored as given. The class defines no allowed values for it, and an unset flag
     * reads as 0.
     */
    private int readFlag;
    private String sourceOfAdmission;
    private String sourceOfAdmissionName;
    /**
     * status, like readFlag and checkStaffStatus, is an unchecked int whose meaning is left to the
     * code that sets and reads it.
     */
    private int status;
    private String userId;
    private String checkStaff;
    private String commitType;
    /**
     * checkStaffStatus is the last field and the last value in both the write and the read
     * sequence. A field added at the end of the class should also be appended after it in
     * writeToParcel and in the Parcel constructor.
     */
    private int checkStaffStatus;

    /**
     * Getters return the stored value directly; for Strings that is the same reference the setter
     * received.
     */
    public String getAdmissionClause() {
        return admissionClause;
    }

    /**
     * Setters assign directly with no null or format check, so a value set here is exactly what
     * writeToParcel later sends.
     */
    public void setAdmissionClause(String admissionClause) {
        this.admissionClause = admissionClause;
    }

    /**
     * advicePrepayment returns 0 when it was never set, which cannot be told apart from an
     * explicit 0.
     */
    public int getAdvicePrepayment() {
        return advicePrepayment;
    }

    public void setAdvicePrepayment(int advicePrepayment) {
        this.advicePrepayment = advicePrepayment;
    }

    public String getApplyStaffId() {
        return applyStaffId;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public String getApplyStaffName() {
        return applyStaffName;
    }

    public void setApplyStaffName(String applyStaffName) {
        this.applyStaffName = applyStaffName;
    }

    public String getCheckStaffId() {
        return checkStaffId;
    }

    public void setCheckStaffId(String checkStaffId) {
        this.checkStaffId = checkStaffId;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public void setCheckStaffName(String checkStaffName) {
        this.checkStaffName = checkStaffName;
    }

    public String getConsultingDate() {
        return consultingDate;
    }

    public void setConsultingDate(String consultingDate) {
        this.consultingDate = consultingDate;
    }

    public String getContactsAddress() {
        return contactsAddress;
    }

    public void setContactsAddress(String contactsAddress) {
        this.contactsAddress = contactsAddress;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsRelationShip() {
        return contactsRelationShip;
    }

    public void setContactsRelationShip(String contactsRelationShip) {
        this.contactsRelationShip = contactsRelationShip;
    }

    public String getContactsRelationShipName() {
        return contactsRelationShipName;
    }

    public void setContactsRelationShipName(String contactsRelationShipName) {
        this.contactsRelationShipName = contactsRelationShipName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDiagnosisCode() {
        return diagnosisCode;
    }

    public void setDiagnosisCode(String diagnosisCode) {
        this.diagnosisCode = diagnosisCode;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInPatientDeptArea() {
        return inPatientDeptArea;
    }

    public void setInPatientDeptArea(String inPatientDeptArea) {
        this.inPatientDeptArea = inPatientDeptArea;
    }

    public String getInPatientDeptCode() {
        return inPatientDeptCode;
    }

    public void setInPatientDeptCode(String inPatientDeptCode) {
        this.inPatientDeptCode = inPatientDeptCode;
    }

    public String getInPatientDeptName() {
        return inPatientDeptName;
    }

    public void setInPatientDeptName(String inPatientDeptName) {
        this.inPatientDeptName = inPatientDeptName;
    }

    public String getInPatientInpNo() {
        return inPatientInpNo;
    }

    public void setInPatientInpNo(String inPatientInpNo) {
        this.inPatientInpNo = inPatientInpNo;
    }

    public String getInPatientPatientId() {
        return inPatientPatientId;
    }

    public void setInPatientPatientId(String inPatientPatientId) {
        this.inPatientPatientId = inPatientPatientId;
    }

    public String getInPatientTime() {
        return inPatientTime;
    }

    public void setInPatientTime(String inPatientTime) {
        this.inPatientTime = inPatientTime;
    }

    public String getInPatientType() {
        return inPatientType;
    }

    public void setInPatientType(String inPatientType) {
        this.inPatientType = inPatientType;
    }

    public String getInPatientTypeName() {
        return inPatientTypeName;
    }

    public void setInPatientTypeName(String inPatientTypeName) {
        this.inPatientTypeName = inPatientTypeName;
    }

    public String getInPatientVisitId() {
        return inPatientVisitId;
    }

    public void setInPatientVisitId(String inPatientVisitId) {
        this.inPatientVisitId = inPatientVisitId;
    }

    public String getInPatientWardName() {
        return inPatientWardName;
    }

    public void setInPatientWardName(String inPatientWardName) {
        this.inPatientWardName = inPatientWardName;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getPatAdmCondition() {
        return patAdmCondition;
    }

    public void setPatAdmCondition(String patAdmCondition) {
        this.patAdmCondition = patAdmCondition;
    }

    public String getPatAdmConditionName() {
        return patAdmConditionName;
    }

    public void setPatAdmConditionName(String patAdmConditionName) {
        this.patAdmConditionName = patAdmConditionName;
    }

    public String getPatientBirthday() {
        return patientBirthday;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    public String getPatientBirthplace() {
        return patientBirthplace;
    }

    public void setPatientBirthplace(String patientBirthplace) {
        this.patientBirthplace = patientBirthplace;
    }

    public String getPatientCitizenship() {
        return patientCitizenship;
    }

    public void setPatientCitizenship(String patientCitizenship) {
        this.patientCitizenship = patientCitizenship;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientIdCard() {
        return patientIdCard;
    }

    public void setPatientIdCard(String patientIdCard) {
        this.patientIdCard = patientIdCard;
    }

    public String getPatientIdentity() {
        return patientIdentity;
    }

    public void setPatientIdentity(String patientIdentity) {
        this.patientIdentity = patientIdentity;
    }

    public String getPatientInsuranceArea() {
        return patientInsuranceArea;
    }

    public void setPatientInsuranceArea(String patientInsuranceArea) {
        this.patientInsuranceArea = patientInsuranceArea;
    }

    public String getPatientMailingAddress() {
        return patientMailingAddress;
    }

    public void setPatientMailingAddress(String patientMailingAddress) {
        this.patientMailingAddress = patientMailingAddress;
    }

    public String getPatientMarital() {
        return patientMarital;
    }

    public void setPatientMarital(String patientMarital) {
        this.patientMarital = patientMarital;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientNation() {
        return patientNation;
    }

    public void setPatientNation(String patientNation) {
        this.patientNation = patientNation;
    }

    public String getPatientOccupation() {
        return patientOccupation;
    }

    public void setPatientOccupation(String patientOccupation) {
        this.patientOccupation = patientOccupation;
    }

    public String getPatientOccupationName() {
        return patientOccupationName;
    }

    public void setPatientOccupationName(String patientOccupationName) {
        this.patientOccupationName = patientOccupationName;
    }

    public String getPatientServiceAgency() {
        return patientServiceAgency;
    }

    public void setPatientServiceAgency(String patientServiceAgency) {
        this.patientServiceAgency = patientServiceAgency;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public String getSourceOfAdmission() {
        return sourceOfAdmission;
    }

    public void setSourceOfAdmission(String sourceOfAdmission) {
        this.sourceOfAdmission = sourceOfAdmission;
    }

    public String getSourceOfAdmissionName() {
        return sourceOfAdmissionName;
    }

    public void setSourceOfAdmissionName(String sourceOfAdmissionName) {
        this.sourceOfAdmissionName = sourceOfAdmissionName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCheckStaff() {
        return checkStaff;
    }

    public void setCheckStaff(String checkStaff) {
        this.checkStaff = checkStaff;
    }

    public String getCommitType() {
        return commitType;
    }

    public void setCommitType(String commitType) {
        this.commitType = commitType;
    }

    public int getCheckStaffStatus() {
        return checkStaffStatus;
    }

    public void setCheckStaffStatus(int checkStaffStatus) {
        this.checkStaffStatus = checkStaffStatus;
    }

    @Override
    public int describeContents() {
        // Returning 0 flags no special contents such as file descriptors, which fits a class that
        // writes only strings and ints.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not consulted; every call writes the same 54 values in declaration order. For
        // example, advicePrepayment is the second value, right after admissionClause. If the
        // constructor read them in the other order, both fields and everything after them would
        // get the wrong data.
        dest.writeString(this.admissionClause);
        dest.writeInt(this.advicePrepayment);
        dest.writeString(this.applyStaffId);
        dest.writeString(this.applyStaffName);
        dest.writeString(this.checkStaffId);
        dest.writeString(this.checkStaffName);
        dest.writeString(this.consultingDate);
        dest.writeString(this.contactsAddress);
        dest.writeString(this.contactsMobile);
        dest.writeString(this.contactsName);
        dest.writeString(this.contactsRelationShip);
        dest.writeString(this.contactsRelationShipName);
        dest.writeString(this.createTime);
        dest.writeString(this.diagnosisCode);
        dest.writeString(this.diagnosisName);
        dest.writeString(this.id);
        dest.writeString(this.inPatientDeptArea);
        dest.writeString(this.inPatientDeptCode);
        dest.writeString(this.inPatientDeptName);
        dest.writeString(this.inPatientInpNo);
        dest.writeString(this.inPatientPatientId);
        dest.writeString(this.inPatientTime);
        dest.writeString(this.inPatientType);
        dest.writeString(this.inPatientTypeName);
        dest.writeString(this.inPatientVisitId);
        dest.writeString(this.inPatientWardName);
        dest.writeString(this.inquiryRecId);
        dest.writeString(this.insuranceType);
        dest.writeString(this.orgCode);
        dest.writeString(this.patAdmCondition);
        dest.writeString(this.patAdmConditionName);
        dest.writeString(this.patientBirthday);
        dest.writeString(this.patientBirthplace);
        dest.writeString(this.patientCitizenship);
        dest.writeString(this.patientGender);
        dest.writeString(this.patientId);
        dest.writeString(this.patientIdCard);
        dest.writeString(this.patientIdentity);
        dest.writeString(this.patientInsuranceArea);
        dest.writeString(this.patientMailingAddress);
        dest.writeString(this.patientMarital);
        dest.writeString(this.patientName);
        dest.writeString(this.patientNation);
        dest.writeString(this.patientOccupation);
        dest.writeString(this.patientOccupationName);
        dest.writeString(this.patientServiceAgency);
        // readFlag is the 47th value written, and the Parcel constructor reads it as the 47th
        // value at the same index.
        dest.writeInt(this.readFlag);
        dest.writeString(this.sourceOfAdmission);
        dest.writeString(this.sourceOfAdmissionName);
        // status is the 50th value; its position must match its readInt in the constructor.
        dest.writeInt(this.status);
        dest.writeString(this.userId);
        dest.writeString(this.checkStaff);
        dest.writeString(this.commitType);
        dest.writeInt(this.checkStaffStatus);
    }

    /**
     * The public no-argument constructor yields an empty model, with Strings null and ints 0, to
     * be filled through the setters.
     */
    public NoticeFormModel() {
    }

    /**
     * This constructor assumes the Parcel is positioned at data produced by writeToParcel for this
     * class. It consumes exactly 54 values in the same order and types, leaving the Parcel
     * positioned just after them.
     */
    protected NoticeFormModel(Parcel in) {
        this.admissionClause = in.readString();
        this.advicePrepayment = in.readInt();
        this.applyStaffId = in.readString();
        this.applyStaffName = in.readString();
        this.checkStaffId = in.readString();
        this.checkStaffName = in.readString();
        this.consultingDate = in.readString();
        this.contactsAddress = in.readString();
        this.contactsMobile = in.readString();
        this.contactsName = in.readString();
        this.contactsRelationShip = in.readString();
        this.contactsRelationShipName = in.readString();
        this.createTime = in.readString();
        this.diagnosisCode = in.readString();
        this.diagnosisName = in.readString();
        this.id = in.readString();
        this.inPatientDeptArea = in.readString();
        this.inPatientDeptCode = in.readString();
        this.inPatientDeptName = in.readString();
        this.inPatientInpNo = in.readString();
        this.inPatientPatientId = in.readString();
        this.inPatientTime = in.readString();
        this.inPatientType = in.readString();
        this.inPatientTypeName = in.readString();
        this.inPatientVisitId = in.readString();
        this.inPatientWardName = in.readString();
        this.inquiryRecId = in.readString();
        this.insuranceType = in.readString();
        this.orgCode = in.readString();
        this.patAdmCondition = in.readString();
        this.patAdmConditionName = in.readString();
        this.patientBirthday = in.readString();
        this.patientBirthplace = in.readString();
        this.patientCitizenship = in.readString();
        this.patientGender = in.readString();
        this.patientId = in.readString();
        this.patientIdCard = in.readString();
        this.patientIdentity = in.readString();
        this.patientInsuranceArea = in.readString();
        this.patientMailingAddress = in.readString();
        this.patientMarital = in.readString();
        this.patientName = in.readString();
        this.patientNation = in.readString();
        this.patientOccupation = in.readString();
        this.patientOccupationName = in.readString();
        this.patientServiceAgency = in.readString();
        // Reading readFlag here as the 47th value mirrors its writeInt position in writeToParcel.
        this.readFlag = in.readInt();
        this.sourceOfAdmission = in.readString();
        this.sourceOfAdmissionName = in.readString();
        this.status = in.readInt();
        this.userId = in.readString();
        this.checkStaff = in.readString();
        this.commitType = in.readString();
        // The final readInt pairs with the final writeInt; a missing or extra read here would
        // leave data in the Parcel or consume bytes meant for whatever follows.
        this.checkStaffStatus = in.readInt();
    }

    /**
     * Android's Parcelable mechanism looks up this public static final field named CREATOR by
     * reflection when unparcelling. Renaming it or making it non-static would break
     * reconstruction.
     */
    public static final Creator<NoticeFormModel> CREATOR = new Creator<NoticeFormModel>() {
        @Override
        public NoticeFormModel createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which is how the framework rebuilds
            // an instance from a Parcel.
            return new NoticeFormModel(source);
        }

        @Override
        public NoticeFormModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework uses it
            // when unparcelling typed arrays.
            return new NoticeFormModel[size];
        }
    };
}
