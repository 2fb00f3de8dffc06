/*
 * The primitive argument is autoboxed into a Boolean, so the field starts non-null.
 */
package cn.taltelor.haoyi.doctor.event;

public class DoAgreeManageEvent {
    public Boolean isAgreeManage;

    public DoAgreeManageEvent(boolean isAgreeManage) {
        this.isAgreeManage = isAgreeManage;
    }
}
