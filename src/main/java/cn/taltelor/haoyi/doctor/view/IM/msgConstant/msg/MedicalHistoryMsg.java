/*
 * Holds a parsed message whose values object carries a message text, a patient name and an inquiry
 * id; all three are strings that are only read, and each is null when its key is absent.
 */
package cn.taltelor.haoyi.doctor.view.IM.msgConstant.msg;

/**
 * 自定义消息：病历信息（Gson）
 */
public class MedicalHistoryMsg {

    private ValuesBean values;

    public ValuesBean getValues() {
        return values;
    }

    public static class ValuesBean {
        private String msg;
        private String pName;
        private String inquiryId;

        public String getMsg() {
            return msg;
        }

        public String getPName() {
            return pName;
        }

        public String getInquiryId() {
            return inquiryId;
        }
    }
}
