/*
 * Holds a parsed notice whose content object carries one text string; getContent returns null when
 * the JSON has no content key.
 */
package cn.taltelor.haoyi.doctor.view.IM.msgConstant.msg;

/**
 * 自定义消息：医生审核通知（Gson）
 */
public class DoctorAuditMsg {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
