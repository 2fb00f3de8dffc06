package cn.taltelor.haoyi.doctor.model.billing;

/** CA signature of one signer; urType "R" is the doctor. */
public class CaInfoModel {

    private String stampPic;
    private String urType;

    public String getStampPic() {
        return stampPic;
    }

    public void setStampPic(String stampPic) {
        this.stampPic = stampPic;
    }

    public String getUrType() {
        return urType;
    }

    public void setUrType(String urType) {
        this.urType = urType;
    }
}
