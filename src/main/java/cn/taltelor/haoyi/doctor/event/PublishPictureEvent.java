/*
 * Bundles a picture list with an action flag string; the list reference is assigned as given, so
 * the sender's later changes to it show through.
 */
package cn.taltelor.haoyi.doctor.event;

import cn.taltelor.haoyi.doctor.widget.album.PictureModel;

import java.util.ArrayList;

public class PublishPictureEvent {
    public ArrayList<PictureModel> pictureList;
    public String mActionFlag;

    public PublishPictureEvent(ArrayList<PictureModel> pictureList, String mActionFlag) {
        this.pictureList = pictureList;
        this.mActionFlag = mActionFlag;
    }
}
