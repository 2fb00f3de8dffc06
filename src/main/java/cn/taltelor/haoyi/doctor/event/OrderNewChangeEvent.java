/*
 * Carries one boolean flag in a public field set at construction.
 */
package cn.taltelor.haoyi.doctor.event;

public class OrderNewChangeEvent {
    public boolean isPendingIntent;

    public OrderNewChangeEvent(boolean isPendingIntent) {
        this.isPendingIntent = isPendingIntent;
    }
}
