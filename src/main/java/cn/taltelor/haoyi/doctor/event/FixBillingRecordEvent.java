/*
 * Carries one position as a String, stored unchanged by the constructor.
 */
package cn.taltelor.haoyi.doctor.event;

public class FixBillingRecordEvent {

    public String position;

    public FixBillingRecordEvent(String position) {
        this.position = position;
    }
}
