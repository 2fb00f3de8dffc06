/*
 * mPosition defaults to 0, but the constructor always overwrites it.
 */
package cn.taltelor.haoyi.doctor.event;

public class ShareEvent {
    public int mPosition = 0;
    public ShareEvent(int position) {
        this.mPosition = position;
    }

}
