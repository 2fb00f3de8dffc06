/*
 * Holds a service name and an on/off flag; active defaults to false, so an entry that was not
 * filled in reads as off.
 */
package cn.taltelor.haoyi.doctor.model.setting;

/** One inquiry service with its on/off state. */
public class InquiryListBean {
    private String inquiryName;
    private boolean active;

    public String getInquiryName() {
        return inquiryName;
    }

    public void setInquiryName(String inquiryName) {
        this.inquiryName = inquiryName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
