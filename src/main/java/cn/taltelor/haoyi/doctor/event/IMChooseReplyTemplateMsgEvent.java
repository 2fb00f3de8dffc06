/*
 * The empty-string default is always overwritten by the constructor, so passing null leaves the
 * content null.
 */
package cn.taltelor.haoyi.doctor.event;

/**
 * 选择了回复模板
 */
public class IMChooseReplyTemplateMsgEvent {
    public String chooseReplyTemplateContent = "";
    public IMChooseReplyTemplateMsgEvent(String chooseReplyTemplateContent) {
        this.chooseReplyTemplateContent = chooseReplyTemplateContent;
    }
}
