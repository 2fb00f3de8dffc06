/*
 * Parcelable holder of an image url and its pixel width and height, passed between Android
 * components. writeToParcel writes the url, then width, then height, and the Parcel constructor
 * reads them in that same order. Swapping width and height on one side would not fail; it would
 * flip the size, so 800 by 600 would come back as 600 by 800.
 */
package cn.taltelor.haoyi.doctor.model.im;

import android.os.Parcel;
import android.os.Parcelable;

/** Body of a picture message: url and pixel size. */
public class SendPictureContentModel implements Parcelable {
    private String url;
    /**
     * Both sizes read 0 when never set, so a ratio such as width divided by height must guard
     * against a height of 0.
     */
    private int width;
    private int height;

    public SendPictureContentModel() {
    }

    protected SendPictureContentModel(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<SendPictureContentModel> CREATOR = new Creator<SendPictureContentModel>() {
        @Override
        public SendPictureContentModel createFromParcel(Parcel source) {
            return new SendPictureContentModel(source);
        }

        @Override
        public SendPictureContentModel[] newArray(int size) {
            return new SendPictureContentModel[size];
        }
    };
}
