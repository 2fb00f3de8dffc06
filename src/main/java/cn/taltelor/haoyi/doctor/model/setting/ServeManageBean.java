/*
 * Holds one inquiry service, pairing its identifiers and names with a price and a status code, all
 * read and written through plain accessors without checks.
 */
package cn.taltelor.haoyi.doctor.model.setting;

/** One inquiry service of the doctor; price is yuan x 1000, status 1 = on. */
public class ServeManageBean {
    private String inquiryId;
    private String inquiryName;
    private String deptName;
    /**
     * Under the stated scale, a price of 25.5 is stored as 25500, so display code has to divide
     * back.
     */
    private int price;
    /**
     * Defaults to 0, which is not the on value.
     */
    private int status;

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public String getInquiryName() {
        return inquiryName;
    }

    public void setInquiryName(String inquiryName) {
        this.inquiryName = inquiryName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
