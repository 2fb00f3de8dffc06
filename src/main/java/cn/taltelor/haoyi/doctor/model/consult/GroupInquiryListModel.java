package cn.taltelor.haoyi.doctor.model.consult;

/** Group of video inquiries of one date. */
public class GroupInquiryListModel {

    private String groupDate;

    public String getGroupDate() {
        return groupDate;
    }

    public void setGroupDate(String groupDate) {
        this.groupDate = groupDate;
    }
}
