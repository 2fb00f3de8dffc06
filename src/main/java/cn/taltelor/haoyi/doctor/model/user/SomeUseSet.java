/*
 * Holds one personal setting flag, which defaults to 0, not the on value, until it is set.
 */
package cn.taltelor.haoyi.doctor.model.user;

/** Personal settings (pushNoDisturb 1 = on). */
public class SomeUseSet {
    private int pushNoDisturb;

    public int getPushNoDisturb() {
        return pushNoDisturb;
    }

    public void setPushNoDisturb(int pushNoDisturb) {
        this.pushNoDisturb = pushNoDisturb;
    }
}
