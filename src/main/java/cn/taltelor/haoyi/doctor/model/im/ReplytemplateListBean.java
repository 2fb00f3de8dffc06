/*
 * Parcelable holder of a template id and its text. The Parcel constructor reads id and then
 * templateContent, matching the write order in writeToParcel. Because both fields are strings, a
 * mismatch in that order would swap them without any error.
 */
package cn.taltelor.haoyi.doctor.model.im;

import android.os.Parcel;
import android.os.Parcelable;

/** One quick-reply template of the doctor. */
public class ReplytemplateListBean implements Parcelable {
    private String id;
    private String templateContent;

    /**
     * The empty constructor lets code build an instance and then fill it with setters.
     */
    public ReplytemplateListBean() {
    }

    protected ReplytemplateListBean(Parcel in) {
        id = in.readString();
        templateContent = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(templateContent);
    }

    /**
     * Android rebuilds instances through this CREATOR; createFromParcel hands the parcel to the
     * protected constructor.
     */
    public static final Creator<ReplytemplateListBean> CREATOR = new Creator<ReplytemplateListBean>() {
        @Override
        public ReplytemplateListBean createFromParcel(Parcel source) {
            return new ReplytemplateListBean(source);
        }

        @Override
        public ReplytemplateListBean[] newArray(int size) {
            return new ReplytemplateListBean[size];
        }
    };
}
