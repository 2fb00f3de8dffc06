/*
 * Holds a parsed message whose content object carries a title, a message body and a form id. Every
 * field is only read, and a getter returns null when its key is absent from the JSON.
 */
package cn.taltelor.haoyi.doctor.view.IM.msgConstant.msg;

/**
 * 自定义消息：评估工具表单（Gson）
 */
public class EvaluatingFormMsg {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String title;
        private String message;
        private String evaluatingFormId;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getEvaluatingFormId() {
            return evaluatingFormId;
        }
    }
}
