/*
 * Holds a doctor's id, name and a selected flag, and can move between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor work as a pair: the constructor reads back
 * id, staffName and selected in the same order they were written.
 */
package cn.taltelor.haoyi.doctor.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Doctor who can review an admission notice. */
public class ChkDoctorModel implements Parcelable {

    private String id;
    private String staffName;
    private boolean selected;

    public ChkDoctorModel() {
    }

    /**
     * Reads must follow writeToParcel field by field. A new field has to be added at the same
     * position in both places, or the later values come back shifted.
     */
    protected ChkDoctorModel(Parcel in) {
        id = in.readString();
        staffName = in.readString();
        // Any nonzero byte counts as selected, so the 1 or 0 written in writeToParcel round-trips
        // to true or false.
        selected = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(staffName);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances and arrays, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<ChkDoctorModel> CREATOR = new Creator<ChkDoctorModel>() {
        @Override
        public ChkDoctorModel createFromParcel(Parcel source) {
            return new ChkDoctorModel(source);
        }

        @Override
        public ChkDoctorModel[] newArray(int size) {
            return new ChkDoctorModel[size];
        }
    };
}
