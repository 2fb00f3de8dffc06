/*
 * Holds a parsed reminder whose values object carries a title, a content string and an inquiry id;
 * here content is plain text inside values, not a nested object, and absent keys read as null.
 */
package cn.taltelor.haoyi.doctor.view.IM.msgConstant.msg;

/**
 * 自定义消息：服务提醒（Gson）
 */
public class ServiceRemindMsg {

    private ValuesBean values;

    public ValuesBean getValues() {
        return values;
    }

    public static class ValuesBean {
        private String title;
        private String content;
        private String inquiryId;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getInquiryId() {
            return inquiryId;
        }
    }
}
