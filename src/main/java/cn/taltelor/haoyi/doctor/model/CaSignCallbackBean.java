package cn.taltelor.haoyi.doctor.model;

/** Result the CA signing SDK hands back as JSON. */
public class CaSignCallbackBean {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
