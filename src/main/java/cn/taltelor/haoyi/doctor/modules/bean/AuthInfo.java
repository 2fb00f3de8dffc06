/*
 * Holds a doctor's certification record: region and organisation codes, one CertInfoDetail per
 * certificate, OCR text and a list of review entries. Both status checks accept a certificate
 * whose verifyStatus is VERIFY_SUCCESS or WAIT_VERIFY, so a pending review already passes.
 * getAreaCode picks the most specific non-empty region code.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import java.util.List;

public class AuthInfo {
    /**
     * The constants are compared with equals called on the constant, so a null verifyStatus never
     * matches and never throws.
     */
    public static final String VERIFYSTATUS_WAIT = "WAIT_VERIFY";
    public static final String VERIFYSTATUS_PASS = "VERIFY_SUCCESS";
    public static final String VERIFYSTATUS_FAIL = "VERIFY_FAIL";
    public String areaInfo;
    public String doctorId;
    public String mobile;
    public String deptName;
    public String deptId;
    public String orgCode;
    public String orgName;
    public String titleCode;
    public String titleName;
    public String areaCode;
    public String cityCode;
    public String provinceCode;
    public CertInfoDetail idCardInfoDetail;
    public CertInfoDetail professionalInfoDetail;
    public CertInfoDetail practiceInfoDetail;
    public CertInfoDetail qualificationInfoDetail;
    public List<VerifyInfoDetail> detailList;
    public String ocrName;
    public String ocrIdNumber;

    /**
     * Returns false when the id-card detail is null or its status is anything other than pass or
     * wait, VERIFY_FAIL included.
     */
    public boolean isIdCardAuthSuccess() {
        return idCardInfoDetail != null && (VERIFYSTATUS_PASS.equals(idCardInfoDetail.verifyStatus) ||
                VERIFYSTATUS_WAIT.equals(idCardInfoDetail.verifyStatus));
    }

    /**
     * All three details must be present and either passed or waiting. Because && stops at the
     * first null detail, that detail's status is never read.
     */
    public boolean isCertAuthSceess() {
        return practiceInfoDetail != null &&
                (VERIFYSTATUS_PASS.equals(practiceInfoDetail.verifyStatus) ||
                        VERIFYSTATUS_WAIT.equals(practiceInfoDetail.verifyStatus))
                && professionalInfoDetail != null &&
                (VERIFYSTATUS_PASS.equals(professionalInfoDetail.verifyStatus) ||
                        VERIFYSTATUS_WAIT.equals(professionalInfoDetail.verifyStatus))
                && qualificationInfoDetail != null &&
                (VERIFYSTATUS_PASS.equals(qualificationInfoDetail.verifyStatus) ||
                        VERIFYSTATUS_WAIT.equals(qualificationInfoDetail.verifyStatus));
    }

    /**
     * Tries the area code, then the city code, then the province code. For example, area "" and
     * city "3301" gives "3301". When all three are null or empty it returns "", never null.
     */
    public String getAreaCode() {
        if (areaCode != null && areaCode.length() > 0) {
            return areaCode;
        }
        if (cityCode != null && cityCode.length() > 0) {
            return cityCode;
        }
        if (provinceCode != null && provinceCode.length() > 0) {
            return provinceCode;
        }
        return "";
    }

    /**
     * Holds the front and back image addresses of one certificate plus the review status that the
     * checks above read.
     */
    public static class CertInfoDetail {
        public String frontUrl;
        public String backUrl;
        public String verifyStatus;
    }

    public static class VerifyInfoDetail {
        public String createTime;
        public String verifyStatus;
        public String verifyRemark;
        public String verifyTime;
        public String verifyReason;

    }
}
