/*
 * Holds one code string, read and written through plain accessors.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

/** Custom IM message body. */
public class MessageCusBody {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
