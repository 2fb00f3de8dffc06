/*
 * Holds a name plus a checked flag that Android can pass through a Parcel. The fields must be
 * written and read back in the same order: name, then checked.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorEntity implements Parcelable {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeToParcel and createFromParcel must stay in step: any field added here needs a
        // matching read at the same position in createFromParcel.
        dest.writeBoolean(this.checked);
    }

    public static final Creator<DoctorEntity> CREATOR = new Creator<DoctorEntity>() {
        @Override
        public DoctorEntity createFromParcel(Parcel source) {
            // Rebuilds the object through the no-argument constructor and assigns the private
            // fields directly, in the order they were written.
            DoctorEntity entity = new DoctorEntity();
            entity.name = source.readString();
            entity.checked = source.readBoolean();
            return entity;
        }

        @Override
        public DoctorEntity[] newArray(int size) {
            return new DoctorEntity[size];
        }
    };
}
