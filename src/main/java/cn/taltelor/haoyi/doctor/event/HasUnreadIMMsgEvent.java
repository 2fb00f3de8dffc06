/*
 * Wraps one int count; any value, including negatives, is stored unchanged.
 */
package cn.taltelor.haoyi.doctor.event;

/**
 * 未读消息个数
 */
public class HasUnreadIMMsgEvent {
    public int count;

    public HasUnreadIMMsgEvent(int count) {
        this.count = count;
    }
}
