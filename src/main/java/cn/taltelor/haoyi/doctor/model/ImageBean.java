/*
 * Wraps one picture path so it can be passed between Android components as a Parcelable, written
 * and read back as a single string.
 */
package cn.taltelor.haoyi.doctor.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Picture handed to the image viewer. */
public class ImageBean implements Parcelable {

    private String path;

    public ImageBean() {
    }

    protected ImageBean(Parcel in) {
        // Must read exactly what writeToParcel writes. A null path written by writeString comes
        // back as null.
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this public static CREATOR field to rebuild ImageBean objects and arrays
     * from a parcel.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
