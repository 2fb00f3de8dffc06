/*
 * Wraps one int count; any value is stored unchanged.
 */
package cn.taltelor.haoyi.doctor.event;

public class WaitServeCountEvent {
    public int count;

    public WaitServeCountEvent(int count) {
        this.count = count;
    }
}
