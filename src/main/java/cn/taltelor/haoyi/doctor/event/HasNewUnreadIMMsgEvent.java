/*
 * The empty-string default is always overwritten, so passing null leaves visitNo null.
 */
package cn.taltelor.haoyi.doctor.event;

public class HasNewUnreadIMMsgEvent {
    public String visitNo = "";
    public HasNewUnreadIMMsgEvent(String visitNo) {
        this.visitNo = visitNo;
    }
}
