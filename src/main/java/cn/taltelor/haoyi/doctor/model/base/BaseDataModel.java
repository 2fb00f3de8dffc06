package cn.taltelor.haoyi.doctor.model.base;

/**
 * The server's reply envelope for OkHttp requests. data keeps the raw JSON text of whatever the
 * server sent in it (object, array, string, number or boolean); callers parse it again.
 */
public class BaseDataModel {
    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
