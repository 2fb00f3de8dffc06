/*
 * Carries one boolean flag in a public field set at construction.
 */
package cn.taltelor.haoyi.doctor.event;

public class OrderChangeStatusEvent {
    public boolean isReflesh;

    public OrderChangeStatusEvent(boolean isReflesh) {
        this.isReflesh = isReflesh;
    }
}
