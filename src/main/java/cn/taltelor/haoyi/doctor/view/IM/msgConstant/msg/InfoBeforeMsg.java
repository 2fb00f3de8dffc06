/*
 * Holds a parsed message whose values object carries the patient's name, age, gender and state,
 * all as strings, plus an inquiry id. Nothing is converted: age stays text, and any key missing
 * from the JSON leaves its getter returning null.
 */
package cn.taltelor.haoyi.doctor.view.IM.msgConstant.msg;

/**
 * 自定义消息：诊前信息（Gson）
 */
public class InfoBeforeMsg {

    private ValuesBean values;

    public ValuesBean getValues() {
        return values;
    }

    public static class ValuesBean {
        private String pName;
        private String pAge;
        private String pGender;
        private String pState;
        private String inquiryId;

        public String getPName() {
            return pName;
        }

        public String getPAge() {
            return pAge;
        }

        public String getPGender() {
            return pGender;
        }

        public String getPState() {
            return pState;
        }

        public String getInquiryId() {
            return inquiryId;
        }
    }
}
