/*
 * Record of one video. The constructor sets all six fields, and there are no setters, so the
 * values never change after construction. It implements Parcelable to travel between Android
 * components. writeToParcel and the Parcel constructor must use the same order of reads and
 * writes, including the two longs, size then duration.
 */
package cn.taltelor.haoyi.doctor.model.im;

import android.os.Parcel;
import android.os.Parcelable;

/** A video file of the device; size in bytes, duration in ms. */
public class LocalVideo implements Parcelable {
    private int id;
    private String title;
    private String path;
    private long size;
    private long duration;
    private String thumbnail;

    public LocalVideo(int id, String title, String path, long size, long duration, String thumbnail) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.size = size;
        this.duration = duration;
        this.thumbnail = thumbnail;
    }

    protected LocalVideo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        path = in.readString();
        size = in.readLong();
        duration = in.readLong();
        thumbnail = in.readString();
    }

    /**
     * Only id, path, duration and thumbnail have getters; title and size are stored and parcelled,
     * but nothing outside the class can read them.
     */
    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay identical to the read order in the Parcel constructor; adding
        // a field means adding it at the same position on both sides.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(thumbnail);
    }

    public static final Creator<LocalVideo> CREATOR = new Creator<LocalVideo>() {
        @Override
        public LocalVideo createFromParcel(Parcel source) {
            return new LocalVideo(source);
        }

        @Override
        public LocalVideo[] newArray(int size) {
            return new LocalVideo[size];
        }
    };
}
