/*
 * Wraps one int count in a public field set by the constructor.
 */
package cn.taltelor.haoyi.doctor.event;

public class AllUnreadMsgCenterCountEvent {
    public int count;

    public AllUnreadMsgCenterCountEvent(int count) {
        this.count = count;
    }
}
