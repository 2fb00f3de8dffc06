/*
 * Holds a single shared constant: a base address ending in a slash.
 */
package cn.taltelor.haoyi.doctor.view.txCall.model.util;

public class Constants {
    //腾讯对话签名
    public static final String TX_USER_SIGN = "https://api.clinic.example/api/ih-chatservice/im/user/tx/";
}
