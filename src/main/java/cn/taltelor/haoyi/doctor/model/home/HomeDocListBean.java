package cn.taltelor.haoyi.doctor.model.home;

/** One outpatient prescription row of the choose-recipe list. */
public class HomeDocListBean {
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
