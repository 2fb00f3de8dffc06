package cn.taltelor.haoyi.doctor.model.im;

/** User looked up by id for a video call. */
public class UserInfoBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
