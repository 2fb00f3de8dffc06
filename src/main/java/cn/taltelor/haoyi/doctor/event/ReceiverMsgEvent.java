/*
 * Carries one type string, stored unchanged by the constructor.
 */
package cn.taltelor.haoyi.doctor.event;

public class ReceiverMsgEvent {
    public String type;

    public ReceiverMsgEvent(String type) {
        this.type = type;
    }
}
