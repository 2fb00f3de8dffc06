/*
 * Holds a nested message payload: a list of body entries, each pairing a type string with content
 * that carries a description and a data record of code, title and a generically typed values
 * field. Every class only stores and returns what its setters receive, with no checks or defaults.
 */
package cn.taltelor.haoyi.doctor.view.IM.msgConstant;

import java.util.List;

public class MsgEntity {

    /**
     * Stays null until setMsgBody is called, and the getter returns the very list reference it was
     * given, so callers share one list.
     */
    private List<MsgBodyBean> MsgBody;

    public List<MsgBodyBean> getMsgBody() {
        return MsgBody;
    }

    public void setMsgBody(List<MsgBodyBean> MsgBody) {
        this.MsgBody = MsgBody;
    }

    public static class MsgBodyBean {

        private String MsgType;
        private MsgContentBean MsgContent;

        public String getMsgType() {
            return MsgType;
        }

        public void setMsgType(String MsgType) {
            this.MsgType = MsgType;
        }

        public MsgContentBean getMsgContent() {
            return MsgContent;
        }

        public void setMsgContent(MsgContentBean MsgContent) {
            this.MsgContent = MsgContent;
        }

        public static class MsgContentBean {

            /**
             * Declared with the raw DataBean type, so getData().getValues() yields Object and
             * callers must cast to the values type they expect.
             */
            private DataBean Data;
            private String Desc;

            public String getDesc() {
                return Desc;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }

            public DataBean getData() {
                return Data;
            }

            public void setData(DataBean Data) {
                this.Data = Data;
            }

            public static class DataBean<T> {

                private String code;
                private String msgTitle;
                /**
                 * Nothing here constrains T or ties it to code or msgTitle; whoever fills the
                 * record decides what values holds.
                 */
                private T values;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getMsgTitle() {
                    return msgTitle;
                }

                public void setMsgTitle(String msgTitle) {
                    this.msgTitle = msgTitle;
                }

                public T getValues() {
                    return values;
                }

                public void setValues(T values) {
                    this.values = values;
                }

            }
        }
    }
}
