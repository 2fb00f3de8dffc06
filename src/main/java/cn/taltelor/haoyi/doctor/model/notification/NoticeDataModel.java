package cn.taltelor.haoyi.doctor.model.notification;

/** Push data holding the alert to show. */
public class NoticeDataModel {
    private AlertModel alert;

    public AlertModel getAlert() {
        return alert;
    }

    public void setAlert(AlertModel alert) {
        this.alert = alert;
    }
}
