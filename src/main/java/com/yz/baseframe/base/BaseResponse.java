/*
 * Holds the reply envelope of code, message and typed data; success() is true only for code "0".
 */
package com.yz.baseframe.base;

/**
 * The server's reply envelope {code, msg, data}: code "0" is success.
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean success() {
        // Written as "0".equals(code) so that a missing code counts as failure instead of
        // throwing.
        return "0".equals(code);
    }
}
