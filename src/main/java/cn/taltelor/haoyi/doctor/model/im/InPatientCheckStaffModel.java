/*
 * Parcelable holder of a staff name and a photo string, so the model can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * staffName then photo. Because both fields are strings, swapping the order on one side would not
 * fail; it would silently put the photo value into the name.
 */
package cn.taltelor.haoyi.doctor.model.im;

import android.os.Parcel;
import android.os.Parcelable;

/** A doctor taking part in an inpatient discussion group. */
public class InPatientCheckStaffModel implements Parcelable {
    private String staffName;
    private String photo;

    /**
     * The no-arg constructor builds an empty instance that setters then fill.
     */
    public InPatientCheckStaffModel() {
    }

    protected InPatientCheckStaffModel(Parcel in) {
        staffName = in.readString();
        photo = in.readString();
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(staffName);
        dest.writeString(photo);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances: createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates the array.
     */
    public static final Creator<InPatientCheckStaffModel> CREATOR = new Creator<InPatientCheckStaffModel>() {
        @Override
        public InPatientCheckStaffModel createFromParcel(Parcel source) {
            return new InPatientCheckStaffModel(source);
        }

        @Override
        public InPatientCheckStaffModel[] newArray(int size) {
            return new InPatientCheckStaffModel[size];
        }
    };
}
