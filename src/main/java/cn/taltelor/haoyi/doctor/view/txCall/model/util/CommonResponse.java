/*
 * Gson fills both fields by reflection, so there are no setters; a response without code leaves 0,
 * which reads as success.
 */
package cn.taltelor.haoyi.doctor.view.txCall.model.util;

/**
 * 接口返回的公共部分，code 为 0 表示成功（Gson）
 */
public class CommonResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
