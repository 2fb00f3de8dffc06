/*
 * Pairs a rejection reason with a free-form remark, both strings with plain accessors and no
 * checks.
 */
package cn.taltelor.haoyi.doctor.model.billing;

/** Why a prescription was rejected. */
public class RefuseRemarkBean {

    private String reason;
    private String remark;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
