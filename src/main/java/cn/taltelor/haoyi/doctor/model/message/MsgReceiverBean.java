package cn.taltelor.haoyi.doctor.model.message;

/** customData of a push message. */
public class MsgReceiverBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
