/*
 * Holds one schedule slot whose identity is its time string alone. Because id and choose play no
 * part in equals or hashCode, a set keeps only one slot per time, and a map lookup finds a slot
 * whatever its id or choice flag.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import java.io.Serializable;

/** One source time slot of a schedule; two slots are equal when their times are equal. */
public class SignalSourceData implements Serializable {
    private String id;
    private String signalSourceTime;
    private boolean choose;

    public SignalSourceData() {
    }

    /**
     * Builds a slot from a time alone, which is enough to find an equal slot in a collection.
     */
    public SignalSourceData(String signalSourceTime) {
        this.signalSourceTime = signalSourceTime;
    }

    public SignalSourceData(String id, String signalSourceTime, boolean choose) {
        this.id = id;
        this.signalSourceTime = signalSourceTime;
        this.choose = choose;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The shown code offers no setter for the time, so a slot's hash cannot change through this
     * class while the slot sits in a hash-based collection.
     */
    public String getSignalSourceTime() {
        return signalSourceTime;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SignalSourceData)) {
            return false;
        }
        // For example, slots ("a", "09:00", true) and ("b", "09:00", false) are equal, and two
        // slots with null times are equal as well.
        String other = ((SignalSourceData) o).signalSourceTime;
        return signalSourceTime == null ? other == null : signalSourceTime.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal slots share a hash, and a null time
        // hashes to 0.
        return signalSourceTime == null ? 0 : signalSourceTime.hashCode();
    }
}
