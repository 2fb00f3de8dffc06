/*
 * Parcelable pair of a video url string and a SendPictureContentModel cover. It can be passed
 * through Android Parcels, written by writeToParcel and rebuilt through CREATOR and the Parcel
 * constructor.
 */
package cn.taltelor.haoyi.doctor.model.im;

import android.os.Parcel;
import android.os.Parcelable;

public class ParseVideoBean implements Parcelable {
    String url;
    SendPictureContentModel cover;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public SendPictureContentModel getCover() {
        return cover;
    }

    public void setCover(SendPictureContentModel cover) {
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: url first, then cover. Changing the
        // order on either side makes the fields read back wrong.
        dest.writeString(this.url);
        dest.writeParcelable(this.cover, flags);
    }

    public ParseVideoBean() {
    }

    protected ParseVideoBean(Parcel in) {
        this.url = in.readString();
        // The cover is read with SendPictureContentModel's class loader so the framework can
        // create that class. A null cover written above reads back as null.
        this.cover = in.readParcelable(SendPictureContentModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<ParseVideoBean> CREATOR = new Parcelable.Creator<ParseVideoBean>() {
        @Override
        public ParseVideoBean createFromParcel(Parcel source) {
            return new ParseVideoBean(source);
        }

        @Override
        public ParseVideoBean[] newArray(int size) {
            return new ParseVideoBean[size];
        }
    };
}
